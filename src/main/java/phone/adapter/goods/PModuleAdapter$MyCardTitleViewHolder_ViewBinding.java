/*
 * Binds the icon and title views of a card-title row into a MyCardTitleViewHolder by id and type.
 * On unbind it clears the target reference before nulling both fields, so calling unbind twice
 * throws IllegalStateException.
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

public class PModuleAdapter$MyCardTitleViewHolder_ViewBinding implements Unbinder {
  private PModuleAdapter.MyCardTitleViewHolder target;

  @UiThread
  public PModuleAdapter$MyCardTitleViewHolder_ViewBinding(PModuleAdapter.MyCardTitleViewHolder target,
      View source) {
    this.target = target;

    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.cardTitleTv = Utils.findRequiredViewAsType(source, R.id.card_title_tv, "field 'cardTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PModuleAdapter.MyCardTitleViewHolder target = this.target;
    // A null target means unbind already ran, and throwing here makes a double unbind fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardIcon = null;
    target.cardTitleTv = null;
  }
}
