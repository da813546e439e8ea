/*
 * Binds the four views of a limit-goods row holder by id, and clears them again. The constructor
 * looks up each id in source and throws when a view is missing or has the wrong type. unbind nulls
 * the holder fields and the stored target, so a second unbind throws IllegalStateException.
 */
package phone.adapter.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class LimitGoodsListAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private LimitGoodsListAdapter.MyItemViewHolder target;

  @UiThread
  public LimitGoodsListAdapter$MyItemViewHolder_ViewBinding(LimitGoodsListAdapter.MyItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used to name the field in the error raised for a missing view.
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.ivgoods, "field 'goodsIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'nameTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.presentTv = Utils.findRequiredViewAsType(source, R.id.present_goods_flag, "field 'presentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitGoodsListAdapter.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIv = null;
    target.nameTv = null;
    target.limitTv = null;
    target.presentTv = null;
  }
}
