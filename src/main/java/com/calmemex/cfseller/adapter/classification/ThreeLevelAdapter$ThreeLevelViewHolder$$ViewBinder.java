/*
 * Attaches the single level_tv text view of a three-level row to its holder and sets it to null on
 * unbind; a layout without that id fails with an error naming the field 'levelTv'.
 */
package com.calmemex.cfseller.adapter.classification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class ThreeLevelAdapter$ThreeLevelViewHolder$$ViewBinder<T extends ThreeLevelAdapter.ThreeLevelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
        target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
    }

    @Override
    public void unbind(T target) {
        target.levelTv = null;
    }
}
