/*
 * Connects the goods detail screen's fields to views in its layout and wires four of those views'
 * clicks to the screen's onClick. bind looks up each view by resource id inside source, casts it
 * to the field's declared type and stores it on target, so all listed fields are set once bind
 * returns. The rl_bottom, rl_add_shopping_car, rl_watch_car and header_left_icon views also get a
 * debouncing listener that forwards to target.onClick. unbind later clears the same fields, so
 * bind must run before any bound field is read.
 */
package com.calmemex.cfseller.activity.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.refresh.ClassicRefreshView;
import library.view.flowlayout.FlowTagLayout;

/**
 * Generic on T so the binder also works for subclasses of GoodsDetailActivity; it writes the
 * fields directly, so they must stay visible from this package rather than private.
 */
public class GoodsDetailActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.goods.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a find-then-cast pair; the quoted description appears in the error ButterKnife
   * raises when a view is missing or has the wrong type, naming the field or method that needed
   * it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    // findRequiredView fails instead of returning null, so a layout without header_title stops
    // binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    // castView converts to the field's type; a layout whose header_title is not a TextView fails
    // with this description.
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // The description names both the field and onClick because this view feeds both.
    view = finder.findRequiredView(source, R.id.header_left_icon, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = finder.castView(view, R.id.header_left_icon, "field 'headerLeftIcon'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's reset has run, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick chooses its action from p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_guide_viewpager, "field 'idGuideViewpager'");
    target.idGuideViewpager = finder.castView(view, R.id.id_guide_viewpager, "field 'idGuideViewpager'");
    view = finder.findRequiredView(source, R.id.id_guide, "field 'idGuide'");
    target.idGuide = finder.castView(view, R.id.id_guide, "field 'idGuide'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'tvActivity'");
    target.tvActivity = finder.castView(view, R.id.tv_activity, "field 'tvActivity'");
    view = finder.findRequiredView(source, R.id.tv_miao_price_symbol, "field 'tvMiaoPriceSymbol'");
    target.tvMiaoPriceSymbol = finder.castView(view, R.id.tv_miao_price_symbol, "field 'tvMiaoPriceSymbol'");
    view = finder.findRequiredView(source, R.id.tv_miao_price, "field 'tvMiaoPrice'");
    target.tvMiaoPrice = finder.castView(view, R.id.tv_miao_price, "field 'tvMiaoPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price_symbol, "field 'tvMarketPriceSymbol'");
    target.tvMarketPriceSymbol = finder.castView(view, R.id.tv_market_price_symbol, "field 'tvMarketPriceSymbol'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_stork, "field 'tvStork'");
    target.tvStork = finder.castView(view, R.id.tv_stork, "field 'tvStork'");
    view = finder.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    target.tvSalesVolume = finder.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tagLay, "field 'tagLay'");
    target.tagLay = finder.castView(view, R.id.tagLay, "field 'tagLay'");
    view = finder.findRequiredView(source, R.id.tv_add_shopping_car, "field 'tvAddShoppingCar'");
    target.tvAddShoppingCar = finder.castView(view, R.id.tv_add_shopping_car, "field 'tvAddShoppingCar'");
    view = finder.findRequiredView(source, R.id.tv_watch_shopping_car, "field 'tvWatchShoppingCar'");
    target.tvWatchShoppingCar = finder.castView(view, R.id.tv_watch_shopping_car, "field 'tvWatchShoppingCar'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    // Assigned without castView because the rlBottom field is declared as a plain View.
    target.rlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_car_num, "field 'tvCarNum'");
    // The refresh header, the scrolling content and the CanRefreshLayout holding them are bound as
    // three separate fields.
    view = finder.findRequiredView(source, R.id.can_refresh_header, "field 'canRefreshHeader'");
    target.canRefreshHeader = finder.castView(view, R.id.can_refresh_header, "field 'canRefreshHeader'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The add-to-cart container is clickable here; the activity's floating add button reaches it
    // through performClick.
    view = finder.findRequiredView(source, R.id.rl_add_shopping_car, "field 'rlAddShoppingCar' and method 'onClick'");
    target.rlAddShoppingCar = finder.castView(view, R.id.rl_add_shopping_car, "field 'rlAddShoppingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_car_num, "field 'tvAddCarNum'");
    target.tvAddCarNum = finder.castView(view, R.id.tv_add_car_num, "field 'tvAddCarNum'");
    // The cart container is also triggered by the activity's floating cart button through
    // performClick.
    view = finder.findRequiredView(source, R.id.rl_watch_car, "field 'rlWatchCar' and method 'onClick'");
    target.rlWatchCar = finder.castView(view, R.id.rl_watch_car, "field 'rlWatchCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_produce_time, "field 'tvProduceTime'");
    target.tvProduceTime = finder.castView(view, R.id.tv_produce_time, "field 'tvProduceTime'");
    view = finder.findRequiredView(source, R.id.tv_goods_order, "field 'tvGoodsOrder'");
    target.tvGoodsOrder = finder.castView(view, R.id.tv_goods_order, "field 'tvGoodsOrder'");
    view = finder.findRequiredView(source, R.id.tv_factory, "field 'tvFactory'");
    target.tvFactory = finder.castView(view, R.id.tv_factory, "field 'tvFactory'");
    view = finder.findRequiredView(source, R.id.ll_produce_time, "field 'llProduceTime'");
    target.llProduceTime = finder.castView(view, R.id.ll_produce_time, "field 'llProduceTime'");
    view = finder.findRequiredView(source, R.id.ll_goods_order, "field 'llGoodsOrder'");
    target.llGoodsOrder = finder.castView(view, R.id.ll_goods_order, "field 'llGoodsOrder'");
    view = finder.findRequiredView(source, R.id.ll_factory, "field 'llFactory'");
    target.llFactory = finder.castView(view, R.id.ll_factory, "field 'llFactory'");
    view = finder.findRequiredView(source, R.id.tv_sell_out_isshow, "field 'tvSellOutIsshow'");
    target.tvSellOutIsshow = finder.castView(view, R.id.tv_sell_out_isshow, "field 'tvSellOutIsshow'");
    view = finder.findRequiredView(source, R.id.rl_sell_out, "field 'rlSellOut'");
    target.rlSellOut = finder.castView(view, R.id.rl_sell_out, "field 'rlSellOut'");
    view = finder.findRequiredView(source, R.id.tv_sell_out_alert, "field 'tvSellOutAlert'");
    target.tvSellOutAlert = finder.castView(view, R.id.tv_sell_out_alert, "field 'tvSellOutAlert'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
  }

  /**
   * Sets each field assigned in bind back to null. It leaves the click listeners attached to the
   * views, and any field read after this point is null.
   */
  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.idGuideViewpager = null;
    target.idGuide = null;
    target.tvGoodsName = null;
    target.tvActivity = null;
    target.tvMiaoPriceSymbol = null;
    target.tvMiaoPrice = null;
    target.tvMarketPriceSymbol = null;
    target.tvMarketPrice = null;
    target.tvStork = null;
    target.tvSalesVolume = null;
    target.webView = null;
    target.tagLay = null;
    target.tvAddShoppingCar = null;
    target.tvWatchShoppingCar = null;
    target.rlBottom = null;
    target.tvCarNum = null;
    target.canRefreshHeader = null;
    target.canContentView = null;
    target.refresh = null;
    target.rlAddShoppingCar = null;
    target.tvAddCarNum = null;
    target.rlWatchCar = null;
    target.tvProduceTime = null;
    target.tvGoodsOrder = null;
    target.tvFactory = null;
    target.llProduceTime = null;
    target.llGoodsOrder = null;
    target.llFactory = null;
    target.tvSellOutIsshow = null;
    target.rlSellOut = null;
    target.tvSellOutAlert = null;
    target.tvUnit = null;
    target.llTag = null;
  }
}
