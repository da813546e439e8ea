/*
 * Fills and clears the five view fields of a message-center row holder. bind finds each view by
 * resource ID in the source and casts it to the field type, and unbind nulls those same fields.
 */
package com.calmemex.cfseller.adapter.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class MsgCenterListAdapter$MyItemViewHolder$$ViewBinder<T extends MsgCenterListAdapter.MyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID or a view of the wrong class makes the lookup or cast fail with a message naming
   * the quoted field, so every ID here must exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.iv_tip_circle, "field 'ivTipCircle'");
    target.ivTipCircle = finder.castView(view, R.id.iv_tip_circle, "field 'ivTipCircle'");
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'tvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
    target.tvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'tvMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'");
    target.tvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'tvMsgContent'");
  }

  @Override public void unbind(T target) {
    target.ivMsg = null;
    target.ivTipCircle = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
