/*
 * Binds the icon, title and look-all container of a goods section header into a
 * MyItemTitleViewHolder, and on unbind nulls the stored target and then all three fields. A second
 * unbind finds the target already null and throws.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PModuleAdapter$MyItemTitleViewHolder_ViewBinding implements Unbinder {
  private PModuleAdapter.MyItemTitleViewHolder target;

  @UiThread
  public PModuleAdapter$MyItemTitleViewHolder_ViewBinding(PModuleAdapter.MyItemTitleViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    // lookAllLl must be a LinearLayout in the row, because the adapter attaches the section's
    // click callback to it.
    target.lookAllLl = Utils.findRequiredViewAsType(source, R.id.look_all_ll, "field 'lookAllLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PModuleAdapter.MyItemTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.goodTitleTv = null;
    target.lookAllLl = null;
  }
}
