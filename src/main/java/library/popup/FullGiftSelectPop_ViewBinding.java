/*
 * ButterKnife binder for FullGiftSelectPop that assigns mTextRv from text_rv and throws if that
 * view is missing or is not a RecyclerView.
 */
package library.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class FullGiftSelectPop_ViewBinding implements Unbinder {
  private FullGiftSelectPop target;

  @UiThread
  public FullGiftSelectPop_ViewBinding(FullGiftSelectPop target, View source) {
    this.target = target;

    target.mTextRv = Utils.findRequiredViewAsType(source, R.id.text_rv, "field 'mTextRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGiftSelectPop target = this.target;
    // Unbinding works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRv = null;
  }
}
