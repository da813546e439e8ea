/*
 * Connects RegisterActivity to its layout. It looks up each annotated view by id from a root view,
 * stores it in the activity's field, and sends clicks from six views to the activity's single
 * onClick. unbind() undoes this once, clearing the fields and detaching the listeners, and a
 * second call throws.
 */
package phone.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind() can detach its listener; the
   * constructor sets each one when it attaches the listener.
   */
  private View view2131296394;

  private View view2131296977;

  private View view2131296952;

  private View view2131297644;

  private View view2131297210;

  private View view2131297633;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'etConfirmCode'", EditText.class);
    target.etInvitePhone = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInvitePhone'", EditText.class);
    target.etPleaseInputPsw = Utils.findRequiredViewAsType(source, R.id.et_please_input_psw, "field 'etPleaseInputPsw'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, kept for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296394 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectWrite = Utils.findRequiredViewAsType(source, R.id.tv_select_write, "field 'tvSelectWrite'", TextView.class);
    target.ivPswHint = Utils.findRequiredViewAsType(source, R.id.iv_psw_hint, "field 'ivPswHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_city_layout, "field 'layoutLocationCity' and method 'onClick'");
    target.layoutLocationCity = Utils.castView(view, R.id.location_city_layout, "field 'layoutLocationCity'", RelativeLayout.class);
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'tvCity'", TextView.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
    // return_ll, tv_register_agreement and ll_show_psw have no activity field; only the kept view
    // references allow their listeners to be detached.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_psw, "method 'onClick'");
    view2131296952 = view;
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
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPhoneNumber = null;
    target.etConfirmCode = null;
    target.etInvitePhone = null;
    target.etPleaseInputPsw = null;
    target.btnRegister = null;
    target.tvSendCode = null;
    target.tvSelectWrite = null;
    target.ivPswHint = null;
    target.layoutLocationCity = null;
    target.tvCity = null;
    target.cbRegister = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
