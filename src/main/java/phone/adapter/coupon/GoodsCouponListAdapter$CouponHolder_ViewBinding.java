/*
 * Fills the twelve view fields of a coupon row holder from the inflated row, looking each up by id
 * and casting it to the field's type. unbind sets the same twelve fields back to null. A binding
 * keeps its target until unbind, which works only once; a second call throws.
 */
package phone.adapter.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class GoodsCouponListAdapter$CouponHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind's null check relies on this to detect a
   * repeated call.
   */
  private GoodsCouponListAdapter.CouponHolder target;

  @UiThread
  public GoodsCouponListAdapter$CouponHolder_ViewBinding(GoodsCouponListAdapter.CouponHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, if the row layout lacks the id or the
    // view has a different type. The layout and the field types must therefore change together.
    target.ivCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_title_iv, "field 'ivCouponName'", ImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'tvCouponName'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_amount_tv, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponSection = Utils.findRequiredViewAsType(source, R.id.price_status_tv, "field 'tvCouponSection'", TextView.class);
    target.tvCouponCondition = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvCouponCondition'", TextView.class);
    target.tvLeadingTime = Utils.findRequiredViewAsType(source, R.id.available_date_tv, "field 'tvLeadingTime'", TextView.class);
    target.rlCouponTop = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'rlCouponTop'", RelativeLayout.class);
    // Looked up without a type cast, so any kind of view with this id is accepted.
    target.middleLayout = Utils.findRequiredView(source, R.id.middle_layout, "field 'middleLayout'");
    target.rlLeading = Utils.findRequiredViewAsType(source, R.id.rl_leading, "field 'rlLeading'", RelativeLayout.class);
    target.llLeadingIcon = Utils.findRequiredViewAsType(source, R.id.ll_leading_icon, "field 'llLeadingIcon'", LinearLayout.class);
    target.llNewyear = Utils.findRequiredViewAsType(source, R.id.ll_newyear, "field 'llNewyear'", LinearLayout.class);
    target.tvYhqType = Utils.findRequiredViewAsType(source, R.id.tv_yhq_type, "field 'tvYhqType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponListAdapter.CouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list must be added
    // to the other.
    target.ivCouponName = null;
    target.tvCouponName = null;
    target.tvCouponPrice = null;
    target.tvCouponSection = null;
    target.tvCouponCondition = null;
    target.tvLeadingTime = null;
    target.rlCouponTop = null;
    target.middleLayout = null;
    target.rlLeading = null;
    target.llLeadingIcon = null;
    target.llNewyear = null;
    target.tvYhqType = null;
  }
}
