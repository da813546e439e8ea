/*
 * Binds the twelve views of a goods row into a MyItemViewHolder, the holder the adapter shares
 * among single, two-per-row and three-per-row goods blocks. Each lookup needs its id present with
 * the right type in the row view, so every layout used for these blocks must contain all twelve
 * ids, including the spec container and produced-time text that only the single block fills.
 * unbind clears the target first, which makes a second call throw, then nulls each field.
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

public class PModuleAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private PModuleAdapter.MyItemViewHolder target;

  @UiThread
  public PModuleAdapter$MyItemViewHolder_ViewBinding(PModuleAdapter.MyItemViewHolder target,
      View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addLabelViewLl = Utils.findRequiredViewAsType(source, R.id.add_label_view_ll, "field 'addLabelViewLl'", LinearLayout.class);
    target.priceSymbolTv = Utils.findRequiredViewAsType(source, R.id.price_symbol_tv, "field 'priceSymbolTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The original price symbol and value are separate views so the adapter can strike through and
    // hide both together.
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
    PModuleAdapter.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected even if the holder outlives its row.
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
