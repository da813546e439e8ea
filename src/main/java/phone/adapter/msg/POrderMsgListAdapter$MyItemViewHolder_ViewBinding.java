/*
 * Connects a POrderMsgListAdapter.MyItemViewHolder to the five views of its order row: the
 * constructor finds each view by id under the source view and stores it in the matching holder
 * field, and unbind sets those fields back to null. The binding keeps the holder only until
 * unbind, which may run once, because the first call clears target.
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

public class POrderMsgListAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private POrderMsgListAdapter.MyItemViewHolder target;

  @UiThread
  public POrderMsgListAdapter$MyItemViewHolder_ViewBinding(
      POrderMsgListAdapter.MyItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the found view has another class, so a mismatch between layout and holder fails here.
    target.tvOrderMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_time, "field 'tvOrderMsgTime'", TextView.class);
    target.tvOrderMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_title, "field 'tvOrderMsgTitle'", TextView.class);
    target.ivOrderMsg = Utils.findRequiredViewAsType(source, R.id.iv_order_msg, "field 'ivOrderMsg'", ImageView.class);
    target.tvOrderContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_content_msg, "field 'tvOrderContentMsg'", TextView.class);
    target.tvOrderNumberMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_number_msg, "field 'tvOrderNumberMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POrderMsgListAdapter.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMsgTime = null;
    target.tvOrderMsgTitle = null;
    target.ivOrderMsg = null;
    target.tvOrderContentMsg = null;
    target.tvOrderNumberMsg = null;
  }
}
