/*
 * Connects the views of a FinancialMsgListActivity to its fields, and later detaches them, under
 * the ButterKnife ViewBinder contract. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. The return row also gets a debouncing click listener that
 * forwards to target.onClick. unbind clears the same seven fields. The activity must call bind
 * before it reads any of these fields.
 */
package com.calmemex.cfseller.activity.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class FinancialMsgListActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.msg.FinancialMsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The description
    // string names both the field and the click method so that failure points at both.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a double tap on
    // return finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each remaining view follows the same find-then-cast pair, with no listener attached.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field stops the activity from holding on to views it no longer shows.
    target.llReturn = null;
    target.titleTv = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
