/*
 * Draws a vertical list of adapter texts around a center line and turns touch input into item
 * changes. Drags go through doScroll, which moves mOffset and steps mCurrent whenever the offset
 * passes half an item. Flings and the final snap run a Scroller, and computeScroll feeds its
 * per-frame deltas into the same doScroll. When motion ends, justify animates the leftover offset
 * to zero and then tells listeners that scrolling finished. Item height is twice the text size, so
 * measuring, drawing and scrolling all follow the adapter's sp value.
 */
package library.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import library.wheelview.adapter.AbstractWheelTextAdapter;

/**
 * 竖直滚轮：手指拖动或快速滑动选择条目，停下后对齐到最近一项；可循环
 */
public class WheelView extends View {

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrent;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    // 当前项偏离中心的距离，向下为正
    private float mOffset;
    /**
     * mScrolling runs from the first drag until the wheel settles. mJustifying marks that the
     * Scroller is running the snap rather than a fling.
     */
    private boolean mScrolling, mJustifying;
    /**
     * The last Scroller y seen, so computeScroll passes only the change since the previous frame.
     */
    private int mLastY;
    private final Scroller mScroller;
    private final GestureDetector mDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress, so the finger takes over at the
                // current offset.
                mScroller.forceFinished(true);
                mJustifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mScrolling) {
                    mScrolling = true;
                    for (OnWheelScrollListener l : mScrollingListeners) {
                        l.onScrollingStarted(WheelView.this);
                    }
                }
                // distanceY is the old y minus the new y, so a finger moving down gives a positive
                // dy and brings earlier items toward the center.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastY = 0;
                // The fling starts at 0 with mLastY reset, so each frame's y is the total travel
                // so far; the wide bounds barely limit it.
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -1000000, 1000000);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        int count = adapter.getItemsCount();
        // Keeps the current index inside the new adapter's range; with zero items it becomes 0.
        if (mCurrent >= count) {
            mCurrent = Math.max(0, count - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    /**
     * 循环时下标按条目数取模，否则限制在范围内
     */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            // Example with 12 items: -1 becomes 11 and 13 becomes 1.
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        mCurrent = index;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mAdapter == null ? 18 : mAdapter.getTextSize(),
                getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Example: 18sp at density 3 is 54px, so each item is 108px tall.
        return (int) (textSizePx() * 2);
    }

    private void doScroll(float dy) {
        int count = mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        mOffset += dy;
        // Example with h = 100: an offset of 0 plus dy 170 gives 170. One step back leaves 70 and
        // another leaves -30, so the wheel moves two items. Without cycling, the loops stop at
        // either end.
        while (mOffset > h / 2f && (mCyclic || mCurrent > 0)) {
            mCurrent = (mCurrent - 1 + count) % count;
            mOffset -= h;
        }
        while (mOffset < -h / 2f && (mCyclic || mCurrent < count - 1)) {
            mCurrent = (mCurrent + 1) % count;
            mOffset += h;
        }
        // 不循环时两端最多拉出半项
        mOffset = Math.max(-h / 2f, Math.min(mOffset, h / 2f));
        invalidate();
    }

    // 滚回到最近一项的中心
    private void justify() {
        // Less than one pixel counts as settled: the offset snaps to exactly zero and the end of
        // scrolling is reported once.
        if (Math.abs(mOffset) < 1) {
            mOffset = 0;
            invalidate();
            if (mScrolling) {
                mScrolling = false;
                for (OnWheelScrollListener l : mScrollingListeners) {
                    l.onScrollingFinished(this);
                }
            }
        } else {
            mJustifying = true;
            mLastY = 0;
            // Animates the offset back to zero over 200ms through computeScroll; for example, an
            // offset of 30 scrolls by -30.
            mScroller.startScroll(0, 0, 0, Math.round(-mOffset), 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            doScroll(y - mLastY);
            mLastY = y;
            if (!mScroller.isFinished()) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                if (mJustifying) {
                    // Rounding in startScroll can leave a fraction, so the end of a snap forces
                    // zero and the following justify reports completion.
                    mOffset = 0;
                    mJustifying = false;
                }
                // After a fling this starts the snap; after a snap it ends scrolling.
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a parent from taking vertical drags away while the wheel is being touched.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mDetector.onTouchEvent(event);
        int action = event.getAction();
        // If a fling has just started, the Scroller is still running, so the snap waits until
        // computeScroll sees the fling end.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(textSizePx());
        float width = 0;
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            width = Math.max(width, mPaint.measureText(mAdapter.getItemText(i).toString()));
        }
        // The widest item text plus one text size of margin on each side.
        width += textSizePx() * 2 + getPaddingLeft() + getPaddingRight();
        int height = mVisibleItems * itemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setTextSize(textSizePx());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifts the baseline so the middle of the text sits on y.
        float base = -(fm.ascent + fm.descent) / 2;
        // One extra row past each edge lets items sliding in be drawn; 5 visible items give rows
        // -3 to 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrent + i;
            if (mCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + mOffset;
            // 离中心越远越淡
            float alpha = Math.max(0.15f, 1 - Math.abs(y - centerY) / (h * half));
            mPaint.setColor(mAdapter.getTextColor());
            mPaint.setAlpha((int) (255 * alpha));
            canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, y + base, mPaint);
        }
        // 选中框上下两条线
        mPaint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, mPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, mPaint);
    }
}
