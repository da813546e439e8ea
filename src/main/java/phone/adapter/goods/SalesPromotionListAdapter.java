/*
 * Shows the goods of one promotion as RecyclerView rows and lets the user change how many of each
 * are in the shopping cart. The host passes in the goods list and the promotion; each bind reads
 * the shop status preference and then draws image, name, price, counts and cart controls. The
 * add-to-cart area, the plus and minus buttons and the quantity dialog all send a cart request. On
 * success they copy the returned cart id and count into the goods bean, post a cart-count refresh
 * event and re-bind the row. Tapping a row opens the goods-list screen for that group.
 */
package phone.adapter.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.bean.PortfolioListBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.shoppingcart.PortfolioGoodsListActivity;

public class SalesPromotionListAdapter extends RecyclerView.Adapter {


    /**
     * Rows come straight from this list; getItemCount treats null as empty, and setData does not
     * notify the adapter, so the caller must refresh after replacing it.
     */
    private List<PortfolioGoodsBean> list;
    /**
     * Promotion whose disable_status and start, end and current times decide whether a row's cart
     * button is enabled and what a row tap passes on; it must be set before rows are bound or
     * tapped.
     */
    private PortfolioListBean actionBean = null;
    private View view;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Mask shown in place of the price whenever the shop status is not "3".
     */
    private String star;
    /**
     * Written at the start of each bind and read by setCarImage, so the image logic always sees
     * the value read for the current row.
     */
    private String status;
    /**
     * Read once from the "is_fast_cart" preference (default 1); style 3 switches between the add
     * button and a plus/minus stepper, and later preference changes reach only a new adapter.
     */
    private int adddCartStyle;

    public SalesPromotionListAdapter(Context context) {
        mContext = context;
        star = "***";
        adddCartStyle = (Integer) SPUtils.get(mContext, "is_fast_cart", 1);
    }


    public void setData(List<PortfolioGoodsBean> data) {
        list = data;
    }

