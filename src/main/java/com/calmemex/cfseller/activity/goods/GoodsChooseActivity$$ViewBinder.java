/*
 * Wires the activity's layout to its fields and its click handler. bind looks up each view by id,
 * casts it into the matching field of the target, and attaches a debouncing listener to the
 * confirm, close, minus and plus views. Every one of those listeners forwards to the single
 * onClick method, which tells the views apart by id. unbind later clears the view fields, so bind
 * must run after the content view is set and before any field is read.
 */
package com.calmemex.cfseller.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class GoodsChooseActivity$$ViewBinder<T extends GoodsChooseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes binding fail at once
   * instead of leaving a null field; the description string only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsType, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.goodsType, "field 'goodsType'");
    view = finder.findRequiredView(source, R.id.goodsCount, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.goodsCount, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_kc, "field 'goodsKc'");
    target.goodsKc = finder.castView(view, R.id.goods_kc, "field 'goodsKc'");
    view = finder.findRequiredView(source, R.id.qp_count, "field 'qpCount'");
    target.qpCount = finder.castView(view, R.id.qp_count, "field 'qpCount'");
    // The confirm button is both stored in a field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onClick'");
    target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.market_price, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.market_price_title, "field 'marketPriceTitle'");
    target.marketPriceTitle = finder.castView(view, R.id.market_price_title, "field 'marketPriceTitle'");
    // The close, minus and plus views get only a listener and no field, so the target keeps no
    // reference to them after binding.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteCount, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.addCount, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the ten view fields are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.goodsType = null;
    target.goodsCount = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsKc = null;
    target.qpCount = null;
    target.okBtn = null;
    target.marketPrice = null;
    target.marketPriceTitle = null;
  }
}
