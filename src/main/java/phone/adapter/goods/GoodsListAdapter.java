/*
 * Binds a mixed product list in a RecyclerView. Item types 1, 2 and 3 render goods (GoodsInfoBean)
 * as a single-column list, a two-column grid or a three-column grid, and type 10 renders a brand
 * tile (SortBrandBean). convert picks a per-layout binder by view type. Each goods binder first
 * calls setGoodsData for the shared name, price, label, stock and cart-stepper binding, then sizes
 * and loads the image. Cart changes go through addShoppingCart or updateShoppingCart; a successful
 * reply writes cart_id and cart_nums back into the bean, posts a REFRESH_SHOPCART_NUM event and
 * redraws the row. The adapter subscribes to the default EventBus so that REFRESH_GOODS_NUM events
 * posted elsewhere update matching rows.
 */
package phone.adapter.goods;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.AllCategories;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.LabelData;
import com.calmemex.cfseller.bean.SortBrandBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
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
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.goods.BGoodsListActivity;
import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.goods.PGoodsDetailActivity;

/**
 * Generic over AllCategories so goods beans and brand beans can share one list; each item's
 * getItemType chooses its layout.
 */
public class GoodsListAdapter<T extends AllCategories> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Side length in pixels of the square image and the sold-out overlay in grid rows. Zero means
     * convert derives it from the screen width on the next grid bind.
     */
    private int width = 0;
    /**
     * Shop status string, read from SPUtils. Prices are shown and the cart button is enabled only
     * when it equals "3"; any other value shows the star mask.
     */
    private String status;
    /**
     * Optional quota state. When null, the integer price is used. When is_start is 0,
     * quote_sell_price is shown and the cart button shows a time icon. When is_start is 1, the
     * integer price is used.
     */
    private TagGoodsBean.NsQuota quota_detail = null;

    /**
     * Read only by setUI2Data, so it affects only two-column rows.
     */
    private boolean showDelete = false;
    /**
     * When nonzero, it overrides the root view width, but only for three-column rows.
     */
    private int itemWith = 0;//item总宽度

    /**
     * Read once in the constructor, with a default of 1. Any value other than 1, 2 or 3 shows the
     * single cart button, and tapping it does nothing unless the goods are sold out or
     * undistributed.
     */
    private int adddCartStyle;//添加购物车风格 1、3:直接加入购物车 2:调用商品选规格界面
    /**
     * The increment and edit paths set it to "1" and the decrement path sets it to "". The
     * server-notice confirmation sets it to "2" before resending. updateShoppingCart reads it when
     * called, so it must be assigned before each call.
     */
    private String httpTime = "1";//更新购物车请求的limit参数

    /**
     * Mask text shown instead of every price and line price while the shop status is not "3".
     */
    private String star; //隐藏价格
    /**
     * Refreshed on every bind; it is used only to derive width when that is still zero.
     */
    private int screenWidth;

    /**
     * Reads the shop_status and is_fast_cart preferences, with defaults "0" and 1, and maps each
     * supported item type to its row layout.
     */
    public GoodsListAdapter(List<T> data) {
        super(data);
        // Registration lets onEventMainThread receive cart-count events from other screens for as
        // long as the adapter is registered.
        EventBus.getDefault().register(this);
        status = (String) SPUtils.get(mContext, "shop_status", "0");//店铺状态，为3时显示价格
        adddCartStyle = (int) SPUtils.get(mContext, "is_fast_cart", 1);
        star = "***";

        // Types 1, 2, 3 and 10 are the only ones given a layout here, and they match the cases
        // handled in convert.
        addItemType(1, R.layout.phone_item_single_good_recycler);
        addItemType(2, R.layout.phone_item_2_good_recycler);
        addItemType(3, R.layout.phone_item_3_good_recycler);
        addItemType(10, R.layout.phone_item_3_brand_recycler);
    }

    /**
     * Picks the price field and the cart button state: null and is_start 1 show the integer price,
     * is_start 0 shows quote_sell_price and a time icon, disabled unless the goods are sold out.
     */
    public void setStart(TagGoodsBean.NsQuota quota_detail) {
        // Only stores the quota; the adapter does not refresh itself here, so the caller must
        // notify it for visible rows to change price and button state.
        this.quota_detail = quota_detail;
    }

    public void setShowDelete(boolean showDelete) {
        // No refresh is triggered; the delete button updates on the next bind of each two-column
        // row.
        this.showDelete = showDelete;
    }

    /**
     * For type 1 or 2, it rewrites style_type on every item currently in mData. Any other type
     * leaves the items alone. Items added later keep their own style_type.
     */
    public void setType(int type, int width) {
        if (type == 1) {
            for (AllCategories allCate : mData) {
                allCate.setStyle_type(1);
            }
        } else if (type == 2) {
            for (AllCategories allCate : mData) {
                allCate.setStyle_type(2);
            }
        }
        // Stored whatever type was given. Passing 0 makes convert recompute the width from the
        // screen on the next grid bind.
        this.width = width;
    }

    /**
     * The annotation sets no threadMode, so EventBus runs this on the thread that posted the
     * event, whatever the method is called.
     */
    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        if (event.getEventType() == Constant.REFRESH_GOODS_NUM) {//接收广播加数量
            DL.e("REFRESH_GOODS_NUM=" + event.getNumber());
            // Every item with a matching goods_id is updated, and the whole list is redrawn once
            // per match rather than once per event.
            for (AllCategories all : mData) {
                if (all instanceof GoodsInfoBean) {
                    GoodsInfoBean goodsInfo = (GoodsInfoBean) all;
                    if (goodsInfo.getGoods_id().equals(event.getGoods_id())) {
                        goodsInfo.cart_nums = event.getNumber();
                        goodsInfo.cart_id = event.getCart_id();
                        notifyDataSetChanged();
                    }

                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {
        // Taken from the bound row's view so that later dialogs, toasts and the BaseActivity casts
        // in the click handlers use the hosting activity's context.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The view type decides the layout, and the instanceof checks below skip any item whose
        // class does not match that layout.
        switch (helper.getItemViewType()) {
            case 1:
                if (item instanceof GoodsInfoBean) {
                    setUIListData((GoodsInfoBean) item, helper);
                }
                break;
            case 2:
                // Computed only while width is zero. For example, on a 1080 px screen this gives
                // 1080 / 2 - 40 = 500. Because width is shared, the first grid row to bind fixes
                // the size for all later rows of both grid types.
                if (width == 0) {
                    width = screenWidth / 2 - 40;
                }
                if (item instanceof GoodsInfoBean) {
                    setUI2Data((GoodsInfoBean) item, helper);
                }
                break;
            case 3:
                if (width == 0) {
                    // On a 1080 px screen this gives 1080 / 3 - 40 = 320, unless a two-column row
                    // already set width.
                    width = screenWidth / 3 - 40;
                }
                if (item instanceof GoodsInfoBean) {
                    setUI3Data((GoodsInfoBean) item, helper);
                }
                break;
            case 10:
                if (item instanceof SortBrandBean) {
                    setUI3Brand((SortBrandBean) item, helper);
                }
                break;
        }
    }

    /**
     * Single-column row. It uses 12 sp labels and a 160x160 thumbnail, and adds a production date
     * and a spec area. Distributed goods (goods_id not "0") get a one-line spec summary, while
     * goods_id "0" gets one inflated row per spec.
     */
    private void setUIListData(final GoodsInfoBean goodBean, BaseViewHolder helper) {
        // The shared binding runs first; it also sets up every click handler, the stepper and the
        // price fields for this row.
        setGoodsData(goodBean, helper, 12, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        //图片
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 160, 160),
                (ImageView) helper.getView(R.id.pic_iv),
                R.drawable.normal318);
        //生产日期
        TextView tv_produced_time = (TextView) helper.getView(R.id.tv_produced_time);
        // The date row is hidden when there is no production date, so the row does not keep an
        // empty label.
        if (!StringUtils.isEmpty(goodBean.getProduced_time())) {
            tv_produced_time.setVisibility(View.VISIBLE);
            tv_produced_time.setText(mContext.getString(R.string.production_date) + goodBean.getProduced_time());
        } else {
            tv_produced_time.setVisibility(View.GONE);
        }

        LinearLayout view = (LinearLayout) helper.getView(R.id.add_spec_view_ll);
        TextView specTv = (TextView) helper.getView(R.id.spec_tv);

        // Example: specs [{spec_name "Color", spec_value ["Red","Blue"]}] produce
        // "Color：RedBlue;". Values are joined with no separator, and specs with an empty name are
        // left out.
        if (!"0".equals(goodBean.getGoods_id())) { //0是未铺货
            view.setVisibility(View.GONE);
            if (goodBean.spec != null) {
                specTv.setVisibility(View.VISIBLE);
                StringBuffer ss = new StringBuffer();
                List<GoodsInfoBean.SpecBean> specs = goodBean.spec;
                for (int i = 0; i < specs.size(); i++) {
                    if (!StringUtils.isEmpty(specs.get(i).spec_name)) {
                        ss.append(specs.get(i).spec_name + "：");
                        List<String> spec_value = specs.get(i).spec_value;
                        for (int j = 0; j < spec_value.size(); j++) {
                            ss.append(spec_value.get(j));
                        }
                        ss.append(";");
                    }
                }
                specTv.setText(ss.toString());
            } else {
                specTv.setVisibility(View.GONE);
            }
        } else {
            specTv.setVisibility(View.GONE);
            if (goodBean.spec != null) {
                view.setVisibility(View.VISIBLE);
                // Recycled holders still hold the previous item's spec rows, so they are cleared
                // before new ones are added.
                view.removeAllViews();
                List<GoodsInfoBean.SpecBean> specs = goodBean.spec;
                for (int i = 0; i < specs.size(); i++) {
                    // Each row is inflated before its name is checked; the continue below drops
                    // rows with an empty spec_name before they reach addView.
                    View addSpec = LinearLayout.inflate(mContext, R.layout.phone_include_add_spec_view, null);
                    TextView add_name_tv = (TextView) addSpec.findViewById(R.id.add_name_tv);
                    TextView add_content_tv = (TextView) addSpec.findViewById(R.id.add_content_tv);

                    if (!StringUtils.isEmpty(specs.get(i).spec_name)) {
                        add_name_tv.setText(specs.get(i).spec_name + "：");
                    } else {
                        continue;
                    }

                    List<String> spec_value = specs.get(i).spec_value;
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < spec_value.size(); j++) {
                        // Here values are padded with three spaces, so ["Red","Blue"] becomes "Red
                        // Blue   ".
                        sb.append(spec_value.get(j) + "   ");
                    }
                    add_content_tv.setText(sb.toString());
                    view.addView(addSpec);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
        final ImageView iv_go_car = (ImageView) helper.getView(R.id.iv_go_car);
        LinearLayout go_car_ll = (LinearLayout) helper.getView(R.id.go_car_ll);
        final TextView goodsTv = (TextView) helper.getView(R.id.tv_sell_out);

    }

    /**
     * 设置数据
     *
     * @param goodBean
     * @param helper
     */
    private void setGoodsData(final GoodsInfoBean goodBean, BaseViewHolder helper, int textSize, int btnCartRes, int btnCartGrayRes) {
        // Re-read on every bind, so a changed shop_status shows up on the next redraw without
        // rebuilding the adapter.
        status = (String) SPUtils.get(mContext, "shop_status", "0");//店铺状态，为3时显示价格
        //名称
        helper.setText(R.id.name_tv, goodBean.getGoods_name());

        //价格
        if (quota_detail == null) {

            // Without a quota, price_tv is written only when integer_price is non-empty.
            if (!StringUtils.isEmpty(goodBean.getInteger_price())) {
                if (status.equals("3")) {
                    helper.setText(R.id.price_tv, mContext.getString(R.string.money_flag, DUtils.formatMoney(goodBean.getInteger_price())));
                } else {
                    helper.setText(R.id.price_tv, star);
                }
            }
        } else {
            // With a quota, is_start 0 uses quote_sell_price and 1 uses integer_price. Any other
            // value leaves price_tv unchanged.
            if (quota_detail.is_start == 0) {

                if (status.equals("3")) {
                    helper.setText(R.id.price_tv, mContext.getString(R.string.money_flag, DUtils.formatMoney(goodBean.quote_sell_price)));
                } else {
                    helper.setText(R.id.price_tv, star);
                }
            } else if (quota_detail.is_start == 1) {

                if (status.equals("3")) {
                    helper.setText(R.id.price_tv, mContext.getString(R.string.money_flag, DUtils.formatMoney(goodBean.getInteger_price())));
                } else {
                    helper.setText(R.id.price_tv, star);
                }
            }
        }

        final TextView tv_original_price = (TextView) helper.getView(R.id.original_price_tv);
        // The line price is drawn struck through. When it is empty the view becomes INVISIBLE, not
        // GONE, so the row keeps its height.
        if (!StringUtils.isEmpty(goodBean.getLine_price())) {
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);
            tv_original_price.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                tv_original_price.setText(mContext.getString(R.string.money_flag, DUtils.formatMoney(goodBean.getLine_price())));
            } else {
                tv_original_price.setText(star);
            }
        } else {
            tv_original_price.setVisibility(View.INVISIBLE);
        }

        //标签
        LinearLayout view = (LinearLayout) helper.getView(R.id.add_label_view_ll);
        // At most three labels are shown, fewer in grids. For example, five labels in a two-column
        // item are capped to 3 and then to 2. The column cut uses the bean's own item type, not
        // the holder's view type.
        if (goodBean.goods_label_detail != null) {
            view.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the previous item's label views.
            view.removeAllViews();
            int showWhichLabel = 3;
            if (goodBean.goods_label_detail.size() < 3) {
                showWhichLabel = goodBean.goods_label_detail.size();
            }

            switch (goodBean.getItemType()) {//按列数限制显示的标签数
                case 1:
                    //单行recyclerView
                    break;
                case 2:
                    //两行recyclerView
                    if (showWhichLabel > 2) {
                        showWhichLabel = 2;
                    }
                    break;
                case 3:
                    //三行recyclerView
                    if (showWhichLabel > 1) {
                        showWhichLabel = 1;
                    }
                    break;
            }

            for (int i = 0; i < showWhichLabel; i++) {
                View addView = LinearLayout.inflate(mContext, R.layout.include_add_label_view, null);
                TextView label_tv = (TextView) addView.findViewById(R.id.label_tv);
                label_tv.setTextSize(textSize);
                LabelData labelData = goodBean.goods_label_detail.get(i);
                label_tv.setText(labelData.label_name);


                // mutate() gives this label its own drawable state, so setColor does not recolor
                // every other view that uses bg_label.
                GradientDrawable mShape = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_label).mutate();
                mShape.setColor(DUtils.parseLabelColor(mContext, labelData.label_colour));
                label_tv.setBackground(mShape);
                view.addView(addView);
            }
        } else {
            // INVISIBLE keeps the label area's space so rows with and without labels line up.
            view.setVisibility(View.INVISIBLE);
        }

        final ImageView iv_go_car = (ImageView) helper.getView(R.id.iv_go_car);
        LinearLayout go_car_ll = (LinearLayout) helper.getView(R.id.go_car_ll);
        final TextView goodsTv = (TextView) helper.getView(R.id.tv_sell_out);

        // The discount label is pinned to the bottom of its parent. In grid rows it is also
        // stretched to the image width so it spans the square picture.
        TextView tv_discount = (TextView) helper.getView(R.id.lable_tv);
        RelativeLayout.LayoutParams tv_discount_lp = (RelativeLayout.LayoutParams) tv_discount.getLayoutParams();
        switch (helper.getItemViewType()) {
            case 1:
                //单行recyclerView
                tv_discount_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 2:
                //两行recyclerView
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
                goodsTv.setLayoutParams(lp);

                tv_discount_lp.width = width;
                tv_discount_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 3:
                //三行recyclerView
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, width);
                goodsTv.setLayoutParams(lp2);

                tv_discount_lp.width = width;
                tv_discount_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Applied only when setItemWith gave a nonzero width. root_view's width is set and
                // then the item view's layout params are assigned to it.
                if (itemWith != 0) {
                    View root_view = helper.getView(R.id.root_view);
                    if (root_view.getLayoutParams() != null) {
                        root_view.getLayoutParams().width = itemWith;
                        root_view.setLayoutParams(helper.itemView.getLayoutParams());
                    }
                }
                break;
        }

        // Out of stock shows the sold-out overlay and the restock icon. The button stays enabled
        // so a tap can ask for an arrival reminder. When the shop status is "3" and the quota has
        // not started, the time icon replaces the restock icon.
        if (goodBean.store_total == 0) {
            goodsTv.setVisibility(View.VISIBLE);//已卖完
            iv_go_car.setImageResource(R.mipmap.buhuo_tip_words);//提示补货背景
            go_car_ll.setEnabled(true);
            if (status.equals("3")) {
                //活动未开始时显示时间图标
                if (quota_detail != null && quota_detail.is_start == 0) {
                    iv_go_car.setImageResource(R.mipmap.time_icon);
                }
            }
        } else {
            // In stock: with shop status "3", the button is enabled with the normal cart icon,
            // except when the quota has not started (is_start 0), which shows the time icon and
            // disables it. Any other status shows the gray icon and disables it.
            if (status.equals("3")) {
                go_car_ll.setEnabled(true);
                if (quota_detail == null) {
                    iv_go_car.setImageResource(btnCartRes);
                } else if (quota_detail.is_start == 0) {
                    iv_go_car.setImageResource(R.mipmap.time_icon);
                    go_car_ll.setEnabled(false);
                } else if (quota_detail.is_start == 1) {
                    iv_go_car.setImageResource(btnCartRes);
                }
            } else {
                iv_go_car.setImageResource(btnCartGrayRes);
                go_car_ll.setEnabled(false);
            }
            goodsTv.setVisibility(View.GONE);

        }

        final ImageButton btn_add_count = (ImageButton) helper.getView(R.id.btn_add_count);
        final ImageButton btn_delete_count = (ImageButton) helper.getView(R.id.btn_delete_count);
        final EditText goods_count = (EditText) helper.getView(R.id.et_goods_count);
        // The count field cannot take focus, so a tap opens the edit dialog instead of the
        // keyboard.
        goods_count.setCursorVisible(false);
        goods_count.setFocusable(false);
        goods_count.setFocusableInTouchMode(false);
        goods_count.setText("" + goodBean.cart_nums);

        // Direct-add styles 1 and 3 show the plus/minus stepper once the item is in the cart and
        // the single button before that. For example, style 1 with cart_nums 2 shows the stepper.
        // Style 2 always shows the single button.
        if (adddCartStyle == 3 || adddCartStyle == 1) {
            if (goodBean.cart_nums > 0) {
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
                //弹出编辑框
                showEditDialog(goodBean, goods_count, helper.getLayoutPosition());
            }
        });
        go_car_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock check comes first, so a sold-out item always requests an arrival
                // reminder, even when it is undistributed or in a direct-add cart style.
                if (goodBean.store_total == 0) {//门店售罄时，点击到货提醒
                    RequestParam param = new RequestParam();
                    DHttp http = new DHttp(mContext);
                    // Sends the goods common id with loading disabled; the reply is reported only
                    // as a toast, and no row state changes.
                    param.setUrl("/api.php?controller=goods_common&action=saveFollow");
                    param.getPostBody().put("common_id", goodBean.getGoods_common_id());
                    http.showLoading = false;
                    http.post(param, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int httpId, HttpResult ret) {
                            DT.showShort(mContext, "到货提醒成功！");
                        }

                        @Override
                        public void onHttpFailed(int httpId, HttpResult ret) {
                            DT.showShort(mContext, ret.getMsg());
                        }
                    });

                } else if (goodBean.getGoods_id().equals("0")) {
                    //未铺货
                    Bundle bundle = new Bundle();
                    // The goods bean is passed whole so the choose screen can pick specs. The push
                    // assumes mContext is a BaseActivity, which holds because convert takes it
                    // from the row's view.
                    bundle.putSerializable("goods", goodBean);
                    ((BaseActivity) mContext).animation = false;
                    ((BaseActivity) mContext).pushView(PGoodsChooseActivity.class, bundle, false);
                } else {
                    // Style 2 opens the spec-choosing screen. Styles 1 and 3 add one unit
                    // directly. Any other style does nothing here.
                    switch (adddCartStyle) {
                        case 2:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods", goodBean);
                            ((BaseActivity) mContext).animation = false;
                            ((BaseActivity) mContext).pushView(PGoodsChooseActivity.class, bundle, false);
                            break;
                        case 3://让加入购物车，刷新recycleView
                        case 1:
                            //直接加入购物车
                            addShoppingCart(goodBean, new DHttp.DHttpCallBack() {
                                @Override
                                public void onHttpOk(int httpId, HttpResult ret) {
                                    // The server's cart id and count replace the local values, so
                                    // later stepper taps update that cart line.
                                    goodBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                                    goodBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                                    notifyItemChanged(helper.getLayoutPosition());
                                }

                                @Override
                                public void onHttpFailed(int httpId, HttpResult ret) {
                                    // On failure the row goes back to the single cart button.
                                    helper.setVisible(R.id.ll_add_car_list, false);
                                    helper.setVisible(R.id.go_car_ll, true);
                                }
                            });
                            break;
                    }
                }
            }
        });

        btn_add_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each step adds buy_times when it is nonzero, otherwise 1. For example, count
                    // 6 with buy_times 3 requests 9; with buy_times 0 it requests 7. The string
                    // emptiness test always passes for a number, so only the nonzero test decides.
                    int temp = DUtils.parseInt(goods_count.getText().toString());
                    if (!StringUtils.isEmpty(goodBean.buy_times + "")
                            && goodBean.buy_times != 0) {
                        temp += goodBean.buy_times;
                    } else {
                        temp++;
                    }

                    // The requested quantity is captured so that a resend after the server notice
                    // asks for the same number.
                    final String shuzi = temp + "";
                    // Must be set before updateShoppingCart, which reads it when it builds the
                    // request.
                    httpTime = "1";
                    updateShoppingCart(goodBean.cart_id, temp, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int httpId, HttpResult ret) {
                            // An empty msg means the update was accepted and is applied. Otherwise
                            // the message is shown, and confirming it resends the same quantity
                            // with limit "2".
                            if (TextUtils.isEmpty(((AddCartResultBean) ret.getInfo()).msg) ||
                                    ((AddCartResultBean) ret.getInfo()).msg == null) {
                                goodBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                                goodBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                                notifyItemChanged(helper.getLayoutPosition());
                            } else {
                                Log.e("TAG", "result.getInfo().msg==============" + ((AddCartResultBean) ret.getInfo()).msg);
                                new MaterialDialog(mContext)
                                        .setVisibleNegativeButton(true)
                                        .setTitle(mContext.getString(R.string.notice_msg))
                                        .setVisibleTitle(true)
                                        .setMessage(((AddCartResultBean) ret.getInfo()).msg)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Marks the resend as confirmed. It is put into the
                                                // request below and reset to "1" once the resend
                                                // succeeds.
                                                httpTime = "2";
                                                DHttp dHttp = new DHttp(mContext);
                                                //更新购物车数量
                                                RequestParam param = new RequestParam();
                                                param.setUrl(URLS.SHOPPING_CART_UPDATE);
                                                Map<String, String> map = param.getPostBody();
                                                map.put("id", goodBean.cart_id);
                                                map.put("nums_or_checked", shuzi + "");
                                                map.put("data_type", "1");
                                                map.put("limit", httpTime);
                                                param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
                                                }.getType());
                                                dHttp.post(param, new DHttp.DHttpCallBack() {
                                                    @Override
                                                    public void onHttpOk(int httpId, HttpResult ret) {
                                                        httpTime = "1";
                                                        goodBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                                                        goodBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                                                        EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                                                        notifyItemChanged(helper.getLayoutPosition());
                                                    }

                                                    @Override
                                                    public void onHttpFailed(int httpId, HttpResult ret) {
                                                    }
                                                });
                                            }
                                        })
                                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }

                        @Override
                        public void onHttpFailed(int httpId, HttpResult ret) {

                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        btn_delete_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each step subtracts buy_times when it is nonzero, otherwise 1. The result
                    // drops to 0 when it falls below the minimum purchase. For example, count 6,
                    // buy_times 3 and minimum 5 give 3, which is below 5, so 0 is requested. A
                    // null minimum skips that check.
                    int temp = DUtils.parseInt(goods_count.getText().toString());
                    if (!StringUtils.isEmpty(goodBean.buy_times + "")
                            && goodBean.buy_times != 0) {
                        temp -= goodBean.buy_times;
                    } else {
                        temp--;
                    }

                    DL.e("goodBean.getMinmumal()=" + goodBean.getMinmumal());
                    if (goodBean.getMinmumal() != null && temp < DUtils.parseInt(goodBean.getMinmumal())) {//低于起购数量时清零
                        temp = 0;
                    }

                    // Decrements send an empty limit, unlike the "1" and "2" used when adding.
                    httpTime = "";
                    updateShoppingCart(goodBean.cart_id, temp, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int httpId, HttpResult ret) {
                            // Unlike the add path, a server message here is only shown, its OK
                            // button does nothing, and the returned count is applied anyway.
                            if (!TextUtils.isEmpty(((AddCartResultBean) ret.getInfo()).msg)) {
                                new MaterialDialog(mContext)
                                        .setVisibleNegativeButton(true)
                                        .setTitle(mContext.getString(R.string.notice_msg))
                                        .setVisibleTitle(true)
                                        .setMessage(((AddCartResultBean) ret.getInfo()).msg)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                            goodBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                            // The server-reported count is rendered; if it is 0, the rebind
                            // switches the row back to the single cart button in direct-add
                            // styles.
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int httpId, HttpResult ret) {

                        }
                    });
                } catch (Exception e) {

                }
            }

        });
        //商品详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the goods common id under the key "good_id", not
                // goods_id.
                Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("good_id", goodBean.getGoods_common_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        //折扣标签
        helper.setGone(R.id.lable_tv, "1".equals(goodBean.is_discount));
    }


    /**
     * Edits the cart quantity through a dialog. Input must be non-empty, not "0" and a multiple of
     * buy_times, or of 1 when buy_times is 0. For example, with buy_times 6, 12 is sent and 10 is
     * rejected with a toast while the dialog stays open. A value equal to the current count just
     * closes the dialog.
     */
    private void showEditDialog(final GoodsInfoBean goodsInfoBean, final EditText goodsCount, final int pos) {
        final Dialog dia = new Dialog(mContext, R.style.AlertDialogStyle);
        // Touching outside does not close it, so only the two buttons end the edit.
        dia.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_dialog_layout, null);

        //将布局设置给Dialog
        dia.setContentView(view);
        final EditText et = (EditText) view.findViewById(R.id.num_et);
        String num = goodsInfoBean.cart_nums + "";
        et.setText(num);
        // The cursor goes to the end of the prefilled count, but only for texts of at most 10
        // characters.
        if (num.length() <= 10) {
            et.setSelection(num.length());
        }
        final int buyStep;
        // The string test always passes for a number, so only a nonzero buy_times changes the step
        // from 1.
        if (!StringUtils.isEmpty(goodsInfoBean.buy_times + "")
                && !"0".equals(goodsInfoBean.buy_times + "")) {
            buyStep = goodsInfoBean.buy_times;
        } else {
            buyStep = 1;
        }

        final Button negBtn = (Button) view.findViewById(R.id.btn_neg);
        Button posBtn = (Button) view.findViewById(R.id.btn_pos);

        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String num2 = et.getText().toString();
                // Empty or exactly "0" input, after trimming, goes to the notice toast at the
                // bottom instead of a request.
                if (!("".equals(num2.trim())) && !("0".equals(num2.trim()))) {
                    long num=DUtils.parseLong(num2);
                    // Returning before the dismiss keeps the dialog open so the user can correct
                    // the number.
                    if (num % buyStep != 0) {
                        DT.showShort(mContext,mContext.getString(R.string.judge_add_cart_num));
                        return;
                    }
                    // Only a changed quantity is sent; an unchanged one falls through to the
                    // dismiss below.
                    if (!"".equals(num2) && num != goodsInfoBean.cart_nums) {
                        // The raw input is kept so that a confirmed resend uses the same quantity.
                        final String shuzi = num2 + "";
                        httpTime = "1";
                        updateShoppingCart(goodsInfoBean.cart_id, DUtils.parseLong(num2), new DHttp.DHttpCallBack() {
                            @Override
                            public void onHttpOk(int httpId, HttpResult ret) {
                                // Same protocol as the stepper: accept on an empty msg, otherwise
                                // show the notice and resend with limit "2" on OK.
                                if (TextUtils.isEmpty(((AddCartResultBean) ret.getInfo()).msg) ||
                                        ((AddCartResultBean) ret.getInfo()).msg == null) {
                                    goodsInfoBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                                    goodsInfoBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                                    // pos is the position captured when the dialog opened, not the
                                    // position when the reply arrives.
                                    notifyItemChanged(pos);
                                } else {
                                    Log.e("TAG", "result.getInfo().msg==============" + ((AddCartResultBean) ret.getInfo()).msg);
                                    new MaterialDialog(mContext)
                                            .setVisibleNegativeButton(true)
                                            .setTitle(mContext.getString(R.string.notice_msg))
                                            .setVisibleTitle(true)
                                            .setMessage(((AddCartResultBean) ret.getInfo()).msg)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    httpTime = "2";
                                                    DHttp dHttp = new DHttp(mContext);
                                                    //更新购物车数量
                                                    RequestParam param = new RequestParam();
                                                    param.setUrl(URLS.SHOPPING_CART_UPDATE);
                                                    Map<String, String> map = param.getPostBody();
                                                    map.put("id", goodsInfoBean.cart_id);
                                                    // The resend parses the kept text through
                                                    // DUtils.parseLong again, the same way as the first
                                                    // request.
                                                    map.put("nums_or_checked", DUtils.parseLong(shuzi) + "");
                                                    map.put("data_type", "1");
                                                    map.put("limit", httpTime);
                                                    param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
                                                    }.getType());
                                                    dHttp.post(param, new DHttp.DHttpCallBack() {
                                                        @Override
                                                        public void onHttpOk(int httpId, HttpResult ret) {
                                                            httpTime = "1";
                                                            goodsInfoBean.cart_id = ((AddCartResultBean) ret.getInfo()).cart_id;
                                                            goodsInfoBean.cart_nums = ((AddCartResultBean) ret.getInfo()).count;
                                                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) ret.getInfo()).nums));
                                                            notifyItemChanged(pos);
                                                        }

                                                        @Override
                                                        public void onHttpFailed(int httpId, HttpResult ret) {
                                                        }
                                                    });
                                                }
                                            })
                                            .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            }

                            @Override
                            public void onHttpFailed(int httpId, HttpResult ret) {

                            }
                        });
                    }
                    // The dialog closes right after the request is sent, before any reply, so a
                    // server notice appears as a separate dialog.
                    if (dia != null) {
                        dia.dismiss();
                    }

                } else {
                    // Shown for empty or "0" input; the dialog stays open.
                    DT.showShort(mContext, mContext.getString(R.string.edit_num_notice));
                }

            }
        });

        dia.show();
    }

    /**
     * Adds the goods to the cart with its goods id and seller id. The caller's callback gets the
     * reply and handles success or failure.
     */
    private void addShoppingCart(GoodsInfoBean goodBean, DHttp.DHttpCallBack httpCallBack) {
        DHttp dHttp = new DHttp(mContext);
        //加入购物车
        RequestParam param = new RequestParam();
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = param.getPostBody();
        map.put("goods_id", goodBean.getGoods_id());
        map.put("shop_id", goodBean.getSeller_id());
        // The reply is parsed as AddCartResultBean, so the callbacks can cast ret.getInfo() to
        // read cart_id, count and nums.
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        dHttp.post(param, httpCallBack);
    }


    /**
     * Sends an absolute quantity, not a delta, for one cart line, with data_type "1". The limit
     * field takes httpTime as it stands at call time, so the caller sets httpTime first.
     */
    private void updateShoppingCart(String cart_id, long num, DHttp.DHttpCallBack httpCallBack) {
        DHttp dHttp = new DHttp(mContext);
        //更新购物车数量
        RequestParam param = new RequestParam();
        param.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> map = param.getPostBody();
        map.put("id", cart_id);
        // The quantity is sent as decimal text; a decrement below the minimum sends "0".
        map.put("nums_or_checked", num + "");
        map.put("data_type", "1");
        map.put("limit", httpTime);
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        dHttp.post(param, httpCallBack);
    }


    /**
     * Three-column row: 9 sp labels, an image sized to the shared square width and a 260x260
     * thumbnail.
     */
    private void setUI3Data(final GoodsInfoBean goodBean, BaseViewHolder helper) {
        setGoodsData(goodBean, helper, 9, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        View goodImageViewParent = helper.getView(R.id.pic_iv);
        // New RelativeLayout params replace whatever the image had from XML, so only the width x
        // width size applies.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        goodImageViewParent.setLayoutParams(lp);
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 260, 260)
                , (ImageView) helper.getView(R.id.pic_iv)
                , R.drawable.normal318);
    }


    /**
     * Brand tile: a 160x160 logo and the brand name. Tapping opens the brand's goods list with the
     * brand id and name.
     */
    private void setUI3Brand(final SortBrandBean brandBean, BaseViewHolder helper) {
        ImageView cover = (ImageView) helper.getView(R.id.iv_cover);
        TextView name = (TextView) helper.getView(R.id.tv_name);

        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(brandBean.getLogo(), 160, 160)
                , cover
                , R.drawable.normal318);
        name.setText(brandBean.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BGoodsListActivity.start(mContext, brandBean.getId(), brandBean.getName());
            }
        });
    }


    /**
     * Two-column row: 12 sp labels, a square image at the shared width, a 320x320 thumbnail, and a
     * delete button shown only while showDelete is true.
     */
    private void setUI2Data(final GoodsInfoBean goodBean, final BaseViewHolder viewHolder) {
        setGoodsData(goodBean, viewHolder, 12, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
        View goodImageViewParent = viewHolder.getView(R.id.pic_iv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        goodImageViewParent.setLayoutParams(lp);
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.getThumb(), 320, 320)
                , (ImageView) viewHolder.getView(R.id.pic_iv)
                , R.drawable.normal318);
        LinearLayout delete_layout = (LinearLayout) viewHolder.getView(R.id.delete_layout);
        if (showDelete) {
            delete_layout.setVisibility(View.VISIBLE);
        } else {
            delete_layout.setVisibility(View.GONE);
        }

        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the server confirms the delete, the item is removed at the holder's layout
                // position as read when the reply arrives. A failure leaves the item in place.
                deleteRecord(goodBean, new DHttp.DHttpCallBack() {
                    @Override
                    public void onHttpOk(int httpId, HttpResult ret) {
                        remove(viewHolder.getLayoutPosition());
                    }

                    @Override
                    public void onHttpFailed(int httpId, HttpResult ret) {
                    }
                });
            }
        });
    }

    /**
     * Sends the goods common id as a fresh post body, replacing the request's own body; no result
     * type is set, so the reply is not parsed into a bean here.
     */
    private void deleteRecord(final GoodsInfoBean goodBean, DHttp.DHttpCallBack httpCallBack) {
        DHttp dHttp = new DHttp(mContext);
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=seller_visit&action=delOne");
        Map<String, String> params = new HashMap<>();
        params.put("common_id", goodBean.getGoods_common_id());
        param.setPostBody(params);
        dHttp.post(param, httpCallBack);
    }

    /**
     * Takes effect only on three-column rows at their next bind; a value of 0 turns the override
     * off.
     */
    public void setItemWith(int itemWith) {
        this.itemWith = itemWith;
    }
}
