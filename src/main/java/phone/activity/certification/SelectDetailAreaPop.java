/*
 * Shows a bottom popup, half the screen tall, for choosing a province and then, optionally, a
 * city, and reports the choice through PopSelectAddrCallBack. The first show fetches the area tree
 * over DHttp and caches it in mInfo, and later shows redraw from that cache. initProvinceList and
 * initCityList both refill the one shared mList that AddressListAdapter displays. The adapter
 * calls back into setResult with the tapped row, which either moves down to the city list or
 * reports the choice and dismisses. mCurrentStatus records which level is showing, so the back
 * arrow knows where to return.
 */
package phone.activity.certification;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.SonAreaBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.popup.selectaddress.AddressListAdapter;
import library.utils.DT;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;

/**
 * 选择详细地址弹窗
 */

public class SelectDetailAreaPop extends PopupWindow implements DHttp.DHttpCallBack, AddressListAdapter.AddrSelectCallBack {

    private Context mContext;
    /**
     * Cached area tree: the top-level entries are provinces and each son_list holds that
     * province's cities. It stays null until the first successful fetch, and show uses the null to
     * decide whether to fetch.
     */
    private List<SonAreaBean> mInfo;
    private DHttp mHttp;

    private PopSelectAddrCallBack mCallBack;

    private View mView;
    private View mContentView;

    private ImageView mBackIv;
    private ImageView mCloseIv;
    private ListView mLocationLv;
    private AddressListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the init methods clear and refill it in
     * place rather than replacing it.
     */
    private List<Map> mList = new ArrayList<>();

    /**
     * 1 while the province list is showing and 2 while a city list is showing; the back arrow
     * reads it.
     */
    private int mCurrentStatus = 1;

    private String mPSelected, mCSelected, mASelected;
    /**
     * setDefaultValue seeds these, so the matching rows are scrolled to and passed to the adapter
     * as the current choice.
     */
    private String mPSelectedId, mCSelectedId, mASelectedId;

    /**
     * Position in mInfo of the province whose cities were last shown, so the city list can be
     * rebuilt from the back arrow.
     */
    private int mProvincePos;
    private String mAreaName;

    public SelectDetailAreaPop(Context context, DHttp http, PopSelectAddrCallBack callBack) {
        this.mContext = context;
        this.mHttp = http;
        this.mCallBack = callBack;

        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_address, null);
        mContentView = mView.findViewById(R.id.pop_layout);

        mBackIv = (ImageView) mView.findViewById(R.id.return_iv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province level has nothing above it, so level 1 does nothing, while level 2
                // hides the arrow and returns to the provinces.
                switch (mCurrentStatus) {
                    case 1:
                        break;
                    case 2:
                        mBackIv.setVisibility(View.INVISIBLE);
                        initProvinceList();
                        break;
                    case 3:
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

        setOutsideTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the popup view above the top of the content layout count as outside
                // taps. The listener consumes every touch and dismisses only on a release in that
                // band.
                int height = mContentView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(mView);
        // Half the screen height, e.g. 960 px on a screen 1920 px tall.
        this.setHeight(ScreenUtils.getScreenHeight(mContext) / 2);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.bottom_dialog_anim);
    }

