/*
 * ButterKnife binder for PointSelectPop that assigns mTextRv from text_rv and throws if that view
 * is missing or of another type.
 */
package library.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PointSelectPop_ViewBinding implements Unbinder {
  private PointSelectPop target;

  @UiThread
  public PointSelectPop_ViewBinding(PointSelectPop target, View source) {
    this.target = target;

    target.mTextRv = Utils.findRequiredViewAsType(source, R.id.text_rv, "field 'mTextRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSelectPop target = this.target;
    // Guards against unbinding twice; target is nulled first so the binder keeps no reference
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRv = null;
  }
}
