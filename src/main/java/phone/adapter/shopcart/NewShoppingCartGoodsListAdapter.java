/*
 * Renders the promotion groups of one shop's cart. Each group row gets a header whose label text
 * follows the group type and whose look follows quantNum, plus a "go" link that opens
 * TagListActivity and a clear button used for invalid goods. Up to three nested lists show
 * regular, full-gift and cou goods; their child adapters receive the group bean, the shared DHttp
 * and this adapter. invalidGoodsList is filled while an invalid-goods row binds and is read when
 * its clear dialog is confirmed, which posts a DEL_CART request and, on success, a PayForZongShu
 * event.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewShoppingCartDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.goods.TagListActivity;
import phone.activity.shoppingcart.PayForZongShu;

public class NewShoppingCartGoodsListAdapter extends BaseQuickAdapter<NewShoppingCartDataBean.ShopListBean.CartListBean, BaseViewHolder> {
    /**
     * This shared DHttp is passed to every child adapter and is used for the delete request below.
     */
    private DHttp http;
    private NewShoppingCartDataBean.ShopListBean shopBean;
    /**
     * Holds the cart ids of the invalid-goods group and is rebuilt each time a type 10 row binds.
     * With more than one such row the last one bound wins, and the list stays empty until one
     * binds.
     */
    public List<String> invalidGoodsList = new ArrayList<>();

    /**
     * The context argument is not kept; mContext from the base adapter serves drawables, dialogs
     * and navigation.
     */
    public NewShoppingCartGoodsListAdapter(Context context, List<NewShoppingCartDataBean.ShopListBean.CartListBean> cartList, NewShoppingCartDataBean.ShopListBean shopBean, DHttp http) {
        super(R.layout.phone_shop_cart_goods_list, cartList);
        this.shopBean = shopBean;
        this.http = http;
    }

    @Override
    protected void convert(BaseViewHolder holder,
                           final NewShoppingCartDataBean.ShopListBean.CartListBean shopCartGoodsListBean) {
        RecyclerView rc_cart_goods_list = (RecyclerView) holder.getView(R.id.rc_cart_goods_list);
        RecyclerView rc_cart_fullgifts_goods_list = (RecyclerView) holder.getView(R.id.rc_cart_fullgifts_goodslist);
        RecyclerView rc_cart_cou_goods_list = (RecyclerView) holder.getView(R.id.rc_cart_cou_goodslist);

        RelativeLayout rv_top_layout = (RelativeLayout) holder.getView(R.id.rv_top_layout);
        TextView tv_top_label = (TextView) holder.getView(R.id.tv_top_label);
        TextView tv_top_msg = (TextView) holder.getView(R.id.tv_top_msg);
        TextView go_tv = (TextView) holder.getView(R.id.go_tv);//去凑单,去领券
        TextView go_clear_invalid_goods = (TextView) holder.getView(R.id.go_clear_invalid_goods);//清除失效商品

        tv_top_msg.setText(shopCartGoodsListBean.msg);
        // Both resources must be shape drawables, or these casts throw.
        GradientDrawable bg_line = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.common_gray_bg_corner);
        GradientDrawable red_bg_line = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.common_red_bg_corner);

        // Hidden first so only a type 10 row shows the clear button, even when the recycled holder
        // last showed one.
        go_clear_invalid_goods.setVisibility(View.GONE);
        // Types 0 and 7, 1 and 6, 2, 3 and 4, 5, 8, and 9 differ only in label text. Each shows
        // the header; quantNum "0" gives a gray label with the go link, and any other value gives
        // a red label without it.
        switch (shopCartGoodsListBean.type) {
            case 0:
            case 7:
            {
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("无可用");
                // This is a string compare, so only exactly "0" takes the gray branch; "00" or "1"
                // gets the red label and no link.
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            //满减去凑单 标签
            case 1://满减
            case 6:
            {
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("满减");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            case 2: {//满赠
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("满赠");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            //优惠券去领券
            case 4:
            case 3: {
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("优惠券");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            case 5: {//全场满赠
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("全场满赠");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            case 8: //组合活动
            {
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("组合活动");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;

            case 9: {
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setText("赠品");
                if (shopCartGoodsListBean.quantNum.equals("0")) {
                    tv_top_label.setBackground(bg_line);
                    go_tv.setVisibility(View.VISIBLE);
                } else {
                    tv_top_label.setBackground(red_bg_line);
                    go_tv.setVisibility(View.GONE);
                }
            }
            break;
            // Invalid goods get a gray label, no go link and the clear button, whatever quantNum
            // holds.
            case 10: {//失效商品
                rv_top_layout.setVisibility(View.VISIBLE);
                tv_top_label.setBackground(bg_line);
                go_tv.setVisibility(View.GONE);
                go_clear_invalid_goods.setVisibility(View.VISIBLE);
                tv_top_label.setText("失效商品");
                //可清空的失效商品id
                invalidGoodsList.clear();
                // A null or empty goodsList leaves invalidGoodsList empty, so a later clear sends
                // "[]".
                if (shopCartGoodsListBean.goodsList != null && shopCartGoodsListBean.goodsList.size() > 0) {
                    for (int i = 0; i < shopCartGoodsListBean.goodsList.size(); i++) {
                        invalidGoodsList.add(shopCartGoodsListBean.goodsList.get(i).cart_id);
                    }
                }
            }
            break;
            // Unknown types hide the whole header; the label and go link keep whatever the holder
            // last had, but are not seen.
            default: {
                rv_top_layout.setVisibility(View.GONE);
            }
            break;
        }

        // A new listener is set on every bind, so a click uses the bean bound to this holder now,
        // not one from before recycling.
        go_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 to 3 and 5 to 8 open TagListActivity with the group name as title and
                // its id as tag_id. Type 4 passes the id as coupon_detail_id instead, and type 9
                // or any other type does nothing on click.
                switch (shopCartGoodsListBean.type) {
                    case 0:
                    case 7:
                    case 1:
                    case 6:
                    case 2:
                    case 5:
                    case 3:
                    case 8: {
                        // mContext must be a BaseActivity here, or the cast throws.
                        Bundle data = new Bundle();
                        data.putString("title", shopCartGoodsListBean.name);
                        data.putString("tag_id", shopCartGoodsListBean.id);
                        ((BaseActivity) mContext).pushView(TagListActivity.class, data, false);
                    }
                    break;
                    case 4: {
                        Bundle data = new Bundle();
                        data.putString("title", shopCartGoodsListBean.name);
                        data.putString("coupon_detail_id", shopCartGoodsListBean.id);
                        ((BaseActivity) mContext).pushView(TagListActivity.class, data, false);
                    }
                    break;
                }
            }
        });

        //清除失效商品
        go_clear_invalid_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button sends the delete request.
                new MaterialDialog(mContext).setVisibleNegativeButton(true).setTitle("确认消息")
                        .setVisibleTitle(true).setMessage("确认清空失效商品？").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        RequestParam rp = new RequestParam();
                        rp.setUrl("https://shop-api.example" + URLS.DEL_CART);
                        // showLoading is set true here and back to false before post runs, so the
                        // request is sent with it false.
                        http.showLoading = true;
                        rp.setNeedBaseUrl(false);
                        Map<String, String> map = rp.getPostBody();
                        // The body carries two fields: type "4" and downCartIds.
                        map.put("type", "4");
                        // List.toString gives bracketed, comma-space text, so ids "11" and "12" go
                        // out as "[11, 12]". The list is read at click time and holds the ids from
                        // the latest type 10 bind.
                        map.put("downCartIds", invalidGoodsList.toString());
                        // The reply is parsed as a bare HttpResult; only its message is read, and
                        // only on failure.
                        rp.setResultType(new TypeToken<HttpResult>() {
                        }.getType());
                        http.showLoading = false;
                        http.post(rp, new DHttp.DHttpCallBack() {
                            @Override
                            public void onHttpOk(int requestCode, HttpResult result) {
                                // Success only posts a PayForZongShu event with three empty
                                // strings; the adapter itself removes nothing from its data.
                                EventBus.getDefault().post(new PayForZongShu("", "", ""));
                            }

                            @Override
                            public void onHttpFailed(int requestCode, HttpResult result) {
                                // Failure shows the server's message as a short toast.
                                DT.showShort(mContext, result.getMsg());
                            }
                        });
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // Cancel only closes the dialog, and nothing is sent.
                        dlg.dismiss();
                    }
                }).show();
            }
        });

        // All three inner lists have nested scrolling off, so they move with the outer cart list
        // rather than scrolling on their own.
        rc_cart_goods_list.setNestedScrollingEnabled(false);
        rc_cart_fullgifts_goods_list.setNestedScrollingEnabled(false);
        rc_cart_cou_goods_list.setNestedScrollingEnabled(false);
        // Regular goods always get a list. The first bind creates its adapter, and later binds of
        // a recycled holder reuse it with this group's goods.
        if (rc_cart_goods_list.getAdapter() == null) {
            rc_cart_goods_list.setLayoutManager(new LinearLayoutManager(mContext));
            rc_cart_goods_list.setAdapter(new ShoppingCartGoodsAdapter(shopCartGoodsListBean.goodsList, shopCartGoodsListBean, http,
                    this));
        } else {
            ShoppingCartGoodsAdapter adapter = (ShoppingCartGoodsAdapter) rc_cart_goods_list.getAdapter();
            adapter.setNewData(shopCartGoodsListBean.goodsList);
            // On reuse, only this child gets the current group bean; the full-gift and cou
            // adapters below keep the bean they were built with.
            adapter.shopBean = shopCartGoodsListBean;
            adapter.notifyDataSetChanged();
        }

        // Full-gift goods are shown only when the list is non-null and non-empty. When they are
        // hidden, an existing adapter stays attached for later reuse.
        if (shopCartGoodsListBean.fullgiftsGoodsList != null && shopCartGoodsListBean.fullgiftsGoodsList.size() > 0) {
            holder.getView(R.id.rc_cart_fullgifts_goodslist).setVisibility(View.VISIBLE);
            if (rc_cart_fullgifts_goods_list.getAdapter() == null) {
                rc_cart_fullgifts_goods_list.setLayoutManager(new LinearLayoutManager(mContext));
                rc_cart_fullgifts_goods_list.setAdapter(new ShoppingCartFullgiftsGoodsListAdapter(shopCartGoodsListBean.fullgiftsGoodsList,
                        shopCartGoodsListBean, http, this));
            } else {
                ShoppingCartFullgiftsGoodsListAdapter adapter = (ShoppingCartFullgiftsGoodsListAdapter) rc_cart_fullgifts_goods_list.getAdapter();
                adapter.setNewData(shopCartGoodsListBean.fullgiftsGoodsList);
                adapter.notifyDataSetChanged();
            }
        } else {
            holder.getView(R.id.rc_cart_fullgifts_goodslist).setVisibility(View.GONE);
        }

        // Cou goods follow the same rule: hidden when null or empty, otherwise created on first
        // bind and refilled after that.
        if (shopCartGoodsListBean.couGoodsList != null && shopCartGoodsListBean.couGoodsList.size() > 0) {
            holder.getView(R.id.rc_cart_cou_goodslist).setVisibility(View.VISIBLE);
            if (rc_cart_cou_goods_list.getAdapter() == null) {
                rc_cart_cou_goods_list.setLayoutManager(new LinearLayoutManager(mContext));
                rc_cart_cou_goods_list.setAdapter(new ShoppingCartCouGoodsListAdapter(shopCartGoodsListBean.couGoodsList,
                        shopCartGoodsListBean, http, this));
            } else {
                ShoppingCartCouGoodsListAdapter adapter = (ShoppingCartCouGoodsListAdapter) rc_cart_cou_goods_list.getAdapter();
                adapter.setNewData(shopCartGoodsListBean.couGoodsList);
                adapter.notifyDataSetChanged();
            }
        } else {
            holder.getView(R.id.rc_cart_cou_goodslist).setVisibility(View.GONE);
        }
    }
}
