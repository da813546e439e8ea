/*
 * Looks up the line, text and layout views of a POneLevelAdapter row by id and stores them in the
 * holder's fields. unbind clears those fields again.
 */
package phone.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class POneLevelAdapter$OneLevelViewHolder_ViewBinding implements Unbinder {
  private POneLevelAdapter.OneLevelViewHolder target;

  @UiThread
  public POneLevelAdapter$OneLevelViewHolder_ViewBinding(POneLevelAdapter.OneLevelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type, so a layout missing one of these ids breaks at bind time rather than at first
    // use.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.levelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'levelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POneLevelAdapter.OneLevelViewHolder target = this.target;
    // unbind works once: the target reference is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.levelTv = null;
    target.levelLl = null;
  }
}
