/*
 * Connects the views of a MsgCenterListActivity to its fields and detaches them again, under the
 * ButterKnife ViewBinder contract. bind finds each view by id in source, failing when one is
 * absent, casts it and stores it on target. The return row also forwards debounced clicks to
 * target.onClick. unbind clears the same six fields, so bind must come first.
 */
package com.calmemex.cfseller.activity.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class MsgCenterListActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.msg.MsgCenterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The description names both the field and the click method because this one view is used for
    // both.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // Repeated quick taps are dropped, so the screen is finished only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields releases the views once the activity is done with them.
    target.titleTv = null;
    target.canContentView = null;
    target.refresh = null;
    target.llReturn = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
