/*
 * Wires the views of a ShopCenterActivity layout into the activity's fields and sends their clicks
 * to its single onClick method, using ButterKnife's Finder. For each id, bind looks the view up in
 * the source, casts it to the field's declared type and assigns it. For clickable ids it also
 * attaches a debouncing listener that passes the clicked view to target.onClick, which then
 * dispatches on the view id. unbind nulls the fields that bind set, so the fields are only usable
 * between the two calls. Four ids (return_ll, send_gather, ll_money_stream, ll_my_coupon) get a
 * listener but no field.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

/**
 * The type parameter lets this binder serve ShopCenterActivity and any subclass of it, since every
 * field and the onClick method are reached through T.
 */
public class ShopCenterActivity$$ViewBinder<T extends ShopCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; the activity's own ButterKnife.bind(this)
   * makes it the activity itself. findRequiredView throws when an id is not present in that
   * layout, and the description string names the field or method in that error, so a missing view
   * fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It is safe to reassign because each listener captures
    // only target and receives the clicked view as its argument.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    // castView converts the found View to the field's type (TextView here); a layout element of an
    // incompatible type raises an error carrying the same description.
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header_right_icon, "field 'headerRightIcon' and method 'onClick'");
    target.headerRightIcon = finder.castView(view, R.id.header_right_icon, "field 'headerRightIcon'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method forwards to the same target.onClick, so adding a
          // clickable id here also needs a matching case in the activity's switch on getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // The description lists both the field and the method because this id is bound to both; the
    // same pattern repeats for each id that gets a field and a listener.
    view = finder.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onClick'");
    target.llPersonInfo = finder.castView(view, R.id.ll_person_info, "field 'llPersonInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onClick'");
    target.llWaitPay = finder.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prestore_money, "field 'tvPrestoreMoney'");
    target.tvPrestoreMoney = finder.castView(view, R.id.tv_prestore_money, "field 'tvPrestoreMoney'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_system_set, "field 'llSystemSet' and method 'onClick'");
    target.llSystemSet = finder.castView(view, R.id.ll_system_set, "field 'llSystemSet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_security_set, "field 'llSecuritySet' and method 'onClick'");
    target.llSecuritySet = finder.castView(view, R.id.ll_security_set, "field 'llSecuritySet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_help_center, "field 'llHelpCenter' and method 'onClick'");
    target.llHelpCenter = finder.castView(view, R.id.ll_help_center, "field 'llHelpCenter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_return_login, "field 'btnReturnLogin' and method 'onClick'");
    target.btnReturnLogin = finder.castView(view, R.id.btn_return_login, "field 'btnReturnLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // shopNum is the cart-count badge that the activity fills from its cart-number response.
    view = finder.findRequiredView(source, R.id.shop_num, "field 'shopNum'");
    target.shopNum = finder.castView(view, R.id.shop_num, "field 'shopNum'");
    view = finder.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onClick'");
    target.llAllOrder = finder.castView(view, R.id.ll_all_order, "field 'llAllOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wait_send, "field 'llWaitSend' and method 'onClick'");
    target.llWaitSend = finder.castView(view, R.id.ll_wait_send, "field 'llWaitSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the text badge inside the ll_wait_receiver_goods row that is bound next; the row
    // gets the click listener and the badge does not.
    view = finder.findRequiredView(source, R.id.tv_wait_receiver_goods, "field 'tvWaitReceiverGoods'");
    target.tvWaitReceiverGoods = finder.castView(view, R.id.tv_wait_receiver_goods, "field 'tvWaitReceiverGoods'");
    view = finder.findRequiredView(source, R.id.ll_wait_receiver_goods, "field 'llWaitReceiverGoods' and method 'onClick'");
    target.llWaitReceiverGoods = finder.castView(view, R.id.ll_wait_receiver_goods, "field 'llWaitReceiverGoods'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_send_num, "field 'tvWaitSendNum'");
    target.tvWaitSendNum = finder.castView(view, R.id.tv_wait_send_num, "field 'tvWaitSendNum'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // return_ll is bound for its click only, so there is no field to assign and nothing for unbind
    // to clear for it.
    view = finder.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send_gather, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_money_stream, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_coupon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all 22 field references that bind assigned. The click listeners set in bind stay on the
   * views and still hold target; only the fields are reset.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.headerRightIcon = null;
    target.ivIcon = null;
    target.tvPersonName = null;
    target.tvShopName = null;
    target.llPersonInfo = null;
    target.tvPayNum = null;
    target.llWaitPay = null;
    target.tvPrestoreMoney = null;
    target.tvRecharge = null;
    target.tvDetail = null;
    target.llSystemSet = null;
    target.llSecuritySet = null;
    target.llHelpCenter = null;
    target.btnReturnLogin = null;
    target.shopNum = null;
    target.llAllOrder = null;
    target.llWaitSend = null;
    target.tvWaitReceiverGoods = null;
    target.llWaitReceiverGoods = null;
    target.tvWaitSendNum = null;
    target.tvPhone = null;
  }
}
