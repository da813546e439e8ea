/*
 * Pages through recent deliveries in a ViewPager, showing at most the first three entries.
 * instantiateItem inflates a fresh page on each call and fills in the time, image, piece count,
 * status and track text. It adds the page to the container and returns the view itself as the page
 * key, which isViewFromObject matches by identity and destroyItem removes. Tapping a page opens
 * the order track screen with that delivery's track list, delivery code and freight name.
 */
package phone.adapter.other;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopCenterDeliveryBean;

import java.io.Serializable;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;

import phone.activity.orders.PhoneOrderTrackActivity;

/**
 * 最新发货适配器
 */
public class LastestDeliveryAdapter extends PagerAdapter {

    private Context mContext;
    private  List<ShopCenterDeliveryBean> mData;

    public LastestDeliveryAdapter (Context context, List<ShopCenterDeliveryBean> data) {
        mContext = context;
        mData = data;
    }
    @Override
    public int getCount() {
        // Caps the page count at three: a list of 5 gives 3 pages, a list of 2 gives 2. A null
        // list throws here.
        if(mData.size() > 3){
            return 3;
        }else{
            return mData.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.lastest_delivery_item,null);
        final ShopCenterDeliveryBean item = mData.get(position);
        TextView time = (TextView) view.findViewById(R.id.time_tv);
        time.setText(item.current_track_time);
        ImageView iv = (ImageView) view.findViewById(R.id.ivgoods);
        LoadImage.displayImage(item.img, iv, R.drawable.normal318);
        TextView num_tv = (TextView) view.findViewById(R.id.num_tv);
        num_tv.setText(String.format(mContext.getString(R.string.total_piece), item.goods_nums));
        TextView status_tv = (TextView) view.findViewById(R.id.status_tv);
        // The status defaults to delivering; current_code "2" gives already_complete and "3" gives
        // already_cancel, and any other value, null included, stays delivering.
        String status = mContext.getString(R.string.delivering);
        if ("2".equals(item.current_code)){
            status = mContext.getString(R.string.already_complete);
        }else if ("3".equals(item.current_code)){
            status = mContext.getString(R.string.already_cancel);
        }
        status_tv.setText(status);
        TextView status_introduce_tv = (TextView) view.findViewById(R.id.status_introduce_tv);
        status_introduce_tv.setText(item.current_track);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click needs mContext to be a BaseActivity, since it is cast to one to call
                // pushView. order_track is cast to Serializable, so its runtime type must
                // implement that interface or the cast throws.
                Bundle bundle = new Bundle();
                bundle.putSerializable("track", (Serializable) item.order_track);
                bundle.putString("orderNum", item.delivery_code);
                bundle.putString("freightName", item.freight_name);
                ((BaseActivity)mContext).pushView(PhoneOrderTrackActivity.class, bundle,false);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
