/*
 * Wires PayByQRCodeActivity's two image fields and its close handler: bind finds and casts the
 * background and QR image views by id and routes debounced clicks on the close view to OnClick,
 * and unbind nulls the two fields.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class PayByQRCodeActivity$$ViewBinder<T extends PayByQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_iv, "field 'mBgIv'");
    target.mBgIv = finder.castView(view, R.id.bg_iv, "field 'mBgIv'");
    view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qr_code_iv, "field 'mQrcodeIv'");
    // The listener calls OnClick with a capital O, matching the method declared on the activity.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBgIv = null;
    target.mQrcodeIv = null;
  }
}
