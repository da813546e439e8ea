/*
 * Heading-row holder that keeps the single group_title TextView, found once at construction, so
 * the adapter can set the group text.
 */
package com.calmemex.cfseller.adapter.browserrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;

public class TimeHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public TimeHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.group_title);
    }
}
