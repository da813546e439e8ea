/*
 * Connects ConfirmOrderActivity to its layout. It fills the title, goods list and two amount text
 * fields from views found by id. Taps on both the return button and the pay button go to the same
 * onClick, which receives the tapped view. unbind clears those fields and both listeners, and
 * throws if called again.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View view2131297210;

  private View view2131296659;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With no view given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout change shows up at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGoodsListEl = Utils.findRequiredViewAsType(source, R.id.goods_list_el, "field 'mGoodsListEl'", ListView.class);
    target.mTotalPayTv = Utils.findRequiredViewAsType(source, R.id.total_pay_tv, "field 'mTotalPayTv'", TextView.class);
    target.mVipDownTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_down, "field 'mVipDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same handler as the return button, so the activity gets both taps through one method and
    // must tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.go_to_pay, "method 'onClick'");
    view2131296659 = view;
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
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsListEl = null;
    target.mTotalPayTv = null;
    target.mVipDownTv = null;

    // Listeners are removed before the stored views are dropped.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
