/*
 * Binds CodeScanActivity's views and clicks with ButterKnife. The constructor looks up sanImg and
 * lightLay into the activity's fields and routes clicks on lightLay, left_icon and toCode to the
 * activity's onClick through debouncing listeners. The three clicked views are kept in fields so
 * unbind can detach their listeners; unbind then nulls the activity's fields and the stored views.
 */
package com.calmemex.cfseller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class CodeScanActivity_ViewBinding implements Unbinder {
  private CodeScanActivity target;

  private View view2131296846;

  private View view2131296837;

  private View view2131297433;

  @UiThread
  public CodeScanActivity_ViewBinding(CodeScanActivity target) {
    // With no source view given, the window's decor view is the lookup root, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeScanActivity_ViewBinding(final CodeScanActivity target, View source) {
    this.target = target;

    View view;
    target.sanImg = Utils.findRequiredViewAsType(source, R.id.sanImg, "field 'sanImg'", ImageView.class);
    // The required-view lookups fail with an exception rather than returning null when an id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.lightLay, "field 'lightLay' and method 'onClick'");
    target.lightLay = Utils.castView(view, R.id.lightLay, "field 'lightLay'", RelativeLayout.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toCode, "method 'onClick'");
    view2131297433 = view;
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
    CodeScanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sanImg = null;
    target.lightLay = null;

    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
  }
}
