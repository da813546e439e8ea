/*
 * Looks up the BGoodsListActivity views by id, stores them in the activity's fields, and attaches
 * click listeners that forward to onViewClicked. Views that only take clicks are kept in this
 * object so unbind can detach their listeners. unbind also clears every activity field.
 * Construction needs the layout already set, since each required lookup fails when its id is
 * missing.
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

/**
 * Binds the hot brand goods screen; the sort tabs, the cart and return_ll go to onViewClicked.
 */
public class BGoodsListActivity_ViewBinding implements Unbinder {
  private BGoodsListActivity target;

  private View shopCarLlView;
  private View salesVolumeLlView;
  private View recommend1LlView;
  private View haopingLlView;
  private View shoucangLlView;
  private View returnLlView;

  @UiThread
  public BGoodsListActivity_ViewBinding(BGoodsListActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BGoodsListActivity_ViewBinding(final BGoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is missing or has another type, so a layout change fails here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    // return_ll is both a field and a click target: it is looked up once, cast for llReturn, and
    // kept as returnLlView for unbind.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onViewClicked'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    returnLlView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable has run, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.salesVolumeTv = Utils.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'salesVolumeTv'", TextView.class);
    target.recommend1Tv = Utils.findRequiredViewAsType(source, R.id.recommend1_tv, "field 'recommend1Tv'", TextView.class);
    target.haopingTv = Utils.findRequiredViewAsType(source, R.id.haoping_tv, "field 'haopingTv'", TextView.class);
    target.shoucangTv = Utils.findRequiredViewAsType(source, R.id.shoucang_tv, "field 'shoucangTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.sortElementLl1 = Utils.findRequiredViewAsType(source, R.id.sort_element_ll1, "field 'sortElementLl1'", LinearLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    // The cart and the four sort tabs have no field in the activity. They are found only to hook
    // clicks, and each passes the clicked view to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onViewClicked'");
    shopCarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_volume_ll, "method 'onViewClicked'");
    salesVolumeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend1_ll, "method 'onViewClicked'");
    recommend1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haoping_ll, "method 'onViewClicked'");
    haopingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_ll, "method 'onViewClicked'");
    shoucangLlView = view;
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
    BGoodsListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbind.
    target.titleTv = null;
    target.llReturn = null;
    target.shopCarNumTv = null;
    target.refresh = null;
    target.salesVolumeTv = null;
    target.recommend1Tv = null;
    target.haopingTv = null;
    target.shoucangTv = null;
    target.recyclerView = null;
    target.sortElementLl = null;
    target.sortElementLl1 = null;
    target.emptyLl = null;

    // Removing the listeners drops their hold on the activity through the captured final target.
    shopCarLlView.setOnClickListener(null);
    shopCarLlView = null;
    salesVolumeLlView.setOnClickListener(null);
    salesVolumeLlView = null;
    recommend1LlView.setOnClickListener(null);
    recommend1LlView = null;
    haopingLlView.setOnClickListener(null);
    haopingLlView = null;
    shoucangLlView.setOnClickListener(null);
    shoucangLlView = null;
    returnLlView.setOnClickListener(null);
    returnLlView = null;
  }
}
