/*
 * Binds the login screen's views into the fields of a BigPadLoginActivity, and releases them
 * again. bind looks up each required view by id and casts it into the matching field of the
 * target. For the login button and the find-password text it also attaches a debouncing click
 * listener that forwards the click to target.onClick. unbind sets all five fields back to null, so
 * the activity stops holding the views.
 */
package com.calmemex.cfseller.bigpad;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class BigPadLoginActivity$$ViewBinder<T extends BigPadLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // findRequiredView fails when the id is absent from the layout, and its message names both the
    // field and the handler method tied to that view.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_psw, "field 'tvFindPsw' and method 'onClick'");
    target.tvFindPsw = finder.castView(view, R.id.tv_find_psw, "field 'tvFindPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // regist is bound as a field only; no click listener is attached to it.
    view = finder.findRequiredView(source, R.id.regist, "field 'regist'");
    target.regist = finder.castView(view, R.id.regist, "field 'regist'");
  }
  @Override public void unbind(T target) {
    target.userName = null;
    target.password = null;
    target.btn = null;
    target.tvFindPsw = null;
    target.regist = null;
  }
}
