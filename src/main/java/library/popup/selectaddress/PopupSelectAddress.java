/*
 * Shows a bottom popup, half the screen tall, where the user drills down from province to city to
 * district and gets back the chosen names and ids. The area tree is loaded into mInfo from a
 * cached city.txt file or, when that file is missing, from the network, after which the raw
 * response is written to the file. Each level is flattened into name/id maps in the shared mList
 * and drawn by one AddressListAdapter, whose row taps come back through setResult to open the next
 * level or, at a leaf, report through PopSelectAddrCallBack and dismiss. mCurrentStatus records
 * the visible level so the back button knows where to return.
 */
package library.popup.selectaddress;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AreaBean;
import com.calmemex.cfseller.bean.SaveAreaBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.ReadOrWriteUtil;
import library.utils.ScreenUtils;
import library.utils.StringUtils;

public class PopupSelectAddress extends PopupWindow implements DHttp.DHttpCallBack, AddressListAdapter.AddrSelectCallBack {

    private Context mContext;
    private DHttp mHttp;
    private View  mView;
    private View  mContentView;
    private ListView mLocationLv;
    /**
     * Province tree; null until loaded and reset to null when the cache cannot be parsed; show
     * loads data only while it is null.
     */
    private List<AreaBean> mInfo;
    /**
     * The one list instance given to the adapter; the init methods clear and refill it instead of
     * replacing it, so the adapter keeps seeing the current level.
     */
    private List<Map> mList = new ArrayList<>();
    private AddressListAdapter mAdapter;
    private ImageView mBackIv;
    private ImageView mCloseIv;

    private int     mCurrentStatus = AddressListAdapter.STATUS_PROVINCE;

    /**
     * Names chosen in this session; only setResult assigns them.
     */
    private String  mPSelected;
    private String  mCSelected;
    private String  mASelected;

    /**
     * Ids of the preset or chosen entries, used to highlight a row and scroll to it whenever a
     * level is built.
     */
    private String  mPSelectedId;
    private String  mCSelectedId;
    private String  mASelectedId;
    /**
     * Index in mInfo of the province whose cities were last listed, so back from the district
     * level can rebuild that city list.
     */
    private int     mProvincePos;

    private PopSelectAddrCallBack mCallBack;

