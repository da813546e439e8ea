/*
 * Connects BPHomeActivity to its layout. bind looks up each required view by resource id and
 * stores eight of them in the activity's fields. It also puts a debouncing click listener on eight
 * views, and every listener forwards to the activity's single onClick, which tells the views apart
 * by id. The portrait view is both stored and clickable. unbind clears only the eight fields and
 * leaves the listeners on the views.
 */
package com.calmemex.cfseller.bigpad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.view.CircleImageView;

public class BPHomeActivity$$ViewBinder<T extends BPHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in the error. A layout missing any of these ids therefore fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'rlMask'");
    // castView casts the found view to the field's declared type, here RelativeLayout, and reports
    // the same description if the cast fails.
    target.rlMask = finder.castView(view, R.id.rl_mask, "field 'rlMask'");
    view = finder.findRequiredView(source, R.id.iv_suspension_tip, "field 'ivSuspensionTip'");
    target.ivSuspensionTip = finder.castView(view, R.id.iv_suspension_tip, "field 'ivSuspensionTip'");
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
    target.portrait = finder.castView(view, R.id.portrait, "field 'portrait'");
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread runs its next posted task. A fast double tap on the portrait reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    target.shopCarNumTv = finder.castView(view, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    view = finder.findRequiredView(source, R.id.msg_circle_iv, "field 'msgCircleIv'");
    target.msgCircleIv = finder.castView(view, R.id.msg_circle_iv, "field 'msgCircleIv'");
    // The field name and the id differ: moduleRv is whatever view carries can_content_view, cast
    // to RecyclerView.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'moduleRv'");
    target.moduleRv = finder.castView(view, R.id.can_content_view, "field 'moduleRv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // These views get no field because only their clicks are used. Each click is routed to the
    // same onClick as the portrait.
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replenishment_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browser_record_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suspension, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_mask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlMask = null;
    target.ivSuspensionTip = null;
    target.portrait = null;
    target.shopNameTv = null;
    target.shopCarNumTv = null;
    target.msgCircleIv = null;
    target.moduleRv = null;
    target.refresh = null;
  }
}
