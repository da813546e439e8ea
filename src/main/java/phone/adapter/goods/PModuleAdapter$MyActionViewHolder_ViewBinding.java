/*
 * Wires the four views of an action row into a MyActionViewHolder and clears them again. The
 * constructor looks up each id in source and casts it to the field's type, and a missing or
 * mistyped view makes the lookup throw. unbind drops the target first, so a second call throws,
 * then nulls every field so the holder keeps no view references.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.view.ActionTimeTextView;

public class PModuleAdapter$MyActionViewHolder_ViewBinding implements Unbinder {
  private PModuleAdapter.MyActionViewHolder target;

  @UiThread
  public PModuleAdapter$MyActionViewHolder_ViewBinding(PModuleAdapter.MyActionViewHolder target,
      View source) {
    this.target = target;

    target.actionTitlePicIv = Utils.findRequiredViewAsType(source, R.id.action_title_pic_iv, "field 'actionTitlePicIv'", ImageView.class);
    // time_ll is bound as an ActionTimeTextView, so the row layout must use that class under this
    // id.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeTextView'", ActionTimeTextView.class);
    target.actionPicIv = Utils.findRequiredViewAsType(source, R.id.action_pic_iv, "field 'actionPicIv'", ImageView.class);
    target.actionTitleIv = Utils.findRequiredViewAsType(source, R.id.action_title_tv, "field 'actionTitleIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PModuleAdapter.MyActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTitlePicIv = null;
    target.timeTextView = null;
    target.actionPicIv = null;
    target.actionTitleIv = null;
  }
}
