/*
 * Connects ChangePhoneNumOneActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each view by id in a source view and assigns it to the
 * activity. It also installs debounced listeners on the three clickable views, and each of these
 * forwards to target.onClick. unbind reverses this by nulling the activity's fields and detaching
 * the listeners, and it can succeed only once.
 */
package phone.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class ChangePhoneNumOneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which also marks the bindings as cleared.
   */
  private ChangePhoneNumOneActivity target;

  /**
   * The three clickable views are kept in fields so that unbind can remove their listeners later.
   */
  private View view7f0903ba;

  private View view7f09056c;

  private View view7f090085;

  @UiThread
  public ChangePhoneNumOneActivity_ViewBinding(ChangePhoneNumOneActivity target) {
    // For an activity, the window's decor view is the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumOneActivity_ViewBinding(final ChangePhoneNumOneActivity target,
      View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing view, or one of the wrong type, raises an error that
    // names the quoted field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = Utils.castView(view, R.id.return_ll, "field 'headerLeftIcon'", LinearLayout.class);
    view7f0903ba = view;
    // The debouncing listener filters rapid repeat clicks before forwarding. All three views share
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'etConfirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; after this, every field the activity declares with @BindView is set.
    target.alertTv = Utils.findRequiredViewAsType(source, R.id.warn_alert_tv, "field 'alertTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumOneActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.tvPhoneName = null;
    target.tvPhoneNumber = null;
    target.tvSendCode = null;
    target.etConfirmCode = null;
    target.btnNext = null;
    target.alertTv = null;

    // Listeners are removed from the stored views so that they no longer reference the activity.
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
