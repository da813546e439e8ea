/*
 * Ties a PromotionMsgListAdapter.MyPromotionViewHolder to four views of the promotion row. During
 * construction it looks each view up by id in the source view and writes it into the holder's
 * field. unbind reverses this by nulling the four fields and the stored target. Calling unbind
 * twice throws IllegalStateException, since the first call already cleared target.
 */
package phone.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PromotionMsgListAdapter$MyPromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionMsgListAdapter.MyPromotionViewHolder target;

  @UiThread
  public PromotionMsgListAdapter$MyPromotionViewHolder_ViewBinding(
      PromotionMsgListAdapter.MyPromotionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // found is not of the requested class.
    target.tvPromotionMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_promotion_msg_time, "field 'tvPromotionMsgTime'", TextView.class);
    target.tvPromotionMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_msg_title, "field 'tvPromotionMsgTitle'", TextView.class);
    target.ivPromotionMsg = Utils.findRequiredViewAsType(source, R.id.iv_promotion_msg, "field 'ivPromotionMsg'", ImageView.class);
    target.tvPromotionContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content_msg, "field 'tvPromotionContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionMsgListAdapter.MyPromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromotionMsgTime = null;
    target.tvPromotionMsgTitle = null;
    target.ivPromotionMsg = null;
    target.tvPromotionContentMsg = null;
  }
}
