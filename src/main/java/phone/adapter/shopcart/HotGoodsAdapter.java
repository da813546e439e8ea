/*
 * Binds goods records into fixed-width cards showing name, prices, up to two colored labels, stock
 * state and a cart control, and sends cart changes to the server. convert sizes each card and its
 * picture, then setGoodsData reads the shop status and cart style from shared preferences into
 * fields that the click handlers read later. Cart taps go through addShoppingCart or
 * updateShoppingCart. On success a handler copies the returned cart id and count into the bean,
 * posts EventBus events for other screens and calls notifyItemChanged, so the card is bound again
 * and switches between the add button and the quantity row. showEditDialog sends a typed quantity,
 * and deleteRecord removes a card after the server confirms.
 */
package phone.adapter.shopcart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.LabelData;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.HLoadMoreView;

import org.greenrobot.eventbus.EventBus;

import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.shoppingcart.PayForZongShu;

/**
 * Handlers write cart_id and cart_nums back into the GoodsInfoBean after each server reply, so the
 * next bind of that row reads the updated values from the list data.
 */
public class HotGoodsAdapter extends BaseQuickAdapter<GoodsInfoBean, BaseViewHolder> {
    /**
     * Reloaded from preferences on every bind; the buy click handler reads this field at tap time
     * to choose between adding directly and opening the chooser.
     */
    private int adddCartStyle;
    /**
     * Mask shown in place of both prices whenever the shop status is not "3".
     */
    private String star = "***";
    /**
     * Shop status string, reloaded on every bind; prices and the add button are only active when
     * it equals "3".
     */
    private String status;
    private int screenWidth;
    /**
     * Card width in pixels, applied to every item view in convert.
     */
    private int layoutWith;
    /**
     * Side length in pixels of the square picture and of the sold-out overlay drawn over it.
     */
    private int width;//图片和已售完的宽度

