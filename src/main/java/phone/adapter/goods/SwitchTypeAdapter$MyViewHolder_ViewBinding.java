/*
 * Looks up each of the twelve child views of a goods-list row inside the inflated item view and
 * stores them in the matching SwitchTypeAdapter.MyViewHolder fields, and unbind later sets those
 * fields back to null. The constructor has to run before the holder reads any field. unbind can
 * succeed only once, because it clears the stored target and a second call throws.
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

public class SwitchTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, so a null value also means the
   * bindings are already cleared.
   */
  private SwitchTypeAdapter.MyViewHolder target;

  @UiThread
  public SwitchTypeAdapter$MyViewHolder_ViewBinding(SwitchTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // a different class. The quoted field name goes into that error message. Both row layouts the
    // adapter inflates must therefore contain every one of these ids.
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
    target.tvProducedTime = Utils.findRequiredViewAsType(source, R.id.tv_produced_time, "field 'tvProducedTime'", TextView.class);
    target.addSpecViewLl = Utils.findRequiredViewAsType(source, R.id.add_spec_view_ll, "field 'addSpecViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTypeAdapter.MyViewHolder target = this.target;
    // A second unbind fails loudly here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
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
    target.tvProducedTime = null;
    target.addSpecViewLl = null;
  }
}
