/*
 * Binds the three views of the flash-sale row holder by id. bind finds each required view in the
 * source, casts it to the type of the holder field and stores it. unbind nulls the same three
 * fields, so the holder no longer holds its views; it undoes a prior bind.
 */
package com.calmemex.cfseller.bigpad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

import library.view.TimeTextView;

public class BPModuleAdapter$MyActionViewHolder$$ViewBinder<T extends BPModuleAdapter.MyActionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The time_ll view is stored in a TimeTextView field, so for the cast to succeed the
        // layout must give that id to a TimeTextView.
        view = finder.findRequiredView(source, R.id.time_ll, "field 'timeTextView'");
        target.timeTextView = finder.castView(view, R.id.time_ll, "field 'timeTextView'");
        view = finder.findRequiredView(source, R.id.action_pic_iv, "field 'actionPicIv'");
        target.actionPicIv = finder.castView(view, R.id.action_pic_iv, "field 'actionPicIv'");
        view = finder.findRequiredView(source, R.id.action_title_tv, "field 'actionTitleIv'");
        target.actionTitleIv = finder.castView(view, R.id.action_title_tv, "field 'actionTitleIv'");
    }

    @Override
    public void unbind(T target) {
        target.timeTextView = null;
        target.actionPicIv = null;
        target.actionTitleIv = null;
    }
}