    public HotGoodsAdapter(@Nullable List<GoodsInfoBean> data) {
        super(R.layout.phone_item_2_good_recycler, data);
        // Footer view shown while more items are loading.
        setLoadMoreView(new HLoadMoreView());
        screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getmContext());
        //尺寸 (屏幕宽度+30dp)/3
        layoutWith = (screenWidth + ScreenUtils.dip2px(BaseApplication.getmContext(), 30)) / 3;
        // With a 1080 px screen at density 3, 30dp is 90 px, so cards are (1080 + 90) / 3 = 390 px
        // wide and pictures are 1080 / 3 - 40 = 320 px square.
        width = screenWidth / 3 - 40;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final GoodsInfoBean bean) {
        // The card width is only overridden when the item view already has layout params; setting
        // them again makes the view take the new width.
        if (viewHolder.itemView.getLayoutParams() != null) {
            viewHolder.itemView.getLayoutParams().width = layoutWith;
            viewHolder.itemView.setLayoutParams(viewHolder.itemView.getLayoutParams());
        }
        // Label text size 12 and the two cart icons are passed in; setGoodsData binds everything
        // except the picture and the delete area.
        setGoodsData(bean, viewHolder, 12, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        //显示商品图片
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        // Square params are set on every bind so recycled rows keep the same picture size;
        // normal318 is the placeholder shown until the image loads.
        viewHolder.getView(R.id.pic_iv).setLayoutParams(layoutParams);
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(bean.getThumb(), 320, 320),
                (ImageView) viewHolder.getView(R.id.pic_iv),
                R.drawable.normal318);

        LinearLayout deleteLayout = viewHolder.getView(R.id.delete_layout);
        deleteLayout.setVisibility(View.GONE);
        // The area is hidden on each bind; when tapped, the card is removed only after the server
        // confirms, using the holder's position at reply time so earlier removals are accounted
        // for.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRecord(bean, new DHttp.DHttpCallBack() {
                    @Override
                    public void onHttpOk(int id, HttpResult data) {
                        remove(viewHolder.getLayoutPosition());
                    }

                    @Override
                    public void onHttpFailed(int id, HttpResult data) {
                    }
                });
            }
        });
    }

    /**
     * 设置商品数据
     *
     * @param goodsInfoBean
     * @param helper
     * @param labelFontSize
     * @param addCartRef    可加入购物车的图片
     * @param noAddCartRef  不能加入购物车的图片
     */
    private void setGoodsData(final GoodsInfoBean goodsInfoBean, final BaseViewHolder helper, int labelFontSize, int addCartRef, int noAddCartRef) {
        // Without stored values the status defaults to "0" and the cart style to 1.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        adddCartStyle = (int) SPUtils.get(mContext, "is_fast_cart", 1);
        //商品名称
        helper.setText(R.id.name_tv, goodsInfoBean.getGoods_name());

        /**
         * 底价
         */
        if (!StringUtils.isEmpty(goodsInfoBean.getInteger_price())) {
            if (status.equals("3")) {
                helper.setText(R.id.price_tv, mContext.getString(R.string.money_flag, DUtils.formatMoney(goodsInfoBean.getInteger_price())));
            } else {
                helper.setText(R.id.price_tv, star);
            }
        }
        /**
         * 划线价
         */
        TextView originalPriceTv = helper.getView(R.id.original_price_tv);
        // A line price is struck through; with none, the view is INVISIBLE so it keeps its space
        // and card heights stay equal.
        if (!StringUtils.isEmpty(goodsInfoBean.getLine_price())) {
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            originalPriceTv.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                originalPriceTv.setText(mContext.getString(R.string.money_flag, DUtils.formatMoney(goodsInfoBean.getLine_price())));
            } else {
                originalPriceTv.setText(star);
            }
        } else {
            originalPriceTv.setVisibility(View.INVISIBLE);
        }

        LinearLayout addLabelllViewLl = helper.getView(R.id.add_label_view_ll);

        //设置标签
        if (goodsInfoBean.goods_label_detail != null) {
            addLabelllViewLl.setVisibility(View.VISIBLE);
            // Old label views are removed first because the row may be recycled with another
            // item's labels.
            addLabelllViewLl.removeAllViews();
            // 最多显示两个标签
            int forNum;
            // Five labels give forNum 2, one gives 1, and an empty list gives 0 with an empty but
            // visible label row.
            if (goodsInfoBean.goods_label_detail.size() < 2) {
                forNum = goodsInfoBean.goods_label_detail.size();
            } else {
                forNum = 2;
            }
            for (int i = 0; i < forNum; i++) {
                View addLabelView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView label_tv = addLabelView.findViewById(R.id.label_tv);
                label_tv.setTextSize(labelFontSize);
                LabelData labelData = goodsInfoBean.goods_label_detail.get(i);
                label_tv.setText(labelData.label_name);
                // mutate() gives this label its own drawable state, so setting its color does not
                // recolor other views that use bg_label.
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                //设置背景颜色
                drawable.setColor(DUtils.parseLabelColor(mContext, labelData.label_colour));
                label_tv.setBackground(drawable);
                addLabelllViewLl.addView(addLabelView);
            }
        } else {
            addLabelllViewLl.setVisibility(View.INVISIBLE);
        }
        //设置加入购物车
        ImageView iv_go_car = helper.getView(R.id.iv_go_car);
        LinearLayout go_car_ll = helper.getView(R.id.go_car_ll);
        TextView tv_sell_out = helper.getView(R.id.tv_sell_out);
        TextView lableTv = helper.getView(R.id.lable_tv);

        RelativeLayout.LayoutParams sellOutLayoutParams = new RelativeLayout.LayoutParams(width, width);
        // The sold-out overlay gets the same width-by-width size as the picture so it covers it
        // exactly.
        tv_sell_out.setLayoutParams(sellOutLayoutParams);

        //库存为0时显示已售完
        if (goodsInfoBean.store_total == 0) {
            go_car_ll.setEnabled(false);
            tv_sell_out.setVisibility(View.VISIBLE);
            iv_go_car.setImageResource(noAddCartRef);
        } else {
            if (!"3".equals(status)) { //分销商状态为3 正常
                iv_go_car.setImageResource(noAddCartRef);
                go_car_ll.setEnabled(false);
            } else {
                go_car_ll.setEnabled(true);
                iv_go_car.setImageResource(addCartRef);
            }
            tv_sell_out.setVisibility(View.GONE);
        }
        final ImageButton addBtn = helper.getView(R.id.btn_add_count);
        final ImageButton deleteBtn = helper.getView(R.id.btn_delete_count);
        final EditText goods_count = helper.getView(R.id.et_goods_count);
        goods_count.setCursorVisible(false);
        // The count field cannot take focus, so a tap reaches its click listener and opens
        // showEditDialog instead of editing in place.
        goods_count.setFocusable(false);
        goods_count.setFocusableInTouchMode(false);
        goods_count.setText(goodsInfoBean.cart_nums + "");
        // 购物车显示
        if (adddCartStyle == 3 || adddCartStyle == 1) {
            if (goodsInfoBean.cart_nums > 0) {
                helper.setGone(R.id.ll_add_car_list, true);
                helper.setGone(R.id.go_car_ll, false);
            } else {
                helper.setGone(R.id.ll_add_car_list, false);
                helper.setGone(R.id.go_car_ll, true);
            }
        } else {
            helper.setGone(R.id.ll_add_car_list, false);
            helper.setGone(R.id.go_car_ll, true);
        }
        goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(goodsInfoBean, goods_count, helper.getLayoutPosition());
            }
        });
        //买
        go_car_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A goods id of "0" always opens PGoodsChooseActivity; otherwise styles 1 and 3
                // add directly, style 2 opens the chooser and any other style does nothing.
                if (!goodsInfoBean.getGoods_id().equals("0")) {
                    switch (adddCartStyle) {
                        case 1:
                        case 3:
                            addShoppingCart(goodsInfoBean, new DHttp.DHttpCallBack() {
                                @Override
                                public void onHttpOk(int id, HttpResult data) {
                                    // The reply gives the cart line id and its count; nums goes to
                                    // the home badge through REFRESH_SHOPCART_NUM, and an empty
                                    // PayForZongShu event tells the cart screen to refresh.
                                    goodsInfoBean.cart_id = ((AddCartResultBean) data.getInfo()).cart_id;
                                    goodsInfoBean.cart_nums = ((AddCartResultBean) data.getInfo()).count;
                                    //首页
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) data.getInfo()).nums));
                                    //购物车刷新
                                    PayForZongShu payForZongShuEvent = new PayForZongShu(null, null, null);
                                    EventBus.getDefault().post(payForZongShuEvent);
                                    // Rebinding switches this card to the quantity row now that
                                    // cart_nums is above 0.
                                    notifyItemChanged(helper.getLayoutPosition());
                                }

                                @Override
                                public void onHttpFailed(int id, HttpResult data) {
                                    // On failure the add button stays shown and the quantity row
                                    // is made invisible.
                                    helper.setVisible(R.id.ll_add_car_list, false);
                                    helper.setVisible(R.id.go_car_ll, true);
                                }
                            }
                            );
                            break;
                        case 2:
                            Bundle bundle = new Bundle();
                            // The bean goes to the chooser under the key "goods", with the
                            // transition animation turned off before the screen is pushed.
                            bundle.putSerializable("goods", goodsInfoBean);
                            ((BaseActivity) mContext).animation = false;
                            ((BaseActivity) mContext).pushView(PGoodsChooseActivity.class, bundle, false);
                            break;
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goodsInfoBean);
                    ((BaseActivity) mContext).animation = false;
                    ((BaseActivity) mContext).pushView(PGoodsChooseActivity.class, bundle, false);
                }
            }
        });
        //加
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building the request is swallowed and the tap does nothing.
                try {
                    // The step is buy_times when nonzero, else 1: a shown count of 4 with
                    // buy_times 3 sends 7, with buy_times 0 sends 5. The new total is sent, and
                    // the bean and view change only after the server replies.
                    int num = DUtils.parseInt(goods_count.getText().toString());
                    if (!StringUtils.isEmpty(goodsInfoBean.buy_times + "") && goodsInfoBean.buy_times != 0) {
                        num += goodsInfoBean.buy_times;
                    } else {
                        num += 1;
                    }
                    updateShoppingCart(goodsInfoBean.cart_id, num, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int id, HttpResult data) {
                            goodsInfoBean.cart_id = ((AddCartResultBean) data.getInfo()).cart_id;
                            goodsInfoBean.cart_nums = ((AddCartResultBean) data.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) data.getInfo()).nums));
                            //购物车刷新
                            PayForZongShu payForZongShuEvent = new PayForZongShu(null, null, null);
                            EventBus.getDefault().post(payForZongShuEvent);
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int id, HttpResult data) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        //减
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A shown count of 6 with buy_times 3 gives 3; with buy_times 0 it gives 5.
                    int num = DUtils.parseInt(goods_count.getText().toString());
                    if (!StringUtils.isEmpty(goodsInfoBean.buy_times + "") && goodsInfoBean.buy_times != 0) {
                        num -= goodsInfoBean.buy_times;
                    } else {
                        num -= 1;
                    }
                    DL.e("goodBean.getMinmumal()=" + goodsInfoBean.getMinmumal());
                    // If a minimum order is set and the new count falls below it, 0 is sent
                    // instead: 3 against a minimum of "5" becomes 0. A null minimum skips this
                    // check.
                    if (goodsInfoBean.getMinmumal() != null && num < DUtils.parseInt(goodsInfoBean.getMinmumal())) {          // 当设置起订量，数量减到小于起订量时，就把数量设置为0
                        num = 0;
                    }
                    // When the server returns a count of 0, the rebind shows the add button again
                    // for styles 1 and 3.
                    updateShoppingCart(goodsInfoBean.cart_id, num, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int id, HttpResult data) {
                            goodsInfoBean.cart_id = ((AddCartResultBean) data.getInfo()).cart_id;
                            goodsInfoBean.cart_nums = ((AddCartResultBean) data.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) data.getInfo()).nums));
                            //购物车刷新
                            PayForZongShu payForZongShuEvent = new PayForZongShu(null, null, null);
                            EventBus.getDefault().post(payForZongShuEvent);
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int id, HttpResult data) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Tapping anywhere else on the card opens the detail screen with the goods common id under
        // "good_id".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goodsDetail = new Intent(mContext, PGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("good_id", goodsInfoBean.getGoods_common_id());
                goodsDetail.putExtras(bundle);
                mContext.startActivity(goodsDetail);
            }
        });
        // The lable_tv view is hidden on every bind.
        lableTv.setVisibility(View.GONE);
    }

    /**
     * 加入购物车
     */
    private void addShoppingCart(GoodsInfoBean bean, DHttp.DHttpCallBack back) {
        DHttp http = new DHttp(mContext);
        RequestParam param = new RequestParam();
        // Only the goods id and the seller id (as shop_id) are posted, with no quantity; the reply
        // is parsed as AddCartResultBean, which the success handlers cast data.getInfo() to.
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> params = param.getPostBody();
        params.put("goods_id", bean.getGoods_id());
        params.put("shop_id", bean.getSeller_id());
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.post(param, back);
    }

    /**
     * 编辑对话框
     */
    private void showEditDialog(final GoodsInfoBean goodsInfoBean, final EditText goodsCountEt, final int pos) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // Taps outside the dialog do not close it; the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        //加载需要加载的布局
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(rootView);
        final EditText et = rootView.findViewById(R.id.num_et);
        String tempCountStr = goodsInfoBean.cart_nums + "";
        et.setText(tempCountStr);
        // The cursor is moved to the end only when the text is at most 10 characters long.
        if (tempCountStr.length() <= 10) {
            et.setSelection(tempCountStr.length());
        }

        // Allowed quantities must be multiples of this step, which is 1 unless buy_times is
        // nonzero.
        int buy_times = 1;
        if (!StringUtils.isEmpty(goodsInfoBean.buy_times + "") && !"0".equals(goodsInfoBean.buy_times + "")) {
            buy_times = goodsInfoBean.buy_times;
        }
        final int finalBuy_times = buy_times;
        Button neg = rootView.findViewById(R.id.btn_neg);
        Button posBtn = rootView.findViewById(R.id.btn_pos);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etN = et.getText().toString();
                // A blank or "0" entry shows a notice and leaves the dialog open.
                if ("".equals(etN.trim()) || "0".equals(etN.trim())) {
                    DT.showShort(mContext, mContext.getString(R.string.edit_num_notice));
                } else {
                    long number = DUtils.parseLong(etN);
                    // With buy_times 4, 10 is rejected (10 % 4 = 2) and the dialog stays open,
                    // while 12 passes. The step is never 0, so this cannot divide by zero.
                    if (number % finalBuy_times != 0) {
                        DT.showShort(mContext, mContext.getString(R.string.judge_add_cart_num));
                    } else {
                        // A request is sent only when the number differs from cart_nums, and the
                        // dialog closes either way. On success the row at pos, captured when the
                        // dialog opened, is refreshed, and only the badge event is posted, not
                        // PayForZongShu.
                        if (!"".equals(etN) && number != goodsInfoBean.cart_nums) {
                            updateShoppingCart(goodsInfoBean.cart_id, DUtils.parseLong(etN), new DHttp.DHttpCallBack() {
                                @Override
                                public void onHttpOk(int id, HttpResult data) {
                                    goodsInfoBean.cart_id = ((AddCartResultBean) data.getInfo()).cart_id;
                                    goodsInfoBean.cart_nums = ((AddCartResultBean) data.getInfo()).count;
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) data.getInfo()).nums));
                                    notifyItemChanged(pos);
                                }

                                @Override
                                public void onHttpFailed(int id, HttpResult data) {
                                }
                            });
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 购物车商品编辑
     *
     * @param cart_id
     * @param nums_or_checked
     * @param back
     */
    private void updateShoppingCart(String cart_id, long nums_or_checked, DHttp.DHttpCallBack back) {
        DHttp http = new DHttp(mContext);
        RequestParam param = new RequestParam();
        // Posts the cart line id as id and the new quantity as nums_or_checked; data_type "1"
        // selects a quantity change, and the reply is parsed as AddCartResultBean like
        // addShoppingCart.
        param.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> params = param.getPostBody();
        params.put("id", cart_id);
        params.put("nums_or_checked", nums_or_checked + "");
        params.put("data_type", "1");  //1 修改数量
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.post(param, back);
    }

    /**
     * 删除浏览记录
     *
     * @param goodsInfoBean
     * @param back
     */
    private void deleteRecord(GoodsInfoBean goodsInfoBean, DHttp.DHttpCallBack back) {
        DHttp http = new DHttp(mContext);
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=seller_visit&action=delOne");
        // This request builds its own body map and sets no result type; the only field is the
        // goods common id as common_id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("common_id", goodsInfoBean.getGoods_common_id());
        param.setPostBody(params);
        http.post(param, back);
    }
}
