/*
 * Connects LimitGoodsPopActivity to its layout using ButterKnife. It assigns the title text, the
 * goods RecyclerView and two buttons to the activity's fields. Both buttons send taps to the same
 * onClick, so the activity must tell them apart by view id. Each button is also kept in a private
 * field so unbind can detach its listener after the activity fields are nulled. Lookups are
 * required, so a missing id makes binding fail.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class LimitGoodsPopActivity_ViewBinding implements Unbinder {
  private LimitGoodsPopActivity target;

  private View view2131296395;

  private View view2131296381;

  @UiThread
  public LimitGoodsPopActivity_ViewBinding(LimitGoodsPopActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitGoodsPopActivity_ViewBinding(final LimitGoodsPopActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    // The same view serves as both the btnReturn field and a click source; castView checks that it
    // is a Button.
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_goods, "field 'btnDelGoods' and method 'onClick'");
    target.btnDelGoods = Utils.castView(view, R.id.btn_del_goods, "field 'btnDelGoods'", Button.class);
    view2131296381 = view;
    // Debounced, so rapid repeat taps on delete are suppressed before reaching onClick.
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
    LimitGoodsPopActivity target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.btnReturn = null;
    target.btnDelGoods = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
