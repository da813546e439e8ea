/*
 * Supplies the footer layout and view ids that the adapter's load-more feature uses. On each bind
 * it shows exactly one of the loading, failed and ended views to match the current status, or none
 * of them in the default status. convert reads the status from the LoadMoreView base class and
 * sets visibility through three helpers that work by view id.
 */
package library.view;

import android.support.annotation.IdRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.calmemex.cfseller.R;

/**
 * RecyclerAdapter上拉加载更多布局：横屏
 */
public class HLoadMoreView extends LoadMoreView {
    private boolean mLoadMoreGone = false;

    @Override
    public void convert(BaseViewHolder holder) {
        // Every branch sets all three views, so a recycled footer keeps no visibility from an
        // earlier status.
        switch (getLoadMoreStatus()) {

            case LoadMoreView.STATUS_DEFAULT:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                if (mLoadMoreGone){

                }
                break;
            case LoadMoreView.STATUS_FAIL:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case LoadMoreView.STATUS_LOADING:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case LoadMoreView.STATUS_END:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        // setGone shows the view when visible is true and sets it to GONE otherwise.
        holder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        // A zero id means there is no end view, so the visibility call is skipped in that case.
        if (getLoadEndViewId() != 0) {
            holder.setGone(getLoadEndViewId(), visible);
        }
    }

    public boolean ismLoadMoreGone() {
        return mLoadMoreGone;
    }

    public void setmLoadMoreGone(boolean mLoadMoreGone) {
        this.mLoadMoreGone = mLoadMoreGone;
    }

    @Override
    public
    @IdRes
    int getLayoutId() {
        // This layout must contain views with the three ids returned below, because convert finds
        // them by id.
        return R.layout.layout_load_more_h;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
