/*
 * Attaches the time, title, image and content views of a notice row to
 * PNoticeMsgListAdapter.ItemViewHolder and clears them on unbind. Binding happens once in the
 * constructor, and unbind may be called a single time.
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

public class PNoticeMsgListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PNoticeMsgListAdapter.ItemViewHolder target;

  @UiThread
  public PNoticeMsgListAdapter$ItemViewHolder_ViewBinding(
      PNoticeMsgListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the row or the view is not of the stated class, and the
    // quoted text identifies the field.
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.ivNoticeImg = Utils.findRequiredViewAsType(source, R.id.iv_notice_img, "field 'ivNoticeImg'", ImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PNoticeMsgListAdapter.ItemViewHolder target = this.target;
    // Nulling target first makes any later unbind call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTime = null;
    target.tvNoticeTitle = null;
    target.ivNoticeImg = null;
    target.tvNoticeContent = null;
  }
}
