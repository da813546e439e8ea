/*
 * Connects the three text views of an ActionAdapter item holder to the matching views in its row
 * layout, and later releases them. The constructor looks up each view by resource id and throws if
 * one is missing or has another type. unbind clears the references and accepts only one call.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class ActionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ActionAdapter.ItemViewHolder target;

  @UiThread
  public ActionAdapter$ItemViewHolder_ViewBinding(ActionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.spec_tv, "field 'specTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.specTv = null;
    target.numTv = null;
  }
}
