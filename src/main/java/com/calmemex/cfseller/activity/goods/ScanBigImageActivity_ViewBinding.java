/*
 * Binds ScanBigImageActivity's pager and counter text and forwards pager clicks to its onClick.
 * The pager view is also kept here so unbind can remove that listener; unbind may run only once
 * and clears both fields.
 */
package com.calmemex.cfseller.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;
import com.shizhefei.view.viewpager.SViewPager;

public class ScanBigImageActivity_ViewBinding implements Unbinder {
  private ScanBigImageActivity target;

  private View bigImgVpView;

  @UiThread
  public ScanBigImageActivity_ViewBinding(ScanBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBigImageActivity_ViewBinding(final ScanBigImageActivity target, View source) {
    this.target = target;

    View view;
    // The pager is both a field and a click target, so it is looked up once and then cast; the
    // lookup throws if the id is missing or the view type differs.
    view = Utils.findRequiredView(source, R.id.id_guide_viewpager, "field 'bigImgVp' and method 'onClick'");
    target.bigImgVp = Utils.castView(view, R.id.id_guide_viewpager, "field 'bigImgVp'", SViewPager.class);
    bigImgVpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBigImageActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgVp = null;
    target.countTv = null;

    bigImgVpView.setOnClickListener(null);
    bigImgVpView = null;
  }
}
