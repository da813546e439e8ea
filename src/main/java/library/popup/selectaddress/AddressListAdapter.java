/*
 * Backs a ListView with one row per map holding "name" and "id" strings, showing one level of the
 * province, city and district picker at a time. The owner hands in a list that it later clears and
 * refills, then calls setData with the id to highlight, the current level and the parent province
 * and city ids before notifying a change. Tapping a row stores its id as the province or city id
 * for that level, then passes the position, level, both parent ids and the row's name to the
 * callback.
 */
package library.popup.selectaddress;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import java.util.List;
import java.util.Map;

import library.utils.StringUtils;

/**
 * 选择省市区列表item的适配器
 */

public class AddressListAdapter extends BaseAdapter {

    /**
     * Same list object the popup clears and refills between levels, so notifyDataSetChanged is
     * enough to show a new level.
     */
    private List<Map> mList;
    private Context mContext;
    /**
     * Id of the row drawn highlighted; null or empty highlights no row.
     */
    private String mSelectedId;
    private int mCurrentStatus;

    private AddrSelectCallBack mCallBack;

    /**
     * Parent ids passed on to the callback; a province tap overwrites mProvinceId and a city tap
     * overwrites mCityId, so a district tap reports the ids given in setData.
     */
    private String mProvinceId;
    private String mCityId;

    //状态常量，要对应PopupSelectAddress中的常量
    public static final int STATUS_PROVINCE = 1;  // 省
    public static final int STATUS_CITY     = 2;  // 市
    public static final int STATUS_AREA     = 3;  // 区

    public AddressListAdapter(Context context, List<Map> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Must be called before any row is clicked, because the click handler reads mCurrentStatus and
     * calls mCallBack.
     */
    public void setData(String selectedId, int currentStatus, AddrSelectCallBack callBack, String province, String city) {
        this.mSelectedId = selectedId;
        this.mCurrentStatus = currentStatus;
        this.mCallBack = callBack;
        this.mProvinceId = province;
        this.mCityId = city;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        // Rows are recycled: a view is inflated only when convertView is null, and its child views
        // are cached in a ViewHolder tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pop_select_address_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.status_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String name = (String) mList.get(position).get("name");
        final String id   = (String) mList.get(position).get("id");

        holder.nameTv.setText(name);

        //判断是否已经选择地址
        if(!StringUtils.isEmpty(mSelectedId) && !StringUtils.isEmpty(id) && mSelectedId.equals(id)) {
            // Both branches set the text color and icon visibility, so a recycled row never keeps
            // the previous row's highlight.
            holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            holder.statusIv.setVisibility(View.VISIBLE);
        } else {
            holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.statusIv.setVisibility(View.INVISIBLE);
        }

        // A listener is attached on each bind so it captures this row's position and name; the id
        // is read from the list again at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentStatus == STATUS_PROVINCE) {//点击的是省
                    mProvinceId = (String) mList.get(position).get("id");
                } else if(mCurrentStatus == STATUS_CITY) {//点击的是城市
                    mCityId = (String) mList.get(position).get("id");
                }
                mCallBack.setResult(position, mCurrentStatus, mProvinceId, mCityId, name);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView  nameTv;
        ImageView statusIv;
    }

    /**
     * Implemented by PopupSelectAddress, which uses currentStatus to decide whether to open the
     * next level or finish.
     */
    public interface AddrSelectCallBack {
        void setResult(int position, int currentStatus, String provinceId, String cityId, String areaName);
    }
}
