/*
 * Fills the two-level row holder's underline view and label text view from the inflated row when
 * the binding is built, and clears both fields again in unbind.
 */
package phone.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PTwoLevelAdapter$TwoLevelViewHolder_ViewBinding implements Unbinder {
  private PTwoLevelAdapter.TwoLevelViewHolder target;

  @UiThread
  public PTwoLevelAdapter$TwoLevelViewHolder_ViewBinding(PTwoLevelAdapter.TwoLevelViewHolder target,
      View source) {
    this.target = target;

    // If the row layout lacks the id, the lookup fails with a message that names the field. The
    // label lookup also fails if the view is not a TextView.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTwoLevelAdapter.TwoLevelViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.levelTv = null;
  }
}
