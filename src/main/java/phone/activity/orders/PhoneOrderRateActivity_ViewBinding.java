/*
 * Binds the rating screen's title and list to the activity and sends clicks from the back, skip
 * and confirm views to its OnClick method. The three click views are kept in fields so unbind can
 * remove their listeners; unbind may run only once and throws on a second call.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneOrderRateActivity_ViewBinding implements Unbinder {
  private PhoneOrderRateActivity target;

  private View view2131297210;

  private View view2131297712;

  private View view2131296489;

  @UiThread
  public PhoneOrderRateActivity_ViewBinding(PhoneOrderRateActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderRateActivity_ViewBinding(final PhoneOrderRateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail immediately if the id is missing from the layout or the view has
    // another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mRateLv = Utils.findRequiredViewAsType(source, R.id.rate_lv, "field 'mRateLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // Each listener debounces rapid repeat taps and forwards the tapped view, whose id OnClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_rate_tv, "method 'OnClick'");
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_rate_tv, "method 'OnClick'");
    view2131296489 = view;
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
    PhoneOrderRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mRateLv = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
