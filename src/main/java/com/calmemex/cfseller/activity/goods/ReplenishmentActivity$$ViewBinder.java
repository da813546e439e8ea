/*
 * Looks up eight views of a ReplenishmentActivity layout by resource id and stores each in the
 * matching field of the target. It also attaches click listeners to the back and cart containers
 * that forward to target.onClick. bind must run before the activity touches those fields, and
 * unbind sets the same eight fields back to null.
 */
package com.calmemex.cfseller.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;

public class ReplenishmentActivity$$ViewBinder<T extends ReplenishmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and castView converts the view to
   * the field's type. The description strings name the field or method for that failure message.
   * One local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    target.shopCarNumTv = finder.castView(view, R.id.shop_car_num_tv, "field 'shopCarNumTv'");
    view = finder.findRequiredView(source, R.id.sort_element_ll, "field 'sortElementLl'");
    target.sortElementLl = finder.castView(view, R.id.sort_element_ll, "field 'sortElementLl'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    // DebouncingOnClickListener drops a click that lands before it has re-enabled itself, so a
    // fast double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.shopCarNumTv = null;
    target.sortElementLl = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.emptyImg = null;
  }
}
