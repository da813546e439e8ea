/*
 * Attaches the shop-info screen's views to a ShopInfoActivity's fields, and detaches them again.
 * bind() looks up each required view by id in source, casts it to its field's type and stores it
 * on the target. The header back area and the edit-phone button also get click listeners that pass
 * the tapped view to target.onClick. unbind() sets every field back to null so the activity no
 * longer holds the views. Fields are only valid between bind() and unbind().
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmemex.cfseller.R;

import library.view.CircleImageView;

public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and its description string names the
   * field for that error. So a layout missing any of these ids breaks binding rather than leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header_left_icon, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = finder.castView(view, R.id.header_left_icon, "field 'headerLeftIcon'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClick once. The view is forwarded so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_edit_phone, "field 'btnEditPhone' and method 'onClick'");
    target.btnEditPhone = finder.castView(view, R.id.btn_edit_phone, "field 'btnEditPhone'");
    // The same debounced forwarding is used for the edit-phone button, and onClick tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_num, "field 'tvLoginNum'");
    target.tvLoginNum = finder.castView(view, R.id.tv_login_num, "field 'tvLoginNum'");
    view = finder.findRequiredView(source, R.id.tv_local, "field 'tvLocal'");
    target.tvLocal = finder.castView(view, R.id.tv_local, "field 'tvLocal'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tvPostcode'");
    target.tvPostcode = finder.castView(view, R.id.tv_postcode, "field 'tvPostcode'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.tv_bd_name, "field 'tvBdName'");
    target.tvBdName = finder.castView(view, R.id.tv_bd_name, "field 'tvBdName'");
    view = finder.findRequiredView(source, R.id.tv_bd_mobil, "field 'tvBdMobil'");
    target.tvBdMobil = finder.castView(view, R.id.tv_bd_mobil, "field 'tvBdMobil'");
    view = finder.findRequiredView(source, R.id.ll_bd_name, "field 'llBdName'");
    target.llBdName = finder.castView(view, R.id.ll_bd_name, "field 'llBdName'");
    view = finder.findRequiredView(source, R.id.ll_bd_mobile, "field 'llBdMobile'");
    target.llBdMobile = finder.castView(view, R.id.ll_bd_mobile, "field 'llBdMobile'");
    // viewOne and viewTwo are declared as plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.tv_click_write, "field 'tvClickWrite'");
    target.tvClickWrite = finder.castView(view, R.id.tv_click_write, "field 'tvClickWrite'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.ivIcon = null;
    target.tvPersonName = null;
    target.tvShopName = null;
    target.tvPhoneNum = null;
    target.btnEditPhone = null;
    target.tvLoginNum = null;
    target.tvLocal = null;
    target.tvPostcode = null;
    target.tvAdress = null;
    target.tvBdName = null;
    target.tvBdMobil = null;
    target.llBdName = null;
    target.llBdMobile = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.tvClickWrite = null;
  }
}
