/*
 * Connects SafeSetActivity to its layout: the constructor finds the header title and pay-password
 * label and assigns them to the activity's fields, then gives four clickable views debouncing
 * listeners that all forward to the activity's single onClick, which tells them apart by view id.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind may run once; a
 * second call throws because target is already cleared.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SafeSetActivity_ViewBinding implements Unbinder {
  private SafeSetActivity target;

  private View headerLeftIconView;
  private View loginPswView;
  private View payPswView;
  private View phoneNumView;

  @UiThread
  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    // With no explicit root the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvPayPsw = Utils.findRequiredViewAsType(source, R.id.tv_pay_psw, "field 'tvPayPsw'", TextView.class);
    View view;
    // findRequiredView throws, naming the described member, when the id is not in the layout,
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.header_left_icon, "method 'onClick'");
    headerLeftIconView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, then forwards
    // the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_login_psw, "method 'onClick'");
    loginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pay_psw, "method 'onClick'");
    payPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone_num, "method 'onClick'");
    phoneNumView = view;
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
    SafeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvPayPsw = null;

    // Removing each listener stops the views from holding the activity through the anonymous
    // listener classes.
    headerLeftIconView.setOnClickListener(null);
    headerLeftIconView = null;
    loginPswView.setOnClickListener(null);
    loginPswView = null;
    payPswView.setOnClickListener(null);
    payPswView = null;
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;
  }
}