    public PopupSelectAddress(Context context, DHttp http, PopSelectAddrCallBack callBack) {
        this.mContext   = context;
        this.mHttp      = http;
        this.mCallBack  = callBack;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(R.layout.popup_select_address, null);
        mContentView = mView.findViewById(R.id.pop_layout);

        mBackIv = (ImageView) mView.findViewById(R.id.return_iv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back moves one level up: city to province, district to the city list of
                // mProvincePos; at the province level the button is hidden and no case matches.
                switch (mCurrentStatus) {
                    case AddressListAdapter.STATUS_CITY://当前显示待的是市
                        mBackIv.setVisibility(View.INVISIBLE);
                        initProvinceList();
                        break;

                    case AddressListAdapter.STATUS_AREA://当前显示的是区
                        initCityList(mProvincePos);
                        break;
                }
            }
        });

        mCloseIv = (ImageView) mView.findViewById(R.id.close_iv);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLocationLv = (ListView) mView.findViewById(R.id.location_lv);

        //设置外部可点击
        this.setOutsideTouchable(true);

        // The root view covers the whole popup; a touch released above the top edge of the content
        // panel dismisses it, and every touch on the root is consumed.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mContentView.getTop();
                int y   = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP && y < top) {
                    dismiss();
                }
                return true;
            }
        });

        this.setContentView(mView);
        this.setHeight(ScreenUtils.getScreenHeight(mContext)/2);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes touch and key events ahead of the window beneath it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.bottom_dialog_anim);
    }

    /**
     * 弹出框显示在指定的位置上
     * @param parentView
     */
    public void show(View parentView) {
        int x = 0;
        int y = 0;

        // Dims the activity window first; with a network load the province list is filled later in
        // onHttpOk while the popup is already showing.
        setBackgroundAlpha(0.5f);

        if (mInfo == null) {
            getBaseData();
        } else {
            initProvinceList();
        }

        //弹出框显示的位置  parentView是  底部那个整体的布局
        this.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, y);
    }

    /**
     * 关闭弹出框，恢复屏幕背景
     */
    @Override
    public void dismiss() {
        // Close icon, outside touch, leaf selection and HTTP failure all end here, restoring full
        // window alpha before closing.
        setBackgroundAlpha(1.0f);
        super.dismiss();
    }

    /**
     * 设置省市区默认值
     * @param province
     * @param city
     * @param area
     */
    public void setDefaultValue(String province, String city, String area) {
        // Only stores the ids; they take effect as highlight and scroll position the next time a
        // level is built.
        this.mPSelectedId = province;
        this.mCSelectedId = city;
        this.mASelectedId = area;
    }

    /**
     * 获取所有城市列表
     */
    private void getBaseData() {
        try {
            // The cache file is read synchronously on the calling thread; only the network path is
            // asynchronous.
            File file = new File(DConfig.FILE_PATH + "city.txt");
            // The network is asked when the cache file is missing. An existing but empty file is
            // dropped and the data loaded from the network instead.
            if (file.exists()) {//文件存在
                String data = ReadOrWriteUtil.read(DConfig.FILE_PATH + "city.txt", mContext);
                if (data != null && data.length() > 0) {
                    // The cache holds the raw server response saved by onHttpOk, so it is parsed
                    // whole as SaveAreaBean and its info list taken.
                    SaveAreaBean bean = new Gson().fromJson(data, SaveAreaBean.class);
                    mInfo = bean.getInfo();
                    initProvinceList();
                } else if (file.delete()) {
                    getBaseData();
                }
            } else {
                RequestParam param = new RequestParam();
                // Request code 2 with loading and error UI on; the result continues in onHttpOk or
                // onHttpFailed with the typed HttpResult of AreaBean.
                param.setReqCode(2);
                param.setUrl(URLS.GET_ALL_CITY_OR_PROVICE);
                mHttp.showLoading  = true;
                mHttp.showError    = true;
                TypeToken<HttpResult<ArrayList<AreaBean>>> token = new TypeToken<HttpResult<ArrayList<AreaBean>>>() {};
                param.setResultType(token.getType());
                mHttp.post(param, this);
            }
        } catch (Exception e) {
            // Any failure here, such as unparsable JSON, prints the stack trace, drops the cache
            // file and loads the data from the network instead.
            e.printStackTrace();
            mInfo = null;
            // Same one-step retry as above: only after a successful delete does the reload reach
            // the network.
            if (new File(DConfig.FILE_PATH + "city.txt").delete()) {
                getBaseData();
            }
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Caches the raw response body for the next show, then takes the already parsed list from
        // the result as mInfo.
        String data = mHttp.getResponse();
        ReadOrWriteUtil.saveFile(DConfig.FILE_PATH + "city.txt", data);
        mInfo = (List<AreaBean>) result.getInfo();
        initProvinceList();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // Closes the popup, restoring alpha, and shows the message from the failed result.
        dismiss();
        DT.showShort(mContext, result.getMsg());
    }

    @Override
    public void setResult(int position, int currentStatus, String provinceId, String cityId, String areaName) {
        // Called by the adapter on a row tap; each level is built in the tree's own order, so
        // position indexes straight back into the matching list of mInfo.
        switch (currentStatus) {
            case AddressListAdapter.STATUS_PROVINCE://当前显示的省列表
                mPSelected   = areaName;
                mPSelectedId = provinceId;
                // A province without cities is a leaf: it is reported with empty city and district
                // fields and the popup closes.
                if(mInfo.get(position).getCity().size() > 0) {
                    initCityList(position);
                } else {
                    mCallBack.setResult(mPSelected, "", "", mPSelectedId, "", "");
                    dismiss();
                }
                break;

            case AddressListAdapter.STATUS_CITY://当前显示的是城市列表
                mCSelected   = areaName;
                mCSelectedId = cityId;
                // Only the province id reaches here, so the province is found by id and position
                // indexes its city list; the loop does not break, and with unique ids one entry
                // matches.
                for(AreaBean bean : mInfo) {
                    String id = bean.getArea_id();
                    if(provinceId.equals(id)) {
                        // A city with districts opens the district list; one without is reported
                        // with an empty district and the popup closes.
                        if(bean.getCity().get(position).getDist().size() > 0) {
                            initAreaList(position, provinceId);
                        } else {
                            mCallBack.setResult(mPSelected, mCSelected, "", mPSelectedId, mCSelectedId, "");
                            dismiss();
                        }
                    }
                }
                break;

            case AddressListAdapter.STATUS_AREA://当前显示的是区列表
                mASelected = areaName;
                // The district id is not passed in, so it is found again from the province and
                // city ids; for example, a tap at position 2 reports the third dist entry of that
                // city.
                List<AreaBean.CityBean> cityList = new ArrayList<>();
                List<AreaBean.CityBean.DistBean> districtList = new ArrayList<>();
                for(AreaBean bean : mInfo) {
                    if(provinceId.equals(bean.getArea_id())) {
                        cityList.addAll(bean.getCity());
                        break;
                    }
                }

                for(AreaBean.CityBean cb : cityList) {
                    if(cityId.equals(cb.getArea_id())) {
                        districtList.addAll(cb.getDist());
                        break;
                    }
                }
                mASelectedId = districtList.get(position).getArea_id();
                mCallBack.setResult(mPSelected, mCSelected, mASelected, mPSelectedId, mCSelectedId, mASelectedId);
                dismiss();
                break;
        }
    }

    /**
     * 显示省列表
     */
    private void initProvinceList() {
        // Builds one map per province in mInfo order and scrolls to the preset province, or to the
        // top when none is set or none matches.
        mCurrentStatus = AddressListAdapter.STATUS_PROVINCE;
        mBackIv.setVisibility(View.INVISIBLE);
        List<Map> tempP = new ArrayList<>();
        int index = 0;
        for(int i = 0; i < mInfo.size(); i++) {
            AreaBean bean = mInfo.get(i);
            String name   = bean.getArea_name();
            String id     = bean.getArea_id();

            //用于存放省份名称和id
            Map<String, String> mapP = new HashMap<>();
            mapP.put("name", name);
            mapP.put("id", id);
            tempP.add(mapP);

            if(!StringUtils.isEmpty(mPSelectedId)) {
                if(mPSelectedId.equals(id)) {
                    index = i;
                }
            }
        }

        mList.clear();
        mList.addAll(tempP);
        // The adapter is created here on first use; initCityList and initAreaList call it without
        // a null check, so a province list must be built first.
        if(mAdapter == null) {
            mAdapter = new AddressListAdapter(mContext, mList);
            // Parent ids are empty at this level; a province tap fills in the province id itself.
            mAdapter.setData(mPSelectedId, AddressListAdapter.STATUS_PROVINCE, this, "", "");
            mLocationLv.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mPSelectedId, AddressListAdapter.STATUS_PROVINCE, this, "", "");
            mAdapter.notifyDataSetChanged();
        }

        mLocationLv.setSelection(index);
    }

    /**
     * 显示城市列表
     * @param pos
     */
    private void initCityList(int pos) {
        // Lists the cities of the province at pos and passes its id to the adapter so a city tap
        // reports it.
        mCurrentStatus = AddressListAdapter.STATUS_CITY;
        mBackIv.setVisibility(View.VISIBLE);
        mProvincePos = pos;
        List<Map> tempC = new ArrayList<>();
        int index = 0;
        List<AreaBean.CityBean> cityList = new ArrayList<>();
        String pId = mInfo.get(pos).getArea_id();
        cityList.addAll(mInfo.get(pos).getCity());
        for(int i = 0; i < cityList.size(); i++) {
            AreaBean.CityBean bean = cityList.get(i);
            String name   = bean.getArea_name();
            String id     = bean.getArea_id();
            Map<String, String> mapC = new HashMap<>();
            mapC.put("name", name);
            mapC.put("id", id);
            tempC.add(mapC);
            if(!StringUtils.isEmpty(mCSelectedId)) {
                if(mCSelectedId.equals(id)) {
                    index = i;
                }
            }
        }

        mList.clear();
        mList.addAll(tempC);
        mAdapter.setData(mCSelectedId, AddressListAdapter.STATUS_CITY, this, pId, "");
        mAdapter.notifyDataSetChanged();

        mLocationLv.setSelection(index);
    }

    /**
     * 显示区列表
     *
     */
    private void initAreaList(int position, String provinceId) {
        // Finds the province by id, takes its city at position and lists that city's districts,
        // scrolling to the preset district if present.
        mCurrentStatus = AddressListAdapter.STATUS_AREA;
        mBackIv.setVisibility(View.VISIBLE);
        List<Map> tempA = new ArrayList<>();
        int index = 0;
        List<AreaBean.CityBean> cityList = new ArrayList<>();
        List<AreaBean.CityBean.DistBean> districtList = new ArrayList<>();
        for(AreaBean bean : mInfo) {
            if(provinceId.equals(bean.getArea_id())) {
                cityList.addAll(bean.getCity());
                break;
            }
        }

        String cityId = cityList.get(position).getArea_id();
        districtList.addAll(cityList.get(position).getDist());
        for(int i = 0; i < districtList.size(); i++) {
            AreaBean.CityBean.DistBean bean = districtList.get(i);
            String name   = bean.getArea_name();
            String id     = bean.getArea_id();
            Map<String, String> mapA = new HashMap<>();
            mapA.put("name", name);
            mapA.put("id", id);
            tempA.add(mapA);

            if(!StringUtils.isEmpty(mASelectedId)) {
                if(mASelectedId.equals(id)) {
                    index = i;
                }
            }
        }

        mList.clear();
        mList.addAll(tempA);
        // Both parent ids go to the adapter so that setResult can find the tapped district again.
        mAdapter.setData(mASelectedId, AddressListAdapter.STATUS_AREA, this, provinceId, cityId);
        mAdapter.notifyDataSetChanged();
        mLocationLv.setSelection(index);
    }

    /**
     * 设置屏幕背景
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Casts mContext to Activity, so the popup must be built with an Activity context; the
        // whole activity window is dimmed.
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }


    /**
     * Receives the names and ids of a finished pick; when a province or city has no children, the
     * deeper names and ids are empty strings.
     */
    public interface PopSelectAddrCallBack {
        void setResult(String  provinceName,
                       String cityName,
                       String areaName,
                       String provinceId,
                       String cityId,
                       String areaId);
    }

}
