/*
 * Copies the views of a BrowserRecordActivity's layout into its fields and routes the clear and
 * return buttons to the same onClick(View), which tells them apart by id. bind must run before
 * those fields are read, and unbind clears them. Every lookup is required, so a missing id fails
 * during bind.
 */
package com.calmemex.cfseller.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class BrowserRecordActivity$$ViewBinder<T extends BrowserRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_ll, "field 'clearLl' and method 'onClick'");
    target.clearLl = finder.castView(view, R.id.clear_ll, "field 'clearLl'");
    // The debouncing listener lets only one click through until the main thread has run again, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // The return view is bound only for its click and has no field, which is why unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.clearLl = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
