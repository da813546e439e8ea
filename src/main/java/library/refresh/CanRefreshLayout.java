/*
 * Hosts a header, a content child and a footer, lays the header above and the footer below the
 * content, and moves all children together with translationY to reveal one of them.
 * onInterceptTouchEvent decides whether a vertical drag should pull the header (the content can't
 * scroll up) or the footer (the content can't scroll down). onTouchEvent then maps finger travel
 * to mOffset through setOffset and drives the header's or footer's CanRefresh callbacks. Releasing
 * past the full header or footer height starts a refresh or load-more; otherwise animateTo slides
 * back to zero. Callers end each cycle with refreshComplete or loadMoreComplete, and
 * setOnPreLoadListener can start load-more without a drag.
 */
package library.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.calmemex.cfseller.R;

/**
 * 下拉刷新、上拉加载布局：子View为 can_refresh_header、can_content_view、can_refresh_footer，
 * 头部和底部实现 {@link CanRefresh}
 */
public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 距离列表末尾还剩几项时预加载
    private static final int PRE_LOAD_COUNT = 3;

    /**
     * Found by id in onFinishInflate. Header and footer may be null, but when present they must
     * implement CanRefresh, since they are cast to it wherever they are used.
     */
    private View mHeader, mContent, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    /**
     * Busy flags. mRefreshing is set only by startRefresh, and mLoading by startLoadMore or
     * preLoad; each is cleared only by refreshComplete or loadMoreComplete.
     */
    private boolean mRefreshing, mLoading;
    // 正在拖动：1 头部，-1 底部，0 无
    private int mDragging;
    /**
     * True while the current drag has reached the full header or footer height, so onPrepare and
     * onReset fire only when that line is crossed.
     */
    private boolean mPrepared;
    /**
     * mDownY is moved to the touch point once a drag is claimed, so the offset starts from zero.
     * mOffset is the translation shared by all children: positive shows the header, negative the
     * footer.
     */
    private float mDownX, mDownY, mOffset;
    /**
     * List length that last triggered a pre-load; -1 means none.
     */
    private int mPreLoadCount = -1;
    /**
     * Holds one slide at a time; stopAnimator cancels it before a new slide or a new drag starts.
     */
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findViewById(R.id.can_refresh_header);
        // 内容可能包在别的布局里，取它所在的直接子View
        mContent = findViewById(R.id.can_content_view);
        // findViewById only searches descendants, so walking up the parents ends at the direct
        // child holding can_content_view, or stays null.
        while (mContent != null && mContent.getParent() != this) {
            mContent = (View) mContent.getParent();
        }
        mFooter = findViewById(R.id.can_refresh_footer);
        // Tells each CanRefresh child its role so its texts match: true marks the header, false
        // the footer.
        if (mHeader instanceof CanRefresh) {
            ((CanRefresh) mHeader).setIsHeaderOrFooter(true);
        }
        if (mFooter instanceof CanRefresh) {
            ((CanRefresh) mFooter).setIsHeaderOrFooter(false);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Disabling blocks footer drags and pre-loading, but does not end a load already running.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * 列表滑到接近末尾时自动加载更多（RecyclerView、ListView、ExpandableListView）
     */
    public void setOnPreLoadListener(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    // Only LinearLayoutManager and its subclasses report a last visible position
                    // here, and only scrolling toward the end (dy > 0) is checked; other layout
                    // managers never pre-load.
                    if (dy > 0 && lm instanceof LinearLayoutManager) {
                        preLoad(((LinearLayoutManager) lm).findLastVisibleItemPosition(), lm.getItemCount());
                    }
                }
            });
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView v, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView v, int first, int visibleCount, int total) {
                    // Lists that fit on screen are skipped. Example: first 7, visibleCount 5 and
                    // total 15 give a last index of 11, which meets 15 - 1 - 3 = 11, so loading
                    // starts.
                    if (visibleCount > 0 && visibleCount < total) {
                        preLoad(first + visibleCount - 1, total);
                    }
                }
            });
        }
    }

    // 每个列表长度只预加载一次，直到数据变化
    private void preLoad(int last, int total) {
        // Fires when the last visible index is within PRE_LOAD_COUNT of the end: with a total of
        // 20, any last >= 16 qualifies. The length check keeps a list that didn't grow after a
        // load from firing again. The footer is not shown here, so the offset stays at 0.
        if (mLoadMoreEnabled && !mLoading && !mRefreshing && mLoadMoreListener != null
                && total > 0 && last >= total - 1 - PRE_LOAD_COUNT && total != mPreLoadCount) {
            mPreLoadCount = total;
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 自动刷新：展开头部并回调 onRefresh
     */
    public void autoRefresh() {
        // Ignored while already refreshing or without a header. The call is deferred to the view's
        // message queue, so a call made before the first layout can still read a measured header
        // height.
        if (mRefreshing || mHeader == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void refreshComplete() {
        // Lets pre-loading fire again for any list length after a refresh.
        mPreLoadCount = -1;
        // The header shows its finished state, slides back, and gets onReset when the slide ends.
        if (mRefreshing) {
            mRefreshing = false;
            ((CanRefresh) mHeader).onComplete();
            animateTo(0, (CanRefresh) mHeader);
        }
    }

    public void loadMoreComplete() {
        if (mLoading) {
            mLoading = false;
            // Only a load shown by the footer (negative offset) needs the footer to slide back; a
            // pre-load leaves the offset at zero and only clears the flag.
            if (mOffset < 0) {
                ((CanRefresh) mFooter).onComplete();
                animateTo(0, (CanRefresh) mFooter);
            }
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        ((CanRefresh) mHeader).onRelease();
        // reset is null, so the header stays open in its refreshing state until refreshComplete
        // slides it back.
        animateTo(mHeader.getHeight(), null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mLoading = true;
        ((CanRefresh) mFooter).onRelease();
        animateTo(-mFooter.getHeight(), null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    // 滑回 to 位置，结束后 reset 的头部或底部复位
    private void animateTo(float to, final CanRefresh reset) {
        // Listeners are removed before cancel because cancel also dispatches onAnimationEnd, which
        // would otherwise run a stale onReset in the middle of a new drag.
        stopAnimator();
        // Starts from the current mOffset, so an interrupted slide continues from where it
        // stopped.
        mAnimator = ValueAnimator.ofFloat(mOffset, to).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        if (reset != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    reset.onReset();
                }
            });
        }
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }

    /**
     * Every child is translated, so the content moves with the header or footer. The sign picks
     * which view gets onPositionChange, as a fraction of its height: offset 60 on a 120px header
     * passes 0.5. A view with zero height gets no callback, which avoids dividing by zero.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        View v = offset >= 0 ? mHeader : mFooter;
        if (v != null && v.getHeight() > 0) {
            ((CanRefresh) v).onPositionChange(Math.abs(offset) / v.getHeight());
        }
    }

    // 触点下的View能否继续朝 direction 方向滚动
    private static boolean canScroll(View v, int direction, float x, float y) {
        // Checks the view itself first, then descends only into the topmost visible child under
        // the point; it iterates from the last child because later children draw on top.
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                // Converts the point into the child's coordinates, including the parent's scroll
                // and the child's translation: x 100, scrollX 0 and child left 40 give cx 60.
                float cx = x + v.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + v.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    return canScroll(c, direction, cx, cy);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new drag starts while refreshing or while a footer load is showing; during a pre-load
        // (offset 0) header pulls are still allowed.
        if (mContent == null || mRefreshing || mLoading && mOffset < 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Moves shorter than the touch slop, or more horizontal than vertical, are ignored
                // so that taps and sideways swipes reach the content.
                if (Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
                    break;
                }
                float x = ev.getX() - mContent.getLeft(), y = ev.getY() - mContent.getTop();
                // Direction -1 asks whether the content can still scroll up. Only if it can't may
                // a downward move pull the header; footer pulls also need load-more enabled and no
                // load running.
                if (dy > 0 && mHeader != null && !canScroll(mContent, -1, x, y)) {
                    mDragging = 1;
                } else if (dy < 0 && mFooter != null && mLoadMoreEnabled && !mLoading && !canScroll(mContent, 1, x, y)) {
                    mDragging = -1;
                }
                if (mDragging != 0) {
                    stopAnimator();
                    // Restarting from the current y makes the first offset zero instead of jumping
                    // by the slop distance.
                    mDownY = ev.getY();
                    mPrepared = false;
                    // Returning true takes over the gesture, so the following events go to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragging == 0) {
            // 内容不消费触摸时也能拖动
            return onInterceptTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        View v = mDragging > 0 ? mHeader : mFooter;
        CanRefresh r = (CanRefresh) v;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 阻尼：手指移动距离的一半
                float offset = (ev.getY() - mDownY) / 2;
                // Clamping keeps a header drag from turning into a footer drag when the finger
                // moves back past its start. A finger 300px below the start gives offset 150,
                // which is prepared for a 120px header.
                offset = mDragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
                setOffset(offset);
                boolean prepared = Math.abs(offset) >= v.getHeight();
                if (prepared != mPrepared) {
                    mPrepared = prepared;
                    if (prepared) {
                        r.onPrepare();
                    } else {
                        r.onReset();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL never starts an action, even when prepared. Both paths clear mDragging,
                // and animateTo calls onReset on the view once it has slid back.
                if (mPrepared && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mDragging > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                } else {
                    animateTo(0, r);
                }
                mDragging = 0;
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the content's size plus padding counts; the header and footer are measured but sit
        // outside the visible area.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = 0, h = 0;
        if (mContent != null) {
            w = mContent.getMeasuredWidth();
            h = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        // 头部在内容上方，底部在内容下方，拖动时整体平移
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The header ends at the top padding and the footer starts at the bottom padding line,
            // both hidden until translated. Every other child is laid out from the top-left at its
            // measured size.
            if (child == mHeader) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
