/*
 * Fills and clears the four view fields of a notice row holder. bind finds each view in the source
 * by resource ID and casts it to the field's declared type, and unbind sets the fields back to
 * null.
 */
package com.calmemex.cfseller.adapter.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class NoticeMsgListAdapter$ItemViewHolder$$ViewBinder<T extends NoticeMsgListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with a message naming the quoted field if the ID is absent from the layout
   * or the view's class does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'tvNoticeTime'");
    target.tvNoticeTime = finder.castView(view, R.id.tv_notice_time, "field 'tvNoticeTime'");
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'tvNoticeTitle'");
    target.tvNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'tvNoticeTitle'");
    view = finder.findRequiredView(source, R.id.iv_notice_img, "field 'ivNoticeImg'");
    target.ivNoticeImg = finder.castView(view, R.id.iv_notice_img, "field 'ivNoticeImg'");
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent'");
    target.tvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'tvNoticeContent'");
  }

  @Override public void unbind(T target) {
    target.tvNoticeTime = null;
    target.tvNoticeTitle = null;
    target.ivNoticeImg = null;
    target.tvNoticeContent = null;
  }
}
