/*
 * Binds the order search screen's search box, refresh layout, expandable list and empty view to
 * the activity, and forwards clicks from the back and search views to its OnClick. Only those two
 * click views are kept, so unbind can remove their listeners; it throws if called a second time.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class PhoneOrderSearchActivity_ViewBinding implements Unbinder {
  private PhoneOrderSearchActivity target;

  private View view2131297210;

  private View view2131297288;

  @UiThread
  public PhoneOrderSearchActivity_ViewBinding(PhoneOrderSearchActivity target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderSearchActivity_ViewBinding(final PhoneOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once when an id is missing or the view has another type; ll_search
    // is bound as a field only, while clicks come from the separate search_ll view.
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'mSearchEt'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mOrderListEl = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mOrderListEl'", ExpandableListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // Debounced listeners collapse rapid repeat taps and pass the tapped view on, so OnClick can
    // tell back from search by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    view2131297288 = view;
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
    PhoneOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so a repeated unbind hits the check above.
    this.target = null;

    target.mLlSearch = null;
    target.mSearchEt = null;
    target.mRefreshLayout = null;
    target.mOrderListEl = null;
    target.mEmptyLayout = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
