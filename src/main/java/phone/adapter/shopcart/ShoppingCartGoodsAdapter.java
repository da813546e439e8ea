/*
 * Binds one shop's cart lines to list rows and wires each row's taps to cart actions and to other
 * screens. For each item, convert reads fields of the goods bean and shows or hides badges, price,
 * quota text, gift rows and promotion strips, then sets styling by stock state. Quantity, check
 * and delete taps go to GoodsBeanCheckBoxV2 and DeleteDialogV2 objects built per row with the
 * shared DHttp, this adapter, the group position and the row position. Several visibility blocks
 * touch the same views, so their order decides what finally shows. Group-wide questions asked
 * through the cart-listener methods are passed on to the owner's Listener.
 */
package phone.adapter.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PresentGoodsInfo;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartActivityInfo;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.other.SellerHomeActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseGoodsListActivity;
import phone.activity.shoppingcart.DeleteDialogV2;
import phone.activity.shoppingcart.GoodsBeanCheckBoxV2;
import phone.activity.shoppingcart.PortfolioGoodsListActivity;

/**
 * One adapter serves one shop group; besides binding rows it acts as the
 * DeleteDialogV2.CartListener that the per-row handlers receive.
 */
public class ShoppingCartGoodsAdapter extends BaseQuickAdapter<ShoppingCartGoodsBean, BaseViewHolder> implements DeleteDialogV2.CartListener {

    /**
     * Shared request helper, passed unchanged into every row handler this adapter creates.
     */
    private DHttp http;
    Listener listener;
    /**
     * Source of the shop id, the shop's promotion list read by getActivityInfo, and the goods list
     * returned by getGoodsList.
     */
    ShopBean shopBean;
    /**
     * Passed unchanged into every row handler together with the row position, so the handlers know
     * both the shop and the item.
     */
    int groupPosition;//该分组
    /**
     * Every row uses the phone_shop_main_v2 layout; the listener may be null, in which case the
     * group queries fall back to 0 and false.
     */
    public ShoppingCartGoodsAdapter(@Nullable ArrayList<ShoppingCartGoodsBean> data, ShopBean shopBean, int groupPosition, DHttp http, Listener listener) {
        super(R.layout.phone_shop_main_v2, data);
        this.shopBean = shopBean;
        this.groupPosition = groupPosition;
        this.http = http;
        this.listener = listener;
    }

