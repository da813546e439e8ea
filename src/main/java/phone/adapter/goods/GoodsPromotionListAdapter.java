/*
 * Shows PortfolioGoodsBean items in one of three row layouts, each with price, stock state and
 * cart controls, and keeps every row's cart count in step with the server and with other screens.
 * convert picks the row by view type and hands it to setGoodsData, which binds the views and wires
 * the click handlers. Those handlers call addShoppingCart or updateShoppingCart. On success they
 * copy the returned cart id and count into the bean, post REFRESH_SHOPCART_NUM and redraw the row.
 * Incoming REFRESH_GOODS_NUM events update matching beans while the adapter is registered on
 * EventBus. The shop status and cart style read from SPUtils decide whether prices show and which
 * add-to-cart path runs.
 */
package phone.adapter.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.shoppingcart.PortfolioGoodsListActivity;

/**
 * The type bound lets mixed AllCategories data be passed in, but only PortfolioGoodsBean items are
 * filled in; any other item gets its layout inflated and left unbound.
 */
public class GoodsPromotionListAdapter<T extends AllCategories> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Pixel edge of the square image in view types 2 and 3. It is set by setType, or, while still
     * 0, derived from the screen width on the first such bind and then kept for all later rows.
     */
    private int width = 0;
    private int screenWidth;
    private TagGoodsBean.NsQuota quota_detail = null;
    private int itemWith = 0;
    /**
     * Shop status from SPUtils, re-read on every bind; prices and an enabled cart button appear
     * only when it equals "3".
     */
    private String status;
    /**
     * Read once at construction, default 1. Style 1 posts straight to the cart, 2 opens
     * PGoodsChooseActivity, and 3 posts to the cart and then swaps the row to the inline counter.
     */
    private int adddCartStyle;
    /**
     * Mask shown in place of the price when status is not "3".
     */
    private String star;
    public GoodsPromotionListAdapter(List<T> data) {
        super(data);
        // Registering here lets cart-count events from other screens reach onEventMainThread.
        // busHolder releases it when the list leaves its window.
        EventBus.getDefault().register(this);
        // The casts assume SPUtils stored a String and an Integer under these keys.
        status=(String) SPUtils.get(mContext,"shop_status","0");
        adddCartStyle=(Integer) SPUtils.get(mContext,"is_fast_cart",1);
        star="***";
        // Item types 1 to 3 select the three row layouts; no other type has a layout registered
        // here.
        addItemType(1, R.layout.phone_item_single_good_recycler);
        addItemType(2, R.layout.phone_item_2_good_recycler);
        addItemType(3, R.layout.phone_item_3_good_recycler);
    }

    public void setStart(TagGoodsBean.NsQuota quota_detail) {
        this.quota_detail = quota_detail;
    }

    /**
     * Sets style_type on every current item to 1 or 2; any other type leaves items unchanged. It
     * stores itemWith as the image width, and passing 0 lets convert derive the width again.
     * Nothing here notifies the adapter, so the caller must refresh the list.
     */
    public void setType(int type, int itemWith) {
        if (type == 1) {
            for (AllCategories allCategories : mData) {
                allCategories.setStyle_type(1);
            }
        } else if (type == 2) {
            for (AllCategories allCategories : mData) {
                allCategories.setStyle_type(2);
            }
        }
        width = itemWith;
    }

    /**
     * Keeps the registration only while the list is on a window, so a closed screen or a row
     * rebuilt with a new adapter no longer holds this one.
     */
    private final View.OnAttachStateChangeListener busHolder = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(GoodsPromotionListAdapter.this)) {
                EventBus.getDefault().register(GoodsPromotionListAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(GoodsPromotionListAdapter.this);
        }
    };

    /**
     * Hooking the RecyclerView's own attach state is what lets busHolder follow the window.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(busHolder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busHolder);
        // Also drops the registration when the adapter is taken off its RecyclerView, even if the
        // view is still attached.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent updateEvent) {
        // Only REFRESH_GOODS_NUM is handled; every other event type is ignored.
        if (updateEvent.getEventType() == Constant.REFRESH_GOODS_NUM) {
            DL.e("REFRESH_GOODS_NUM=" + updateEvent.getNumber());
            for (AllCategories allCategories : mData) {
                if (allCategories instanceof PortfolioGoodsBean) {
                    PortfolioGoodsBean portfolioGoodsBean = (PortfolioGoodsBean) allCategories;
                    // Matching is by group_goods_id, and every match triggers a full
                    // notifyDataSetChanged, redrawing all rows, not just the changed one.
                    if (portfolioGoodsBean.group_goods_id.equals(updateEvent.getGoods_id())) {
                        portfolioGoodsBean.cart_nums = updateEvent.getNumber();
                        portfolioGoodsBean.cart_id = updateEvent.getCart_id();
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, final T item) {
        // mContext is taken from the row view on each bind, so dialogs, toasts and the
        // BaseActivity cast use the hosting Activity.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        switch (helper.getItemViewType()) {
            case 1:
                if (item instanceof PortfolioGoodsBean) {
                    PortfolioGoodsBean goodsInfoBean = ((PortfolioGoodsBean) item);
                    // The size argument (160, 320 or 260 by view type) is passed as both
                    // dimensions to splitDiffSizeImageUrl.
                    setGoodsData(goodsInfoBean, helper, 160, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
                }
                break;
            case 2:
                // Example: on a 1080 px screen, type 2 gives 1080 / 2 - 40 = 500 px. Because width
                // is shared, whichever of types 2 and 3 binds first fixes the size for both.
                if (width == 0) {
                    width = screenWidth / 2 - 40;
                }
                if (item instanceof PortfolioGoodsBean) {
                    PortfolioGoodsBean goodsInfoBean = ((PortfolioGoodsBean) item);
                    setGoodsData(goodsInfoBean, helper, 320, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
                }
                break;
            case 3:
                if (width == 0) {
                    width = screenWidth / 3 - 40;
                }
                if (item instanceof PortfolioGoodsBean) {
                    PortfolioGoodsBean goodsInfoBean = ((PortfolioGoodsBean) item);
                    setGoodsData(goodsInfoBean, helper, 260, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);
                }
                break;
        }
    }

    private void setGoodsData(final PortfolioGoodsBean goodBean, final BaseViewHolder viewHolder, int size, int blueCart, int grayCart) {
        // Re-reading here means a status change shows up on the next redraw without a new adapter.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        if (null == goodBean) {
            return;
        }

        // Reset for recycled rows: the label and spec views are removed from layout, while
        // add_label_view_ll only turns invisible and keeps its space.
        viewHolder.setGone(R.id.lable_tv, false);
        viewHolder.setVisible(R.id.add_label_view_ll, false);
        viewHolder.setGone(R.id.add_spec_view_ll, false);

        ImageView iv = viewHolder.getView(R.id.pic_iv);
        TextView name_tv = viewHolder.getView(R.id.name_tv);
        TextView price_tv = viewHolder.getView(R.id.price_tv);
        ImageView iv_go_car = viewHolder.getView(R.id.iv_go_car);
        LinearLayout go_car_ll = viewHolder.getView(R.id.go_car_ll);
        TextView tv_sell_out = viewHolder.getView(R.id.tv_sell_out);
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.image, size, size), iv, R.drawable.normal318);
        name_tv.setText(goodBean.group_goods_name.isEmpty() ? "" : goodBean.group_goods_name);
        if (status.equals("3")) {
            price_tv.setText(mContext.getString(R.string.money_flag, DUtils.formatMoney(mContext, goodBean.goods_price)));
        }else{
            price_tv.setText(star);
        }


        // Type 1 keeps the layout's own image size. Types 2 and 3 replace the image and sold-out
        // overlay params with a width × width RelativeLayout square.
        switch (viewHolder.getItemViewType()) {
            case 1:
                break;
            case 2:
            case 3:
                tv_sell_out.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                iv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                break;
        }
        // store_enough == 0 marks the item as out of stock. The overlay shows and the cart button
        // becomes the restock icon. It stays enabled whatever the status is, because tapping it
        // sends a follow request rather than adding to the cart.
        if (goodBean.store_enough == 0) {
            tv_sell_out.setVisibility(View.VISIBLE);
            iv_go_car.setImageResource(R.mipmap.buhuo_tip_words);
            go_car_ll.setEnabled(true);
        } else {
            tv_sell_out.setVisibility(View.GONE);
            if (status.equals("3")) {
                iv_go_car.setImageResource(blueCart);
                go_car_ll.setEnabled(true);
            } else {
                go_car_ll.setEnabled(false);
                iv_go_car.setImageResource(grayCart);
            }
        }

        ImageButton btn_add_count = viewHolder.getView(R.id.btn_add_count);
        ImageButton btn_delete_count = viewHolder.getView(R.id.btn_delete_count);
        final EditText goods_count = viewHolder.getView(R.id.et_goods_count);
        // The count box cannot be typed into; it only reacts to clicks, which open the edit
        // dialog.
        goods_count.setCursorVisible(false);
        goods_count.setFocusable(false);
        goods_count.setFocusableInTouchMode(false);
        goods_count.setText(goodBean.cart_nums + "");
        /**
         * 添加List快速添加购物车样式
         * */
        if (adddCartStyle == 3) {
            // Style 3 with the item already in the cart shows the inline +/- counter instead of
            // the cart button. Every other case shows the cart button.
            if (goodBean.cart_nums > 0) {
                viewHolder.setGone(R.id.ll_add_car_list, true);
                viewHolder.setGone(R.id.go_car_ll,false);
            } else {
                viewHolder.setGone(R.id.ll_add_car_list, false);
                viewHolder.setGone(R.id.go_car_ll,true);
            }
        } else {
            viewHolder.setGone(R.id.ll_add_car_list, false);
            viewHolder.setGone(R.id.go_car_ll,true);
        }

        /**
         * 点击数量弹出编辑数量对话框
         * */
        goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(goodBean, goods_count, viewHolder.getLayoutPosition());
            }
        });

        /**
         * 加号车子
         * */
        go_car_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An out-of-stock tap posts saveFollow with goods_common_id and no loading
                // indicator, then toasts the success text or the server's message.
                if (goodBean.store_enough == 0) {
                    RequestParam requestParam = new RequestParam();
                    DHttp dHttp = new DHttp(mContext);
                    requestParam.setUrl("/api.php?controller=goods_common&action=saveFollow");
                    requestParam.getPostBody().put("common_id", goodBean.goods_common_id);

                    dHttp.showLoading = false;
                    dHttp.post(requestParam, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int reqCode, HttpResult httpResult) {
                            DT.showShort(mContext, "到货提醒成功！");
                        }

                        @Override
                        public void onHttpFailed(int reqCode, HttpResult httpResult) {
                            DT.showShort(mContext, httpResult.getMsg());
                        }
                    });

                } else {
                    // Style values other than 1, 2 and 3 make the tap do nothing.
                    switch (adddCartStyle) {
                        case 1:
                            addShoppingCart(goodBean, new DHttp.DHttpCallBack() {
                                @Override
                                public void onHttpOk(int reqCode, final HttpResult httpResult) {
                                    // The info is cast to AddCartResultBean, which relies on the
                                    // result type set in addShoppingCart. The server message is
                                    // toasted only when show_msg differs from DHttp.SHOW_MSG.
                                    if (!DHttp.SHOW_MSG.equals(httpResult.show_msg))
                                        DT.showShort(mContext, httpResult.getMsg());
                                    // nums is the cart-wide total, carried to listeners that show
                                    // the cart count.
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) httpResult.getInfo()).nums));
                                }

                                @Override
                                public void onHttpFailed(int reqCode, HttpResult httpResult) {
                                }
                            });
                            break;
                        case 2:
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("goods", goodBean);
                            ((BaseActivity)mContext).animation=false;
                            ((BaseActivity)mContext).pushView(PGoodsChooseActivity.class, bundle1,false);
                            break;
                        case 3:
                            addShoppingCart(goodBean, new DHttp.DHttpCallBack() {
                                @Override
                                public void onHttpOk(int reqCode, final HttpResult httpResult) {
                                    // Copying the count in makes cart_nums > 0 on the rebind, so
                                    // the row switches to the inline counter. The position is the
                                    // bean's index in mData plus the header count.
                                    goodBean.cart_id = ((AddCartResultBean) httpResult.getInfo()).cart_id;
                                    goodBean.cart_nums = ((AddCartResultBean) httpResult.getInfo()).count;
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) httpResult.getInfo()).nums));
                                    notifyItemChanged(mData.indexOf(goodBean) + getHeaderLayoutCount());
                                }

                                @Override
                                public void onHttpFailed(int reqCode, HttpResult httpResult) {
                                    // On failure the row is forced back to showing the cart
                                    // button.
                                    viewHolder.setVisible(R.id.ll_add_car_list, false);
                                    viewHolder.setVisible(R.id.go_car_ll,true);
                                }
                            });
                            break;
                    }
                }
            }
        });

        btn_add_count.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View v) {
                try {

                    // The new total starts from the number currently shown, not from the bean.
                    int counts = DUtils.parseInt(goods_count.getText().toString());

                    // The step is buy_times when it is non-zero, otherwise 1. Example: 6 shown
                    // with buy_times 6 sends 12.
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        counts += 1;
                    } else {
                        counts += goodBean.buy_times;
                    }

                    // The absolute new quantity is sent, not a difference. The bean and row change
                    // only after the server answers, and the row is redrawn from the server's
                    // count.
                    updateShoppingCart(goodBean.cart_id, counts, new DHttp.DHttpCallBack() {//更新购物车数量
                        @Override
                        public void onHttpOk(int reqCode, HttpResult httpResult) {
                            goodBean.cart_id = ((AddCartResultBean) httpResult.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) httpResult.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) httpResult.getInfo()).nums));
                            notifyItemChanged(mData.indexOf(goodBean) + getHeaderLayoutCount());//在提交接口做一次刷新,保证数据准确性/无法判定是从什么值开始到cart_nums
                        }

                        @Override
                        public void onHttpFailed(int reqCode, HttpResult httpResult) {

                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        btn_delete_count.setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View v) {
                try {

                    int counts = DUtils.parseInt(goods_count.getText().toString());
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        counts -= 1;
                    } else {
                        counts -= goodBean.buy_times;
                    }

                    DL.e("goodBean.getMinmumal()=" + goodBean.getMinmumal());
                    // Dropping below the minimum sends 0 instead. Example: minimum 5, shown 6,
                    // buy_times 2 gives 4, which is below 5, so 0 is sent.
                    if (goodBean.getMinmumal() != null && counts < DUtils.parseInt(goodBean.getMinmumal())) {
                        counts = 0;
                    }

                    updateShoppingCart(goodBean.cart_id, counts, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int reqCode, HttpResult httpResult) {
                            goodBean.cart_id = ((AddCartResultBean) httpResult.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) httpResult.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) httpResult.getInfo()).nums));
                            notifyItemChanged(mData.indexOf(goodBean) + getHeaderLayoutCount());//在提交接口做一次刷新,保证数据准确性/无法判定是从什么值开始到cart_nums
                        }

                        @Override
                        public void onHttpFailed(int reqCode, HttpResult httpResult) {

                        }
                    });

                } catch (Exception e) {
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap opens PortfolioGoodsListActivity with the group id and stock flag
                // through a plain startActivity, unlike style 2's pushView.
                Intent intent=new Intent(mContext, PortfolioGoodsListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("group_goods_id",goodBean.group_goods_id);
                bundle.putInt("store_enough",goodBean.store_enough);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * The dialog edits the cart count of one bean. pos is the layout position captured when the
     * dialog opens and is used for the redraw after a successful update.
     */
    private void showEditDialog(final PortfolioGoodsBean goodsInfoBean, final EditText textView, final int pos) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(view);

        final EditText et = (EditText) view.findViewById(R.id.num_et);
        String s = goodsInfoBean.cart_nums + "";
        et.setText(s);
        // The cursor is placed at the end only for texts of at most 10 characters.
        if (s.length() <= 10) {
            et.setSelection(s.length());
        }
        // The entered quantity must be a multiple of buy_times, or of 1 when buy_times is 0.
        int value = 1;
        if (StringUtils.isEmpty(goodsInfoBean.buy_times + "") || "0".equals(goodsInfoBean.buy_times + "")) {
            value = 1;
        } else {
            value = goodsInfoBean.buy_times;
        }
        Button btn_neq = (Button) view.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);

        btn_neq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final int buyTimes = value;
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // An empty entry or 0 is rejected with a toast, and the dialog stays open.
                if ("".equals(s.trim()) || "0".equals(s.trim())) {
                    DT.showShort(mContext, mContext.getString(R.string.edit_num_notice));

                } else {
                    // Example: with buy_times 6, 12 passes but 10 shows the toast and keeps the
                    // dialog open.
                    if (DUtils.parseLong(s) % buyTimes != 0) {
                        DT.showShort(mContext, mContext.getString(R.string.judge_add_cart_num));
                    } else {
                        // A value equal to the current cart_nums sends no request but still closes
                        // the dialog.
                        if (!("".equals(s)) && DUtils.parseLong(s) != goodsInfoBean.cart_nums) {
                            updateShoppingCart(goodsInfoBean.cart_id, DUtils.parseLong(s), new DHttp.DHttpCallBack() {//更新购物车数量
                                @Override
                                public void onHttpOk(int reqCode, HttpResult httpResult) {
                                    goodsInfoBean.cart_id = ((AddCartResultBean) httpResult.getInfo()).cart_id;
                                    goodsInfoBean.cart_nums = ((AddCartResultBean) httpResult.getInfo()).count;
                                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) httpResult.getInfo()).nums));
                                    notifyItemChanged(pos);
                                }

                                @Override
                                public void onHttpFailed(int reqCode, HttpResult httpResult) {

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
     * 接口加入购物车
     * */
    private void addShoppingCart(PortfolioGoodsBean allCategories, DHttp.DHttpCallBack dHttpCallBack) {
        // Sends group_goods_id and seller_id as shop_id. The result type makes getInfo return an
        // AddCartResultBean for the callbacks in setGoodsData.
        DHttp dHttp = new DHttp(mContext);
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.addGoodsToCart);
        Map<String, String> postBody = requestParam.getPostBody();
        postBody.put("group_goods_id", allCategories.group_goods_id);
        postBody.put("shop_id", allCategories.seller_id);
        requestParam.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        dHttp.post(requestParam, dHttpCallBack);
    }

    /**
     * 接口更新购物车数据
     * */
    private void updateShoppingCart(String cart_id, long count, DHttp.DHttpCallBack dHttpCallBack) {
        // Posts the cart line id and the absolute count as nums_or_checked, with data_type fixed
        // at "1". The reply is parsed as AddCartResultBean like the add request.
        DHttp dHttp = new DHttp(mContext);
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> postBody = requestParam.getPostBody();
        postBody.put("id", cart_id);
        postBody.put("nums_or_checked", count + "");
        postBody.put("data_type", "1");
        requestParam.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        dHttp.post(requestParam, dHttpCallBack);
    }

    public void setItemWith(int with) {
        this.itemWith = with;
    }


}
