/*
 * Connects OrderActivity's view fields and click handler to its layout. bind looks up each view by
 * id in the source and casts it into the matching field of the target. For eight clickable
 * containers it also installs a listener that forwards to target.OnClick, where the view id picks
 * the action. unbind clears the ten view fields so the activity no longer holds the views, but the
 * click listeners stay on the views.
 */
package com.calmemex.cfseller.activity.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

/**
 * It writes package-private fields of OrderActivity, which Java allows only from the same package.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each lookup names the field or method in the error ButterKnife
   * raises when a required view is missing or has the wrong type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.other_btn, "field 'mSearchIv'");
    target.mSearchIv = finder.castView(view, R.id.other_btn, "field 'mSearchIv'");
    // other_ll is the only view that is both stored in a field and given a click listener; the
    // other click targets are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.other_ll, "field 'mSearchBtn' and method 'OnClick'");
    target.mSearchBtn = finder.castView(view, R.id.other_ll, "field 'mSearchBtn'");
    // DebouncingOnClickListener turns clicks off until a reset it posts to the main thread runs,
    // so taps that land before that reset are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_order_tv, "field 'mAllOrderTv'");
    target.mAllOrderTv = finder.castView(view, R.id.all_order_tv, "field 'mAllOrderTv'");
    view = finder.findRequiredView(source, R.id.wait_pay_tv, "field 'mWaitPayTv'");
    target.mWaitPayTv = finder.castView(view, R.id.wait_pay_tv, "field 'mWaitPayTv'");
    view = finder.findRequiredView(source, R.id.wait_send_tv, "field 'mWaitSendTv'");
    target.mWaitSendTv = finder.castView(view, R.id.wait_send_tv, "field 'mWaitSendTv'");
    view = finder.findRequiredView(source, R.id.wait_receive_tv, "field 'mWaitReceiveTv'");
    target.mWaitReceiveTv = finder.castView(view, R.id.wait_receive_tv, "field 'mWaitReceiveTv'");
    view = finder.findRequiredView(source, R.id.already_complete_tv, "field 'mCompleteTv'");
    target.mCompleteTv = finder.castView(view, R.id.already_complete_tv, "field 'mCompleteTv'");
    view = finder.findRequiredView(source, R.id.already_cancel_tv, "field 'mCancelTv'");
    target.mCancelTv = finder.castView(view, R.id.already_cancel_tv, "field 'mCancelTv'");
    view = finder.findRequiredView(source, R.id.tab_line_iv, "field 'mTabLineIv'");
    target.mTabLineIv = finder.castView(view, R.id.tab_line_iv, "field 'mTabLineIv'");
    // return_ll and the six tab containers below get no field; OnClick tells them apart by
    // getId().
    view = finder.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_order_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_pay_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_send_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_receive_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.already_complete_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.already_cancel_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; after this the activity must not touch these views, or it hits a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mSearchIv = null;
    target.mSearchBtn = null;
    target.mAllOrderTv = null;
    target.mWaitPayTv = null;
    target.mWaitSendTv = null;
    target.mWaitReceiveTv = null;
    target.mCompleteTv = null;
    target.mCancelTv = null;
    target.mTabLineIv = null;
  }
}