    /**
     * Called for each visible row, including recycled ones, so each block sets both the shown and
     * the hidden state of its views to clear what a previous item left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShoppingCartGoodsBean shoppingCartGoodsBean) {

        LinearLayout contentLayout = helper.getView(R.id.content_layout);
        ImageView iv_goods_pic = helper.getView(R.id.ivgoods);
        TextView tv_goods_name = helper.getView(R.id.tvgoodsname);
        TextView spec_tv = helper.getView(R.id.spec_tv);
        TextView min_num_tv = helper.getView(R.id.min_num_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        LinearLayout down_price_layout = helper.getView(R.id.down_price_layout);
        TextView down_price_tv = helper.getView(R.id.down_price_tv);

        TextView tv_goods_price = helper.getView(R.id.tvprice);
        LinearLayout point_goods_layout = helper.getView(R.id.point_goods_layout);
        TextView good_points_tv = helper.getView(R.id.good_points_tv);
        TextView xiangou_msg_tv = helper.getView(R.id.tv_xiangou_tips);
        TextView zengpin_msg_tv=helper.getView(R.id.tv_zenpin_tips);
        TextView gift_num_tv=helper.getView(R.id.tv_gift_num);

        LinearLayout delete_layout = helper.getView(R.id.delete_layout);
        LinearLayout goods_check_layout = helper.getView(R.id.goods_check_layout);
        CheckBox cb_goods = helper.getView(R.id.cbgoods);

        LinearLayout edit_num_layout = helper.getView(R.id.edit_num_layout);
        TextView btn_reduce = helper.getView(R.id.btn_reduce);
        TextView tv_shop_num = helper.getView(R.id.tv_goods_num);
        TextView btn_add = helper.getView(R.id.btn_add);

        TextView goods_status_tv = helper.getView(R.id.goods_status_tv);
        TextView sell_out_tv = helper.getView(R.id.tv_sell_out);

        TextView tv_contain_num = helper.getView(R.id.contain_num_tv);
        TextView tv_buy_times = helper.getView(R.id.buy_times_tv);
        TextView tv_goods_left = helper.getView(R.id.tv_goods_left);

        TextView group_flag = helper.getView(R.id.group_flag);
        TextView group_goods_num = helper.getView(R.id.group_goods_num);
        LinearLayout spec_limit_layout = helper.getView(R.id.spec_limit_layout);

        RelativeLayout bottom_layout = helper.getView(R.id.bottom_layout);
        RelativeLayout min_max_layout = helper.getView(R.id.min_max_layout);
        RelativeLayout full_cut_layout = helper.getView(R.id.full_cut_layout);
        TextView full_cut_tv = helper.getView(R.id.full_cut_tv);

        LinearLayout free_goods_container = helper.getView(R.id.free_goods_container);
        LinearLayout free_goods_layout = helper.getView(R.id.free_goods_layout);
        LinearLayout buy_more_layout = helper.getView(R.id.buy_more_layout);
        TextView buy_more_tv = helper.getView(R.id.buy_more_tv);
        LinearLayout buy_more_repurchase_layout = helper.getView(R.id.buy_more_repurchase_layout);
        TextView buy_repurchase_price = helper.getView(R.id.buy_more_repurchase_price);

        // Only the visibility of the quota tip is switched here; its text is not set in this
        // adapter.
        if (shoppingCartGoodsBean.quota_info != null && !TextUtils.isEmpty(shoppingCartGoodsBean.quota_info)) {
            xiangou_msg_tv.setVisibility(View.VISIBLE);
        } else {
            xiangou_msg_tv.setVisibility(View.GONE);
        }
        Log.e("TAG", "=================" + shoppingCartGoodsBean.quota_info);


        //多买多赠
        if (StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) || "0".equals(shoppingCartGoodsBean.buy_rule_id)) {
            buy_more_layout.setVisibility(View.GONE);
        } else {
            // The tap opens the buy-rule screen with the rule id as activity_id and type "4", the
            // same type code the image tap uses for buy-rule items.
            buy_more_layout.setVisibility(View.VISIBLE);
            buy_more_tv.setText(shoppingCartGoodsBean.buy_msg);
            buy_more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", shoppingCartGoodsBean.buy_rule_id);
                    bundle.putString("type", "4");
                    ((BaseActivity) mContext).pushView(BuyMoreRepurchaseActivity.class, bundle, false);
                }
            });
        }

        // Row index within the data list, with header rows taken off; it picks the rounded
        // last-row background and is handed to every row handler.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        //满减活动

        ShoppingCartActivityInfo aInfo = getActivityInfo(shoppingCartGoodsBean.cart_id);

        // Only items that are the first product of a type "1" shop promotion get the strip; all
        // others hide it.
        if (aInfo == null) {
            full_cut_layout.setVisibility(View.GONE);
        } else {

            String money = aInfo.show_amount_notice;//满减
            String number = aInfo.show_num_notice;//满赠
            if (StringUtils.isEmpty(money) && StringUtils.isEmpty(number)) {
                full_cut_layout.setVisibility(View.GONE);
            } else {
                full_cut_layout.setVisibility(View.VISIBLE);

                // When both notices exist they are stacked on two lines, e.g. amount "A" and count
                // "B" give "A\nB"; when only one exists it is shown alone.
                if (StringUtils.isEmpty(money)) {
                    money = number;
                } else if (!StringUtils.isEmpty(number)) {
                    money = money + "\n" + number;
                }
                full_cut_tv.setText(money);
            }
            // The tap opens the seller home page filtered by this promotion's discount id, so the
            // user can add more items toward it.
            full_cut_layout.setOnClickListener(new View.OnClickListener() {
                //点 我要凑单
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("seller_id", shopBean.shop_id);
                    bundle.putString("discount_id", aInfo.discount_id);
                    ((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle, false);
                }
            });
        }

        //设置背景
        if (position == mData.size() - 1) {
            // The last row gets a rounded-bottom drawable so the shop card closes visually;
            // sold-out or off-shelf items (state "1" or "2") use the grey variant, other rows a
            // flat grey or white color.
            if ("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)) {
                contentLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ll_round_bottom_eeeeee));
            } else {
                contentLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ll_round_bottom));
            }
        } else {
            if ("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)) {
                contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c_eeeeee));
            } else {
                contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        //商品图片
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(shoppingCartGoodsBean.goods_pic, 160, 160), iv_goods_pic, R.drawable.normal318);
        iv_goods_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are routed by priority: group item first, then add-on purchase rule, then
                // buy-more rule, else the plain detail page; any group_goods_id other than the
                // string "0", null included, counts as a group item.
                if (!"0".equals(shoppingCartGoodsBean.group_goods_id)) {//组合商品
                    Bundle bundle = new Bundle();
                    bundle.putString("group_goods_id", shoppingCartGoodsBean.group_goods_id);
                    if ("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)) {
                        bundle.putInt("store_enough", 0);
                    } else {
                        // store_enough is 0 only for states "1" and "2", so the group list knows
                        // the bundle cannot be fulfilled.
                        bundle.putInt("store_enough", 1);
                    }
                    ((BaseActivity) mContext).pushView(PortfolioGoodsListActivity.class, bundle, false);
                } else if (!StringUtils.isEmpty(shoppingCartGoodsBean.repurchase_rule_id) && !"0".equals(shoppingCartGoodsBean.repurchase_rule_id)) {//加价购
                    // Type "3" with from=1 and the cart id opens the add-on purchase list for this
                    // cart line.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("activity_id", shoppingCartGoodsBean.repurchase_rule_id);
                    bundle.putString(DConfig.cartId, shoppingCartGoodsBean.cart_id);
                    bundle.putInt("from", 1);
                    ((BaseActivity) mContext).pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle, false);


                } else if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) && !"0".equals(shoppingCartGoodsBean.buy_rule_id)) {//多买多赠换购
                    // Same screen as above but with type "4" and the buy-rule id.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("activity_id", shoppingCartGoodsBean.buy_rule_id);
                    bundle.putString(DConfig.cartId, shoppingCartGoodsBean.cart_id);
                    bundle.putInt("from", 1);
                    ((BaseActivity) mContext).pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle, false);

                } else {//普通商品
                    // The plain case starts the detail activity directly with an Intent, passing
                    // common_id as good_id, while the other cases go through
                    // BaseActivity.pushView.
                    Intent i = new Intent(mContext, PGoodsDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putString("good_id", shoppingCartGoodsBean.common_id);

                    i.putExtras(b);
                    mContext.startActivity(i);
                }
            }
        });
        //商品名
        tv_goods_name.setText(shoppingCartGoodsBean.goods_name);
        //商品单价
        tv_goods_price.setText(DUtils.setMoneyFlag(mContext, shoppingCartGoodsBean.goods_price));

        //积分商品
        if (StringUtils.isEmpty(shoppingCartGoodsBean.can_use_point) || "0".equals(shoppingCartGoodsBean.can_use_point)) {
            // The points line is shown only when can_use_point is non-empty and not "0", as points
            // plus the point price with the money sign.
            point_goods_layout.setVisibility(View.GONE);
        } else {
            point_goods_layout.setVisibility(View.VISIBLE);
            good_points_tv.setText(shoppingCartGoodsBean.points + " + " + DUtils.setMoneyFlag(mContext, shoppingCartGoodsBean.point_price));
        }

        //商品规格
        if (shoppingCartGoodsBean.spec == null || "".equals(shoppingCartGoodsBean.spec)) {
            // Both null and the empty string hide the spec line.
            spec_tv.setVisibility(View.GONE);
        } else {
            spec_tv.setVisibility(View.VISIBLE);
            spec_tv.setText(shoppingCartGoodsBean.spec);
        }

        //生产日期
        if (StringUtils.isEmpty(shoppingCartGoodsBean.produced_time)) {
            time_tv.setVisibility(View.GONE);
        } else {
            time_tv.setVisibility(View.VISIBLE);
            time_tv.setText(mContext.getString(R.string.production_date) + shoppingCartGoodsBean.produced_time);
        }

        //降价钱数
        if ("0".equals(shoppingCartGoodsBean.down_price) || StringUtils.isEmpty(shoppingCartGoodsBean.down_price)) {
            // A drop of "0" or an empty value hides the price-drop badge.
            down_price_layout.setVisibility(View.GONE);
        } else {
            down_price_layout.setVisibility(View.VISIBLE);
            down_price_tv.setText(DUtils.setMoneyFlag(mContext, shoppingCartGoodsBean.down_price));
        }

        //起卖量x
        String min_nums_raw = mContext.getString(R.string.min_num) + shoppingCartGoodsBean.minmumal;
        // With is_quota "1" the available quota is appended after two spaces, e.g. minimum 5 and
        // quota 20 give the minimum text, then the available text with 20.
        if ("1".equals(shoppingCartGoodsBean.is_quota)) {
            min_nums_raw = min_nums_raw + "  " + mContext.getString(R.string.avaiable_num) + shoppingCartGoodsBean.quota_num;
        }
        min_num_tv.setText(min_nums_raw);

        // Grey is used for unsellable items, red for price and limits on sellable ones.
        int goods_info_black = mContext.getResources().getColor(R.color.c_999999);
        int common_red = mContext.getResources().getColor(R.color.c_ff2018);

            // Every state branch sets the same set of colors, controls and labels so a recycled
            // row never keeps the look of another state; the check box is disabled for states "1"
            // and "2" so those items cannot be selected.
            if ("1".equals(shoppingCartGoodsBean.goods_state)) {//商品不足
                tv_goods_name.setTextColor(goods_info_black);
                tv_goods_price.setTextColor(goods_info_black);
                min_num_tv.setTextColor(goods_info_black);
                good_points_tv.setTextColor(goods_info_black);
                tv_goods_left.setVisibility(View.GONE);
                edit_num_layout.setVisibility(View.GONE);
                goods_status_tv.setVisibility(View.VISIBLE);
                goods_status_tv.setText(R.string.sell_out);
                sell_out_tv.setVisibility(View.VISIBLE);
                sell_out_tv.setText(R.string.sell_out_add);
                cb_goods.setEnabled(false);
            } else if ("2".equals(shoppingCartGoodsBean.goods_state)) {//商品下架
                tv_goods_name.setTextColor(goods_info_black);
                tv_goods_price.setTextColor(goods_info_black);
                min_num_tv.setTextColor(goods_info_black);
                good_points_tv.setTextColor(goods_info_black);
                tv_goods_left.setVisibility(View.GONE);
                edit_num_layout.setVisibility(View.GONE);
                goods_status_tv.setVisibility(View.VISIBLE);
                goods_status_tv.setText(R.string.off_shelf);
                sell_out_tv.setVisibility(View.VISIBLE);
                sell_out_tv.setText(R.string.off_shelf);
                cb_goods.setEnabled(false);
            } else {
                tv_goods_name.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                tv_goods_price.setTextColor(common_red);
                min_num_tv.setTextColor(common_red);
                good_points_tv.setTextColor(common_red);
                edit_num_layout.setVisibility(View.VISIBLE);
                goods_status_tv.setVisibility(View.GONE);
                sell_out_tv.setVisibility(View.GONE);
                cb_goods.setEnabled(true);

                //库存预警数量
                if (!StringUtils.isEmpty(shoppingCartGoodsBean.prompt_message_num)) {
                    tv_goods_left.setVisibility(View.VISIBLE);

                    // When no unit is sent, the generic piece string is used, e.g. "only remaining
                    // 3 piece" style text.
                    String unit = shoppingCartGoodsBean.prompt_message_unit;
                    if (StringUtils.isEmpty(unit))
                        unit = mContext.getString(R.string.piece);

                    tv_goods_left.setText(mContext.getString(R.string.only_remaining) + " " + shoppingCartGoodsBean.prompt_message_num + " " + unit);
                } else {
                    tv_goods_left.setVisibility(View.GONE);
                }
            }

        //限购次数
        if (StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) || "0".equals(shoppingCartGoodsBean.buy_times) || "1".equals(shoppingCartGoodsBean.buy_times)) {
            // Empty, "0" and "1" all hide the purchase-times line, so it appears only for values
            // such as "3".
            tv_buy_times.setVisibility(View.GONE);
        } else {
            tv_buy_times.setVisibility(View.VISIBLE);
            tv_buy_times.setText(mContext.getString(R.string.purchase_times) + shoppingCartGoodsBean.buy_times);
        }

        //选中状态
        if (shoppingCartGoodsBean.is_checked == 0) {
            cb_goods.setChecked(false);
        } else {
            cb_goods.setChecked(true);
        }
        // The code is fixed at bind time: 103 when the item is unchecked, 104 when checked; the
        // check-box handler carries this code, so it matches the current state only after the row
        // is rebound. Reduce, add and count taps use codes 101, 102 and 105, and delete uses a
        // DeleteDialogV2 with the same group and row positions.
        int type = shoppingCartGoodsBean.is_checked == 0 ? 103 : 104;//103未选中
        CheckBox cbgoods=cb_goods;
        // Tapping anywhere in the check area forwards to the check box, so the same handler and
        // code run as for a direct tap.
        goods_check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbgoods.performClick();
            }
        });
        //商品的 选中及数量 加减数量事件
        cb_goods.setOnClickListener(new GoodsBeanCheckBoxV2(mContext, http, this, groupPosition, position, type, cb_goods));
        //删除 事件
        delete_layout.setOnClickListener(new DeleteDialogV2(mContext, http, this, groupPosition, position));
        //数量减少 事件
        btn_reduce.setOnClickListener(new GoodsBeanCheckBoxV2(mContext, http, this, groupPosition, position, 101, tv_shop_num));
        //数量增加 事件
        btn_add.setOnClickListener(new GoodsBeanCheckBoxV2(mContext, http, this, groupPosition, position, 102, tv_shop_num));

        //数字处理
        if (shoppingCartGoodsBean.nums.length() > 4) {
            // Counts longer than four characters are cut to three plus "..", e.g. "12345" shows
            // "123.." while "9999" shows in full; nums must not be null.
            tv_shop_num.setText(shoppingCartGoodsBean.nums.substring(0, 3) + "..");
        } else {
            tv_shop_num.setText(shoppingCartGoodsBean.nums + "");
        }
        tv_shop_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //数量编辑 事件
        GoodsBeanCheckBoxV2 goodsNumClickListener;
        // Tapping the count itself opens the quantity edit path with code 105, pointing at the
        // same count view as the add and reduce buttons.
        goodsNumClickListener = new GoodsBeanCheckBoxV2(mContext, http, this, groupPosition, position, 105, tv_shop_num);
        tv_shop_num.setOnClickListener(goodsNumClickListener);


        // Group parts are listed before presents, because the two lists are joined in that order;
        // both lists must be non-null.
        List<PresentGoodsInfo> free_goods = new ArrayList<>();
        free_goods.addAll(shoppingCartGoodsBean.group_goods_info);
        free_goods.addAll(shoppingCartGoodsBean.present_info);
        //赠品
        if (free_goods.size() == 0) {
            free_goods_container.setVisibility(View.GONE);
        } else {
            // Old gift rows are cleared first, since a recycled row still holds the gift views of
            // the item it showed before.
            free_goods_layout.removeAllViews();
            free_goods_container.setVisibility(View.VISIBLE);
            for (final PresentGoodsInfo item : free_goods) {
                // Each gift row is inflated without a parent and then added to the layout, one per
                // entry.
                View freeGoodsView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_freegoods_layout, null);
                TextView name_tv = freeGoodsView.findViewById(R.id.name_tv);
                ImageView iv_gift_goods_icon = freeGoodsView.findViewById(R.id.iv_gift_goods_icon);
                LoadImage.displayImage(URLS.baseUrl + item.thumb, iv_gift_goods_icon, R.drawable.normal318);
                TextView msg_tv = freeGoodsView.findViewById(R.id.msg_tv);
                name_tv.setText(item.name);
                // Status "0" shows the stock message in red, "1" shows "x" plus the count in grey;
                // any other status leaves the message as inflated.
                if ("0".equals(item.goods_store_status)) {
                    msg_tv.setText(item.goods_store);
                    msg_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                } else if ("1".equals(item.goods_store_status)) {
                    msg_tv.setText("x " + item.goods_store_nums);
                    msg_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666));
                }
                // Tapping a gift row opens its detail page by its common goods id.
                free_goods_layout.addView(freeGoodsView);
                freeGoodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("good_id", item.goods_common_id);
                        ((BaseActivity) mContext).pushView(PGoodsDetailActivity.class, b, false);
                    }
                });
            }
        }


        //组合商品规则

        if (!"0".equals(shoppingCartGoodsBean.group_goods_id)) {
            // Group items show the flag and the contained count and hide the spec-and-limit area.
            group_flag.setVisibility(View.VISIBLE);
            group_goods_num.setVisibility(View.VISIBLE);
            group_goods_num.setText(String.format(mContext.getString(R.string.group_contains_num), shoppingCartGoodsBean.group_goods_num));
            spec_limit_layout.setVisibility(View.GONE);
        } else {
            group_flag.setVisibility(View.GONE);
            group_goods_num.setVisibility(View.GONE);
            spec_limit_layout.setVisibility(View.VISIBLE);
        }
        //换购商品
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.repurchase_rule_id) && !"0".equals(shoppingCartGoodsBean.repurchase_rule_id)||
                !StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) && !"0".equals(shoppingCartGoodsBean.buy_rule_id)) {
            // This block runs after the group block, so its spec_limit_layout setting wins; add-on
            // and buy-rule items show count and price in a compact strip and hide the quantity
            // controls and the min and max line.
            buy_more_repurchase_layout.setVisibility(View.VISIBLE);
            tv_contain_num.setText("x" + shoppingCartGoodsBean.nums);
            buy_repurchase_price.setText(DUtils.setMoneyFlag(mContext, shoppingCartGoodsBean.goods_price));
            spec_limit_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
            min_max_layout.setVisibility(View.GONE);
        } else {
            buy_more_repurchase_layout.setVisibility(View.GONE);
            spec_limit_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            min_max_layout.setVisibility(View.VISIBLE);
        }
        //直赠商品
        if(shoppingCartGoodsBean.directgift_goods_id!=null&&!TextUtils.isEmpty(shoppingCartGoodsBean.directgift_goods_id)
                &&!shoppingCartGoodsBean.directgift_goods_id.equals("0")){
            // This block runs last, so a direct gift hides bottom_layout and the delete button
            // whatever the blocks above set, and shows only the gift count.
            zengpin_msg_tv.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            delete_layout.setVisibility(View.GONE);
            gift_num_tv.setVisibility(View.VISIBLE);
            gift_num_tv.setText("x"+shoppingCartGoodsBean.nums);
        }else{
            zengpin_msg_tv.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            delete_layout.setVisibility(View.VISIBLE);
            gift_num_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Scans the shop's promotions in order and returns the first of type "1" whose first product
     * has this cart id; otherwise returns null.
     */
    private ShoppingCartActivityInfo getActivityInfo(String cart_id) {
        List<ShoppingCartActivityInfo> list = shopBean.activity_info;
        for (ShoppingCartActivityInfo aInfo : list) {
            // Each promotion's goodsInfo must hold at least one item, since only index 0 is read.
            ShoppingCartGoodsBean goodsBean = aInfo.goodsInfo.get(0);
            if ("1".equals(aInfo.activity_type) && cart_id.equals(goodsBean.cart_id)) {
                return aInfo;
            }
        }
        return null;
    }

    /**
     * Returns the shop bean's goods list rather than the adapter's own data list.
     */
    public List<ShoppingCartGoodsBean> getGoodsList() {
        return shopBean.goodsInfo;
    }

    /**
     * Asks the owner for the group count; with no listener the answer is 0.
     */
    @Override
    public int getGroupSize() {
        int group_size = 0;
        if (listener != null) {
            group_size = listener.getGroupSize();
        }
        return group_size;
    }

    /**
     * The group position is ignored, since this adapter serves a single shop.
     */
    @Override
    public List<ShoppingCartGoodsBean> getGoodsList(int groupPosition) {
        return getGoodsList();
    }

    /**
     * Asks the owner whether the whole group is checked; with no listener the answer is false.
     */
    @Override
    public boolean isGroupAllTrue() {
        boolean isGroupAllTrue = false;
        if (listener != null) {
            isGroupAllTrue = listener.isGroupAllTrue();
        }
        return isGroupAllTrue;
    }

    /**
     * Implemented by the owner of the adapter to answer the group-wide questions this adapter
     * cannot work out from one shop.
     */
    public interface Listener {
        public boolean isGroupAllTrue();

        public int getGroupSize();
    }

}
