/*
 * Renders keyword strings as plain rows, one row per list entry, each row a TextView built in code
 * with no layout file. Nothing is copied: getCount, getItem and getView all read the same list the
 * caller passed in, so the rows follow whatever that list holds at the next redraw.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import java.util.List;

/**
 * One text row per keyword, for the search history and the keyword suggestions. The list is the
 * caller's own instance: it refills it and calls notifyDataSetChanged.
 */
public class SearchRecordAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * The reference is stored as given; changes the caller makes to the list show up here once
     * notifyDataSetChanged runs.
     */
    public SearchRecordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter builds is a bare TextView, so any recycled
        // view is one too.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            // The left inset is a third wider than the others: at density 2, pad is 24 px and the
            // left side gets 24 + 8 = 32 px.
            textView.setPadding(pad + pad / 3, pad, pad, pad);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
            textView.setSingleLine();
        }
        textView.setText(list.get(position));
        return textView;
    }
}
