/*
 * Binds SingleLabelActivity to its layout for ButterKnife. bind looks up each required view by
 * resource ID in source, casts it into the matching activity field, and then attaches click
 * listeners that all route to the activity's single onClick; unbind clears the fields again. bind
 * has to run after the content view is set, because every lookup is required. The activity's field
 * types must match the views in the layout, or the casts fail.
 */
package com.calmemex.cfseller.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class SingleLabelActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.goods.SingleLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast it or attach a
    // listener to it.
    View view;
    // findRequiredView fails with an exception naming "field 'titleTv'" when the ID is absent, so
    // a layout missing any of these views stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView converts to the declared field type, TextView here; the description string goes
    // into the error if the view turns out to have another type.
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    target.shopCarNumTv = finder.castView(view, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    view = finder.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv'");
    target.recommendTv = finder.castView(view, R.id.recommend_tv, "field 'recommendTv'");
    view = finder.findRequiredView(source, R.id.on_shelf_tv, "field 'onShelfTv'");
    target.onShelfTv = finder.castView(view, R.id.on_shelf_tv, "field 'onShelfTv'");
    view = finder.findRequiredView(source, R.id.sale_volume_tv, "field 'saleVolumeTv'");
    target.saleVolumeTv = finder.castView(view, R.id.sale_volume_tv, "field 'saleVolumeTv'");
    view = finder.findRequiredView(source, R.id.price_ascending_tv, "field 'priceAscendingTv'");
    target.priceAscendingTv = finder.castView(view, R.id.price_ascending_tv, "field 'priceAscendingTv'");
    view = finder.findRequiredView(source, R.id.price_descending_tv, "field 'priceDescendingTv'");
    target.priceDescendingTv = finder.castView(view, R.id.price_descending_tv, "field 'priceDescendingTv'");
    view = finder.findRequiredView(source, R.id.trans_style_iv, "field 'transStyleIv'");
    target.transStyleIv = finder.castView(view, R.id.trans_style_iv, "field 'transStyleIv'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // From here the eight clickable containers get listeners. The description switches to "method
    // 'onClick'" so that a missing view is reported against the handler rather than a field.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a fast
    // double tap on a sort tab normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged so onClick can switch on its ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on_shelf_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_ascending_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_descending_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last listener covers the layout toggle; the activity's onClick has one case for each of
    // the eight IDs registered here.
    view = finder.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls only the thirteen bound fields; the click listeners stay attached to their views.
   * Activity code that touches these fields after unbind finds them null.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.shopCarNumTv = null;
    target.recommendTv = null;
    target.onShelfTv = null;
    target.saleVolumeTv = null;
    target.priceAscendingTv = null;
    target.priceDescendingTv = null;
    target.transStyleIv = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
