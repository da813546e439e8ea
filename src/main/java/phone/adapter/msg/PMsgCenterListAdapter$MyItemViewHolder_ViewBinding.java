/*
 * Connects the five views of a message center row (icon, unread dot, title, time and content) to
 * PMsgCenterListAdapter.MyItemViewHolder and detaches them again. The constructor assigns the
 * holder fields from the row view, and unbind nulls them; a binding can be undone just once.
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

public class PMsgCenterListAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private PMsgCenterListAdapter.MyItemViewHolder target;

  @UiThread
  public PMsgCenterListAdapter$MyItemViewHolder_ViewBinding(
      PMsgCenterListAdapter.MyItemViewHolder target, View source) {
    this.target = target;

    // Fails with an exception when the layout lacks this id or holds a different view class, and
    // the quoted text names the field in that error.
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivTipCircle = Utils.findRequiredViewAsType(source, R.id.iv_tip_circle, "field 'ivTipCircle'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMsgCenterListAdapter.MyItemViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.ivTipCircle = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
