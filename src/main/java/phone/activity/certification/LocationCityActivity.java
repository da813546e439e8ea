/*
 * Lets the user pick a city from a province and city list supplied by the server, marks the city
 * the device is in, and returns the choice to the caller. onCreate builds the views and posts the
 * list request. The first successful response flattens the provinces into mAllCities and creates
 * the CityListAdapter over that same list. Only then does it start a one-shot AMap location, so
 * the located city can be matched against loaded entries. A city click returns its name and server
 * under result code 101, and a city whose server is null or empty is refused with a toast.
 */
package phone.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddressListBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.citypicker.adapter.CityListAdapter;
import library.citypicker.model.City;
import library.citypicker.utils.StringUtils;
import library.citypicker.view.SideLetterBar;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DL;

public class LocationCityActivity extends BaseActivity implements View.OnClickListener,DHttp.DHttpCallBack{
    /**
     * Stays null until the first list response arrives, so every use before that must check it.
     */
    private CityListAdapter mCityAdapter;
    private ListView mListView;
    private SideLetterBar mLetterBar;
    /**
     * Shared with the adapter, so appending here and then calling notifyDataSetChanged updates the
     * list in place.
     */
    private List<City> mAllCities = new ArrayList<>();
    private TextView mTitleTv;
    private LinearLayout backBtn;
    private AMapLocationClient mLocationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_city_layout);
        initView();

        getAddressList();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(getString(R.string.select_city));
        mListView = (ListView) findViewById(R.id.listview_all_city);
        // The adapter is still null here, so the list starts empty until onHttpOk attaches the
        // real one.
        mListView.setAdapter(mCityAdapter);
        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The letter bar can be touched before the network reply arrives, when there is no
                // adapter to map a letter to a row.
                if(mCityAdapter!=null){
                    int position = mCityAdapter.getLetterPosition(letter);
                    mListView.setSelection(position);
                }
            }
        });
        backBtn = (LinearLayout) findViewById(R.id.return_ll);
        backBtn.setOnClickListener(this);
    }
    private void initLocation(){
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Gives one fix per startLocation call; onLocateClick calls startLocation again to retry.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result leaves the adapter's locate state unchanged.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();//城市信息
                        String district = aMapLocation.getDistrict();//城区信息
                        DL.d("dlb","Province === "+aMapLocation.getProvince());
                        DL.d("dlb","city === "+city);
                        DL.d("dlb","district === "+district);
                        // Matches the reported city and district against the loaded city names,
                        // which is why locating starts only after mAllCities is filled.
                        String cCity = StringUtils.extractLocation(city, district, mAllCities);
                        // 888: located successfully
                        mCityAdapter.updateLocateState(888,cCity);
                    } else {
                        // 666: locating failed
                        mCityAdapter.updateLocateState(666,null);
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_ll) {
            animFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only after the first list response has run initLocation, hence the
        // null check.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void getAddressList() {
        // Asks the base http helper to show its loading indicator and sends the full URL without
        // the base URL prefix.
        http.showLoading = true;
        RequestParam params = new RequestParam();
        params.setUrl(URLS.mainUrl + URLS.GET_ADDRESS_LIST);
        params.setNeedBaseUrl(false);
        params.setResultType(new TypeToken<HttpResult<List<AddressListBean>>>() {}.getType());
        http.post(params, this);
    }

    @Override
    public void onHttpFailed(int taskCode, HttpResult result) {
        super.onHttpFailed(taskCode, result);
    }

    @Override
    public void onHttpOk(int taskCode, HttpResult result) {
        super.onHttpOk(taskCode, result);
        // info holds the list parsed with the TypeToken set in getAddressList.
        List<AddressListBean> list = (List<AddressListBean>) result.getInfo();
        handCityList(list);
        // The first response builds the adapter and starts locating; later responses only refresh
        // the rows for the cities just appended.
        if (mCityAdapter == null) {
            mCityAdapter = new CityListAdapter(this, mAllCities);
            mListView.setAdapter(mCityAdapter);
            mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(String name,String server) {
                    DL.d("dlb","server === "+server);
                    // A city with no server value cannot be used, so the screen stays open.
                    if(server==null || "".equals(server)){
                        Toast.makeText(LocationCityActivity.this,getString(R.string.this_city_invalid),Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("server", server);
                        // The caller reads the "name" and "server" extras when the result code is
                        // 101.
                        setResult(101, intent);
                        finish();
                    }
                }

                @Override
                public void onLocateClick() {
                    // 111: locating in progress
                    mCityAdapter.updateLocateState(111,null);
                    // mLocationClient is set by initLocation right after this listener is
                    // registered, so it exists before any click can arrive.
                    mLocationClient.startLocation();

                }
            });
            initLocation();
        }else{
            mCityAdapter.notifyDataSetChanged();
        }
    }
    private void handCityList(List<AddressListBean> list){
        // Flattens the provinces into one City per city, each tagged with its province name. For
        // example, two provinces with three and two cities add five entries. Each bean must have a
        // non-null citys list, and entries are appended without removing earlier ones.
        for (AddressListBean bean:list) {
            String provinceName = bean.name;
            List<AddressListBean.CityInfo> cityInfos = bean.citys;
            for (AddressListBean.CityInfo cityInfo:cityInfos) {
                City wXcity = new City(cityInfo.area_name,provinceName,cityInfo.server);
                mAllCities.add(wXcity);
            }
        }
    }
}
