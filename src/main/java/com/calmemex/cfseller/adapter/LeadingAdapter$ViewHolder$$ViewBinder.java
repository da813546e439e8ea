/*
 * Binds each view field of LeadingAdapter.ViewHolder to the view with the matching id inside the
 * row, and clears those fields again on unbind. ButterKnife.bind, called in the holder's
 * constructor, looks up this class by its name and calls bind. For each field, the view is first
 * found by id and then cast to the field's type. The quoted field text is what ButterKnife puts
 * into its error message when a lookup or cast fails.
 */
package com.calmemex.cfseller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class LeadingAdapter$ViewHolder$$ViewBinder<T extends LeadingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent from the row, so every
    // id listed here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_section, "field 'tvCouponSection'");
    target.tvCouponSection = finder.castView(view, R.id.tv_coupon_section, "field 'tvCouponSection'");
    view = finder.findRequiredView(source, R.id.tv_coupon_condition, "field 'tvCouponCondition'");
    target.tvCouponCondition = finder.castView(view, R.id.tv_coupon_condition, "field 'tvCouponCondition'");
    view = finder.findRequiredView(source, R.id.tv_leading_num, "field 'tvLeadingNum'");
    target.tvLeadingNum = finder.castView(view, R.id.tv_leading_num, "field 'tvLeadingNum'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.ll_coupon_top, "field 'llCouponTop'");
    target.llCouponTop = finder.castView(view, R.id.ll_coupon_top, "field 'llCouponTop'");
    view = finder.findRequiredView(source, R.id.ll_leading, "field 'llLeading'");
    target.llLeading = finder.castView(view, R.id.ll_leading, "field 'llLeading'");
    view = finder.findRequiredView(source, R.id.ll_leading_icon, "field 'llLeadingIcon'");
    target.llLeadingIcon = finder.castView(view, R.id.ll_leading_icon, "field 'llLeadingIcon'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.tvCouponName = null;
    target.tvCouponPrice = null;
    target.tvCouponSection = null;
    target.tvCouponCondition = null;
    target.tvLeadingNum = null;
    target.tvTotalNum = null;
    target.llCouponTop = null;
    target.llLeading = null;
    target.llLeadingIcon = null;
  }
}
