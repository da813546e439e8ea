/*
 * Attaches the three views of a one-level row to its holder's fields by id, and sets them back to
 * null on unbind. Each lookup is required, so a row layout missing line_view, level_tv or level_ll
 * fails with an error naming the field.
 */
package com.calmemex.cfseller.adapter.classification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

public class OneLevelAdapter$OneLevelViewHolder$$ViewBinder<T extends OneLevelAdapter.OneLevelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.lineView = (View) view;
        view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
        // castView casts the found view to the field's declared type, so levelTv gets a TextView
        // and levelLl a LinearLayout.
        target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
        view = finder.findRequiredView(source, R.id.level_ll, "field 'levelLl'");
        target.levelLl = finder.castView(view, R.id.level_ll, "field 'levelLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row views.
        target.lineView = null;
        target.levelTv = null;
        target.levelLl = null;
    }
}
