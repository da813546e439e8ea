/*
 * Binds the order search screen's views for ButterKnife. bind finds the search field, refresh
 * layout, order list and empty image by id and casts each into the matching target field. It then
 * routes taps on both the return and the search areas to the target's single OnClick, which tells
 * them apart by view id. unbind nulls the four fields.
 */
package com.calmemex.cfseller.activity.orders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws when its id is missing from the layout, with the field
    // name in the message.
    view = finder.findRequiredView(source, R.id.search_content_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_content_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'mOrderListEl'");
    target.mOrderListEl = finder.castView(view, R.id.can_content_view, "field 'mOrderListEl'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    // The debouncing listener lets one tap through and ignores rapid repeat taps before forwarding
    // to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSearchEt = null;
    target.mRefreshLayout = null;
    target.mOrderListEl = null;
    target.mEmptyLayout = null;
  }
}
