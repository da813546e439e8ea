/*
 * Fills and clears the five view fields of an order message row holder. bind finds each view by
 * its resource ID in the source and casts it to the field type, and unbind nulls the same five
 * fields so the holder drops its view references.
 */
package com.calmemex.cfseller.adapter.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class OrderMsgListAdapter$MyItemViewHolder$$ViewBinder<T extends OrderMsgListAdapter.MyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If the layout lacks one of these IDs, or the view found there is of another class, the lookup
   * or cast fails with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_msg_time, "field 'tvOrderMsgTime'");
    target.tvOrderMsgTime = finder.castView(view, R.id.tv_order_msg_time, "field 'tvOrderMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_order_msg_title, "field 'tvOrderMsgTitle'");
    target.tvOrderMsgTitle = finder.castView(view, R.id.tv_order_msg_title, "field 'tvOrderMsgTitle'");
    view = finder.findRequiredView(source, R.id.iv_order_msg, "field 'ivOrderMsg'");
    target.ivOrderMsg = finder.castView(view, R.id.iv_order_msg, "field 'ivOrderMsg'");
    view = finder.findRequiredView(source, R.id.tv_order_content_msg, "field 'tvOrderContentMsg'");
    target.tvOrderContentMsg = finder.castView(view, R.id.tv_order_content_msg, "field 'tvOrderContentMsg'");
    view = finder.findRequiredView(source, R.id.tv_order_number_msg, "field 'tvOrderNumberMsg'");
    target.tvOrderNumberMsg = finder.castView(view, R.id.tv_order_number_msg, "field 'tvOrderNumberMsg'");
  }

  @Override public void unbind(T target) {
    target.tvOrderMsgTime = null;
    target.tvOrderMsgTitle = null;
    target.ivOrderMsg = null;
    target.tvOrderContentMsg = null;
    target.tvOrderNumberMsg = null;
  }
}
