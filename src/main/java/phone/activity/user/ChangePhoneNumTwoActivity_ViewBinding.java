/*
 * Connects ChangePhoneNumTwoActivity's views to its fields and sends clicks on the back, send-code
 * and commit views to the activity's onClick. The one-argument constructor looks up views under
 * the window's decor view, and the two-argument one can look them up under any root. Each
 * clickable view is also kept here so that unbind can detach its listener. unbind clears the
 * activity's fields and may run only once, because a second call throws.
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

public class ChangePhoneNumTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ChangePhoneNumTwoActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later.
   */
  private View view2131297210;

  private View view2131297644;

  private View view2131296379;

  @UiThread
  public ChangePhoneNumTwoActivity_ViewBinding(ChangePhoneNumTwoActivity target) {
    // The decor view is the lookup root, so setContentView must already have run, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumTwoActivity_ViewBinding(final ChangePhoneNumTwoActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, not
    // fetched through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = Utils.castView(view, R.id.return_ll, "field 'headerLeftIcon'", LinearLayout.class);
    view2131297210 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding; all three listeners
    // call the same onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'etConfirmCode'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296379 = view;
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
    ChangePhoneNumTwoActivity target = this.target;
    // A repeated unbind fails loudly here instead of running setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.tvPhoneName = null;
    target.tvSendCode = null;
    target.etConfirmCode = null;
    target.etPhoneNumber = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held through
    // target.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
