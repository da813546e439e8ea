/*
 * Connects SystemSetActivity to its layout: it assigns the title, cache and version text views and
 * the three clickable rows to the activity's fields, and gives the return, cache and version rows
 * debouncing click listeners that forward to the activity's onClick. The clickable views are also
 * kept here so unbind can remove their listeners, after which unbind nulls every field it filled.
 * Calling unbind a second time throws, since target is cleared on the first call.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  private SystemSetActivity target;

  private View returnLlView;
  private View rlCatchView;
  private View rlVersionsView;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // With no explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    View view;
    // One lookup serves both the headerLeftIcon field and the click listener; castView throws if
    // the view at return_ll is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = Utils.castView(view, R.id.return_ll, "field 'headerLeftIcon'", LinearLayout.class);
    returnLlView = view;
    // The debouncing listener drops a click that follows another too closely before calling
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The cache row follows the same pattern, its view kept in rlCatchView for unbind and also
    // cast to RelativeLayout for the rlCatch field.
    view = Utils.findRequiredView(source, R.id.rl_catch, "field 'rlCatch' and method 'onClick'");
    target.rlCatch = Utils.castView(view, R.id.rl_catch, "field 'rlCatch'", RelativeLayout.class);
    rlCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tvVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_versions, "field 'rlVersions' and method 'onClick'");
    target.rlVersions = Utils.castView(view, R.id.rl_versions, "field 'rlVersions'", RelativeLayout.class);
    rlVersionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetActivity target = this.target;
    // target doubles as the bound flag, so this check makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even while the activity object
    // itself is still referenced.
    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.tvCache = null;
    target.rlCatch = null;
    target.tvVersions = null;
    target.rlVersions = null;

    // Removing each listener stops the views from holding the activity through the anonymous
    // listener classes.
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    rlCatchView.setOnClickListener(null);
    rlCatchView = null;
    rlVersionsView.setOnClickListener(null);
    rlVersionsView = null;
  }
}
