/*
 * Connects the views of a NoticeDetailActivity to its fields and detaches them again, under the
 * ButterKnife ViewBinder contract. bind finds each view by id in source, failing when one is
 * absent, casts it and stores it on target. The return row also forwards debounced clicks to
 * target.onClick. unbind clears all five fields. bind must run before the activity reads any of
 * them.
 */
package com.calmemex.cfseller.activity.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class NoticeDetailActivity$$ViewBinder<T extends com.calmemex.cfseller.activity.msg.NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onClick'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // Debouncing drops quick repeat taps, so the screen is finished once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after the activity is gone.
    target.llReturn = null;
    target.titleTv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
