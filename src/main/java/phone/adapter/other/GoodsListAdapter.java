/*
 * Fills ListView rows for cart goods: image, name, spec, quantity, min and max limits, and a price
 * area that depends on the item kind. getView reuses the convertView it is given and takes its
 * ViewHolder from the view tag, so views are looked up once per inflated row. The kind is picked
 * in order: a group item (group_goods_id non-empty and not "0"), then a suit item (suit_id
 * non-empty), then a plain item, which may be a present.
 */
package phone.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

public class GoodsListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held as given, not copied; getCount and getItem read it directly, so a null list makes them
	 * throw.
	 */
	private List<ShoppingCartGoodsBean> mList;

	public GoodsListAdapter(Context context,
			List<ShoppingCartGoodsBean> list) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout_* attributes on the item layout's root are not
			// applied.
			convertView = mInflater.inflate(
					R.layout.phone_goods_list_item_layout, null);
			holder.iconIv = (ImageView) convertView
					.findViewById(R.id.good_icon_iv);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			holder.specTv = (TextView) convertView
					.findViewById(R.id.spec_tv);
			holder.groupGoodsNumTv = (TextView) convertView.findViewById(R.id.group_goods_num_tv);
			holder.numLimitTv = (TextView) convertView.findViewById(R.id.min_num_tv);
			holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.price_layout);
			holder.priceTv = (TextView) convertView.findViewById(R.id.good_price_tv);
			holder.pointsLayout = (LinearLayout) convertView.findViewById(R.id.point_goods_layout);
			holder.pointsTv = (TextView) convertView.findViewById(R.id.points_price_tv);
			holder.limitNoticeTv = (TextView) convertView.findViewById(R.id.limit_notic_tv);
			holder.numTv = (TextView) convertView.findViewById(R.id.goods_num_tv);
			holder.presentTv = (TextView) convertView.findViewById(R.id.present_goods_flag);
			holder.combinationTv = (TextView) convertView.findViewById(R.id.combination_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShoppingCartGoodsBean item = (ShoppingCartGoodsBean) getItem(position);
		// Requests a 160 by 160 size variant of goods_pic, passing normal318 as the default image.
		LoadImage.displayImage(
				StringUtils.splitDiffSizeImageUrl(item.goods_pic, 160, 160),
				holder.iconIv, R.drawable.normal318);
		holder.nameTv.setText(item.goods_name);
		holder.specTv.setText(item.spec);
		// Built so that either limit, both or none can show; an empty or "0" value is left out.
		// Example: minmumal "5" and quota_num "0" give the min_num text + "5"; minmumal "0" and
		// quota_num "10" give two spaces, then the max_num text + "10". It is always set, so a
		// reused row loses its old limits.
		String numString = "";
		if (!StringUtils.isEmpty(item.minmumal) && !"0".equals(item.minmumal)) {
			numString = mContext.getString(R.string.min_num) + item.minmumal;
		}
		if (!StringUtils.isEmpty(item.quota_num) && !"0".equals(item.quota_num)) {
			numString += "  " + mContext.getString(R.string.max_num) + item.quota_num;
		}
		holder.numLimitTv.setText(numString);
		// A null nums shows as the text "null" after the amount label.
		holder.numTv.setText(mContext.getString(R.string.amount)+" "+item.nums);
		// Each branch sets the visibility of the views it depends on, because a recycled row keeps
		// whatever the previous item set. The group test rejects null, empty and "0"; like the
		// suit test below, an empty id does not count.
		if (!StringUtils.isEmpty(item.group_goods_id) && !"0".equals(item.group_goods_id)) {
			holder.pointsLayout.setVisibility(View.GONE);
			holder.combinationTv.setVisibility(View.VISIBLE);
			holder.presentTv.setVisibility(View.GONE);
			holder.limitNoticeTv.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.priceTv.setText(DUtils.setMoneyFlag(mContext, item.goods_price));
			holder.groupGoodsNumTv.setVisibility(View.VISIBLE);
			// The group count goes into group_contains_num through String.format; the spec is
			// hidden for group rows.
			holder.groupGoodsNumTv.setText(String.format(mContext.getString(R.string.group_contains_num), item.group_goods_num));
			holder.specTv.setVisibility(View.GONE);
			holder.combinationTv.setText(mContext.getString(R.string.group));
		} else if (!StringUtils.isEmpty(item.suit_id)) {
			// Suit rows hide both price areas, show the present flag with the full_gift label and
			// keep the spec visible.
			holder.pointsLayout.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.GONE);
			holder.presentTv.setVisibility(View.VISIBLE);
			holder.combinationTv.setVisibility(View.VISIBLE);
			holder.groupGoodsNumTv.setVisibility(View.GONE);
			holder.specTv.setVisibility(View.VISIBLE);
			holder.limitNoticeTv.setVisibility(View.GONE);
			holder.combinationTv.setText(mContext.getString(R.string.full_gift));
		} else {
			// Only the exact string "1" marks a present, which hides the price, the points and the
			// limit notice.
			if ("1".equals(item.is_present)) {
				holder.pointsLayout.setVisibility(View.GONE);
				holder.priceLayout.setVisibility(View.GONE);
				holder.presentTv.setVisibility(View.VISIBLE);
				holder.limitNoticeTv.setVisibility(View.GONE);
			} else {
				holder.priceLayout.setVisibility(View.VISIBLE);
				holder.presentTv.setVisibility(View.GONE);
				holder.priceTv.setText(DUtils.setMoneyFlag(mContext, item.goods_price));
				// Points pricing shows when can_use_point is non-empty and not "0", as points + "
				// + " + the money-formatted point_price.
				if (!StringUtils.isEmpty(item.can_use_point) && !"0".equals(item.can_use_point)) {
					holder.pointsLayout.setVisibility(View.VISIBLE);
					holder.pointsTv.setText(item.points + " + " + DUtils.setMoneyFlag(mContext, item.point_price));
				} else {
					holder.pointsLayout.setVisibility(View.GONE);
				}
				// Any non-empty quota_rule is shown verbatim as the limit notice.
				if (!StringUtils.isEmpty(item.quota_rule)) {
					holder.limitNoticeTv.setVisibility(View.VISIBLE);
					holder.limitNoticeTv.setText(item.quota_rule);
				} else {
					holder.limitNoticeTv.setVisibility(View.GONE);
				}
			}
			// These run for presents and plain items alike, so no group or suit state survives in
			// a reused row.
			holder.combinationTv.setVisibility(View.GONE);
			holder.groupGoodsNumTv.setVisibility(View.GONE);
			holder.specTv.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView iconIv;
		public TextView nameTv;
		public TextView specTv;
		public TextView priceTv;
		public TextView numTv;
		public TextView presentTv;
		public TextView groupGoodsNumTv;
		public LinearLayout priceLayout;
		public LinearLayout pointsLayout;
		public TextView pointsTv;
		public TextView limitNoticeTv;
		public TextView numLimitTv;
		public TextView combinationTv;
	}

}
