/*
 * Wires ClassificationActivity's bound fields and its click handler to views in the inflated
 * layout. bind looks up each required view by resource id, casts it to the field's type and stores
 * it on the target. For ten ids it also attaches a debouncing listener that forwards to
 * target.onClick, so one switch in the activity handles every tap. unbind only nulls the nineteen
 * stored references, and bind must run after the layout exists because every lookup is required.
 */
package com.calmemex.cfseller.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;

/**
 * The type parameter lets this binder serve ClassificationActivity or any subclass, since every
 * field is assigned through T.
 */
public class ClassificationActivity$$ViewBinder<T extends ClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups, so each listener has to be attached before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field and method in that failure message. scan_code_ll is the only id bound both
    // as a field and as a click target.
    view = finder.findRequiredView(source, R.id.scan_code_ll, "field 'scanCodeLl' and method 'onClick'");
    target.scanCodeLl = finder.castView(view, R.id.scan_code_ll, "field 'scanCodeLl'");
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not run onClick
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    target.shopCarNumTv = finder.castView(view, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    view = finder.findRequiredView(source, R.id.one_level_rv, "field 'oneLevelRv'");
    target.oneLevelRv = finder.castView(view, R.id.one_level_rv, "field 'oneLevelRv'");
    view = finder.findRequiredView(source, R.id.two_level_rv, "field 'twoLevelRv'");
    target.twoLevelRv = finder.castView(view, R.id.two_level_rv, "field 'twoLevelRv'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    // view_two is kept as a plain View, so no castView is needed; view_three below is handled the
    // same way.
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.three_level_rv, "field 'threeLevelRv'");
    target.threeLevelRv = finder.castView(view, R.id.three_level_rv, "field 'threeLevelRv'");
    view = finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view;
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
    view = finder.findRequiredView(source, R.id.sort_element_ll, "field 'sortElementLl'");
    target.sortElementLl = finder.castView(view, R.id.sort_element_ll, "field 'sortElementLl'");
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
    // From here on the ids are click targets only: each view is looked up to attach a listener,
    // and no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references, so the activity stops holding those views. The listeners set
   * in bind stay in place, and the nine click-only views are not touched.
   */
  @Override
  public void unbind(T target) {
    target.scanCodeLl = null;
    target.shopCarNumTv = null;
    target.oneLevelRv = null;
    target.twoLevelRv = null;
    target.viewTwo = null;
    target.threeLevelRv = null;
    target.viewThree = null;
    target.recommendTv = null;
    target.onShelfTv = null;
    target.saleVolumeTv = null;
    target.priceAscendingTv = null;
    target.priceDescendingTv = null;
    target.transStyleIv = null;
    target.sortElementLl = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
