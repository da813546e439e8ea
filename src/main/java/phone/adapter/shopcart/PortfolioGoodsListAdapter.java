/*
 * Fills a plain list with PortfolioGoodsBean rows, each showing a thumbnail, name, spec and
 * quantity, plus a sold-out overlay when store_nums is 0 and the present_goods_flag view when
 * is_group_present is "1". getView inflates a row only when no recycled convertView is given and
 * otherwise reuses the ViewHolder kept in the view's tag.
 */
package phone.adapter.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

public class PortfolioGoodsListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<PortfolioGoodsBean> mList;
	private LayoutInflater mInflater;

    public PortfolioGoodsListAdapter(Context context, List<PortfolioGoodsBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, and its views are looked up once and kept in
            // the holder.
            view = mInflater.inflate(R.layout.item_portfolio_goods_list, null);
            holder.iconIv = (ImageView) view.findViewById(R.id.good_icon_iv);
            holder.tvSellOut = (TextView) view.findViewById(R.id.tv_sell_out);
            holder.nameTv = (TextView) view.findViewById(R.id.goods_name_tv);
            holder.specTv = (TextView) view.findViewById(R.id.spec_tv);
            holder.numTv = (TextView) view.findViewById(R.id.goods_num_tv);
            holder.presentFlag = (TextView) view.findViewById(R.id.present_goods_flag);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
		PortfolioGoodsBean item = (PortfolioGoodsBean) getItem(position);
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.thumb, 160, 160), 
                holder.iconIv, R.drawable.normal318);
        // Visibility is set both ways on every call because a recycled row may still show the
        // previous item's state.
        if (item.store_nums == 0) {
            holder.tvSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.tvSellOut.setVisibility(View.GONE);
        }
        if ("1".equals(item.is_group_present)) {
            holder.presentFlag.setVisibility(View.VISIBLE);
        } else {
            holder.presentFlag.setVisibility(View.GONE);
        }
        holder.nameTv.setText(item.name);
        holder.specTv.setText(item.spec_value);
        // Shows the amount string, a space, then goods_nums.
        holder.numTv.setText(mContext.getString(R.string.amount) + " " + item.goods_nums);
		return view;
	}
	
	public class ViewHolder {
		public ImageView iconIv;
		public TextView tvSellOut;
        public TextView nameTv;
		public TextView specTv;
		public TextView numTv;
		public TextView presentFlag;
	}
}
