/*
 * Places child views left to right and starts a new row when the next one would cross the right
 * padding; it also tracks which tag positions are selected. setAdapter registers an observer, so
 * each data change rebuilds every child through reloadData, which wires each click to onTagClick.
 * onTagClick applies the checked mode to the shared mChecked list and reports a copy of it.
 * onMeasure and onLayout both run flow: once to get the height, then again to place the children.
 */
package library.view.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签按行排列，一行放不下换行；可设为不可选、单选、多选
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private int mCheckedMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    private OnTagClickListener mOnTagClickListener;
    // 选中的标签位置
    private final List<Integer> mChecked = new ArrayList<>();
    // 标签间距
    private final int mSpace;

    /**
     * Registered on the current adapter, so notifyDataSetChanged triggers a full rebuild.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp truncated to whole pixels, used both between tags in a row and between rows.
        mSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int mode) {
        mCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from still rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    // 数据变化时立即重建标签，选中状态清空
    private void reloadData() {
        // Selection is cleared because the same positions may now hold different data.
        removeAllViews();
        mChecked.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each tag is built fresh with no convertView. The loop index is copied into a final
            // so the listener reports the position the tag had when it was built.
            final View child = mAdapter.getView(i, null, this);
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
            addView(child);
        }
    }

    private void onTagClick(View child, int position) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, child, position);
        }
        if (mCheckedMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // 再次点击已选中的标签取消选中
        if (mChecked.contains(position)) {
            // Integer.valueOf makes remove drop that value rather than the element at that index.
            mChecked.remove(Integer.valueOf(position));
            child.setSelected(false);
        } else {
            if (mCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
                // In single mode, earlier selections are unmarked and cleared before this one is
                // added, so mChecked holds at most one position.
                for (int i : mChecked) {
                    getChildAt(i).setSelected(false);
                }
                mChecked.clear();
            }
            mChecked.add(position);
            child.setSelected(true);
        }
        if (mOnTagSelectListener != null) {
            // Listeners get a copy, so changing it leaves the internal selection untouched.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mChecked));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width;
        // With no width limit the layout asks for one row: the sum of the child widths, one space
        // between each pair, and side padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                width += getChildAt(i).getMeasuredWidth() + (i > 0 ? mSpace : 0);
            }
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Height comes from a dry run of flow at the chosen width, without placing any child.
        int height = flow(width, false);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    // 按宽度逐行排列标签，返回所需高度
    private int flow(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The first tag of a row is never wrapped, so a tag wider than the row gets a row of
            // its own. Example: width 300, no padding, space 8, three tags 100 wide: x goes 0,
            // 108, 216. Since 216 + 100 > 300, the third tag wraps to y = rowHeight + 8.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
        // Wrapping only adds rows that are already complete, so the last row's height is added
        // here.
        return y + rowHeight + getPaddingBottom();
    }
}
