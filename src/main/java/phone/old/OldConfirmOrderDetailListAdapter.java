/*
 * Adapter for the order confirmation list, with one row per shop. Each row shows the shop logo and
 * name, up to three goods thumbnails, the item count and total, and the discount, price cut and
 * service fee rows, which are hidden when zero. It also has a buyer message box. Rows are
 * recycled, so messages are kept by position in mBuyerMsgs. One shared TextWatcher writes each
 * edit into the slot at mCurrentMsgIndext and updates the counter of the focused row. The touch
 * and focus listeners set that index and counter. getBuyerMsgs returns the array itself for the
 * caller to read.
 */
package phone.old;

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

public class OldConfirmOrderDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ShopBean> mList;
    private myWatcher mWatcher;
    private TextView mBuyerMsgNumTv;
    /**
     * Stays -1 until a message box is touched or focused; afterTextChanged uses it as the index
     * into mBuyerMsgs.
     */
    private int mCurrentMsgIndext = -1;
    /**
     * Holds messages for positions 0 to 99; a slot stays null until text is typed at that
     * position.
     */
    private String mBuyerMsgs[] = new String[100];

    /**
     * The limit shown in the counter: 300 by default, set to 30 in the constructor when the app
     * language is "zh".
     */
    private int mMsgSize = 300;

    public OldConfirmOrderDetailListAdapter(Context mContext, List<ShopBean> shopList) {
        this.mContext = mContext;
        this.mList = shopList;
        this.mInflater = LayoutInflater.from(mContext);
        if (DUtils.getLanguage(mContext).equals("zh")) {
            mMsgSize = 30;
        }
    }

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
        // Every row reports id 0, and hasStableIds returns false.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.phone_confirm_order_list_item, null);
            holder.shopIconIv = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.goodsBodyLayout = (RelativeLayout) convertView.findViewById(R.id.goods_body_layout);
            holder.goodsIconLayout = (LinearLayout) convertView.findViewById(R.id.goods_icon_layout);
            holder.goodsNumTv = (TextView) convertView.findViewById(R.id.total_goods_num_tv);
            holder.footerLayout = convertView.findViewById(R.id.order_footer_layout);
            holder.totalPriceTv = (TextView) convertView.findViewById(R.id.shop_total_price_tv);
            holder.buyerMsgNumTv = (TextView) convertView.findViewById(R.id.num_tv);
            holder.buyerMsgEt = (EditText) convertView.findViewById(R.id.msg_et);
            //-----优惠信息-------
            holder.fullCutLayout = (LinearLayout) convertView.findViewById(R.id.ll_full_cut);
            holder.fullCutTv = (TextView) convertView.findViewById(R.id.tv_full_cut);
            holder.downPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll_down_price);
            holder.downPriceTv = (TextView) convertView.findViewById(R.id.tv_down_price);
            //--服务费-----
            holder.serviceFeeLayout = (LinearLayout) convertView.findViewById(R.id.service_fee_layout);
            holder.serviceFeeTv = (TextView) convertView.findViewById(R.id.service_fee_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopBean item = mList.get(position);
        // Loads the logo at 160x160 through splitDiffSizeImageUrl, with sortlogo as the
        // placeholder.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.shop_logo, 160, 160), holder.shopIconIv, R.drawable.sortlogo);
        holder.shopNameTv.setText(item.shop_name);
        holder.goodsBodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the goods area opens the full goods list for this shop, with
                // isShowBottom "0".
                Intent intent = new Intent(mContext, OldGoodsListActivity.class);
                intent.putExtra("goods", item.goodsInfo);
                intent.putExtra("isShowBottom", "0");
                mContext.startActivity(intent);
            }
        });
        List<ShoppingCartGoodsBean> goodsList = item.goodsInfo;
        // Cleared first, because a recycled row still holds the previous shop's icons.
        holder.goodsIconLayout.removeAllViews();
        //商品图标视图
        int count = 0;
        for (ShoppingCartGoodsBean goods : goodsList) {
            count++;
            if (count > 3) break;
            if ("1".equals(goods.is_present)) continue;
            View goodsIconView = mInflater.inflate(R.layout.goods_icon_layout, null);
            ImageView iconIv = (ImageView) goodsIconView.findViewById(R.id.ivgoods);
            TextView isGruopTv = (TextView) goodsIconView.findViewById(R.id.group_flag);
            // The group badge shows only when group_goods_id is set and is not "0".
            if (goods.group_goods_id != null && !"0".equals(goods.group_goods_id)) {
                isGruopTv.setVisibility(View.VISIBLE);
            } else {
                isGruopTv.setVisibility(View.GONE);
            }
            LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goods.goods_pic, 160, 160), iconIv, R.drawable.normal318);
            //设置图片大小
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
            lp.setMargins(10, 0, 10, 0);
            goodsIconView.setLayoutParams(lp);
            holder.goodsIconLayout.addView(goodsIconView);
        }
        String format = mContext.getString(R.string.total_piece);
        holder.goodsNumTv.setText(String.format(format, item.shopTotalNums));
        holder.totalPriceTv.setText(" " + DUtils.setMoneyFlag(mContext, item.shopSums));

        // Each extra-charge row is hidden when its value is empty, "0" or "0.00", and shows the
        // amount with the money sign otherwise.
        if (StringUtils.isEmpty(item.discount_price) || "0".equals(item.discount_price) || "0.00".equals(item.discount_price)) {
            holder.fullCutLayout.setVisibility(View.GONE);
        } else {
            holder.fullCutLayout.setVisibility(View.VISIBLE);
            holder.fullCutTv.setText(DUtils.setMoneyFlag(mContext, item.discount_price));
        }

        if (StringUtils.isEmpty(item.down_price) || "0".equals(item.down_price) || "0.00".equals(item.down_price)) {
            holder.downPriceLayout.setVisibility(View.GONE);
        } else {
            holder.downPriceLayout.setVisibility(View.VISIBLE);
            holder.downPriceTv.setText(DUtils.setMoneyFlag(mContext, item.down_price));
        }
        if (StringUtils.isEmpty(item.service_fee) || "0".equals(item.service_fee) || "0.00".equals(item.service_fee)) {
            holder.serviceFeeLayout.setVisibility(View.GONE);
        } else {
            holder.serviceFeeLayout.setVisibility(View.VISIBLE);
            holder.serviceFeeTv.setText(DUtils.setMoneyFlag(mContext, item.service_fee));
        }


        // The length limit is enforced only for "zh"; in other languages 300 appears in the
        // counter but is not applied to input.
        if (DUtils.getLanguage(mContext).equals("zh")) {
            holder.buyerMsgEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMsgSize)});
        }
        // On touch-up this row becomes the current message index. Returning false lets the
        // EditText still handle the touch and take focus.
        holder.buyerMsgEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurrentMsgIndext = position;
                }
                return false;
            }
        });
        final ViewHolder finalHolder = holder;
        // On gaining focus, the shared watcher's counter and index are pointed at this row and the
        // watcher is attached. On losing focus it is removed, so edits in other rows do not write
        // to this box's slot.
        holder.buyerMsgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                // One watcher is shared by every row and is created the first time any box changes
                // focus.
                if (mWatcher == null) mWatcher = new myWatcher();
                if (hasFocus) {
                    mBuyerMsgNumTv = finalHolder.buyerMsgNumTv;
                    mCurrentMsgIndext = position;
                    editText.addTextChangedListener(mWatcher);
                } else {
                    editText.removeTextChangedListener(mWatcher);
                }
            }
        });
        String text = mBuyerMsgs[position];
        // The watcher is removed before setText, because otherwise setText would fire
        // afterTextChanged and store this row's text in the slot of whichever row last had focus.
        holder.buyerMsgEt.removeTextChangedListener(mWatcher);
        holder.buyerMsgEt.setText(text);
        // Puts the cursor after the restored text.
        holder.buyerMsgEt.setSelection(holder.buyerMsgEt.getText().length());
        if (text != null) {
            holder.buyerMsgNumTv.setText(text.length() + "/" + mMsgSize);
        } else {
            holder.buyerMsgNumTv.setText("0/" + mMsgSize);
        }
        // If a recycled box still has focus, the watcher is attached again for the new position
        // and its counter.
        if (holder.buyerMsgEt.hasFocus() && mWatcher != null) {
            mCurrentMsgIndext = position;
            mBuyerMsgNumTv = holder.buyerMsgNumTv;
            holder.buyerMsgEt.addTextChangedListener(mWatcher);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    static class ViewHolder {
        public ImageView shopIconIv;
        public TextView shopNameTv;
        public RelativeLayout goodsBodyLayout;
        public LinearLayout goodsIconLayout;
        public TextView goodsNumTv;
        public View footerLayout;
        public TextView totalPriceTv;
        public TextView buyerMsgNumTv;
        public EditText buyerMsgEt;

        private LinearLayout fullCutLayout;
        public TextView fullCutTv;
        public LinearLayout downPriceLayout;
        public TextView downPriceTv;
        public LinearLayout serviceFeeLayout;
        public TextView serviceFeeTv;
    }

    class myWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Stores the whole text at the current index and refreshes the counter. For example,
            // "hello" under "zh" shows "5/30".
            mBuyerMsgs[mCurrentMsgIndext] = editable.toString();
            mBuyerMsgNumTv.setText(editable.length() + "/" + mMsgSize);
        }
    }
}
