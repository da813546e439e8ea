/*
 * Lists goods for a buy-more or repurchase activity in a RecyclerView and lets the user change
 * each row's quantity with plus and minus buttons or an input dialog. setData supplies the list,
 * type and activity id, and setStart supplies the activity bean whose limits, disable status and
 * times drive each row; binding and the limit checks read both. Every change writes the bean's
 * nums field, then redraws all rows and posts UpdateEvent(16, 0) on EventBus. The plus button and
 * the dialog also compare the sum over all rows with the activity limit first. Whether prices and
 * the add controls show depends on a shop_status value read from SPUtils on each bind.
 */
package phone.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BuyMoreRePurchaseGoodsBean;
import com.calmemex.cfseller.bean.PortfolioListBean;
import com.calmemex.cfseller.bean.UpdateEvent;

import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.goods.PGoodsDetailActivity;

/**
 * 重复购买适配器
 */
public class BuyMoreRepurchaseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private View view;
    private List<BuyMoreRePurchaseGoodsBean> list;
    /**
     * Holds the buy limits, disable status and activity time window; it stays null until setStart
     * is called.
     */
    private PortfolioListBean actionBean = null;
    /**
     * Masked text shown instead of the price whenever shop_status is not "3".
     */
    private String star;
    /**
     * mType "3" selects repurchase_limit_num instead of buy_limit_num as the total limit.
     */
    private String mType, mActivityId;
    /**
     * Refreshed at the start of every setUIData, so setCarImage, called later in the same bind,
     * sees the value read for this bind.
     */
    private String status;//审核状态

    public BuyMoreRepurchaseAdapter(Context context) {
        mContext = context;
        star = "***";
    }


    /**
     * The list is kept by reference, and the click handlers change nums on its beans in place;
     * setData itself does not notify, so the caller must refresh the adapter.
     */
    public void setData(List<BuyMoreRePurchaseGoodsBean> list, String mType, String activityId) {
        this.list = list;
        this.mType = mType;
        this.mActivityId = activityId;
    }


    public void setStart(PortfolioListBean param) {
        this.actionBean = param;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This field holds only the most recently inflated row.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_more_purchase_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BuyMoreRePurchaseGoodsBean goodBean = list.get(position);
            // A null entry returns before any binding, so the holder's views keep whatever they
            // showed before.
            if (goodBean == null) {
                return;
            }
            if (goodBean != null) {
                setUIData(goodBean, myViewHolder);
            }
        }
    }

    private void setUIData(final BuyMoreRePurchaseGoodsBean goodBean, MyViewHolder myViewHolder) {
        // The default "0" applies when no shop_status is stored; only "3" reveals prices and can
        // show the add-count controls.
        status = (String) SPUtils.get(mContext, "shop_status", "0");//审核状态
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodBean.thumb,
                320, 320), myViewHolder.picIv, R.drawable.normal318);

        // Opens goods detail through BaseActivity.pushView, so mContext must be a BaseActivity or
        // the cast throws ClassCastException.
        myViewHolder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("good_id", goodBean.goods_common_id);
                ((BaseActivity) mContext).pushView(PGoodsDetailActivity.class, bundle, false);
            }
        });
        myViewHolder.nameTv.setText(goodBean.name);
        if (status.equals("3")) {
            myViewHolder.priceTv.setText(mContext.getString(R.string.money_flag,
                    DUtils.formatMoney(mContext, Double.valueOf(goodBean.sell_price))));
        } else {
            myViewHolder.priceTv.setText(star);
        }
        myViewHolder.specTv.setText(goodBean.spec_value);
        setCarImage(goodBean, myViewHolder);
        final TextView addCar = myViewHolder.addCar;
        final TextView subCar = myViewHolder.subCar;
        final TextView goods_count = myViewHolder.goods_count;
        // Adding "" turns the count into text; the plus and minus handlers later parse this text
        // back as the current count.
        goods_count.setText(goodBean.nums + "");

        goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(goodBean);
            }
        });

        // Adds one pack: buy_times units, or 1 when buy_times is 0. Example: count 4 and buy_times
        // 6 give nums 10; if the sum over all rows then exceeds the limit, nums returns to 4 and
        // nothing is redrawn or posted. Exceptions thrown inside the handler are caught and
        // ignored.
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int buyCount = DUtils.parseInt(goods_count.getText().toString());
                    int buyNum = goodBean.buy_times;
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        buyNum = 1;
                    } else {
                        buyNum = goodBean.buy_times;
                    }
                    // The new total is written before the check because isOverLimit sums nums over
                    // the whole list, including this row.
                    goodBean.nums = buyCount + buyNum;
                    //判断总限购数量
                    int limitNums = actionBean.buy_limit_num;
                    if (mType.equals("3")) {//重复购买
                        limitNums = actionBean.repurchase_limit_num;
                    }
                    // Subtracting buyNum from the raised nums restores the count that was read
                    // from the text view.
                    if (isOverLimit(limitNums)) {
                        goodBean.nums = goodBean.nums - buyNum;
                    } else {
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new UpdateEvent(16, 0));
                    }

                } catch (Exception e) {
                }
            }
        });

        // Removes one pack and clamps: a result below 0, or below minmumal when that is set,
        // becomes 0 rather than the minimum. Example: count 6, buy_times 3 and minmumal "5" give
        // 3, which is below 5, so nums becomes 0. No limit check is made, since this path only
        // lowers the total.
        subCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int buyCount = DUtils.parseInt(goods_count.getText().toString());
                    int buyNum = goodBean.buy_times;
                    if (StringUtils.isEmpty(goodBean.buy_times + "") || goodBean.buy_times == 0) {
                        buyNum = 1;
                    } else {
                        buyNum = goodBean.buy_times;
                    }
                    buyCount = buyCount - buyNum;
                    DL.e("goodBean.getMinmumal()=" + goodBean.minmumal);
                    if (buyCount < 0 || (goodBean.minmumal != null && buyCount < DUtils.parseInt(goodBean.minmumal))) {
                        buyCount = 0;
                    }
                    goodBean.nums = buyCount;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateEvent(16, 0));

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Lets the user type a quantity. A blank or zero entry is refused with one notice and a value
     * that is not a whole multiple of the pack size with another; in both cases the dialog stays
     * open. Example with pack size 6: 12 is accepted and 10 is refused.
     */
    private void showEditDialog(final BuyMoreRePurchaseGoodsBean goodsInfoBean) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(view);

        final EditText et = view.findViewById(R.id.num_et);
        final String oldnum = "" + goodsInfoBean.nums;
        et.setText(oldnum);

        // Puts the cursor after the prefilled count, but only when that text is at most 10
        // characters long.
        if (oldnum.length() <= 10) {
            et.setSelection(oldnum.length());
        }

        int bagNum = 1;
        if (StringUtils.isEmpty(goodsInfoBean.buy_times + "") || "0".equals(goodsInfoBean.buy_times + "")) {
            bagNum = 1;
        } else {
            bagNum = goodsInfoBean.buy_times;
        }

        // The pack size is buy_times, or 1 when that is zero, so the modulo below never divides by
        // zero.
        final int buyTimes = bagNum;
        Button negativeButton = view.findViewById(R.id.btn_neg);
        Button positiveButton = view.findViewById(R.id.btn_pos);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et.getText().toString();
                if ("".equals(num.trim()) || "0".equals(num.trim())) {
                    DT.showShort(mContext, mContext.getString(R.string.edit_num_notice));
                } else {
                    if (DUtils.parseLong(num) % buyTimes != 0) {
                        DT.showShort(mContext, mContext.getString(R.string.judge_add_cart_num));
                    } else {
                        if (!"".equals(num)) {
                            if (!num.equals(goodsInfoBean.nums)) {
                                //判断总限购数量
                                int limitNums = actionBean.buy_limit_num;
                                if (mType.equals("3")) {//重复购买
                                    limitNums = actionBean.repurchase_limit_num;
                                }
                                // As with the + button, the sum of all rows is compared with the
                                // limit, and the previous count is restored if it is exceeded.
                                int oldNums = goodsInfoBean.nums;
                                goodsInfoBean.nums = DUtils.parseInt(num);
                                if (isOverLimit(limitNums)) {
                                    goodsInfoBean.nums = oldNums;
                                    DT.showShort(mContext, mContext.getString(R.string.buy_limit_notice));
                                } else {
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new UpdateEvent(16, 0));
                                }
                            }
                        }
                        // The dialog closes for any valid multiple, even when the limit check
                        // refused it; in that case the limit notice tells the user why.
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
     * Chooses which controls a row shows. An item on sale (goods_state "1") with stock hides the
     * sold-out label. With shop_status "3", disable_status 1 or 2 then hides both the add-count
     * and go-to-cart controls; otherwise a current time inside the activity window shows the
     * add-count controls and any other time shows go-to-cart. Without status "3" only go-to-cart
     * shows.
     */
    private void setCarImage(BuyMoreRePurchaseGoodsBean goodBean, MyViewHolder myViewHolder) {

        if ("1".equals(goodBean.goods_state) && goodBean.store_nums != 0) {
            myViewHolder.tvSellOut.setVisibility(View.GONE);
            if (status.equals("3")) {
                if (actionBean.disable_status == 1 || actionBean.disable_status == 2) {
                    myViewHolder.addCarll.setVisibility(View.GONE);
                    myViewHolder.goCarLl.setVisibility(View.GONE);
                } else {
                    // Both bounds are inclusive: a current_time equal to act_start_time or
                    // act_end_time still counts as inside the window.
                    if (actionBean.act_start_time <= actionBean.current_time
                            && actionBean.act_end_time >= actionBean.current_time) {
                        myViewHolder.addCarll.setVisibility(View.VISIBLE);
                        myViewHolder.goCarLl.setVisibility(View.GONE);
                    } else {
                        myViewHolder.addCarll.setVisibility(View.GONE);
                        myViewHolder.goCarLl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                myViewHolder.addCarll.setVisibility(View.GONE);
                myViewHolder.goCarLl.setVisibility(View.VISIBLE);
            }

        } else {

            // When an item is both out of stock and off shelf, the off-shelf text is set last and
            // is the one shown.
            if (goodBean.store_nums == 0) {
                myViewHolder.tvSellOut.setText(mContext.getString(R.string.sell_out_add));
            }
            if (!"1".equals(goodBean.goods_state)) {
                myViewHolder.tvSellOut.setText(mContext.getString(R.string.off_shelf));
            }
            myViewHolder.tvSellOut.setVisibility(View.VISIBLE);
            myViewHolder.addCarll.setVisibility(View.GONE);
            myViewHolder.goCarLl.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so the adapter can be attached before setData is called.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.tv_sell_out)
        TextView tvSellOut;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.spec_tv)
        TextView specTv;
        @BindView(R.id.btn_delete_count)
        TextView subCar;
        @BindView(R.id.btn_add_count)
        TextView addCar;
        @BindView(R.id.tv_goods_num)
        TextView goods_count;
        @BindView(R.id.ll_add_car_list)
        LinearLayout addCarll;
        @BindView(R.id.iv_go_car)
        ImageView ivGoCar;
        @BindView(R.id.go_car_ll)
        LinearLayout goCarLl;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields above from the row view.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 总数是否超限
     */
    private boolean isOverLimit(int limitNum) {
        // Only positive nums are summed, so rows at zero or below add nothing. Example: rows of 4,
        // 0 and 6 sum to 10, which is over a limit of 9 but not over a limit of 10, because only a
        // sum strictly above the limit counts.
        int allCount = 0;
        for (BuyMoreRePurchaseGoodsBean bean : list) {
            if (bean.nums > 0) {
                allCount += bean.nums;
            }
        }
        boolean flag = false;
        if (allCount > limitNum) {
            flag = true;
        }
        return flag;
    }

}
