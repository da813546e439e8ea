/*
 * Binds the views of PClassificationActivity into its fields and routes ten click targets to its
 * single onClick, then undoes both in unbind. Each lookup goes through ButterKnife's Utils under
 * the given source view and fails at once, with the quoted description in the message, when a
 * required id is missing or has the wrong type. The clickable views are also kept in private
 * fields of this class, because unbind needs them to detach their listeners. The binding can be
 * cleared only once: unbind nulls target, and a second call throws.
 */
package phone.activity.goods;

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

/**
 * Binds the three category levels, the sort bar and the goods list. The ten click targets go to
 * onClick.
 */
public class PClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which also makes it the marker for bindings that
   * are already cleared.
   */
  private PClassificationActivity target;

  /**
   * The ten click-target views are held only so that unbind can remove their listeners; nothing
   * else reads them.
   */
  private View returnLlView;
  private View searchLlView;
  private View shopCarLlView;
  private View recommendLlView;
  private View newProductLlView;
  private View saleVolumeLlView;
  private View priceRankingLlView;
  private View transStyleLlView;
  private View ivHideAssortView;
  private View scanCodeLlView;

  @UiThread
  public PClassificationActivity_ViewBinding(PClassificationActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched for in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PClassificationActivity_ViewBinding(final PClassificationActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field target and a click target, so it is stored in ivHideAssort and
    // also in ivHideAssortView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_hide_assort, "field 'ivHideAssort' and method 'onClick'");
    target.ivHideAssort = Utils.castView(view, R.id.iv_hide_assort, "field 'ivHideAssort'", ImageView.class);
    ivHideAssortView = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap before calling doClick, and every
    // target hands the tapped view to onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups throws if the id is absent under source or the view is not of the
    // named class, so a layout change surfaces here rather than later as a null field.
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.newProductTv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'newProductTv'", TextView.class);
    target.saleVolumeTv = Utils.findRequiredViewAsType(source, R.id.sale_volume_tv, "field 'saleVolumeTv'", TextView.class);
    target.priceRankingTv = Utils.findRequiredViewAsType(source, R.id.price_ranking_tv, "field 'priceRankingTv'", TextView.class);
    target.priceRankingIv = Utils.findRequiredViewAsType(source, R.id.price_ranking_iv, "field 'priceRankingIv'", ImageView.class);
    target.transStyleIv = Utils.findRequiredViewAsType(source, R.id.trans_style_iv, "field 'transStyleIv'", ImageView.class);
    target.oneLevelRv = Utils.findRequiredViewAsType(source, R.id.one_level_rv, "field 'oneLevelRv'", RecyclerView.class);
    target.twoLevelRv = Utils.findRequiredViewAsType(source, R.id.two_level_rv, "field 'twoLevelRv'", RecyclerView.class);
    target.threeLevelRv = Utils.findRequiredViewAsType(source, R.id.three_level_rv, "field 'threeLevelRv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    // These three are kept as plain Views, so no cast is checked.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The remaining nine targets have no field on the activity and are bound only for onClick,
    // which is why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as return_ll: look up the view, keep it for unbind, forward its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    shopCarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
    recommendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_product_ll, "method 'onClick'");
    newProductLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
    saleVolumeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_ranking_ll, "method 'onClick'");
    priceRankingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    transStyleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last target; once the constructor returns, every field above is non-null.
    view = Utils.findRequiredView(source, R.id.scan_code_ll, "method 'onClick'");
    scanCodeLlView = view;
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
    // Copied to a local first so the activity's fields can still be cleared after this.target has
    // been nulled.
    PClassificationActivity target = this.target;
    // A second unbind, or one after a failed bind, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so the guard above trips on any later call.
    this.target = null;

    // Clearing the activity's fields releases its references to the views it no longer shows.
    target.ivHideAssort = null;
    target.recommendTv = null;
    target.newProductTv = null;
    target.saleVolumeTv = null;
    target.priceRankingTv = null;
    target.priceRankingIv = null;
    target.transStyleIv = null;
    target.oneLevelRv = null;
    target.twoLevelRv = null;
    target.threeLevelRv = null;
    target.recyclerView = null;
    target.sortElementLl = null;
    target.refresh = null;
    target.emptyLl = null;
    target.shopCarNumTv = null;
    target.viewTitle = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.llTitle = null;

    // Each listener is detached before its reference is dropped, so a stray click after unbind can
    // no longer reach the activity through onClick.
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    shopCarLlView.setOnClickListener(null);
    shopCarLlView = null;
    recommendLlView.setOnClickListener(null);
    recommendLlView = null;
    newProductLlView.setOnClickListener(null);
    newProductLlView = null;
    saleVolumeLlView.setOnClickListener(null);
    saleVolumeLlView = null;
    priceRankingLlView.setOnClickListener(null);
    priceRankingLlView = null;
    transStyleLlView.setOnClickListener(null);
    transStyleLlView = null;
    ivHideAssortView.setOnClickListener(null);
    ivHideAssortView = null;
    scanCodeLlView.setOnClickListener(null);
    scanCodeLlView = null;
  }
}
