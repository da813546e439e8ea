/*
 * Wires the four views of a financial message row into PFinancialMsgListAdapter.MyItemViewHolder
 * through Butter Knife and releases them again. The constructor fills the holder fields from the
 * row view, and unbind clears them; each binding can be undone only once.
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

public class PFinancialMsgListAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private PFinancialMsgListAdapter.MyItemViewHolder target;

  @UiThread
  public PFinancialMsgListAdapter$MyItemViewHolder_ViewBinding(
      PFinancialMsgListAdapter.MyItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.tvFinancialMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_financial_msg_time, "field 'tvFinancialMsgTime'", TextView.class);
    target.tvFinancialMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_financial_msg_title, "field 'tvFinancialMsgTitle'", TextView.class);
    target.ivFinancialMsg = Utils.findRequiredViewAsType(source, R.id.iv_financial_msg, "field 'ivFinancialMsg'", ImageView.class);
    target.tvFinancialContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_financial_content_msg, "field 'tvFinancialContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PFinancialMsgListAdapter.MyItemViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here and does not touch
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinancialMsgTime = null;
    target.tvFinancialMsgTitle = null;
    target.ivFinancialMsg = null;
    target.tvFinancialContentMsg = null;
  }
}
