/*
 * Wires HomeActivity's views to its fields and its click handler. bind looks up each required view
 * by id in the source, stores six of them in the activity's fields, and routes clicks from seven
 * views (the avatar and six layouts) to the activity's single onClick, which tells them apart by
 * view id. unbind clears only the six fields. bind must run after the activity's layout is set,
 * because every lookup here is required.
 */
package com.calmemex.cfseller.activity.goods;

import android.view.View;

import com.calmemex.cfseller.R;

public class HomeActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.goods.HomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws an error that quotes the description string when the id is absent,
    // so each id listed here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
    // castView casts the found view to the field's declared type, which for portrait is
    // CircleImageView.
    target.portrait = finder.castView(view, R.id.portrait, "field 'portrait'");
    // The debouncing wrapper ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    target.shopCarNumTv = finder.castView(view, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    view = finder.findRequiredView(source, R.id.msg_circle_iv, "field 'msgCircleIv'");
    target.msgCircleIv = finder.castView(view, R.id.msg_circle_iv, "field 'msgCircleIv'");
    // The view with id can_content_view is the one stored as moduleRv, the module list.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'moduleRv'");
    target.moduleRv = finder.castView(view, R.id.can_content_view, "field 'moduleRv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The six layouts from here on only get a click listener, and no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_code_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replenishment_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browser_record_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.portrait = null;
    target.shopNameTv = null;
    target.shopCarNumTv = null;
    target.msgCircleIv = null;
    target.moduleRv = null;
    target.refresh = null;
  }
}
