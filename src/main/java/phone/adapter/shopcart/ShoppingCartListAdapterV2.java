/*
 * Binds each shop group of the shopping cart list: the shop header with logo and name, either a
 * minimum-order reminder or a freight status line, full-gift goods, a full-gift suit selector, a
 * repurchase banner, and a nested list of the shop's goods run by ShoppingCartGoodsAdapter. The
 * shop checkbox goes through ShopBeanCheckBoxV2, and each child goods adapter gets this adapter as
 * its Listener; both share one DHttp and receive the group's index. mFullGiftSelectMap holds the
 * suit chosen per shop, and convert and getCurrentFullGift both read it. Each new pick is sent to
 * the owner's Handler as message 101, carrying the whole map as JSON.
 */
package phone.adapter.shopcart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FullGiftGoodsBean;
import com.calmemex.cfseller.bean.FullGiftSuitBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartActivityInfo;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.imageload.LoadImage;
import library.popup.FullGiftSelectPop;
import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

import org.json.JSONObject;

import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.other.SellerHomeActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.FullGiftListActivity;
import phone.activity.shoppingcart.ShopBeanCheckBoxV2;

/**
 * One item per ShopBean, bound into R.layout.phone_shopname_main_v2; isGroupAllTrue is the
 * Listener callback that child goods adapters reach through this instance.
 */
public class ShoppingCartListAdapterV2 extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements ShoppingCartGoodsAdapter.Listener {

    /**
     * Handler owned by the caller; the only message sent to it here is what=101 after a suit pick.
     */
    private Handler mHandler;
    /**
     * Maps shop_id to the chosen suit id; it lives in the adapter rather than the row, so a pick
     * survives row recycling and rebinds.
     */
    private Map<String, String> mFullGiftSelectMap = new HashMap<>();
    /**
     * Single DHttp shared by every ShopBeanCheckBoxV2 and every child ShoppingCartGoodsAdapter
     * created in convert.
     */
    private DHttp mDHttp;

    /**
     * The context parameter only builds mDHttp; convert uses the base adapter's own mContext
     * field, which the library sets when it creates view holders.
     */
    public ShoppingCartListAdapterV2(Context mContext, @Nullable List<ShopBean> data, Handler mHandler) {
        super(R.layout.phone_shopname_main_v2, data);
        this.mHandler = mHandler;
        mDHttp = new DHttp(mContext);
    }

    /**
     * Hands back the live map itself, so the caller sees every later pick without calling again.
     */
    public Map<String, String> getFullGiftIds() {
        return mFullGiftSelectMap;
    }

    /**
     * Flattens the goods of every activity_info entry of one shop, in order; two activities with 2
     * and 3 goods give a list of 5. position indexes mData directly, with no header offset, and a
     * null activity_info throws NullPointerException.
     */
    public List<ShoppingCartGoodsBean> getActivityGoodsList(int position){
        final List<ShoppingCartActivityInfo> activityArrs = mData.get(position).activity_info;
        List<ShoppingCartGoodsBean> list = new ArrayList<>();
        for (ShoppingCartActivityInfo activityArr : activityArrs) {
            list.addAll(activityArr.goodsInfo);
        }
        return list;
    }

    /**
     * Number of shops only; header views are not counted.
     */
    public int getGroupSize() {
        return mData.size();
    }

