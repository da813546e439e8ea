/*
 * A wheel of strings served by one inner adapter that reads a list held by this view. It shows 7
 * rows and wraps around until setNotLoop is called. When a scroll ends, the listener, if set, gets
 * the current index. setItems and setTextSize change the shared adapter and then set it on the
 * wheel again.
 */
package library.popup.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import library.wheelview.OnWheelScrollListener;
import library.wheelview.WheelView;
import library.wheelview.adapter.AbstractWheelTextAdapter;

/**
 * 文字选择滚轮：默认循环，停下后回调选中的下标
 */
public class LoopView extends WheelView {

    /**
     * One adapter for the view's whole life; the setters change it in place.
     */
    private final ItemsAdapter mItemsAdapter;
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsAdapter = new ItemsAdapter(context);
        setViewAdapter(mItemsAdapter);
        setVisibleItems(7);
        setCyclic(true);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (mListener != null) {
                    // Fires only when scrolling stops, not for each row passed on the way.
                    mListener.onItemSelected(getCurrentItem());
                }
            }
        });
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItemsAdapter.items = items;
        setViewAdapter(mItemsAdapter);
    }

    /**
     * 初始选中项，超出范围时选第一项
     */
    public void setInitPosition(int position) {
        // The count is read from the current list, so call setItems first: with 5 items, 7 falls
        // back to 0 and 3 stays 3.
        setCurrentItem(position < mItemsAdapter.getItemsCount() ? position : 0);
    }

    public void setTextSize(int size) {
        mItemsAdapter.setTextSize(size);
        setViewAdapter(mItemsAdapter);
    }

    private static class ItemsAdapter extends AbstractWheelTextAdapter {

        List<String> items;

        ItemsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            // A null list counts as empty, so there are no rows before setItems is called.
            return items == null ? 0 : items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
