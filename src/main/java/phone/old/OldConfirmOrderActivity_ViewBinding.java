/*
 * Wires OldConfirmOrderActivity to its layout. It looks up four views by id, checks their types
 * and stores them in the activity's fields. The return and pay views get click handlers that pass
 * taps to target.onClick. The one-argument constructor uses the window's decor view as the root
 * for lookups. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package phone.old;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class OldConfirmOrderActivity_ViewBinding implements Unbinder {
  private OldConfirmOrderActivity target;

  private View returnLlView;
  private View goToPayView;

  public OldConfirmOrderActivity_ViewBinding(OldConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldConfirmOrderActivity_ViewBinding(final OldConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGoodsListEl = Utils.findRequiredViewAsType(source, R.id.goods_list_el, "field 'mGoodsListEl'", ListView.class);
    target.mTotalPayTv = Utils.findRequiredViewAsType(source, R.id.total_pay_tv, "field 'mTotalPayTv'", TextView.class);
    target.mVipDownTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_down, "field 'mVipDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    returnLlView = view;
    // The debouncing listener ignores clicks that arrive before the next frame, so a quick double
    // tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_pay, "method 'onClick'");
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings as cleared, which is what the check above tests on a second
    // call.
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsListEl = null;
    target.mTotalPayTv = null;
    target.mVipDownTv = null;

    // Removing the listeners lets go of the anonymous classes that hold a reference to the
    // activity.
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
  }
}
