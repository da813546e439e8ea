/*
 * Looks up five views of a FullGiftListActivity by id in the given root and stores them in its
 * fields. Taps on the return control go to its OnClick through a debouncing listener. unbind
 * reverses this once: it nulls the fields and removes the listener, and a second call throws.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class FullGiftListActivity_ViewBinding implements Unbinder {
  private FullGiftListActivity target;

  private View view2131297210;

  @UiThread
  public FullGiftListActivity_ViewBinding(FullGiftListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiftListActivity_ViewBinding(final FullGiftListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mFullGiftPager = Utils.findRequiredViewAsType(source, R.id.full_gift_pager, "field 'mFullGiftPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", LinearLayout.class);
    target.mTabHs = Utils.findRequiredViewAsType(source, R.id.tab_hs, "field 'mTabHs'", HorizontalScrollView.class);
    // Required lookups throw if the id is absent from the layout, and the message names the field
    // or method.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    // Kept so unbind can detach the listener it sets.
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGiftListActivity target = this.target;
    // Clearing target first makes unbind one-shot: a repeat call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFullGiftPager = null;
    target.mTabLayout = null;
    target.mTabContainer = null;
    target.mTabHs = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
