/*
 * Looks up each child view of a coupon row by resource id and stores it in the matching field of a
 * PLeadingAdapter.ViewHolder, then clears those fields again on request. The constructor does
 * every lookup at once against the inflated row, and unbind reverses them, so the holder's fields
 * are usable between the two calls. The instance keeps its holder reference only until unbind
 * runs, which also lets a second unbind be detected.
 */
package phone.adapter.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PLeadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is caught.
   */
  private PLeadingAdapter.ViewHolder target;

  /**
   * The source must be the row view containing every id below. Each lookup is required, so a
   * layout lacking one of these ids, or holding a view of another class under it, stops
   * construction with an exception.
   */
  @UiThread
  public PLeadingAdapter$ViewHolder_ViewBinding(PLeadingAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string appears only in that exception's message, for example "field
    // 'tvCouponName'" when tv_coupon_name is absent from the row.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.ivCouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title_iv, "field 'ivCouponTitle'", ImageView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponSection = Utils.findRequiredViewAsType(source, R.id.tv_coupon_section, "field 'tvCouponSection'", TextView.class);
    target.tvCouponCondition = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition, "field 'tvCouponCondition'", TextView.class);
    target.tvLeadingNum = Utils.findRequiredViewAsType(source, R.id.tv_leading_num, "field 'tvLeadingNum'", TextView.class);
    target.tvGoodsKindLimit = Utils.findRequiredViewAsType(source, R.id.tv_goods_kind_limit, "field 'tvGoodsKindLimit'", TextView.class);
    target.tvLeadingTime = Utils.findRequiredViewAsType(source, R.id.tv_leading_time, "field 'tvLeadingTime'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.llCouponTop = Utils.findRequiredViewAsType(source, R.id.ll_coupon_top, "field 'llCouponTop'", LinearLayout.class);
    target.llLeading = Utils.findRequiredViewAsType(source, R.id.ll_leading, "field 'llLeading'", LinearLayout.class);
    target.llLeadingIcon = Utils.findRequiredViewAsType(source, R.id.ll_leading_icon, "field 'llLeadingIcon'", LinearLayout.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'btnDetail'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'llDetail'", LinearLayout.class);
    target.llValidDays = Utils.findRequiredViewAsType(source, R.id.ll_valid_days, "field 'llValidDays'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.tvValidDays = Utils.findRequiredViewAsType(source, R.id.tv_valid_days, "field 'tvValidDays'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvYhqType = Utils.findRequiredViewAsType(source, R.id.tv_yhq_type, "field 'tvYhqType'", TextView.class);
    target.llStatusIcon = Utils.findRequiredViewAsType(source, R.id.ll_status_icon, "field 'llStatusIcon'", LinearLayout.class);
    target.llNewyear = Utils.findRequiredViewAsType(source, R.id.ll_newyear, "field 'llNewyear'", LinearLayout.class);
  }

  /**
   * Meant to run once per binding, and CallSuper marks that any override must call through to this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PLeadingAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its reference to the holder while the
    // holder object itself stays in use.
    this.target = null;

    // Every view field is nulled so the holder no longer references the row's views after
    // unbinding.
    target.tvCouponName = null;
    target.ivCouponTitle = null;
    target.tvCouponPrice = null;
    target.tvCouponSection = null;
    target.tvCouponCondition = null;
    target.tvLeadingNum = null;
    target.tvGoodsKindLimit = null;
    target.tvLeadingTime = null;
    target.tvTotalNum = null;
    target.llCouponTop = null;
    target.llLeading = null;
    target.llLeadingIcon = null;
    target.btnDetail = null;
    target.llDetail = null;
    target.llValidDays = null;
    target.llPoints = null;
    target.tvValidDays = null;
    target.tvPoints = null;
    target.tvYhqType = null;
    target.llStatusIcon = null;
    target.llNewyear = null;
  }
}
