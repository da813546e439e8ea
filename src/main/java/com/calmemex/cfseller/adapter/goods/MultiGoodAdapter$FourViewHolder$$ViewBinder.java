/*
 * Resolves the eight row views that MultiGoodAdapter's holder uses, by resource id, into the
 * matching holder fields. unbind resets those same fields to null.
 */
package com.calmemex.cfseller.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class MultiGoodAdapter$FourViewHolder$$ViewBinder<T extends MultiGoodAdapter.FourViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if source has no view with the id.
   * castView then gives the field's declared type. Binding stops at the first id that the layout
   * does not contain.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.tv_sell_out, "field 'tvSellOut'");
    target.tvSellOut = finder.castView(view, R.id.tv_sell_out, "field 'tvSellOut'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.add_label_view_ll, "field 'addLabelViewLl'");
    target.addLabelViewLl = finder.castView(view, R.id.add_label_view_ll, "field 'addLabelViewLl'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.iv_go_car, "field 'ivGoCar'");
    target.ivGoCar = finder.castView(view, R.id.iv_go_car, "field 'ivGoCar'");
    view = finder.findRequiredView(source, R.id.go_car_ll, "field 'goCarLl'");
    target.goCarLl = finder.castView(view, R.id.go_car_ll, "field 'goCarLl'");
  }

  /**
   * Clears each reference that bind set, so the holder no longer points at its row views. The
   * fields read as null until the next bind.
   */
  @Override public void unbind(T target) {
    target.picIv = null;
    target.tvSellOut = null;
    target.nameTv = null;
    target.addLabelViewLl = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.ivGoCar = null;
    target.goCarLl = null;
  }
}
