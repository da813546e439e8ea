package library.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import library.citypicker.model.City;
import library.citypicker.model.LocateState;
import library.citypicker.utils.PinyinUtils;

/**
 * 城市列表：第一行是定位城市，其后按首字母分组，每组第一项上方显示字母
 */
public class CityListAdapter extends BaseAdapter {

    public interface OnCityClickListener {
        void onCityClick(String name, String server);

        void onLocateClick();
    }

    private final Context mContext;
    private final List<City> mCities;
    private OnCityClickListener mListener;
    private int mLocateState = LocateState.LOCATING;
    private String mLocatedCity;

    public CityListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
        sortCities();
    }

    private String letter(City city) {
        return PinyinUtils.getFirstLetter(mContext, city.getName());
    }

    private void sortCities() {
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return letter(a).compareTo(letter(b));
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        sortCities();
        super.notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mListener = listener;
    }

    /**
     * 字母对应的列表位置；没有该字母时取其后最近的一组
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < mCities.size(); i++) {
            if (letter(mCities.get(i)).compareTo(letter) >= 0) {
                return i + 1;
            }
        }
        return mCities.size();
    }

    public void updateLocateState(int state, String city) {
        mLocateState = state;
        mLocatedCity = city;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(mContext);
        header.setPadding(pad, pad / 3, pad, pad / 3);
        header.setBackgroundColor(0xfff0f0f0);
        header.setTextColor(0xff999999);
        row.addView(header);
        TextView name = new TextView(mContext);
        name.setPadding(pad, pad, pad, pad);
        name.setTextSize(15);
        name.setTextColor(0xff333333);
        row.addView(name);
        if (position == 0) {
            header.setText("当前定位城市");
            switch (mLocateState) {
                case LocateState.LOCATING:
                    name.setText("正在定位…");
                    break;
                case LocateState.FAILED:
                    name.setText("定位失败，点击重新定位");
                    break;
                default:
                    name.setText(mLocatedCity);
                    break;
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    if (mLocateState == LocateState.FAILED) {
                        mListener.onLocateClick();
                    } else if (mLocateState == LocateState.SUCCESS) {
                        // 定位到的城市按名称找出它的服务器
                        String server = null;
                        for (City city : mCities) {
                            if (city.getName().equals(mLocatedCity)) {
                                server = city.getServer();
                            }
                        }
                        mListener.onCityClick(mLocatedCity, server);
                    }
                }
            });
        } else {
            final City city = mCities.get(position - 1);
            String letter = letter(city);
            header.setText(letter);
            header.setVisibility(position == 1 || !letter.equals(letter(mCities.get(position - 2))) ? View.VISIBLE : View.GONE);
            name.setText(city.getName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCityClick(city.getName(), city.getServer());
                    }
                }
            });
        }
        return row;
    }
}
