/*
 * Fills and clears the four view fields of a financial message row holder. bind looks up each view
 * by its resource ID in the source and casts it to the field's type, and unbind sets the same
 * fields back to null so the holder drops its view references.
 */
package com.calmemex.cfseller.adapter.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class FinancialMsgListAdapter$MyItemViewHolder$$ViewBinder<T extends FinancialMsgListAdapter.MyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the layout lacks the ID, and
   * castView fails the same way if the view's class does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_financial_msg_time, "field 'tvFinancialMsgTime'");
    target.tvFinancialMsgTime = finder.castView(view, R.id.tv_financial_msg_time, "field 'tvFinancialMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_financial_msg_title, "field 'tvFinancialMsgTitle'");
    target.tvFinancialMsgTitle = finder.castView(view, R.id.tv_financial_msg_title, "field 'tvFinancialMsgTitle'");
    view = finder.findRequiredView(source, R.id.iv_financial_msg, "field 'ivFinancialMsg'");
    target.ivFinancialMsg = finder.castView(view, R.id.iv_financial_msg, "field 'ivFinancialMsg'");
    view = finder.findRequiredView(source, R.id.tv_financial_content_msg, "field 'tvFinancialContentMsg'");
    target.tvFinancialContentMsg = finder.castView(view, R.id.tv_financial_content_msg, "field 'tvFinancialContentMsg'");
  }

  @Override public void unbind(T target) {
    target.tvFinancialMsgTime = null;
    target.tvFinancialMsgTitle = null;
    target.ivFinancialMsg = null;
    target.tvFinancialContentMsg = null;
  }
}