    /**
     * True only when no shop has shop_checked equal to 0, so any non-zero value counts as checked;
     * an empty list returns true.
     */
    @Override
    public boolean isGroupAllTrue() {
        for (int i = 0; i < mData.size(); i++) {
            if (0 == mData.get(i).shop_checked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks only at goodsInfo, not activity_info, and only the exact value 1 counts; an empty
     * goods list gives false.
     */
    public boolean hasTrue(ShopBean shopBean) {// 子节点是否有选中的
        for (int i = 0; i < shopBean.goodsInfo.size(); i++) {
            if (1 == shopBean.goodsInfo.get(i).is_checked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows are recycled, so every visibility, text and listener below is set again on each bind,
     * in both branches, to clear state left by the previous shop.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShopBean shopBean) {
        LinearLayout rlShopInfo = (LinearLayout) helper.getView(R.id.shop_info_layout);
        LinearLayout ll_seller = (LinearLayout) helper.getView(R.id.shop_check_layout);;
        final CheckBox cbshop  = (CheckBox) helper.getView(R.id.shop_cb);
        CircleImageView shopIcon = (CircleImageView) helper.getView(R.id.shop_icon);
        TextView shopName = (TextView) helper.getView(R.id.shop_name_tv);
        final RelativeLayout amountLimitLayout = (RelativeLayout) helper.getView(R.id.amount_limit_layout); 
        TextView acmoutr_tv = (TextView) helper.getView(R.id.amount_limit_tv); 
        RelativeLayout mFullGiftHead = (RelativeLayout) helper.getView(R.id.full_gift_head);
        TextView tvFullGiftHead = (TextView) helper.getView(R.id.full_gift_head_tv); 
        LinearLayout mGiftGoodsContainer = (LinearLayout) helper.getView(R.id.full_gift_container); 
        final RelativeLayout mFullGiftBottom = (RelativeLayout) helper.getView(R.id.full_gift_bottom);
        TextView tvFullGiftBottom = (TextView) helper.getView(R.id.full_gift_bottom_tv); 
        TextView tvFullGiftMore = (TextView) helper.getView(R.id.tv_2); 
        LinearLayout mRepurchaseLayout = (LinearLayout) helper.getView(R.id.repurchase_layout); 
        TextView tvRepurchaseMsg = (TextView) helper.getView(R.id.repurchase_tv); 
        View mLayoutFreight = helper.getView(R.id.layout_freight);
        TextView tvFreeFreight = (TextView) helper.getView(R.id.tv_free_freight); 
        TextView tvFreight = (TextView) helper.getView(R.id.tv_freight); 
        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.rc_child); 

        // The layout position counts header views, so subtracting them gives the index into mData;
        // with one header, layout position 3 is shop 2.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlShopInfo.getLayoutParams();
        // The first shop sits flush at the top; every later shop gets a 5dp top gap from its
        // predecessor.
        if (position == 0) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, ScreenUtils.dip2px(mContext, 5), 0, 0);
        }
        
        String url = shopBean.shop_logo;
        // Asks for a 160x160 variant of the logo URL.
        String pictureok = StringUtils.splitDiffSizeImageUrl(url, 160, 160);
        shopIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("seller_id", shopBean.shop_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
            }
        });
        // Tapping the name forwards to the icon, so both open the same seller page.
        shopName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shopIcon.performClick();
            }
        });
        LoadImage.displayImage(pictureok ,shopIcon,R.drawable.sortlogo);
        shopName.setText(shopBean.shop_name);
        // If either order_amount or order_amount_miss is the string "0", the minimum order counts
        // as met and the freight line may show. Otherwise the reminder shows both amounts, e.g.
        // "100" and "30".
        if(("0".equals(shopBean.order_amount) || "0".equals(shopBean.order_amount_miss)) ){
            amountLimitLayout.setVisibility(View.GONE);
            // Freight is shown only when the server sent ship_fee_current and at least one goods
            // item of the shop is checked.
            if(shopBean.ship_fee_current!=null && hasTrue(shopBean)){
                mLayoutFreight.setVisibility(View.VISIBLE);
                // compareTo is used instead of equals because a BigDecimal of 0.00 does not equal
                // ZERO but compares as 0.
                if(shopBean.ship_fee_current.compareTo(BigDecimal.ZERO) == 0){
                    tvFreeFreight.setVisibility(View.VISIBLE);
                    tvFreeFreight.setText("免运费");
                    // Each amount is rounded to 2 places half-up, stripped of trailing zeros and
                    // printed without an exponent, so 99.50 shows as "99.5" and 100.00 as "100".
                    tvFreight.setText(String.format("该店铺满￥%s免运费，当前已免运费",shopBean.consume_level_current.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
                }else{
                    // The next tier is either fully free or a lower fee; only the lower-fee text
                    // also prints ship_fee_next.
                    if(shopBean.ship_fee_next.compareTo(BigDecimal.ZERO) == 0){
                        tvFreeFreight.setVisibility(View.VISIBLE);
                        tvFreeFreight.setText("运费");
                        tvFreight.setText(String.format("该店铺满￥%s免运费，还差￥%s,当前需付运费￥%s。",shopBean.consume_level_next.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),shopBean.consume_level_next_miss.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),shopBean.ship_fee_current.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
                    }else{
                        tvFreeFreight.setVisibility(View.VISIBLE);
                        tvFreeFreight.setText("运费");
                        tvFreight.setText(String.format("该店铺满￥%s运费为￥%s，还差￥%s,当前需付运费￥%s。",shopBean.consume_level_next.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),shopBean.ship_fee_next.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),shopBean.consume_level_next_miss.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),shopBean.ship_fee_current.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
                    }
                }
               
            }else{
                mLayoutFreight.setVisibility(View.GONE);
            }
        }else{
            // Text comes from the shopping_cart_remind format with both amounts formatted by
            // DUtils.formatMoney; freight is hidden whenever the reminder shows.
            amountLimitLayout.setVisibility(View.VISIBLE);
            acmoutr_tv.setText(String.format(mContext.getString(R.string.shopping_cart_remind),DUtils.formatMoney(mContext,shopBean.order_amount),DUtils.formatMoney(mContext,shopBean.order_amount_miss)));
            mLayoutFreight.setVisibility(View.GONE);
        }
        amountLimitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("seller_id", shopBean.shop_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
            }
        });

        // Any non-zero shop_checked shows as checked, matching isGroupAllTrue.
        if (shopBean.shop_checked == 0) {
            cbshop.setChecked(false);
        } else {
            cbshop.setChecked(true);
        }
        // A new listener is built each bind so it carries this row's current position; taps on
        // ll_seller are forwarded to the checkbox, so the whole area toggles through the same
        // path.
        cbshop.setOnClickListener(new ShopBeanCheckBoxV2(mDHttp, this, position, cbshop));  
        ll_seller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cbshop.performClick();
            }
        });

        // The header banner shows only when fullgifts_head_desc has text.
        if (StringUtils.isEmpty(shopBean.fullgifts_head_desc)){
            mFullGiftHead.setVisibility(View.GONE);
        }else{
            mFullGiftHead.setVisibility(View.VISIBLE);
            tvFullGiftHead.setText(shopBean.fullgifts_head_desc);
        }


        //满赠商品
        if (null == shopBean.fullgifts_detail || shopBean.fullgifts_detail.size() <= 0) {
            mGiftGoodsContainer.setVisibility(View.GONE);
        } else {
            mGiftGoodsContainer.setVisibility(View.VISIBLE);
            // Cleared before adding children because a recycled row may still hold another shop's
            // gift views, which would otherwise pile up.
            mGiftGoodsContainer.removeAllViews();
            for (final FullGiftGoodsBean goodsBean : shopBean.fullgifts_detail) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_freegoods_layout, null);
                TextView name_tv = (TextView) childView.findViewById(R.id.name_tv);
                ImageView imageView = (ImageView) childView.findViewById(R.id.iv_gift_goods_icon);
                // thumb is a relative path and is prefixed with URLS.baseUrl.
                LoadImage.displayImage(URLS.baseUrl + goodsBean.thumb,imageView,R.drawable.normal318);
                name_tv.setText(goodsBean.name);
                TextView store = (TextView) childView.findViewById(R.id.msg_tv);//商品库存
                // Status "0" shows goods_store in red and "1" shows "x " plus goods_store_nums in
                // black; any other status leaves the text as inflated.
                if ("0".equals(goodsBean.goods_store_status)) {
                    store.setText(goodsBean.goods_store);
                    store.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                } else if ("1".equals(goodsBean.goods_store_status)) {
                    store.setText("x " + goodsBean.goods_store_nums);
                    store.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                mGiftGoodsContainer.addView(childView);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("good_id", goodsBean.goods_common_id);
                        ((BaseActivity) mContext).pushView(PGoodsDetailActivity.class, bundle, false);
                    }
                });
            }
        }

        // The bottom selector shows only when suits exist, because getCurrentFullGift needs a
        // non-empty list.
        if (null == shopBean.fullgifts_suit_arr || shopBean.fullgifts_suit_arr.size() == 0){
            mFullGiftBottom.setVisibility(View.GONE);
        }else{
            mFullGiftBottom.setVisibility(View.VISIBLE);
            tvFullGiftBottom.setText(getCurrentFullGift(shopBean).suit_name);
        }
        mFullGiftHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("seller_id", shopBean.shop_id);
                // suit_id is added only when suits exist, for the same reason as the bottom
                // selector.
                if (shopBean.fullgifts_suit_arr != null && shopBean.fullgifts_suit_arr.size() > 0) {
                    bundle.putString("suit_id",getCurrentFullGift(shopBean).id);
                }
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
            }
        });
        mLayoutFreight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("seller_id", shopBean.shop_id);
                ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
            }
        });
        tvFullGiftBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within 1000 ms of the last accepted one is dropped, so if one is
                // accepted at t=5000, a tap at 5600 is ignored and one at 6100 is accepted.
                // currentClickTime is shared by all rows, so a tap on another shop counts too.
                if (System.currentTimeMillis() - currentClickTime < 1000) {// 快速点击，不响应
                    return;
                }
                currentClickTime = System.currentTimeMillis();
                FullGiftSelectPop pop  = new FullGiftSelectPop((Activity) mContext, new FullGiftSelectPop.CommTextCallback() {

                    @Override
                    public void textSelect(FullGiftSuitBean bean) {
                        // Stores the pick locally before telling the handler, so a rebind caused
                        // by message 101 already shows the new suit. The payload is a JSON object
                        // of the form {shop_id: suit_id}, with every shop's pick so far.
                        mFullGiftSelectMap.put(shopBean.shop_id,bean.id);
                        JSONObject jsonObject = new JSONObject(mFullGiftSelectMap);
                        Message message = new Message();
                        message.what=101;
                        message.obj = jsonObject.toString();
                        mHandler.sendMessage(message);
                        // The label is also set directly, so it changes even if the handler does
                        // not trigger a rebind.
                        tvFullGiftBottom.setText(bean.suit_name);
                    }
                });
                // The popup gets the suit list and the current suit's name right after it is
                // shown; this listener is on a view that is visible only when suits exist.
                pop.showAsDropDown(tvFullGiftBottom);
                pop.updateData(shopBean.fullgifts_suit_arr, getCurrentFullGift(shopBean).suit_name);
            }
        });
        tvFullGiftMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the full-gift list for the suit currently chosen for this shop.
                bundle.putString("id", getCurrentFullGift(shopBean).id);
                bundle.putString("seller_id", shopBean.shop_id);
                ((BaseActivity) mContext).pushView(FullGiftListActivity.class, bundle,false);//满赠详情
            }
        });

        // Only the first repurchase rule is shown, and it alone is passed to the detail page as
        // activity_id with type "3".
        if (shopBean.repurchase_rule_arr != null && shopBean.repurchase_rule_arr.size() > 0){//复购活动
            mRepurchaseLayout.setVisibility(View.VISIBLE);
            tvRepurchaseMsg.setText(shopBean.repurchase_rule_arr.get(0).repurchase_msg);
            mRepurchaseLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("activity_id", shopBean.repurchase_rule_arr.get(0).repurchase_id);
                    ((BaseActivity) mContext).pushView(BuyMoreRepurchaseActivity.class, bundle, false);//复购详情页
                }
            });
        }else{
            mRepurchaseLayout.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off so the goods list scrolls with the outer list instead of
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The first bind creates the child adapter. A recycled row reuses its adapter and swaps in
        // the goods, the shop and the position, or check callbacks would act on the shop that used
        // the row before.
        if (mRecyclerView.getAdapter() == null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(new ShoppingCartGoodsAdapter(shopBean.goodsInfo, shopBean, position, mDHttp, this));
        }else{
            ShoppingCartGoodsAdapter adapter = (ShoppingCartGoodsAdapter) mRecyclerView.getAdapter();
            adapter.setNewData(shopBean.goodsInfo);
            adapter.shopBean = shopBean;
            adapter.groupPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The local pick wins while it is still in the list, then the server's fullgifts_suit_id.
     * Falls back to the first suit, so fullgifts_suit_arr must be non-empty and fullgifts_suit_id
     * non-null.
     */
    private FullGiftSuitBean getCurrentFullGift(ShopBean shopBean){
        // First pass checks the local pick; with no pick, map.get returns null, equals(null) is
        // false and nothing matches. With a pick of "s2" among s1, s2 and s3, s2 is returned.
        for (FullGiftSuitBean suitBean :  shopBean.fullgifts_suit_arr) {
            if (suitBean.id.equals(mFullGiftSelectMap.get(shopBean.shop_id))){
                return suitBean;
            }
        }
        // Second pass checks the server's default fullgifts_suit_id, which is reached only when
        // there is no local pick or it is no longer in the list.
        for (FullGiftSuitBean suitBean :  shopBean.fullgifts_suit_arr) {
            if (shopBean.fullgifts_suit_id.equals(suitBean.id)) {
                return suitBean;
            }
        }
        // Last resort is the first suit, so a non-empty list always yields a suit.
        return  shopBean.fullgifts_suit_arr.get(0);
    }

    /**
     * Time of the last accepted tap on a suit selector; starting at 0 lets the first tap through.
     */
    private long currentClickTime = 0;
}
