/*
 * Binds RedActivity's tvGetCoupon text view and sends clicks on btn_look and iv_pop_close to its
 * onViewClicked. Neither button is stored on the activity, so only this object holds them, which
 * is what lets unbind detach their listeners. unbind also clears tvGetCoupon and throws if called
 * a second time.
 */
package phone.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class RedActivity_ViewBinding implements Unbinder {
  private RedActivity target;

  private View view2131296386;

  private View view2131296791;

  @UiThread
  public RedActivity_ViewBinding(RedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedActivity_ViewBinding(final RedActivity target, View source) {
    this.target = target;

    View view;
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    // The description names only the method because no field takes this view; it appears in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_close, "method 'onViewClicked'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCoupon = null;

    // Each listener is removed before its field is nulled, so neither view keeps a reference back
    // to the activity.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
