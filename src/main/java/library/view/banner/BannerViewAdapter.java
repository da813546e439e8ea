/*
 * Feeds a ViewPager with banner pages built from BannerImgInfo entries or drawable resource ids,
 * and keeps a row of dots in step with the shown image. Looping works by padding the real images
 * with copies at both ends; whenever scrolling settles on a copy, the pager jumps without
 * animation to the matching real page. realIndex maps any page to its image, and a Handler posts
 * mPlay every DELAY ms to advance one page. intitView must run after setAdapter, and clearViews or
 * destroy stops the timer.
 */
package library.view.banner;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 轮播图适配器：自动播放、循环滑动，指示点放在给定的 RelativeLayout 底部。
 * 多于一张时首尾各多一页（末张、首张），第 1 页才是第一张图。
 */
public class BannerViewAdapter extends PagerAdapter {

    // 自动播放间隔
    private static final long DELAY = 3000;

    /**
     * Only one of mList and mRes is set, depending on the constructor, and mList is checked first
     * everywhere.
     */
    private final ArrayList<BannerImgInfo> mList;
    private final int[] mRes;
    private final Activity mActivity;
    private final View.OnClickListener mListener;
    private final boolean mHideDots;
    private final RelativeLayout mDotsParent;
    private final ImageView.ScaleType mScaleType;
    /**
     * Created lazily by initDots and added once to mDotsParent; destroy removes it.
     */
    private LinearLayout mDots;
    /**
     * Set by intitView or setAutoPlay; mPlay skips paging while it is null.
     */
    private ViewPager mPager;
    private boolean mAutoPlay;
    private final Handler mHandler = new Handler();

