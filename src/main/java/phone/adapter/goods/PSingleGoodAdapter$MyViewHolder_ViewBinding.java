/*
 * Wires each view field of PSingleGoodAdapter.MyViewHolder to its child in the item layout, then
 * releases those references when asked. The constructor looks up all twelve views by id and
 * expected type and stores them straight into the holder. unbind clears the same twelve fields and
 * may run only once per binding.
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

public class PSingleGoodAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in; it becomes null once unbind has run, and that is how a
   * second unbind is detected.
   */
  private PSingleGoodAdapter.MyViewHolder target;

  @UiThread
  public PSingleGoodAdapter$MyViewHolder_ViewBinding(PSingleGoodAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another class, so a layout change surfaces here rather than as a later null pointer.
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
    // Copied to a local so the field can be nulled before the view references are cleared.
    PSingleGoodAdapter.MyViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the holder from holding the inflated layout alive after
    // unbinding.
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
