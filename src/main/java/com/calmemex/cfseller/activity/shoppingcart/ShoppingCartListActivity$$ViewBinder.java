/*
 * Binds the cart activity's views by ID into its fields, and routes four click targets to its
 * onClick; unbind clears those fields again. Each lookup uses findRequiredView, so the layout must
 * contain every listed ID. The quoted text names the field or method in the error raised when one
 * is missing.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class ShoppingCartListActivity$$ViewBinder<T extends ShoppingCartListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's type with castView; the local variable
   * view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'mEpdablelistview'");
    target.mEpdablelistview = finder.castView(view, R.id.can_content_view, "field 'mEpdablelistview'");
    view = finder.findRequiredView(source, R.id.all_select_cb, "field 'mAllSelectCb'");
    target.mAllSelectCb = finder.castView(view, R.id.all_select_cb, "field 'mAllSelectCb'");
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'mTotalNumTv'");
    target.mTotalNumTv = finder.castView(view, R.id.goods_num_tv, "field 'mTotalNumTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // empty_layout is both a field and a click target, so its view is cast into the field and then
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // then forwards the tapped view to target.onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_coupon, "field 'tvUseCoupon'");
    target.tvUseCoupon = finder.castView(view, R.id.tv_use_coupon, "field 'tvUseCoupon'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    // return_ll, confirm_order and continue_choose are only click targets, so no field is stored
    // for them.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_choose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls the ten bound fields but leaves the click listeners set on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mRefreshLayout = null;
    target.mEpdablelistview = null;
    target.mAllSelectCb = null;
    target.mTotalNumTv = null;
    target.mTotalPriceTv = null;
    target.mBottomLayout = null;
    target.mEmptyLayout = null;
    target.tvUseCoupon = null;
    target.rlCoupon = null;
  }
}
