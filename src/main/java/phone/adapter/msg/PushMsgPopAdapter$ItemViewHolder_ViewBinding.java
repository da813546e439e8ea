/*
 * Binds a PushMsgPopAdapter.ItemViewHolder to the notice row's time, title, image and content
 * views, which are found by id under the source view at construction. unbind clears all four
 * fields plus the target reference. A second unbind throws IllegalStateException.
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

public class PushMsgPopAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PushMsgPopAdapter.ItemViewHolder target;

  @UiThread
  public PushMsgPopAdapter$ItemViewHolder_ViewBinding(PushMsgPopAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw
    // IllegalStateException naming the field, so the layout and the holder must stay in step.
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.ivNoticeImg = Utils.findRequiredViewAsType(source, R.id.iv_notice_img, "field 'ivNoticeImg'", ImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMsgPopAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTime = null;
    target.tvNoticeTitle = null;
    target.ivNoticeImg = null;
    target.tvNoticeContent = null;
  }
}
