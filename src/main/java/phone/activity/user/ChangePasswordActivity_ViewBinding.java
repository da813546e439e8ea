/*
 * Connects ChangePasswordActivity's annotated view fields and its onClick method to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as that root. Three views get click listeners that forward to target.onClick, and
 * each is kept in a field so unbind can detach its listener. Unbinding nulls every bound field and
 * clears target, so a second call throws.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131297644;

  private View view2131296379;

  private View view2131297210;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131297644 = view;
    // A debouncing listener forwards the click to the activity's single onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'etConfirmCode'", EditText.class);
    target.etNewLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_new_login_psw, "field 'etNewLoginPsw'", EditText.class);
    target.etConfirmAgain = Utils.findRequiredViewAsType(source, R.id.et_confirm_again, "field 'etConfirmAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewLoginPsw = Utils.findRequiredViewAsType(source, R.id.tv_new_login_psw, "field 'tvNewLoginPsw'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    target.llIsShow = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'llIsShow'", LinearLayout.class);
    target.tvConfirmAgain = Utils.findRequiredViewAsType(source, R.id.tv_confirm_again, "field 'tvConfirmAgain'", TextView.class);
    // The return view is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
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
    ChangePasswordActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvSendCode = null;
    target.etConfirmCode = null;
    target.etNewLoginPsw = null;
    target.etConfirmAgain = null;
    target.btnCommit = null;
    target.tvNewLoginPsw = null;
    target.headerTitle = null;
    target.llIsShow = null;
    target.tvConfirmAgain = null;

    // Detaches each listener before dropping the view reference, so the views no longer hold the
    // activity through these listeners.
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
