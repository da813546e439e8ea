/*
 * Connects SearchActivity to its inflated layout through ButterKnife. bind looks up each required
 * view by resource id in the given source, casts it into the matching SearchActivity field, and
 * attaches click listeners that all route to the activity's single onClick(View) method. unbind
 * clears the same seventeen view fields so the activity no longer holds the views. bind must run
 * before any of those fields are used; SearchActivity does this by calling ButterKnife.bind(this)
 * right after setContentView.
 */
package com.calmemex.cfseller.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

/**
 * The type parameter lets this binder serve SearchActivity or any subclass of it, since it only
 * touches fields and methods that SearchActivity declares.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, which for an activity binding is the activity
   * itself, and finder decides how the lookup is done; the single local view is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is missing
    // from the layout, so a layout that drops any of these ids fails at bind time instead of
    // leaving a null field; castView fails the same way if the view's class does not match the
    // field type.
    view = finder.findRequiredView(source, R.id.search_content_et, "field 'searchContentEt'");
    target.searchContentEt = finder.castView(view, R.id.search_content_et, "field 'searchContentEt'");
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
    view = finder.findRequiredView(source, R.id.sort_element_ll, "field 'sortElementLl'");
    target.sortElementLl = finder.castView(view, R.id.sort_element_ll, "field 'sortElementLl'");
    view = finder.findRequiredView(source, R.id.recycler_ll, "field 'recyclerLl'");
    target.recyclerLl = finder.castView(view, R.id.recycler_ll, "field 'recyclerLl'");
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
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'llListview'");
    target.llListview = finder.castView(view, R.id.ll_listview, "field 'llListview'");
    // Click-only views are looked up but not stored in any field; the description string names the
    // handler method, so a missing id reports which click could not be wired.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat taps, so one tap reaches onClick once; every
    // listener here forwards to the same method, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on_shelf_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_ascending_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_descending_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-history button is wired like the others, so the activity's onClick must keep a
    // case for R.id.tv_clear_record or taps on it fall into the empty default branch.
    view = finder.findRequiredView(source, R.id.tv_clear_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the view references so the activity stops holding the view tree; the click listeners
   * set in bind stay on their views, and the click-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.searchContentEt = null;
    target.shopCarNumTv = null;
    target.recommendTv = null;
    target.onShelfTv = null;
    target.saleVolumeTv = null;
    target.priceAscendingTv = null;
    target.priceDescendingTv = null;
    target.transStyleIv = null;
    target.sortElementLl = null;
    target.recyclerLl = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
    target.lvSearch = null;
    target.llListview = null;
  }
}
