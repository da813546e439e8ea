/*
 * Renders one row per shop on the order confirmation screen. Each row shows the shop logo and
 * name, up to three goods thumbnails, the piece count and total, optional discount, down-price and
 * service-fee lines, and a buyer message box. getView binds a new or recycled row through
 * ViewHolder and opens GoodsListActivity when the goods area is tapped. Typed messages are kept in
 * mBuyerMsgs by row position, so the text survives row recycling. One shared myWatcher writes into
 * that array; it is attached only to the focused field, and mCurrentMsgIndext and mBuyerMsgNumTv
 * tell it which slot and counter to update. Callers read the messages back with getBuyerMsgs.
 */
package phone.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.shoppingcart.GoodsListActivity;

/**
 * 功能描述:确认订单详情
 */
public class ConfirmOrderDetailListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shop rows shown in list order, held by reference, so changes to the caller's list appear
     * after notifyDataSetChanged.
     */
    private List<ShopBean> mList;
    private LayoutInflater mInflater;
    /**
     * Counter view of the row whose message box is being edited; myWatcher updates it, so it is
     * re-pointed whenever a field gains focus or a focused row is rebound.
     */
    private TextView mBuyerMsgNumTv;
    /**
     * One watcher shared by all rows, created on the first focus change; it is moved between
     * fields rather than made per row, so only the field being edited writes into mBuyerMsgs.
     */
    private myWatcher mWatcher;
    /**
     * Stays -1 until a message field is touched or gains focus. afterTextChanged writes to this
     * index.
     */
    private int mCurrentMsgIndext = -1;
    /**
     * Message text per row position, with 100 slots; a slot stays null until its row is edited,
     * and getView restores the field from it.
     */
    private String[] mBuyerMsgs = new String[100];
    /**
     * Maximum message length shown in the counter, 300 by default and 30 when the app language is
     * "zh".
     */
    private int mMsgSize = 300;


    public ConfirmOrderDetailListAdapter(Context context, List<ShopBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        if (DUtils.getLanguage(mContext).equals("zh")) {
            mMsgSize = 30;
        }

    }

    /**
     * Returns the live array itself, indexed by row position; untouched rows give null, and edits
     * reach it on every keystroke through afterTextChanged.
     */
    public String[] getBuyerMsgs() {
        return mBuyerMsgs;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; with hasStableIds false the list does not rely on ids.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopBean item = mList.get(position);
        ViewHolder vh;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored as the view's tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.phone_confirm_order_list_item, null);
            vh.shopIconIv = (ImageView) convertView.findViewById(R.id.shop_icon);
            vh.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            vh.goodsBodyLayout = (RelativeLayout) convertView.findViewById(R.id.goods_body_layout);
            vh.goodsIconLayout = (LinearLayout) convertView.findViewById(R.id.goods_icon_layout);
            vh.goodsNumTv = (TextView) convertView.findViewById(R.id.total_goods_num_tv);
            vh.footerLayout = convertView.findViewById(R.id.order_footer_layout);
            vh.totalPriceTv = (TextView) convertView.findViewById(R.id.shop_total_price_tv);
            vh.buyerMsgNumTv = (TextView) convertView.findViewById(R.id.num_tv);
            vh.buyerMsgEt = (EditText) convertView.findViewById(R.id.msg_et);
            vh.fullCutLayout = (LinearLayout) convertView.findViewById(R.id.ll_full_cut);
            vh.fullCutTv = (TextView) convertView.findViewById(R.id.tv_full_cut);
            vh.downPriceLayout = (LinearLayout) convertView.findViewById (R.id.ll_down_price);
            vh.downPriceTv = (TextView) convertView.findViewById (R.id.tv_down_price);
            vh.serviceFeeLayout = (LinearLayout) convertView.findViewById(R.id.service_fee_layout);
            vh.serviceFeeTv = (TextView) convertView.findViewById(R.id.service_fee_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //店铺图标
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.shop_logo, 160, 160), vh.shopIconIv, R.drawable.sortlogo);
        vh.shopNameTv.setText(item.shop_name);

        // Replaced on every bind, so a tap always opens the goods of the shop now shown in this
        // row, passing its whole goodsInfo list and "0" for isShowBottom.
        vh.goodsBodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("goods", item.goodsInfo);
                intent.putExtra("isShowBottom", "0");
                mContext.startActivity(intent);
            }
        });
        List<ShoppingCartGoodsBean> goodsInfoList = item.goodsInfo;
        // Clears thumbnails left from the row's previous binding; otherwise recycled rows would
        // pile up icons.
        vh.goodsIconLayout.removeAllViews();
        int i = 0;
        // i counts entries examined, presents included, so only the first three entries are
        // considered and presents among them are skipped; for goods [present, A, B, C] the loop
        // shows A and B and stops at C.
        for (ShoppingCartGoodsBean goodsBean : goodsInfoList) {
            if (i++ > 2) {
                break;
            }
            if ("1".equals(goodsBean.is_present)) {
                continue;
            }
            View itemLayout = mInflater.inflate(R.layout.goods_icon_layout, null);
            ImageView iv = (ImageView) itemLayout.findViewById(R.id.ivgoods);
            TextView groupFlagTv = (TextView) itemLayout.findViewById(R.id.group_flag);
            // A null, empty or "0" group_goods_id means the goods are not part of a group, and the
            // flag is hidden.
            if (!StringUtils.isEmpty(goodsBean.group_goods_id) && !"0".equals(goodsBean.group_goods_id)) {
                groupFlagTv.setVisibility(View.VISIBLE);
            } else {
                groupFlagTv.setVisibility(View.GONE);
            }
            LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goodsBean.goods_pic, 160, 160), iv, R.drawable.normal318);
            // Fixed 120x120 thumbnails with 10-unit side margins; LayoutParams takes these values
            // in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 120);
            params.setMargins(10, 0, 10, 0);
            itemLayout.setLayoutParams(params);
            vh.goodsIconLayout.addView(itemLayout);
        }

        // total_piece is a format string filled with the shop's piece count.
        String old = mContext.getString(R.string.total_piece);
        vh.goodsNumTv.setText(String.format(old, item.shopTotalNums));// 总共多少件商品
        vh.totalPriceTv.setText(" " + DUtils.setMoneyFlag(mContext, item.shopSums));
        // The discount, down-price and service-fee lines each appear only when their value is
        // non-empty and not "0" or "0.00", and then show it formatted by DUtils.setMoneyFlag.
        if (StringUtils.isEmpty(item.discount_price) || "0".equals(item.discount_price) || "0.00".equals(item.discount_price)) {
            vh.fullCutLayout.setVisibility(View.GONE);
        } else {
            vh.fullCutLayout.setVisibility(View.VISIBLE);
            vh.fullCutTv.setText(DUtils.setMoneyFlag(mContext, item.discount_price));
        }
        if (StringUtils.isEmpty(item.down_price) || "0".equals(item.down_price) || "0.00".equals(item.down_price)) {
            vh.downPriceLayout.setVisibility(View.GONE);
        } else {
            vh.downPriceLayout.setVisibility(View.VISIBLE);
            vh.downPriceTv.setText(DUtils.setMoneyFlag(mContext, item.down_price));
        }
        if (StringUtils.isEmpty(item.service_fee) || "0".equals(item.service_fee) || "0.00".equals(item.service_fee)) {
            vh.serviceFeeLayout.setVisibility(View.GONE);
        } else {
            vh.serviceFeeLayout.setVisibility(View.VISIBLE);
            vh.serviceFeeTv.setText(DUtils.setMoneyFlag(mContext, item.service_fee));
        }
        //限制买家留言输入字数
        if (DUtils.getLanguage(mContext).equals("zh")) {
            // Only in "zh" is input cut at mMsgSize (30); other languages get no filter here, and
            // the counter shows the typed length against 300.
            vh.buyerMsgEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMsgSize)});
        }

        // Records which row was tapped; returning false lets the EditText still handle the touch,
        // place the cursor and take focus.
        vh.buyerMsgEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurrentMsgIndext = position;
                }
                return false;
            }
        });
        // Final copy, so the focus listener can reach this row's counter view.
        final ViewHolder holder = vh;
        // On focus, points the index and counter at this row and attaches the shared watcher; on
        // blur, detaches it, so later text changes from rebinding do not write into the array.
        vh.buyerMsgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText editText = (EditText) v;
                if (mWatcher == null)
                    mWatcher = new myWatcher();
                if (hasFocus) {
                    mCurrentMsgIndext = position;
                    mBuyerMsgNumTv = holder.buyerMsgNumTv;
                    editText.addTextChangedListener(mWatcher);
                } else {
                    editText.removeTextChangedListener(mWatcher);
                }

            }
        });

        String msg = mBuyerMsgs[position];
        // Detaching before setText keeps the restored text from firing myWatcher and overwriting
        // mBuyerMsgs at mCurrentMsgIndext, which may belong to another row.
        vh.buyerMsgEt.removeTextChangedListener(mWatcher);
        vh.buyerMsgEt.setText(msg);
        // Puts the cursor at the end of the restored text.
        vh.buyerMsgEt.setSelection(vh.buyerMsgEt.getText().length());
        // A null slot shows a zero count, for example "0/30" in "zh".
        if (msg != null) {
            vh.buyerMsgNumTv.setText(msg.length() + "/" + mMsgSize);
        } else {
            vh.buyerMsgNumTv.setText("0" + "/" + mMsgSize);
        }
        // A recycled field that keeps focus while showing a new row gets the watcher back,
        // re-pointed at this position and counter, so typing continues into the right slot.
        if (vh.buyerMsgEt.hasFocus() && mWatcher != null) {
            mCurrentMsgIndext = position;
            mBuyerMsgNumTv = vh.buyerMsgNumTv;
            vh.buyerMsgEt.addTextChangedListener(mWatcher);
        }

        return convertView;
    }

    /**
     * Only afterTextChanged acts; it relies on mCurrentMsgIndext and mBuyerMsgNumTv having been
     * set before the watcher was attached.
     */
    class myWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes to the row of the field that currently has focus.
            mBuyerMsgs[mCurrentMsgIndext] = s.toString();
            // The counter shows the current length over mMsgSize, for example "12/300".
            mBuyerMsgNumTv.setText(s.length() + "/" + mMsgSize);
        }
    }

    /**
     * Views of one row, stored as the row view's tag.
     */
    static class ViewHolder {
        public ImageView shopIconIv;
        public TextView shopNameTv;
        public RelativeLayout goodsBodyLayout;
        public LinearLayout goodsIconLayout;
        public TextView goodsNumTv;
        public View footerLayout;
        public TextView totalPriceTv;
        public EditText buyerMsgEt;
        public TextView buyerMsgNumTv;
        private LinearLayout fullCutLayout;
        public TextView fullCutTv;
        public LinearLayout downPriceLayout;
        public TextView downPriceTv;
        public LinearLayout serviceFeeLayout;
        public TextView serviceFeeTv;
    }
}