    //显示弹窗
    public void show(View parent, String areaName) {
        // The name is sent only with the first fetch. Once mInfo is cached, later calls redraw
        // from the cache whatever name is passed.
        mAreaName = areaName;
        // Dims the host window while the popup is up; dismiss restores it to 1.0.
        setBackgroundAlpha(0.5f);
        if (mInfo == null) {
            getBaseData();
        } else {
            initProvinceList();
        }

        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void dismiss() {
        setBackgroundAlpha(1.0f);
        super.dismiss();
    }

    //设置默认选中值
    public void setDefaultValue(String pId, String cId, String aId) {
        // Takes effect on the next render; the ids are compared by string equality with area_id
        // for provinces and son_id for cities.
        this.mPSelectedId = pId;
        this.mCSelectedId = cId;
        this.mASelectedId = aId;
    }

    /**
     * 获取地区列表
     */
    private void getBaseData() {
        // Posts the saved area_id, or an empty string if none is stored, plus the area name when
        // one is present. The response is parsed as a list of SonAreaBean and arrives in onHttpOk
        // or onHttpFailed, with DHttp's loading and error display turned on.
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=areas&action=getSons");
        mHttp.showLoading = true;
        mHttp.showError = true;
        Map<String, String> map = param.getPostBody();
        map.put("area_id", (String) SPUtils.get(mContext, "area_id", ""));
        if(!StringUtils.isEmpty(mAreaName)) {
            map.put("area_name", mAreaName);
        }
        param.setResultType(new TypeToken<HttpResult<ArrayList<SonAreaBean>>>() {}.getType());
        mHttp.post(param, this);
    }

    @Override
    public void onHttpOk(int mark, HttpResult result) {
        // Caches the parsed list, so later show calls skip the request.
        mInfo = (List<SonAreaBean>) result.getInfo();
        initProvinceList();
    }

    @Override
    public void onHttpFailed(int mark, HttpResult result) {
        // On failure the popup closes and the server message appears as a short toast.
        dismiss();
        DT.showShort(mContext, result.getMsg());
    }

    @Override
    public void setResult(int status, int codeType, String selectCode, String selectId, String selectAdd) {
        // status is the tapped row's position, and codeType is the level the adapter was given in
        // setData.
        switch (codeType) {
            case 1://省选择的回调
                mPSelected = selectAdd;
                mPSelectedId = selectCode;
                //有下级地区时进入市列表
                if(mInfo.get(status).son_list != null && mInfo.get(status).son_list.size() > 0) {
                    initCityList(status);
                } else {
                    mCallBack.setResult(mPSelected, "", "", mPSelectedId, "", "");
                    dismiss();
                }
                break;
            case 2://市选择的回调
                // "-1" is the id of the un-select row that ends every city list, so choosing that
                // row reports only the province.
                if ("-1".equals(selectId)) {
                    mCallBack.setResult(mPSelected, "", "", mPSelectedId, "", "");
                    dismiss();
                } else {
                    mCSelected = selectAdd;
                    mCSelectedId = selectId;
                    // The city is reported only when selectCode equals the area_id of some
                    // top-level entry in mInfo. If none matches, the choice is stored but nothing
                    // is reported and the popup stays open.
                    for (SonAreaBean areaBean : mInfo) {
                        if (selectCode.equals(areaBean.area_id)) {
                            mCallBack.setResult(mPSelected, mCSelected, ""
                                    , mPSelectedId, mCSelectedId, "");
                            dismiss();
                        }
                    }
                }
                break;
            case 3://区选择的回调
                break;
        }
    }

    //初始化省
    private void initProvinceList() {
        // Requires mInfo to be loaded; it resets the level to 1 and hides the back arrow.
        mCurrentStatus = 1;
        mBackIv.setVisibility(View.INVISIBLE);
        List<Map> mapLists = new ArrayList<>();
        // Stays 0 when no saved province id matches; otherwise it becomes the last matching index.
        int defaultPos = 0;

        for (int i = 0; i < mInfo.size(); i++) {
            SonAreaBean areaInfo = mInfo.get(i);
            String areaName = areaInfo.area_name;
            String area_id = areaInfo.area_id;

            Map<String, String> map=new HashMap<>();
            map.put("name", areaName);
            map.put("id", area_id);
            mapLists.add(map);

            if (!StringUtils.isEmpty(mPSelectedId) && mPSelectedId.equals(area_id)) {
                defaultPos = i;
            }
        }

        mList.clear();
        mList.addAll(mapLists);

        // The adapter is created on the first province render, and initCityList relies on it
        // already existing.
        if (mAdapter == null) {
            mAdapter = new AddressListAdapter(mContext, mList);
            mAdapter.setData(mPSelectedId, 1, this, "", "");
            mLocationLv.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mPSelectedId, 1, this, "", "");
            mAdapter.notifyDataSetChanged();
        }
        // Scrolls so the saved province is visible; for example, a match at index 12 scrolls to
        // row 12.
        mLocationLv.setSelection(defaultPos);
    }

    //初始化市
    private void initCityList(final int proPos) {
        mCurrentStatus = 2;
        mBackIv.setVisibility(View.VISIBLE);
        mProvincePos = proPos;

        List<Map> mapLists = new ArrayList<>();
        List<SonAreaBean.SonBean> cityList = new ArrayList<>();
        int defaultPos = 0;

        String provinceCode = "";
        provinceCode = mInfo.get(proPos).area_id;
        // Expects son_list to be non-null; setResult checks that it is non-empty before moving to
        // this level.
        cityList.addAll(mInfo.get(proPos).son_list);

        for (int i = 0; i < cityList.size(); i++) {
            SonAreaBean.SonBean areaInfo = cityList.get(i);
            String areaName = areaInfo.son_name;
            String area_id = areaInfo.son_id;

            Map<String, String> map=new HashMap<>();
            map.put("name", areaName);
            map.put("id", area_id);
            mapLists.add(map);

            if (!StringUtils.isEmpty(mCSelectedId) && mCSelectedId.equals(area_id)) {
                defaultPos = i;
            }
        }
        // The extra row goes last, so a province with 5 cities shows 6 rows. defaultPos counts
        // cities only, so it never points at this row.
        Map<String, String> map=new HashMap<>();
        map.put("name", mContext.getString(R.string.un_select));
        map.put("id", "-1");
        mapLists.add(map);

        mList.clear();
        mList.addAll(mapLists);
        // Passes the province's area_id to the adapter as the parent code for this level.
        mAdapter.setData(mCSelectedId, 2, this, provinceCode, "");
        mAdapter.notifyDataSetChanged();
        mLocationLv.setSelection(defaultPos);
    }

    //设置屏幕背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Requires mContext to be an Activity; any other Context fails the cast.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    //选择数据回调接口
    public interface PopSelectAddrCallBack {
        /**
         * This class always passes empty strings for area and areaID, because selection stops at
         * the city level.
         */
        void setResult(String province, String city, String area
                , String provinceID, String cityID, String areaID);
    }
}
