/*
 * Supplies an adapter-backed list view with rows of FullGiftGoodsBean, each showing a thumbnail,
 * name, spec and quantity. getView inflates the item layout only when no recycled view is passed
 * in. It caches the child views in a ViewHolder stored as the view's tag, and on reuse reads them
 * back from that tag. It then fills the views from the bean at that position.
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
import com.calmemex.cfseller.bean.FullGiftGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

public class FullGiftListAdapter extends BaseAdapter {
	
	private Context mContext;
	
	/**
	 * Kept by reference from the constructor; getCount reads its size directly, so a null list
	 * cannot be passed.
	 */
	private List<FullGiftGoodsBean> mList;
	
	private LayoutInflater mInflater;
	
	public class ViewHolder {
		public ImageView iconIv;
		
		public TextView nameTv;
		
		public TextView specTv;
		
		public TextView numTv;
		
		public TextView presentTv;
	}
	
	public FullGiftListAdapter(Context context, List<FullGiftGoodsBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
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
		View view = convertView;
		// Only a fresh view pays for inflation and the findViewById lookups; the holder is
		// attached as the tag for later reuse.
		if(null == convertView) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.phone_full_gift_list_item_layout, null);
			holder.iconIv = (ImageView) view.findViewById(R.id.good_icon_iv);
			holder.nameTv = (TextView) view.findViewById(R.id.goods_name_tv);
			holder.specTv = (TextView) view.findViewById(R.id.spec_tv);
			holder.numTv = (TextView) view.findViewById(R.id.goods_num_tv);
			holder.presentTv = (TextView) view.findViewById(R.id.present_goods_flag);
			view.setTag(holder);
		} else {
			// A recycled view already carries its ViewHolder as its tag, so no lookups repeat.
			holder = (ViewHolder) view.getTag();
		}
		
		FullGiftGoodsBean bean = (FullGiftGoodsBean) this.getItem(position);
		
		// Asks StringUtils for a 160 by 160 variant of the thumbnail URL before loading it.
		LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(bean.thumb, 160, 160), holder.iconIv, R.drawable.normal318);
		holder.nameTv.setText(bean.name);
		holder.specTv.setText(bean.spec_value);
		// Shows the quantity as "x " followed by goods_nums, so a count of 3 reads "x 3".
		holder.numTv.setText("x " + bean.goods_nums);
		return view;
	}

}
