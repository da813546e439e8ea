/*
 * Connects a FullGiftActivityAdapter.MyViewHolder to the views of one item layout. The constructor
 * looks up each view by id in source and stores it in the matching holder field, and unbind later
 * clears those same six fields. Binding comes first, and unbind may run once per binding.
 */
package phone.adapter.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class FullGiftActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FullGiftActivityAdapter.MyViewHolder target;

  @UiThread
  public FullGiftActivityAdapter$MyViewHolder_ViewBinding(FullGiftActivityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // source or the view has another type.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.fullGiftType = Utils.findRequiredViewAsType(source, R.id.full_gift_type, "field 'fullGiftType'", TextView.class);
    target.goOrder = Utils.findRequiredViewAsType(source, R.id.go_order, "field 'goOrder'", TextView.class);
    // The holder field ivGoCar is bound to the time_iv view, so field name and id differ here.
    target.ivGoCar = Utils.findRequiredViewAsType(source, R.id.time_iv, "field 'ivGoCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGiftActivityAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.tvSellOut = null;
    target.nameTv = null;
    target.fullGiftType = null;
    target.goOrder = null;
    target.ivGoCar = null;
  }
}
