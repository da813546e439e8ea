/*
 * Binds the login screen's views into LoginActivity's fields and routes six clickable views to its
 * single onClick handler. The constructor looks up each view by id under the given root, assigns
 * the typed fields, and attaches a debouncing listener to each clickable view, keeping that view
 * in a private field. unbind may run only once after binding; it nulls the activity's fields and
 * detaches those listeners so the activity and its views can be released.
 */
package com.calmemex.cfseller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.view.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; three of them (the button,
   * find-password and register views) have no matching field on the activity.
   */
  private View tvSendCodeView;

  private View wxLoginView;

  private View changeLoginView;

  private View btnView;

  private View findPswView;

  private View registView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", ClearableEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_num_new, "field 'tvPhoneNumber'", ClearableEditText.class);
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.confirm_code_new, "field 'etConfirmCode'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast, then wired, so the
    // field and its listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_send_code_Login, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code_Login, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Every listener forwards to the same target.onClick, which must tell the source apart by view
    // id; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.father = Utils.findRequiredViewAsType(source, R.id.father, "field 'father'", LinearLayout.class);
    target.phone_login = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'phone_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'wx_login' and method 'onClick'");
    target.wx_login = Utils.castView(view, R.id.ll_wx_login, "field 'wx_login'", LinearLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginIv = Utils.findRequiredViewAsType(source, R.id.login_iv, "field 'loginIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_log, "field 'changeLoginTv' and method 'onClick'");
    target.changeLoginTv = Utils.castView(view, R.id.tv_change_log, "field 'changeLoginTv'", TextView.class);
    changeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoadShow = Utils.findRequiredViewAsType(source, R.id.ll_lodShow, "field 'llLoadShow'", LinearLayout.class);
    // The submit button has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psw, "method 'onClick'");
    findPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "method 'onClick'");
    registView = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so they do not outlive the view hierarchy.
    target.userName = null;
    target.password = null;
    target.tvPhoneNumber = null;
    target.etConfirmCode = null;
    target.tvSendCode = null;
    target.scrollView = null;
    target.father = null;
    target.phone_login = null;
    target.wx_login = null;
    target.loginIv = null;
    target.changeLoginTv = null;
    target.llLoadShow = null;

    // Removing each listener also drops the captured reference to the activity that the anonymous
    // listener holds.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    changeLoginView.setOnClickListener(null);
    changeLoginView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    findPswView.setOnClickListener(null);
    findPswView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
