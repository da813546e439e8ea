/*
 * Wires a BPHomeDialog to its layout: bind looks up two views into the dialog's fields and gives
 * six containers a click listener that forwards to the dialog's single onClick, which tells them
 * apart by view id; unbind clears the two field references.
 */
package library.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

public class BPHomeDialog$$ViewBinder<T extends BPHomeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout without this view breaks binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'");
    target.tvShopCarNum = finder.castView(view, R.id.tv_shop_car_num, "field 'tvShopCarNum'");
    view = finder.findRequiredView(source, R.id.msg_circle_iv, "field 'msgCircleIv'");
    target.msgCircleIv = finder.castView(view, R.id.msg_circle_iv, "field 'msgCircleIv'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive before the previous one has finished
    // being handled, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_replenishment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browser_record_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay attached to their views.
    target.tvShopCarNum = null;
    target.msgCircleIv = null;
  }
}
