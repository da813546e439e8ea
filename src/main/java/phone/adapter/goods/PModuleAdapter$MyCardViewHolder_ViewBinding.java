/*
 * Binds the single image of a card row into a MyCardViewHolder and later releases it; unbind nulls
 * the target before the field, so it can run only once.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PModuleAdapter$MyCardViewHolder_ViewBinding implements Unbinder {
  private PModuleAdapter.MyCardViewHolder target;

  @UiThread
  public PModuleAdapter$MyCardViewHolder_ViewBinding(PModuleAdapter.MyCardViewHolder target,
      View source) {
    this.target = target;

    // The required lookup throws if the row view has no card_pic_iv of type ImageView.
    target.cardPicIv = Utils.findRequiredViewAsType(source, R.id.card_pic_iv, "field 'cardPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PModuleAdapter.MyCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPicIv = null;
  }
}
