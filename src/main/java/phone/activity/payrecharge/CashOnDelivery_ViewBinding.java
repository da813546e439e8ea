/*
 * Butter Knife view binding for CashOnDelivery. It looks up the title, the amount text and the
 * go_to_set view from a root view and writes them into the activity's fields. It gives go_to_set,
 * return_ll and pay_now_btn click listeners that all forward to the activity's OnClick. unbind
 * reverses both steps and can run only once per binding.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class CashOnDelivery_ViewBinding implements Unbinder {
  private CashOnDelivery target;

  private View goToSetView;

  private View returnView;

  private View payNowView;

  @UiThread
  public CashOnDelivery_ViewBinding(CashOnDelivery target) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOnDelivery_ViewBinding(final CashOnDelivery target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'mOrderAmountTv'", TextView.class);
    // go_to_set is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.go_to_set, "field 'mGotoSet' and method 'OnClick'");
    target.mGotoSet = Utils.castView(view, R.id.go_to_set, "field 'mGotoSet'", TextView.class);
    goToSetView = view;
    // Butter Knife's debouncing listener ignores a click that quickly follows another, which keeps
    // a double tap from sending the pay request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'OnClick'");
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOnDelivery target = this.target;
    // Clearing target first makes a second unbind call fail at this check instead of touching the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mOrderAmountTv = null;
    target.mGotoSet = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back to the activity.
    goToSetView.setOnClickListener(null);
    goToSetView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
