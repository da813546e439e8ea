/*
 * Connects PayActivity's annotated fields and its click handler to views in the inflated layout.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. It then attaches a debouncing click listener to the return, pay-now and find-password
 * views, and each listener forwards to the target's single onClick. unbind clears the fields
 * again, so bind has to run after the layout is set and before any bound view is used.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.time_line_tv, "field 'mTimeLineTv'");
    target.mTimeLineTv = finder.castView(view, R.id.time_line_tv, "field 'mTimeLineTv'");
    view = finder.findRequiredView(source, R.id.order_amount_tv, "field 'mOrderAmountTv'");
    target.mOrderAmountTv = finder.castView(view, R.id.order_amount_tv, "field 'mOrderAmountTv'");
    view = finder.findRequiredView(source, R.id.pay_style_tv, "field 'mPayStyleTv'");
    target.mPayStyleTv = finder.castView(view, R.id.pay_style_tv, "field 'mPayStyleTv'");
    view = finder.findRequiredView(source, R.id.account_amount_tv, "field 'mAccountAmountTv'");
    target.mAccountAmountTv = finder.castView(view, R.id.account_amount_tv, "field 'mAccountAmountTv'");
    view = finder.findRequiredView(source, R.id.amount_without_order_tv, "field 'mAmountWithoutOrder'");
    target.mAmountWithoutOrder = finder.castView(view, R.id.amount_without_order_tv, "field 'mAmountWithoutOrder'");
    view = finder.findRequiredView(source, R.id.pay_pwd_et, "field 'mPayPwdEt'");
    target.mPayPwdEt = finder.castView(view, R.id.pay_pwd_et, "field 'mPayPwdEt'");
    // All three clickable views share target.onClick, which tells them apart by view id; the
    // debouncing wrapper drops a click that arrives while a previous debounced click is still
    // pending.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_now_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_pwd_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven field references; the three click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mTimeLineTv = null;
    target.mOrderAmountTv = null;
    target.mPayStyleTv = null;
    target.mAccountAmountTv = null;
    target.mAmountWithoutOrder = null;
    target.mPayPwdEt = null;
  }
}