    public void setStart(PortfolioListBean start) {
        actionBean = start;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_sales_promotion_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // A null entry leaves the recycled row showing its previous content.
            if (list.get(position) == null) {
                return;
            }
            PortfolioGoodsBean info = list.get(position);
            if (info != null) {
                setUIData(info, viewHolder);
            }

        }
    }

    /**
     * Draws one row and rebinds every click handler to the given bean, so a notifyItemChanged
     * after a cart change runs this again with the updated cart_nums.
     */
    private void setUIData(final PortfolioGoodsBean goodBean, final MyViewHolder viewHolder) {
        // Read on every bind, not cached, so a status change shows up at the next rebind.
        status = (String) SPUtils.get(mContext, "shop_status", "0");
        // Requests a 320 by 320 variant of the image, with a placeholder drawable until it loads.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.image, 320, 320), viewHolder.picIv, R.drawable.normal318);
        viewHolder.nameTv.setText(goodBean.group_goods_name);
        if (status.equals("3")) {
            viewHolder.priceTv.setText(mContext.getString(R.string.money_flag, DUtils.formatMoney(mContext, goodBean.goods_price)));
        } else {
            viewHolder.priceTv.setText(star);
        }

        // Hidden when goods_num is empty, so a recycled row never keeps an old count.
        if (!TextUtils.isEmpty(goodBean.goods_num)) {
            viewHolder.numTv.setVisibility(View.VISIBLE);
            viewHolder.numTv.setText(String.format(mContext.getString(R.string.group_contains_num), goodBean.goods_num));
        } else {
            viewHolder.numTv.setVisibility(View.GONE);
        }

        // A present number of "0" is treated the same as an empty one and hides the label.
        if (!TextUtils.isEmpty(goodBean.present_num) && !"0".equals(goodBean.present_num)) {
            viewHolder.presentNumTv.setVisibility(View.VISIBLE);
            viewHolder.presentNumTv.setText(String.format(mContext.getString(R.string.present_num), goodBean.present_num));
        } else {
            viewHolder.presentNumTv.setVisibility(View.GONE);
        }
        // Must run after status is read above, because the icon and enabled state depend on it.
        setCarImage(goodBean, viewHolder, R.mipmap.cart_btn_64, R.mipmap.cart_gray_btn_64);//设置去购物车  可用的图片和不可用的图片

        final ImageButton addCar = viewHolder.addCar;
        final ImageButton subCar = viewHolder.subCar;
        final EditText goods_count = viewHolder.goods_count;
        // The quantity box cannot take typing or focus; a tap opens the edit dialog instead.
        goods_count.setCursorVisible(false);
        goods_count.setFocusable(false);
        goods_count.setFocusableInTouchMode(false);
        goods_count.setText("" + goodBean.cart_nums);
        // Only in style 3: with items already in the cart the stepper shows, with none the single
        // add button shows; other styles leave both visibilities as the layout sets them.
        if (adddCartStyle == 3) {
            if (goodBean.cart_nums > 0) {
                viewHolder.addCarll.setVisibility(View.VISIBLE);
                viewHolder.goCarLl.setVisibility(View.GONE);
            } else {
                viewHolder.addCarll.setVisibility(View.GONE);
                viewHolder.goCarLl.setVisibility(View.VISIBLE);
            }
        }
        goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(goodBean, goods_count, viewHolder.getLayoutPosition());
            }
        });

        // setCarImage disables this area outside an active promotion, so clicks only reach here
        // when adding is allowed.
        viewHolder.goCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside style 3 the add is fire-and-forget: the server message is shown unless
                // its show_msg equals DHttp.SHOW_MSG, and only the cart badge count is refreshed.
                if (adddCartStyle != 3) {
                    addShoppingCart(goodBean, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int resultCode, HttpResult result) {
                            if (!DHttp.SHOW_MSG.equals(result.show_msg)) {
                                DT.showShort(mContext, result.getMsg());
                            }
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));

                        }

                        @Override
                        public void onHttpFailed(int resultCode, HttpResult result) {
                        }
                    });

                } else {
                    // In style 3 the returned cart id and count are stored on the bean and the row
                    // is rebound, which flips it from the add button to the stepper because
                    // cart_nums is now above 0.
                    addShoppingCart(goodBean, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int resultCode, HttpResult result) {
                            goodBean.cart_id = ((AddCartResultBean) result.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) result.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
                            notifyItemChanged(viewHolder.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int resultCode, HttpResult result) {
                            // On failure the row goes back to the add button.
                            viewHolder.addCarll.setVisibility(View.GONE);
                            viewHolder.goCarLl.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The step is the bean's buy_times, or 1 when buy_times is 0; for example, a
                    // count of 4 with buy_times 6 sends 10.
                    int count = DUtils.parseInt(goods_count.getText().toString());
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        count = count + 1;
                    } else {
                        count = count + goodBean.buy_times;
                    }
                    // Sends the new total, not the increase, for the existing cart entry.
                    updateShoppingCart(goodBean.cart_id, count, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int resultCode, HttpResult result) {
                            goodBean.cart_id = ((AddCartResultBean) result.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) result.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
                            notifyItemChanged(viewHolder.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int resultCode, HttpResult result) {
                        }

                    });
                } catch (Exception e) {

                }

            }
        });
        subCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The count shown in the box is lowered by the same step as the plus button
                    // uses.
                    int count = DUtils.parseInt(goods_count.getText().toString());
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        count = count - 1;
                    } else {
                        count = count - goodBean.buy_times;
                    }
                    DL.e("goodBean.getMinmumal()=" + goodBean.getMinmumal());
                    // Dropping below the minimum removes the item: for example, 10 with buy_times
                    // 6 gives 4, and a minimum of "5" turns that into 0.
                    if (goodBean.getMinmumal() != null && count < DUtils.parseInt(goodBean.getMinmumal())) {
                        count = 0;
                    }
                    updateShoppingCart(goodBean.cart_id, count, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int resultCode, HttpResult result) {
                            goodBean.cart_id = ((AddCartResultBean) result.getInfo()).cart_id;
                            goodBean.cart_nums = ((AddCartResultBean) result.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
                            notifyItemChanged(viewHolder.getLayoutPosition());
                        }

                        @Override
                        public void onHttpFailed(int resultCode, HttpResult result) {
                        }

                    });

                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Lets the user type a quantity, checks it, and sends it as the new cart total for the row at
     * pos.
     */
    private void showEditDialog(final PortfolioGoodsBean goodsInfoBean, final EditText editText, final int pos) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(view);
        final EditText et = (EditText) view.findViewById(R.id.num_et);
        String cart_num = goodsInfoBean.cart_nums + "";
        et.setText(cart_num);
        // The cursor is put at the end of the prefilled count only when the text is at most 10
        // characters.
        if (cart_num.length() <= 10) {
            et.setSelection(cart_num.length());
        }
        // The typed amount must be a multiple of this step, which is buy_times, or 1 when
        // buy_times is 0.
        final int buyTimes;
        if (StringUtils.isEmpty(goodsInfoBean.buy_times + "") || "0".equals(goodsInfoBean.buy_times + "")) {
            buyTimes = 1;
        } else {
            buyTimes = goodsInfoBean.buy_times;
        }
        Button btn_neg = (Button) view.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et.getText().toString();
                // Blank or "0" is rejected with a notice and the dialog stays open.
                if ("".equals(num.trim()) || "0".equals(num.trim())) {
                    DT.showShort(mContext, mContext.getString(R.string.edit_num_notice));
                    return;
                }
                // For example, with a step of 6, 13 leaves remainder 1 and is rejected while 12
                // passes.
                if ((DUtils.parseLong(num) % buyTimes) != 0) {
                    DT.showShort(mContext, mContext.getString(R.string.judge_add_cart_num));
                    return;
                }
                // If the number equals the current cart count no request is sent, but the dialog
                // still closes.
                if (!"".equals(num) && !num.equals("" + goodsInfoBean.cart_nums)) {
                    updateShoppingCart(goodsInfoBean.cart_id, DUtils.parseLong(num), new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int resultCode, HttpResult result) {
                            goodsInfoBean.cart_id = ((AddCartResultBean) result.getInfo()).cart_id;
                            goodsInfoBean.cart_nums = ((AddCartResultBean) result.getInfo()).count;
                            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
                            // Uses the position captured when the dialog opened to rebind the row.
                            notifyItemChanged(pos);
                        }

                        @Override
                        public void onHttpFailed(int resultCode, HttpResult result) {
                        }

                    });
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    /**
     * Posts a new cart entry for the whole goods group, using the bean's seller_id as the shop id.
     */
    private void addShoppingCart(PortfolioGoodsBean portfolioGoodsItem, DHttp.DHttpCallBack callBack) {
        DHttp dHttp = new DHttp(mContext);
        RequestParam param = new RequestParam();
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> map = param.getPostBody();
        map.put("group_goods_id", portfolioGoodsItem.group_goods_id);
        map.put("shop_id", portfolioGoodsItem.seller_id);
        // The anonymous TypeToken subclass keeps the generic HttpResult<AddCartResultBean> type,
        // so callbacks can cast getInfo() to AddCartResultBean.
        Type resultType = new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType();
        param.setResultType(resultType);
        dHttp.post(param, callBack);
    }

    /**
     * Sets the cart entry with this id to productNum items; callers send 0 to empty it, and int
     * counts widen to long here.
     */
    private void updateShoppingCart(String id, long productNum, DHttp.DHttpCallBack callBack) {
        DHttp dHttp = new DHttp(mContext);
        RequestParam param = new RequestParam();
        param.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> map = param.getPostBody();
        map.put("id", id);
        // The field carries the quantity; the data_type of "1" is sent with it on every call.
        map.put("nums_or_checked", "" + productNum);
        map.put("data_type", "1");
        Type resultType = new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType();
        param.setResultType(resultType);
        dHttp.post(param, callBack);
    }


    /**
     * Chooses the cart icon and whether the add area is enabled, from stock, shop status and
     * promotion timing.
     */
    private void setCarImage(PortfolioGoodsBean bean, MyViewHolder viewHolder, int srcId, int srcGrayId) {
        // Out of stock always shows the sold-out label and disables the area; the icon is the grey
        // one, except that a promotion not yet started shows the clock icon.
        if (bean.store_enough == 0) {
            viewHolder.goCarLl.setEnabled(false);
            viewHolder.tvSellOut.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                if (actionBean.disable_status == 1 || actionBean.disable_status == 2) {
                    viewHolder.ivGoCar.setImageResource(srcGrayId);
                } else {
                    // The clock icon appears only when current_time is before act_start_time.
                    if (actionBean.current_time < actionBean.act_start_time) {//即将活动
                        viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                    } else {
                        viewHolder.ivGoCar.setImageResource(srcGrayId);
                    }
                }
            } else {
                viewHolder.ivGoCar.setImageResource(srcGrayId);
            }
        } else {
            viewHolder.tvSellOut.setVisibility(View.GONE);
            if (status.equals("3")) {

                // A disable_status of 1 or 2 greys out and disables the button whatever the times
                // are.
                if (actionBean.disable_status == 1 || actionBean.disable_status == 2) {
                    viewHolder.goCarLl.setEnabled(false);
                    viewHolder.ivGoCar.setImageResource(srcGrayId);

                } else {
                    if (actionBean.current_time < actionBean.act_start_time) { //即将活动
                        viewHolder.ivGoCar.setImageResource(R.mipmap.time_icon);
                        viewHolder.goCarLl.setEnabled(false);
                    } else if (actionBean.act_start_time <= actionBean.current_time && actionBean.act_end_time >= actionBean.current_time) {//进行中的活动
                        viewHolder.ivGoCar.setImageResource(srcId);
                        viewHolder.goCarLl.setEnabled(true);
                    } else {
                        viewHolder.ivGoCar.setImageResource(srcGrayId);  //活动已结束
                        viewHolder.goCarLl.setEnabled(false);
                    }
                }
            } else {
                // Any shop status other than "3" disables adding even when goods are in stock.
                viewHolder.goCarLl.setEnabled(false);
                viewHolder.ivGoCar.setImageResource(srcGrayId);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Inner class so the row tap can read the adapter's list, promotion and context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.tv_sell_out)
        TextView tvSellOut;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.tv_num)
        TextView numTv;

        @BindView(R.id.iv_go_car)
        ImageView ivGoCar;
        @BindView(R.id.go_car_ll)
        LinearLayout goCarLl;
        @BindView(R.id.tv_present_num)
        TextView presentNumTv;
        @BindView(R.id.btn_delete_count)
        ImageButton subCar;
        @BindView(R.id.btn_add_count)
        ImageButton addCar;
        @BindView(R.id.et_goods_count)
        EditText goods_count;
        @BindView(R.id.ll_add_car_list)
        LinearLayout addCarll;


        /**
         * The fields are filled by ButterKnife before the row listener is set.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An adapter position of -1 means the row is no longer in the adapter, so the
                    // tap is ignored.
                    if (list != null && list.size() > 0 && getAdapterPosition() != -1) {
                        Intent intent = new Intent(mContext, PortfolioGoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("group_goods_id", list.get(getAdapterPosition()).group_goods_id);
                        // The next screen gets the real store_enough only for an enabled promotion
                        // in progress; otherwise it gets 0.
                        if (actionBean.disable_status == 1 || actionBean.disable_status == 2) {
                            bundle.putInt("store_enough", 0);

                        } else {
                            if (actionBean.act_start_time <= actionBean.current_time && actionBean.act_end_time >= actionBean.current_time) {
                                bundle.putInt("store_enough", list.get(getAdapterPosition()).store_enough);
                            } else {
                                bundle.putInt("store_enough", 0);
                            }
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });


        }

    }


    /**
     * Stores a listener for item clicks; nothing in this adapter calls it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemViewClick(View v, PortfolioGoodsBean bean);
    }
}
