/*
 * Finds the activity's views in a given root view, stores them in its fields, and sends clicks on
 * the back and cart views to onViewClicked. unbind reverses this: it nulls the fields and removes
 * both click listeners.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class PReplenishmentActivity_ViewBinding implements Unbinder {
  private PReplenishmentActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297210;

  private View view2131297312;

  @UiThread
  public PReplenishmentActivity_ViewBinding(PReplenishmentActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PReplenishmentActivity_ViewBinding(final PReplenishmentActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onViewClicked'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    view2131297210 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    // The cart view only needs a click listener, so no field of the activity is set for it.
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onViewClicked'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PReplenishmentActivity target = this.target;
    // A second unbind is rejected, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.shopCarNumTv = null;
    target.sortElementLl = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyLl = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
  }
}
