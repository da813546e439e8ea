// Stand-in for UltraViewPager (not served by a registry): only the members this app calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包着一个 ViewPager：可无限循环、定时自动翻页（按住时暂停）
 */
public class UltraViewPager extends FrameLayout {
    public enum ScrollMode {
        HORIZONTAL
    }

    /** 循环时虚拟页数是真实页数的倍数 */
    private static final int LOOP = 1000;

    private final ViewPager viewPager;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    private int autoScrollMs;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(this, autoScrollMs);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This setter does nothing in this stub, and HORIZONTAL is the only mode it has;
     * UltraViewPager also offers a vertical scroll mode through this setter.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.release();
        }
        loopAdapter = new LoopAdapter(adapter);
        viewPager.setAdapter(loopAdapter);
        toStart();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            toStart();
        }
    }

    /**
     * 每 intervalInMillis 毫秒翻到下一页
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollMs = intervalInMillis;
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, autoScrollMs);
    }

    private void toStart() {
        int real = loopAdapter.real.getCount();
        viewPager.setCurrentItem(infiniteLoop && real > 1 ? real * LOOP / 2 : 0, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrollMs > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoScroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoScroll);
                postDelayed(autoScroll, autoScrollMs);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollMs > 0) {
            removeCallbacks(autoScroll);
            postDelayed(autoScroll, autoScrollMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /**
     * 把虚拟页号换成真实页号交给原适配器；原适配器刷新时跟着刷新
     */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void release() {
            real.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            return infiniteLoop && count > 1 ? count * LOOP : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % Math.max(1, real.getCount()), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
