/*
 * Shows a read-only list of goods rows in a BaseAdapter, each with a thumbnail, name, spec,
 * quantity and formatted price. getView inflates a row once, keeps its child views in a ViewHolder
 * stored as the row's tag, and refills them from the bean at that position on every call. Tapping
 * the thumbnail opens the goods detail screen with the bean's goods_common_id, but only when the
 * adapter was built with from equal to 1.
 */
package phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BuyMoreRePurchaseGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.goods.PGoodsDetailActivity;

public class BuyMRepGoodsListAdapter extends BaseAdapter {

    private Context mContext;

    private List<BuyMoreRePurchaseGoodsBean> mList;

    private LayoutInflater mInflater;

    /**
     * Decides what a thumbnail tap does: only the value 1 opens goods detail, and any other value
     * passed to the constructor makes the tap do nothing.
     */
    private int mFrom = 1;

    /**
     * The list is kept by reference, not copied, so callers that change it must refresh the
     * adapter themselves; it must not be null, because getCount calls size on it.
     */
    public BuyMRepGoodsListAdapter(Context context, List<BuyMoreRePurchaseGoodsBean> list, int from) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.mFrom = from;
    }

    @Override public int getCount() {
        return mList.size();
    }

    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so views are looked up by id
        // only when a new row is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bmr_goods_list_item_layout, null);
            viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.good_icon_iv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.goods_name_tv);
            viewHolder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.good_price_tv);
            viewHolder.numTv = (TextView) convertView.findViewById(R.id.goods_num_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BuyMoreRePurchaseGoodsBean buyMoreRePurchaseGoodsBean =
            (BuyMoreRePurchaseGoodsBean) getItem(position);

        // The thumbnail URL is rewritten for a 160 by 160 size by splitDiffSizeImageUrl, and
        // normal318 is the placeholder drawable.
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(buyMoreRePurchaseGoodsBean.thumb, 160, 160),
            viewHolder.iconIv, R.drawable.normal318);
        viewHolder.nameTv.setText(buyMoreRePurchaseGoodsBean.name);
        viewHolder.specTv.setText(buyMoreRePurchaseGoodsBean.spec_value);
        viewHolder.numTv.setText("x" + buyMoreRePurchaseGoodsBean.nums);
        // The price text is sell_price converted to a Double and passed with the context to
        // setMoneyFlag.
        viewHolder.priceTv.setText(DUtils.setMoneyFlag(mContext, Double.valueOf(buyMoreRePurchaseGoodsBean.sell_price)));

        // A new listener is set on every bind, so a recycled row always opens the bean now at this
        // position; the bean is captured as final for that reason.
        viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mFrom == 1) {
                    Intent intentDetail = new Intent(mContext, PGoodsDetailActivity.class);
                    Bundle bundleDetail = new Bundle();
                    bundleDetail.putString("good_id", buyMoreRePurchaseGoodsBean.goods_common_id);
                    intentDetail.putExtras(bundleDetail);
                    mContext.startActivity(intentDetail);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView iconIv;
        public TextView nameTv;
        public TextView specTv;
        public TextView priceTv;
        public TextView numTv;
    }
}
