/*
 * Attaches a two-level row's line_view and level_tv to the holder's fields by id and sets both to
 * null on unbind. Both lookups are required, so a layout missing either id fails with an error
 * naming the field.
 */
package com.calmemex.cfseller.adapter.classification;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class TwoLevelAdapter$TwoLevelViewHolder$$ViewBinder<T extends TwoLevelAdapter.TwoLevelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.lineView = (View) view;
        view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
        target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
    }

    @Override
    public void unbind(T target) {
        target.lineView = null;
        target.levelTv = null;
    }
}
