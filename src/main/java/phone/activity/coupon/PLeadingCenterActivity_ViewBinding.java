/*
 * Connects PLeadingCenterActivity's annotated fields to views in its layout, and sends clicks on
 * the back, help and empty-state views to its onClick. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each id in source, casts the view and assigns
 * the field. unbind undoes this once: it nulls the fields and detaches the three click listeners,
 * and a second call throws.
 */
package phone.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class PLeadingCenterActivity_ViewBinding implements Unbinder {
  private PLeadingCenterActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach it
   * later.
   */
  private View view2131297210;

  private View view2131297070;

  private View view2131296587;

  @UiThread
  public PLeadingCenterActivity_ViewBinding(PLeadingCenterActivity target) {
    // The decor view holds the whole window's content, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLeadingCenterActivity_ViewBinding(final PLeadingCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description string is
    // quoted in that error.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onClick'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    view2131297210 = view;
    // The debouncing listener drops a second tap that arrives before the first one's handling has
    // been reset, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'llOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.other_btn, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.other_btn, "field 'btnOther'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_ll, "field 'emptyLl' and method 'onClick'");
    target.emptyLl = Utils.castView(view, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyButton = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'mEmptyButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLeadingCenterActivity target = this.target;
    // unbind may run only once, because it clears target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.llOther = null;
    target.btnOther = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.mEmptyButton = null;

    // Removing the listeners stops the views from holding this binding, and through it the
    // activity, after unbind.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