    /**
     * Reposts itself each time it runs, even with one image, so it keeps firing until
     * removeCallbacks is called.
     */
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mPager != null && size() > 1) {
                // Advancing past the last real page lands on the trailing copy, and the idle
                // handler then jumps to page 1.
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
            mHandler.postDelayed(this, DELAY);
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // With 3 images, page 4 already maps to dot 0 before the jump happens.
            updateDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int n = size();
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // 手动滑动时暂停自动播放
                mHandler.removeCallbacks(mPlay);
            } else if (state == ViewPager.SCROLL_STATE_IDLE && n > 1) {
                int cur = mPager.getCurrentItem();
                // With n = 3 the pages 0..4 show images 2,0,1,2,0; page 0 becomes page 3 and page
                // 4 becomes page 1, which show the same image, so the jump is invisible.
                if (cur == 0) {
                    mPager.setCurrentItem(n, false);
                } else if (cur == n + 1) {
                    mPager.setCurrentItem(1, false);
                }
                // Restarting the delay after each settle gives a full interval after a manual
                // swipe.
                if (mAutoPlay) {
                    mHandler.removeCallbacks(mPlay);
                    mHandler.postDelayed(mPlay, DELAY);
                }
            }
        }
    };

    public BannerViewAdapter(ArrayList<BannerImgInfo> list, Activity activity, View.OnClickListener listener,
                             boolean hideDots, RelativeLayout dotsParent) {
        this(list, activity, listener, hideDots, dotsParent, ImageView.ScaleType.FIT_XY);
    }

    public BannerViewAdapter(ArrayList<BannerImgInfo> list, Activity activity, View.OnClickListener listener,
                             boolean hideDots, RelativeLayout dotsParent, ImageView.ScaleType scaleType) {
        this(list, null, activity, listener, hideDots, dotsParent, scaleType);
    }

    /**
     * 本地图片资源
     */
    public BannerViewAdapter(int[] res, Activity activity, View.OnClickListener listener,
                             boolean hideDots, RelativeLayout dotsParent) {
        this(null, res, activity, listener, hideDots, dotsParent, ImageView.ScaleType.FIT_XY);
    }

    private BannerViewAdapter(ArrayList<BannerImgInfo> list, int[] res, Activity activity, View.OnClickListener listener,
                              boolean hideDots, RelativeLayout dotsParent, ImageView.ScaleType scaleType) {
        mList = list;
        mRes = res;
        mActivity = activity;
        mListener = listener;
        mHideDots = hideDots;
        mDotsParent = dotsParent;
        mScaleType = scaleType;
    }

    // 真实张数
    private int size() {
        return mList != null ? mList.size() : mRes.length;
    }

    // 页码对应的图片下标
    private int realIndex(int position) {
        int n = size();
        // For n > 1 the index is (position - 1 + n) % n: with n = 3, page 0 gives 2, page 1 gives
        // 0 and page 4 gives 0; with one image or none the page number is the index.
        return n > 1 ? (position - 1 + n) % n : position;
    }

    @Override
    public int getCount() {
        int n = size();
        // The two extra pages exist only when looping is possible; one image gives a single page
        // that does not loop.
        return n > 1 ? n + 2 : n;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Glide keeps its request in the ImageView's tag, so the page is a frame around it that
        // carries the BannerImgInfo tag and the click.
        FrameLayout page = new FrameLayout(mActivity);
        ImageView iv = new ImageView(mActivity);
        iv.setScaleType(mScaleType);
        page.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int i = realIndex(position);
        if (mList != null) {
            BannerImgInfo info = mList.get(i);
            // The click listener receives this frame and can read the BannerImgInfo from its tag;
            // resource pages carry no tag.
            page.setTag(info);
            Glide.with(mActivity).load(info.getThumb()).into(iv);
        } else {
            iv.setImageResource(mRes[i]);
        }
        if (mListener != null) {
            page.setOnClickListener(mListener);
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 数据变化后所有页面重建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mPager != null) {
            // If the data grows to several images while page 0 is shown, page 0 is now the leading
            // copy, so the pager moves to the first real image.
            if (size() > 1 && mPager.getCurrentItem() == 0) {
                mPager.setCurrentItem(1, false);
            }
            initDots();
        }
    }

    /**
     * 绑定 ViewPager（在 setAdapter 之后调用）：定位到第一张并建立指示点
     */
    public void intitView(ViewPager viewPager) {
        mPager = viewPager;
        // Removing before adding keeps repeated calls from registering the listener twice.
        mPager.removeOnPageChangeListener(mPageListener);
        mPager.addOnPageChangeListener(mPageListener);
        if (size() > 1) {
            // Page 1 holds the first real image when looping.
            mPager.setCurrentItem(1, false);
        }
        initDots();
    }

    /**
     * Also binds the pager, so auto play can be started independently of intitView.
     */
    public void setAutoPlay(ViewPager viewPager, boolean autoPlay) {
        mPager = viewPager;
        mAutoPlay = autoPlay;
        // Clears any pending post so repeated calls never run two timers at once.
        mHandler.removeCallbacks(mPlay);
        if (autoPlay) {
            mHandler.postDelayed(mPlay, DELAY);
        }
    }

    private void initDots() {
        // The container is added to the parent only once; later calls just rebuild its children.
        if (mDots == null) {
            mDots = new LinearLayout(mActivity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = dp(8);
            mDotsParent.addView(mDots, lp);
        }
        mDots.removeAllViews();
        int n = size();
        // The empty container stays in the parent when dots are hidden or there are fewer than two
        // images.
        if (mHideDots || n < 2) {
            return;
        }
        for (int i = 0; i < n; i++) {
            View dot = new View(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mDots.addView(dot, lp);
        }
        // Reads the current page from mPager, so the pager must be bound before initDots runs.
        updateDots(mPager.getCurrentItem());
    }

    private void updateDots(int position) {
        if (mDots == null) {
            return;
        }
        int cur = realIndex(position);
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are half-transparent white.
            d.setColor(i == cur ? 0xffffffff : 0x80ffffff);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Truncates rather than rounds: 6dp at density 2.75 gives 16.
        return (int) (v * mActivity.getResources().getDisplayMetrics().density);
    }

    /**
     * 停止自动播放并解除与 ViewPager 的绑定
     */
    public void clearViews() {
        mHandler.removeCallbacks(mPlay);
        mAutoPlay = false;
        if (mPager != null) {
            // The adapter stays set on the pager; only the listener and the timer are detached.
            mPager.removeOnPageChangeListener(mPageListener);
        }
    }

    /**
     * 停止播放并移除指示点，换新适配器前调用
     */
    public void destroy() {
        clearViews();
        if (mDots != null) {
            mDotsParent.removeView(mDots);
            mDots = null;
        }
    }
}
