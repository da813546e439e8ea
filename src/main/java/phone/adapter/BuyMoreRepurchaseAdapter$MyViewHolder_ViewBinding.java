/*
 * Binds the views of one BuyMoreRepurchaseAdapter.MyViewHolder to the children of a row view, and
 * later clears them. The constructor finds each view by resource id in source and assigns it to
 * the matching holder field. unbind sets the same fields to null and drops the target reference.
 */
package phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class BuyMoreRepurchaseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuyMoreRepurchaseAdapter.MyViewHolder target;

  @UiThread
  public BuyMoreRepurchaseAdapter$MyViewHolder_ViewBinding(BuyMoreRepurchaseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.spec_tv, "field 'specTv'", TextView.class);
    // Ids and field names do not match one to one: btn_delete_count fills subCar and btn_add_count
    // fills addCar.
    target.subCar = Utils.findRequiredViewAsType(source, R.id.btn_delete_count, "field 'subCar'", TextView.class);
    target.addCar = Utils.findRequiredViewAsType(source, R.id.btn_add_count, "field 'addCar'", TextView.class);
    target.goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'goods_count'", TextView.class);
    target.addCarll = Utils.findRequiredViewAsType(source, R.id.ll_add_car_list, "field 'addCarll'", LinearLayout.class);
    target.ivGoCar = Utils.findRequiredViewAsType(source, R.id.iv_go_car, "field 'ivGoCar'", ImageView.class);
    target.goCarLl = Utils.findRequiredViewAsType(source, R.id.go_car_ll, "field 'goCarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMoreRepurchaseAdapter.MyViewHolder target = this.target;
    // unbind can run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.tvSellOut = null;
    target.nameTv = null;
    target.priceTv = null;
    target.specTv = null;
    target.subCar = null;
    target.addCar = null;
    target.goods_count = null;
    target.addCarll = null;
    target.ivGoCar = null;
    target.goCarLl = null;
  }
}
