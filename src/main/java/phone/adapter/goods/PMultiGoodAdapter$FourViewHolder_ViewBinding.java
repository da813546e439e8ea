/*
 * Connects each field of a FourViewHolder to the view with the matching id inside the item view,
 * so the holder's fields are filled before any bind runs. Every lookup is required and carries the
 * field's name for its error if the view is absent or of another type. unbind sets all ten fields
 * and the stored target to null so the views can be released. Calling it a second time throws
 * IllegalStateException.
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

public class PMultiGoodAdapter$FourViewHolder_ViewBinding implements Unbinder {
  private PMultiGoodAdapter.FourViewHolder target;

  @UiThread
  public PMultiGoodAdapter$FourViewHolder_ViewBinding(PMultiGoodAdapter.FourViewHolder target, View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addLabelViewLl = Utils.findRequiredViewAsType(source, R.id.add_label_view_ll, "field 'addLabelViewLl'", LinearLayout.class);
    target.priceSymbolTv = Utils.findRequiredViewAsType(source, R.id.price_symbol_tv, "field 'priceSymbolTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.originalPriceSymbolTv = Utils.findRequiredViewAsType(source, R.id.original_price_symbol_tv, "field 'originalPriceSymbolTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.ivGoCar = Utils.findRequiredViewAsType(source, R.id.iv_go_car, "field 'ivGoCar'", ImageView.class);
    target.goCarLl = Utils.findRequiredViewAsType(source, R.id.go_car_ll, "field 'goCarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMultiGoodAdapter.FourViewHolder target = this.target;
    // The target is null only after an earlier unbind, so repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call fails at the check
    // above.
    this.target = null;

    target.picIv = null;
    target.tvSellOut = null;
    target.nameTv = null;
    target.addLabelViewLl = null;
    target.priceSymbolTv = null;
    target.priceTv = null;
    target.originalPriceSymbolTv = null;
    target.originalPriceTv = null;
    target.ivGoCar = null;
    target.goCarLl = null;
  }
}
