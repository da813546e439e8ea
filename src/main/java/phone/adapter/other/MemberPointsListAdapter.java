/*
 * Lists member points records in a ListView with the type name, the time and a signed, colored
 * amount. Rows are reused through a ViewHolder stored in the view tag, so views are looked up once
 * per inflated row.
 */
package phone.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MemberPointsDetailBean;

import java.util.List;

public class MemberPointsListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MemberPointsDetailBean> mList;

	public MemberPointsListAdapter(Context context,
			List<MemberPointsDetailBean> list) {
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
			convertView = mInflater.inflate(
					R.layout.phone_points_list_item_layout, null);
			holder.numTv = (TextView) convertView.findViewById(R.id.point_num_tv);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.time_tv);
			holder.typeTv = (TextView) convertView
					.findViewById(R.id.point_type_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MemberPointsDetailBean item = (MemberPointsDetailBean) getItem(position);
		holder.typeTv.setText(item.type_name);
		holder.timeTv.setText(item.create_time);
		// nums must parse as an int, since a null or non-numeric value makes parseInt throw.
		// Positive amounts get a "+" prefix and the c_ff2018 color, so "20" shows "+20"; zero and
		// negative values show as given, such as "-5", in c_48ce89.
		if (Integer.parseInt(item.nums) > 0) {
			holder.numTv.setText("+"+item.nums);
			holder.numTv.setTextColor(mContext.getResources().getColor(R.color.c_ff2018));
		} else {
			holder.numTv.setText(item.nums);
			holder.numTv.setTextColor(mContext.getResources().getColor(R.color.c_48ce89));
		}
		return convertView;
	}

	/**
	 * One per inflated row, reached through the row's tag.
	 */
	public class ViewHolder {
		public TextView numTv;
		public TextView timeTv;
		public TextView typeTv;
	}

}
