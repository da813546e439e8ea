/*
 * Lists full-gift suits in a RecyclerView and decides, per row, whether a sold-out label, a cart
 * icon or a shop link shows. The caller supplies rows with setData and activity times with
 * setStart before rows bind. onBindViewHolder passes each non-null bean to setUIData. setUIData
 * reads the shop status from SPUtils, fills image and text, calls setCarImage for visibility, and
 * attaches click handlers that open the seller home or the suit's gift list through the hosting
 * BaseActivity.
 */
package phone.adapter.shopcart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FullGiftActivityBean;
import com.calmemex.cfseller.bean.FullGiftSuitBean;

import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.SPUtils;
import library.utils.StringUtils;

import phone.activity.other.SellerHomeActivity;
import phone.activity.shoppingcart.FullGiftListActivity;

public class FullGiftActivityAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Holds the view most recently inflated in onCreateViewHolder; each call overwrites it.
     */
    private View view;

    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    private List<FullGiftSuitBean> list;

    /**
     * 店铺状态，取自 shop_status
     */
    private String status;

    /**
     * 获取 活动 时间
     */
    private FullGiftActivityBean actionBean = null;

    /**
     * 代替星
     */
    private String star;

    /**
     * mContext has to be a BaseActivity, because both click handlers cast it to push a new screen.
     */
    public FullGiftActivityAdapter(Context mContext) {
        this.mContext = mContext;
        star = "***";



    }

    /**
     * Only stores the reference and does not notify the adapter, so refreshing the rows is left to
     * the caller.
     */
    public void setData(List<FullGiftSuitBean> list) {
        this.list = list;
    }

    /**
     * setCarImage reads disable_status and the three times from this bean for every in-stock row
     * when the shop status is "3", so it has to be set before such rows bind.
     */
    public void setStart(FullGiftActivityBean bean) {
        this.actionBean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        view = LayoutInflater.from(mContext).inflate(
                R.layout.item_full_gift_activity_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list.get(position) == null) {
                return;
            }

            FullGiftSuitBean goodsBean = list.get(position);

            if (goodsBean != null) {
                setUIData(goodsBean, myViewHolder);
            }
        }

    }

    /**
     * 绑定套装数据及点击事件
     * 
     * @param goodBean
     * @param holder
     */
    private void setUIData(final FullGiftSuitBean goodBean,
                           final MyViewHolder holder) {

        // Re-read on every bind, with "0" when the key is absent, so a changed status takes effect
        // on the next bind; setCarImage depends on this field being set here first.
        status = (String) SPUtils
                .get(mContext, "shop_status", "0");
        // Asks StringUtils for a 320 by 320 variant of the suit image URL.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.image, 320, 320), holder.picIv, R.drawable.normal318);
        holder.nameTv.setText(goodBean.suit_name);
        holder.fullGiftType.setText(goodBean.suit_des);
        setCarImage(goodBean, holder);

        // Tapping the shop link opens SellerHomeActivity with this suit's seller_id in the bundle.
        holder.goOrder.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("seller_id", goodBean.seller_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class,
                        bundle, false);
            }
        });

        holder.picIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the picture opens FullGiftListActivity with the suit id, the seller id
                // and type "1".
                Bundle bundle = new Bundle();
                bundle.putString("id", goodBean.suit_id);
                bundle.putString("seller_id", goodBean.seller_id);
                bundle.putString("type", "1");
                ((BaseActivity) mContext).pushView(
                        FullGiftListActivity.class, bundle, false);
            }
        });

    }

    /**
     * Out of stock shows only the sold-out label. Otherwise the label is hidden, and the shop
     * status and the activity window choose the cart icon, the shop link, or neither.
     */
    private void setCarImage(FullGiftSuitBean goodsBean,
                             final MyViewHolder holder) {

        /**
         * 库存判断
         */
        if ("0".equals(goodsBean.store_enough)) {
            holder.tvSellOut.setVisibility(View.VISIBLE);
            holder.ivGoCar.setVisibility(View.GONE);
            holder.goOrder.setVisibility(View.GONE);
        } else {
            holder.tvSellOut.setVisibility(View.GONE);

            // Only status "3" can show either control; any other status hides both.
            if (status.equals("3")) {

                // disable_status "1" or "2" hides both controls whatever the current time.
                if ("1".equals(actionBean.disable_status)
                        || "2".equals(actionBean.disable_status)) {
                    holder.ivGoCar.setVisibility(View.GONE);
                    holder.goOrder.setVisibility(View.GONE);
                } else {
                    // Example with start 100 and end 200: current 50 shows the cart icon, any
                    // value from 100 to 200 inclusive shows the shop link, and 201 hides both.
                    if (actionBean.current_time < actionBean.act_start_time) {
                        holder.ivGoCar.setVisibility(View.VISIBLE);
                        holder.goOrder.setVisibility(View.GONE);
                    } else if ((actionBean.act_start_time <= actionBean.current_time)
                            && (actionBean.act_end_time >= actionBean.current_time)) {
                        holder.ivGoCar.setVisibility(View.GONE);
                        holder.goOrder.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivGoCar.setVisibility(View.GONE);
                        holder.goOrder.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.ivGoCar.setVisibility(View.GONE);
                holder.goOrder.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (null == list || list.size() <= 0) {
            return 0;
        } else {
            return list.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        // 图片
        @BindView(R.id.pic_iv)
        ImageView picIv;

        // 售罄
        @BindView(R.id.tv_sell_out)
        TextView tvSellOut;

        // 名称
        @BindView(R.id.name_tv)
        TextView nameTv;

        // 满赠说明
        @BindView(R.id.full_gift_type)
        TextView fullGiftType;

        // 进入店铺首页
        @BindView(R.id.go_order)
        TextView goOrder;

        // 活动未开始，显示购物车
        @BindView(R.id.time_iv)
        ImageView ivGoCar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

}
