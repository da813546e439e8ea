/*
 * Wires PaySuccessActivity's title, order-number and balance text fields and its balance container
 * to views found by id. It also sends debounced clicks from the return, view-orders and recharge
 * views to the activity's single Onclick handler. bind must run after the layout is set; unbind
 * clears the four fields and leaves the listeners in place.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumTv'");
    target.mOrderNumTv = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumTv'");
    view = finder.findRequiredView(source, R.id.current_amount_tv, "field 'mCurrentAmountTv'");
    target.mCurrentAmountTv = finder.castView(view, R.id.current_amount_tv, "field 'mCurrentAmountTv'");
    // The balance container is cast to LinearLayout, the field's type, so the activity can hide
    // the whole balance row and not just its text.
    view = finder.findRequiredView(source, R.id.balance_layout, "field 'mBalanceLayout'");
    target.mBalanceLayout = finder.castView(view, R.id.balance_layout, "field 'mBalanceLayout'");
    // Each lookup fails when its id is missing, so the layout needs all three clickable ids;
    // Onclick tells them apart by id.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_orders_btn, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_recharge_btn, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mOrderNumTv = null;
    target.mCurrentAmountTv = null;
    target.mBalanceLayout = null;
  }
}
