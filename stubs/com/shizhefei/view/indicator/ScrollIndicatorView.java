// Stand-in for shizhefei ViewPagerIndicator (not served by a registry): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的标签栏
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    final LinearLayout tabs;
    private boolean splitAuto = true;
    private OnTransitionTextListener transitionListener;
    TextWidthColorBar scrollBar;
    private int selected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (scrollBar != null && selected >= 0 && selected < getChildCount()) {
                    scrollBar.draw(canvas, getChildAt(selected));
                }
            }
        };
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * true 时标签平分宽度
     */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        select(selected);
    }

    LinearLayout.LayoutParams tabParams() {
        return splitAuto ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            // This stub tells the listener only whether a tab is selected. The library's
            // transition listener gets a select percentage instead, so tab text blends between
            // states during a swipe.
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i == position);
            }
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            final View tab = tabs.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        tabs.invalidate();
    }
}
