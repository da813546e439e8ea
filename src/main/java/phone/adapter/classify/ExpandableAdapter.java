/*
 * Feeds an ExpandableListView with a two-level category tree: each ExCategoryBean is a group, and
 * the entries of its son_list are that group's children. The data comes in through setData, and
 * the current selection comes in through setSelectedItem as a pair of group and child positions.
 * Neither call refreshes the list, so the caller has to notify the list afterward. The group and
 * child views reuse a convertView when one is given, keep their looked-up views in a holder stored
 * as its tag, and then style the row from the selection pair.
 */
package phone.adapter.classify;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ExCategoryBean;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ExCategoryBean> mData;
    /**
     * Selection is stored as {groupPosition, childPosition}. The starting {-1, -1} matches no row
     * because positions start at 0, so nothing is highlighted until a selection is set.
     */
    private int[] selectedItem = new int[]{-1, -1};

    public ExpandableAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The array is kept by reference, not copied, so later writes by the caller to its elements
     * show on the next redraw.
     */
    public void setSelectedItem(int[] selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setData(List<ExCategoryBean> list) {
        this.mData = list;
    }

    @Override
    public int getGroupCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose son_list is null or empty reports zero children, so expanding it shows
        // nothing.
        if (mData.get(i).son_list == null || mData.get(i).son_list.isEmpty()) {
            return 0;
        }
        return mData.get(i).son_list.size();
    }

    @Override
    public Object getGroup(int i) {
        return mData.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mData.get(i).son_list.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the raw positions, and hasStableIds below returns false to match, since a
        // position names a different item once the data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int parentPos, boolean isExpand, View convertView, ViewGroup parent) {
        GroupViewHolder pHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.p_item_one_level, null);
            pHolder = new GroupViewHolder();
            pHolder.layout = (LinearLayout) convertView.findViewById(R.id.level_ll);
            pHolder.line = convertView.findViewById(R.id.line_view);
            pHolder.groupTv = (TextView) convertView.findViewById(R.id.level_tv);
            pHolder.arrowIv = (ImageView) convertView.findViewById(R.id.arrow_iv);
            convertView.setTag(pHolder);
        } else {
            pHolder = (GroupViewHolder) convertView.getTag();
        }

        ExCategoryBean bean = mData.get(parentPos);
        pHolder.groupTv.setText(bean.category_name);
        // The first group never shows an arrow, whether it is expanded or not. Every other group
        // shows one whose icon follows its expanded state.
        if (parentPos == 0) {
            pHolder.arrowIv.setVisibility(View.INVISIBLE);
        } else {
            pHolder.arrowIv.setVisibility(View.VISIBLE);
        }

        if (isExpand) {
            pHolder.arrowIv.setImageResource(R.mipmap.pull_up_icon);
        } else {
            pHolder.arrowIv.setImageResource(R.mipmap.pull_down_icon);
        }

        // The group line marks the group that holds the selected child. With selectedItem {2, 1}
        // only group 2 shows it, and with {-1, -1} no group does.
        if (selectedItem[0] == parentPos) {
            pHolder.line.setVisibility(View.VISIBLE);
        } else
            pHolder.line.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.p_item_two_level, null);
            cHolder = new ChildViewHolder();
            cHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            cHolder.childTv = (TextView) convertView.findViewById(R.id.level_tv);
            cHolder.childLine = convertView.findViewById(R.id.line);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildViewHolder) convertView.getTag();
        }

        ExCategoryBean.Son son = mData.get(groupPos).son_list.get(childPos);
        cHolder.childTv.setText(son.category_name);
        // Both positions must match: with selectedItem {2, 1}, only child 1 of group 2 gets the
        // f6f6f6 background, ff2018 text and a visible line, and child 1 of group 3 does not. Each
        // branch sets all three properties, so a recycled row never keeps an old highlight.
        if (selectedItem[0] == groupPos && selectedItem[1] == childPos) {
            cHolder.layout.setBackgroundResource(R.color.c_f6f6f6);
            cHolder.childTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            cHolder.childLine.setVisibility(View.VISIBLE);
        } else {
            cHolder.layout.setBackgroundResource(R.color.c_eeeeee);
            cHolder.childTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            cHolder.childLine.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holds the views found in one group row, so a reused convertView needs no new lookups.
     */
    private class GroupViewHolder {
        private LinearLayout layout;
        private View line;
        private TextView groupTv;
        private ImageView arrowIv;
    }

    private class ChildViewHolder {
        private LinearLayout layout;
        private TextView childTv;
        private View childLine;
    }
}
