/*
 * Binds ConfirmOrderActivity's views. bind finds the title, goods list and total-pay views by id
 * and casts them into the target's fields. It then routes clicks on the return and go-to-pay views
 * to target.onClick. findRequiredView fails with an error naming the field or method when a view
 * is missing. unbind clears only the three view fields, and the click listeners stay attached.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.goods_list_el, "field 'mGoodsListEl'");
    target.mGoodsListEl = finder.castView(view, R.id.goods_list_el, "field 'mGoodsListEl'");
    view = finder.findRequiredView(source, R.id.total_pay_tv, "field 'mTotalPayTv'");
    target.mTotalPayTv = finder.castView(view, R.id.total_pay_tv, "field 'mTotalPayTv'");
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_pay, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mGoodsListEl = null;
    target.mTotalPayTv = null;
  }
}
