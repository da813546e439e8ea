/*
 * Fills the activity's view fields by looking each id up under a root view, and routes clicks on
 * ten views to the activity's single onClick through debouncing listeners. Each click view is kept
 * in a field so that unbind can detach its listener. The constructor must run after the layout is
 * set, since every lookup is required and fails when an id is missing. unbind clears the fields
 * and listeners and may be called only once.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.view.PhoneTimeTextView;

/**
 * 标签商品
 */
public class TagListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private TagListActivity target;

  /**
   * This and the nine fields after it each keep one click view, only so unbind can remove its
   * listener.
   */
  private View view2131297041;

  private View view2131297210;

  private View view2131297312;

  private View view2131297182;

  private View view2131297027;

  private View view2131297136;

  private View view2131297259;

  private View view2131297456;

  private View view2131297347;

  private View view2131296368;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is missing or the view
    // has another type, so the layout and these fields must stay in step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.llMsgTip = Utils.findRequiredViewAsType(source, R.id.ll_msg_tip, "field 'llMsgTip'", RelativeLayout.class);
    // ns_action_iv is both a bound field and a click source, so it is looked up once, cast to
    // ImageView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ns_action_iv, "field 'nsActionIv' and method 'onClick'");
    target.nsActionIv = Utils.castView(view, R.id.ns_action_iv, "field 'nsActionIv'", ImageView.class);
    view2131297041 = view;
    // Taps are forwarded to the activity's onClick, which switches on the view id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsActionNameTv = Utils.findRequiredViewAsType(source, R.id.ns_action_name_tv, "field 'nsActionNameTv'", TextView.class);
    target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tvMsgTip'", TextView.class);
    target.nsTimeTv = Utils.findRequiredViewAsType(source, R.id.ns_time_tv, "field 'nsTimeTv'", PhoneTimeTextView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.newProductTv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'newProductTv'", TextView.class);
    target.priceRankingIv = Utils.findRequiredViewAsType(source, R.id.price_ranking_iv, "field 'priceRankingIv'", ImageView.class);
    target.priceRankingTv = Utils.findRequiredViewAsType(source, R.id.price_ranking_tv, "field 'priceRankingTv'", TextView.class);
    target.saleVolumeTv = Utils.findRequiredViewAsType(source, R.id.sale_volume_tv, "field 'saleVolumeTv'", TextView.class);
    target.transStyleIv = Utils.findRequiredViewAsType(source, R.id.trans_style_iv, "field 'transStyleIv'", ImageView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    // The remaining nine click views are not bound to fields; they are only looked up, wired and
    // kept.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_product_ll, "method 'onClick'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_ranking_ll, "method 'onClick'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_ll, "method 'onClick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_ll, "method 'onClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    TagListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is cleared, so the activity stops referring to these
    // views.
    target.titleTv = null;
    target.shopCarNumTv = null;
    target.llMsgTip = null;
    target.nsActionIv = null;
    target.nsActionNameTv = null;
    target.tvMsgTip = null;
    target.nsTimeTv = null;
    target.ruleTv = null;
    target.recommendTv = null;
    target.newProductTv = null;
    target.priceRankingIv = null;
    target.priceRankingTv = null;
    target.saleVolumeTv = null;
    target.transStyleIv = null;
    target.sortElementLl = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.sortTv = null;
    target.brandTv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
