/*
 * Wires the views of one promotion-list row into the holder's fields and clears them again on
 * request. The constructor looks up each view by resource id under the given root and stores it in
 * the matching holder field. The unbind method then nulls every one of those fields. Because the
 * holder reference is dropped on the first unbind call, that call must come after binding and at
 * most once.
 */
package phone.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SalesPromotionListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set to null by unbind, which is what marks the
   * bindings as cleared.
   */
  private SalesPromotionListAdapter.MyViewHolder target;

  @UiThread
  public SalesPromotionListAdapter$MyViewHolder_ViewBinding(SalesPromotionListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain every one of these ids with a view
    // of the stated type; the quoted field name only labels the error raised when a view is
    // missing or of another type.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.ivGoCar = Utils.findRequiredViewAsType(source, R.id.iv_go_car, "field 'ivGoCar'", ImageView.class);
    target.goCarLl = Utils.findRequiredViewAsType(source, R.id.go_car_ll, "field 'goCarLl'", LinearLayout.class);
    target.presentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'presentNumTv'", TextView.class);
    target.subCar = Utils.findRequiredViewAsType(source, R.id.btn_delete_count, "field 'subCar'", ImageButton.class);
    target.addCar = Utils.findRequiredViewAsType(source, R.id.btn_add_count, "field 'addCar'", ImageButton.class);
    target.goods_count = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'goods_count'", EditText.class);
    target.addCarll = Utils.findRequiredViewAsType(source, R.id.ll_add_car_list, "field 'addCarll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionListAdapter.MyViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the holder is released even though the
    // field writes below go through the local copy.
    this.target = null;

    target.picIv = null;
    target.tvSellOut = null;
    target.nameTv = null;
    target.priceTv = null;
    target.numTv = null;
    target.ivGoCar = null;
    target.goCarLl = null;
    target.presentNumTv = null;
    target.subCar = null;
    target.addCar = null;
    target.goods_count = null;
    target.addCarll = null;
  }
}
