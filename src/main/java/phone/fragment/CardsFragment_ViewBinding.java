/*
 * Connects CardsFragment's recyclerView field to the RecyclerView with id recycler_view inside
 * source, and Utils.findRequiredViewAsType throws if that view is missing. unbind nulls that field
 * and the stored target, so the fragment holds no view after it, and a second unbind throws
 * IllegalStateException.
 */
package phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

/**
 * Binds the card grid of CardsFragment; the source is the lazy fragment's content view.
 */
public class CardsFragment_ViewBinding implements Unbinder {
  private CardsFragment target;

  @UiThread
  public CardsFragment_ViewBinding(CardsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
