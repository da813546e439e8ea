/*
 * Binds module items into half-screen-width cards showing a title, an image loaded from the base
 * URL, and an optional countdown parsed from the item's underscore-separated activity time. When
 * the countdown's second field is negative, the item is dropped from the adapter's data one second
 * later and the list is refreshed. Image taps go to an externally set listener and are logged as
 * an analytics event.
 */
package phone.adapter.shopcart;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.common.URLS;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.ActionTimeTextView;
import library.view.banner.BannerImgInfo;

public class ProActAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {
    private int screenWidth;
    private OnSubClickListener onSubClickListener;

    public ProActAdapter(@Nullable List<ModuleBean> data) {
        super(R.layout.phone_item_action_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        // Screen width is read again on every bind and drives both the card width and the image
        // height below.
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        setActionUI(item, helper);
    }

    /**
     * 设置event运营模块
     */
    private void setActionUI(final ModuleBean actionBean, final BaseViewHolder actionViewHolder) {
        if(actionViewHolder.itemView.getLayoutParams() != null){
            // Card width is half of the screen minus 20dp; on a 1080px screen at density 3 that is
            // (1080 - 60) / 2 = 510px.
            actionViewHolder.itemView.getLayoutParams().width = (screenWidth - ScreenUtils.dip2px(mContext, 20))/2;
            actionViewHolder.itemView.setLayoutParams(actionViewHolder.itemView.getLayoutParams());
        }
        actionViewHolder.setText(R.id.action_title_tv, actionBean.module_name);
        DL.d("dlb","actionUrl = "+URLS.baseUrl+actionBean.img);
        ImageView goodImageView = actionViewHolder.getView(R.id.action_pic_iv);
        // Image height is a third of the screen width, so 360px on a 1080px screen.
        goodImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        LoadImage.displayImage(URLS.baseUrl + actionBean.img,goodImageView,R.drawable.normal318);

        /**倒计时**/
        ActionTimeTextView timeLl = actionViewHolder.getView(R.id.time_ll);
        if (timeLl != null) {
            // Holders are reused, so the timer left from a previously bound item is stopped and
            // marked not running first.
            timeLl.onTimeStop();
            timeLl.setRun(false);
        }
        if (!StringUtils.isEmpty(actionBean.activity_time)) {
            timeLl.setVisibility(View.VISIBLE);
            // Needs at least four underscore-separated integers; fewer parts throw
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            String [] nowCurrentTimes = actionBean.activity_time.split("_");
            Long time1 = Long.valueOf(nowCurrentTimes[0]);
            Long time2 = Long.valueOf(nowCurrentTimes[1]);
            Long time3 = Long.valueOf(nowCurrentTimes[2]);
            Long time4 = Long.valueOf(nowCurrentTimes[3]);
            //倒计时时间已经结束，移除相关数据
            if (time2 < 0) {
                timeLl.setVisibility(View.GONE);
                timeLl.setRun(false);
                // The removal is posted to the current thread's looper one second later, deletes
                // the bean by equality and redraws the whole list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mData.remove(actionBean);
                        notifyDataSetChanged();
                    }
                },1000);
            } else {
                timeLl.setVisibility(View.VISIBLE);
            }
            // Runs when the timer reports not running, as it does after the reset above, so the
            // timer starts with this item's four values.
            if (!timeLl.isRun()) {
                timeLl.setTimes(time1, time2, time3, time4);
                timeLl.start();
            }
        } else {
            timeLl.setVisibility(View.GONE);
        }
        goodImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSubClickListener != null) {
                    onSubClickListener.onSubViewClick(actionViewHolder.getView(R.id.action_pic_iv), actionBean, null);
                    // The event is logged only when a listener is set.
                    MobclickAgent.onEvent(mContext,"event_7");//点击运营事件 7
                }
            }
        });
    }

    public OnSubClickListener getOnSubClickListener() {
        return onSubClickListener;
    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    /**
     * This adapter always passes null as the third argument.
     */
    public interface OnSubClickListener {
        void onSubViewClick(View view, ModuleBean actionBean, BannerImgInfo bannerImgInfo);
    }
}
