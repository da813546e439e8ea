/*
 * Connects SetPayPasswordActivity's annotated fields to views found by id under a root view.
 * Clicks on the commit button and the return area are routed to the activity's onClick(View).
 * unbind reverses this. The two clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package phone.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  private View view2131297210;

  private View view2131296379;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the
    // description string names the field in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    target.etNewLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_new_login_psw, "field 'etNewLoginPsw'", EditText.class);
    target.etConfirmAgain = Utils.findRequiredViewAsType(source, R.id.et_confirm_again, "field 'etConfirmAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296379 = view;
    // The debouncing listener drops clicks that arrive in rapid succession. It passes the clicked
    // view through, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SetPayPasswordActivity target = this.target;
    // A second unbind throws. The target is cleared first so this binding cannot act on the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.etNewLoginPsw = null;
    target.etConfirmAgain = null;
    target.btnCommit = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
