/*
 * Copies the views of a LeadingCenterActivity's layout into its fields and wires the return button
 * to its onClick. bind must run before the activity reads those fields, and unbind clears them
 * again. Each lookup is required, so a missing id makes bind fail at once instead of leaving a
 * null field.
 */
package com.calmemex.cfseller.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class LeadingCenterActivity$$ViewBinder<T extends LeadingCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names both the field and the method, so a failed lookup reports what needed this
    // view.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // The debouncing listener lets only one click through until the main thread has run again, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.can_content_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the return view.
   */
  @Override public void unbind(T target) {
    target.llReturn = null;
    target.titleTv = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.emptyImg = null;
    target.emptyLl = null;
  }
}
