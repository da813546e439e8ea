/*
 * Connects the collect-goods screen to its layout: it stores the picture, price text, spec
 * container and confirm button in the activity's fields, and attaches debounced listeners to the
 * confirm button and the close icon that call the activity's onClick. unbind clears those fields
 * and listeners once; a second call throws.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PGoodsCollectActivity_ViewBinding implements Unbinder {
  private PGoodsCollectActivity target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296402;

  private View view2131296754;

  @UiThread
  public PGoodsCollectActivity_ViewBinding(PGoodsCollectActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PGoodsCollectActivity_ViewBinding(final PGoodsCollectActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.llGoodsSpec = Utils.findRequiredViewAsType(source, R.id.ll_goods_spec, "field 'llGoodsSpec'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon is looked up only to attach its listener; the activity has no field for it,
    // so nothing is cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PGoodsCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the guard above.
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsPrice = null;
    target.llGoodsSpec = null;
    target.btnSure = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
