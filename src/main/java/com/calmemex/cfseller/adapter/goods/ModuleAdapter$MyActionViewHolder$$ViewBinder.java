/*
 * Connects an action-row holder to its views: bind looks up three required views by id in the
 * source, casts each to its field's type and stores it on the target. unbind clears the same three
 * fields to null, so the holder stops referring to those views.
 */
package com.calmemex.cfseller.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

import library.view.TimeTextView;

public class ModuleAdapter$MyActionViewHolder$$ViewBinder<T extends com.calmemex.cfseller.adapter.goods.ModuleAdapter.MyActionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // reports the same description if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.time_ll, "field 'timeTextView'");
    target.timeTextView = (TimeTextView) finder.castView(view, R.id.time_ll, "field 'timeTextView'");
    view = (View) finder.findRequiredView(source, R.id.action_pic_iv, "field 'actionPicIv'");
    target.actionPicIv = (ImageView) finder.castView(view, R.id.action_pic_iv, "field 'actionPicIv'");
    view = (View) finder.findRequiredView(source, R.id.action_title_tv, "field 'actionTitleIv'");
    target.actionTitleIv = (TextView) finder.castView(view, R.id.action_title_tv, "field 'actionTitleIv'");
  }

  @Override
  public void unbind(T target) {
    target.timeTextView = null;
    target.actionPicIv = null;
    target.actionTitleIv = null;
  }
}
