/*
 * Binds the order detail screen's views for ButterKnife. bind finds the title text view and the
 * goods expandable list by id and casts them into the target's fields. It makes taps on the return
 * area call the target's OnClick through a debounced listener. unbind nulls the two fields again.
 */
package com.calmemex.cfseller.activity.orders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.goods_list_el, "field 'mGoodsListEl'");
    target.mGoodsListEl = finder.castView(view, R.id.goods_list_el, "field 'mGoodsListEl'");
    view = finder.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mGoodsListEl = null;
  }
}
