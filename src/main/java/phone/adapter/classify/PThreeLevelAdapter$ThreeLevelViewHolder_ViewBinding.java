/*
 * Finds the text and line views of a PThreeLevelAdapter row by id and stores them in the holder.
 * unbind clears them again.
 */
package phone.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PThreeLevelAdapter$ThreeLevelViewHolder_ViewBinding implements Unbinder {
  private PThreeLevelAdapter.ThreeLevelViewHolder target;

  @UiThread
  public PThreeLevelAdapter$ThreeLevelViewHolder_ViewBinding(
      PThreeLevelAdapter.ThreeLevelViewHolder target, View source) {
    this.target = target;

    // Either lookup fails with an error naming the field if the row layout lacks the id or the
    // view has the wrong type.
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PThreeLevelAdapter.ThreeLevelViewHolder target = this.target;
    // The target is nulled before the fields, so the binding can be released only once; a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTv = null;
    target.lineView = null;
  }
}
