/*
 * Attaches GoodsCouponActivity's RecyclerView field to the layout and sends clicks on the mask
 * layer and the confirm button to the activity's onClick through debouncing listeners. unbind
 * clears the field and removes both listeners, and it throws if called a second time.
 */
package phone.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class GoodsCouponActivity_ViewBinding implements Unbinder {
  private GoodsCouponActivity target;

  private View flMaskLayerView;
  private View btnConfirmView;

  @UiThread
  public GoodsCouponActivity_ViewBinding(GoodsCouponActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCouponActivity_ViewBinding(final GoodsCouponActivity target, View source) {
    this.target = target;

    target.mGoodsCouponRv = Utils.findRequiredViewAsType(source, R.id.goods_coupon_rv, "field 'mGoodsCouponRv'", RecyclerView.class);
    // Only the view references are kept, so that unbind can remove their listeners later.
    flMaskLayerView = Utils.findRequiredView(source, R.id.flMaskLayer, "method 'onClick'");
    flMaskLayerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponActivity target = this.target;
    // target is nulled just below, so a repeated unbind is caught here instead of clearing
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsCouponRv = null;

    flMaskLayerView.setOnClickListener(null);
    flMaskLayerView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
