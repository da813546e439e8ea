/*
 * Wires PRecommendGoodsActivity's annotated fields and its click handler to the views in its
 * layout. The constructor finds each required id under the source view, casts and stores it in the
 * target's field, and gives the six click ids a debouncing listener that forwards to
 * onViewClicked. return_ll is both a bound field and a click target, while shop_car_ll and the
 * four sort rows are click targets only. unbind reverses this once, clearing the fields and
 * detaching the listeners.
 */
package phone.activity.goods;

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

public class PRecommendGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PRecommendGoodsActivity target;

  /**
   * Each of these view fields keeps a view that received a click listener so unbind can detach it
   * later.
   */
  private View view2131297210;

  private View view2131297312;

  private View view2131297261;

  private View view2131297180;

  private View view2131296698;

  private View view2131297331;

  @UiThread
  public PRecommendGoodsActivity_ViewBinding(PRecommendGoodsActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PRecommendGoodsActivity_ViewBinding(final PRecommendGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onViewClicked'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    view2131297210 = view;
    // The debouncing listener ignores a further click arriving before its re-enable has been
    // posted, so a quick double tap calls onViewClicked once; onViewClicked then switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are assigned to fields only and get no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.salesVolumeTv = Utils.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'salesVolumeTv'", TextView.class);
    target.recommend1Tv = Utils.findRequiredViewAsType(source, R.id.recommend1_tv, "field 'recommend1Tv'", TextView.class);
    target.haopingTv = Utils.findRequiredViewAsType(source, R.id.haoping_tv, "field 'haopingTv'", TextView.class);
    target.shoucangTv = Utils.findRequiredViewAsType(source, R.id.shoucang_tv, "field 'shoucangTv'", TextView.class);
    target.sortElementLl1 = Utils.findRequiredViewAsType(source, R.id.sort_element_ll1, "field 'sortElementLl1'", LinearLayout.class);
    // shop_car_ll has no field in the activity, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onViewClicked'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_volume_ll, "method 'onViewClicked'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend1_ll, "method 'onViewClicked'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haoping_ll, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_ll, "method 'onViewClicked'");
    view2131297331 = view;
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
    PRecommendGoodsActivity target = this.target;
    // A second unbind call fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above.
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.shopCarNumTv = null;
    target.sortElementLl = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.salesVolumeTv = null;
    target.recommend1Tv = null;
    target.haopingTv = null;
    target.shoucangTv = null;
    target.sortElementLl1 = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
  }
}
