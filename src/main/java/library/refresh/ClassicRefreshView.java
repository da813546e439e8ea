/*
 * Implements the CanRefresh callbacks as a centered row holding a small spinner and a status text.
 * Each callback swaps the text, choosing header or footer wording from mIsHeader. The spinner is
 * visible only from onRelease until onComplete or onReset, and onPositionChange fades the whole
 * view in as it is pulled out.
 */
package library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 经典刷新头部：进度圈加状态文字（作为底部时显示加载更多的文字）
 */
public class ClassicRefreshView extends LinearLayout implements CanRefresh {

    private final ProgressBar mProgress;
    private final TextView mText;
    private boolean mIsHeader = true;

    public ClassicRefreshView(Context context) {
        this(context, null);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 15dp converted to pixels with the screen density; half of it separates the text from the
        // spinner.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgress);
        mText = new TextView(context);
        mText.setTextSize(14);
        mText.setTextColor(0xff999999);
        mText.setPadding(pad / 2, 0, 0, 0);
        addView(mText);
        // Shows the header text; the mIsHeader initializer has already run at this point.
        onReset();
    }

    @Override
    public void onReset() {
        mProgress.setVisibility(View.GONE);
        mText.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
    }

    @Override
    public void onPrepare() {
        mText.setText(mIsHeader ? "释放刷新" : "释放加载更多");
    }

    @Override
    public void onComplete() {
        mProgress.setVisibility(View.GONE);
        mText.setText(mIsHeader ? "刷新完成" : "加载完成");
    }

    /**
     * offset is the pulled-out fraction of the view's height, so 0.5 gives half opacity and
     * anything past 1 stays fully opaque.
     */
    @Override
    public void onPositionChange(float offset) {
        // 拉出的比例决定透明度
        setAlpha(Math.min(1f, offset));
    }

    @Override
    public void onRelease() {
        mProgress.setVisibility(View.VISIBLE);
        mText.setText(mIsHeader ? "正在刷新" : "正在加载");
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {
        // Calls onReset again so the visible text switches to the new role right away.
        mIsHeader = isHeaderOrFooter;
        onReset();
    }
}
