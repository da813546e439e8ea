/*
 * Wires RechargeActivity's ButterKnife fields and its OnClick handler to views. The constructor
 * looks up the three fields by id. It then attaches a debouncing listener to return_ll, ok_btn and
 * pay_style_layout, each forwarding the click to target.OnClick. Those views are kept in fields so
 * unbind can detach them later. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131297210;

  private View view2131297048;

  private View view2131297092;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit source, lookups start at the window's decor view, so setContentView must
    // run before binding, as RechargeActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'mRechargeEt'", EditText.class);
    target.mPayStyleTv = Utils.findRequiredViewAsType(source, R.id.pay_style_tv, "field 'mPayStyleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a fast
    // double tap on ok_btn does not call getData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'OnClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_style_layout, "method 'OnClick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRechargeEt = null;
    target.mPayStyleTv = null;

    // Listeners are removed so the views no longer reach the released activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
