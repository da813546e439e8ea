/*
 * Connects the five views of an EvaluateAdapter review holder to the matching views in the row
 * layout: portrait, name, time, rating bar and content text. It clears them again on unbind. Each
 * lookup throws when the id is absent or the view has a different type, so the layout must contain
 * all five.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.view.CircleImageView;

public class EvaluateAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.EvaluateViewHolder target;

  @UiThread
  public EvaluateAdapter$EvaluateViewHolder_ViewBinding(
      EvaluateAdapter.EvaluateViewHolder target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rcRate = Utils.findRequiredViewAsType(source, R.id.rc_rate, "field 'rcRate'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.EvaluateViewHolder target = this.target;
    // Because target is set to null right after this check, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvTime = null;
    target.rcRate = null;
    target.tvContent = null;
  }
}
