/*
 * A bottom popup with three cascading wheels for province, city and district, backed by parallel
 * lists of names and of AreaItemBean ids. getData loads the whole area tree, either from a cached
 * city.txt or from a network request whose raw response is saved to that file, and setList
 * flattens the tree into those lists. Picking a province rebuilds the city wheel, and that in turn
 * rebuilds the district wheel, each preselecting the entry whose name matches the optional
 * location strings. Confirming passes the three chosen names and their ids to the callback and
 * closes the popup.
 */
package library.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AreaBean;
import com.calmemex.cfseller.bean.AreaItemBean;
import com.calmemex.cfseller.bean.SaveAreaBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.DHttp.DHttpCallBack;
import library.http.HttpResult;
import library.http.RequestParam;
import library.popup.widget.wheelview.LoopView;
import library.popup.widget.wheelview.OnItemSelectedListener;
import library.utils.ReadOrWriteUtil;

/**
 * @ClassName: PopupLocationCity
 * @Description: 城市选择真三级联动
 */
public class PopupLocationCity implements OnClickListener, DHttpCallBack {
    private PopupDialog popupDialog = null;
    private Popup popup;
    private Context mContext;
    private RelativeLayout provinceLayout, cityLayout, areaLayout;
    private Button btnSure, btnCancel;
    private String province;// 省
    private String city;// 市
    private String area;// 区
    private String areaId;//地区的id
    private String provinceId;  //省的id
    private String cityId;  //城市的id
    private SelectAddressCallBack callback;
    private String locationProvince;
    private String locationCity;
    private String locationArea;
    /**
     * Starting province position when locationProvince matches nothing. With ten or fewer
     * provinces this is out of range, and setProvinceLoopView falls back to 0. A match overwrites
     * it, and the value then persists for later rebuilds.
     */
    private int initProvincePosition = 10;
    /**
     * Kept between rebuilds. It is reset to 0 only when locationCity or the city list is empty, so
     * an unmatched name keeps the previous index, which setCityLoopView then bounds.
     */
    private int initCityTwoPosition = 0;
    /**
     * Follows the same reset rules as initCityTwoPosition, applied to the district list.
     */
    private int initAreaThreePosition = 0;
    private DHttp http;
    /**
     * Province names. list2 holds city names per province, and list3 holds district names per
     * province and city. They are indexed like pList, cList and aList, so one wheel index reads a
     * name from one list and its id from the other.
     */
    private List<String> list1;
    private List<String> data;
    private List<List<String>> list2;
    private List<List<String>> twoData;
    private List<List<List<String>>> list3;
    /**
     * Only used as scratch while setList builds each inner list.
     */
    private List<AreaItemBean> list;
    private List<List<AreaItemBean>> twoList;
    private List<AreaItemBean> pList = new ArrayList<>();
    private List<List<AreaItemBean>> cList = new ArrayList<>();
    private List<List<List<AreaItemBean>>> aList = new ArrayList<>();


    /**
     * 构造函数
     * @param context
     */
    public PopupLocationCity(Context context) {
        this.mContext = context;
        http = new DHttp(context);
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        // Builds the popup and finds the wheel layouts. No wheel exists until show or setList
        // runs.
        init();
    }


    /**
     * 构造函数
     * @param province 省
     * @param city 城市
     * @param area 区
     */
    public PopupLocationCity(Context context, String province, String city, String area) {
        this.mContext = context;
        http = new DHttp(context);
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        // Preselection compares these with equals against the loaded names, so any difference in
        // spelling leaves the default position.
        locationProvince = province;
        locationCity = city;
        locationArea = area;
        init();
    }


    /**
     * 设置区
     * @param area
     */
    public void setArea(String area) {
        locationArea = area;
    }


    /**
     * 设置市
     * @param city
     */
    public void setCity(String city) {
        locationCity = city;
    }



    /**
     * 设置省
     * @param province
     */
    public void setProvince(String province) {
        locationProvince = province;
    }


    /**
     * 获取地址数据
     */
    public void getData() {
        // A non-empty city.txt is used instead of the network. An empty or unreadable one leads
        // to the full-tree request.
        try {
            File file = new File(DConfig.FILE_PATH + "city.txt");
            if (file.exists() && file.length() > 0) {
                String cityStr = ReadOrWriteUtil.read(DConfig.FILE_PATH + "city.txt", mContext);
                // A file that reads back null or empty leads to neither parsing nor a request, so
                // the lists keep their previous contents.
                if (cityStr != null && cityStr.length() > 0) {
                    Gson gson = new Gson();
                    SaveAreaBean areaBean = gson.fromJson(cityStr, SaveAreaBean.class);
                    // A null info list makes setList throw, and the catch below treats that like a
                    // parse failure.
                    setList(areaBean.getInfo());
                }
            } else {
                RequestParam request = new RequestParam();
                request.setReqCode(1);
                request.setUrl(URLS.GET_ALL_CITY_OR_PROVICE);
                // Only the full-tree load shows a loading indicator; the single-level requests
                // below turn it off.
                http.showLoading = true;
                http.showError = true;
                request.setResultType(new TypeToken<HttpResult<ArrayList<AreaBean>>>() {
                }.getType());
                http.post(request, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad cache file is deleted and getData is retried, which now takes the network
            // branch. If the delete fails there is no retry, so this recurses at most once.
            if (new File(DConfig.FILE_PATH + "city.txt").delete()) {
                getData();
            }
        }
    }

    /**
     * 获取省的数据
     */
    private void getProviceData(String id) {
        RequestParam request = new RequestParam();
        // Uses request code 1, so its response is handled like the full tree: saved to city.txt
        // and passed to setList.
        request.setReqCode(1);
        request.setUrl(URLS.GET_CITY_OR_PROVICE);
        http.showLoading = false;
        http.showError = true;
        request.getPostBody().put("parent_id", id);
        request.setResultType(new TypeToken<HttpResult<ArrayList<AreaBean>>>() {
        }.getType());
        http.post(request, this);
    }


    /**
     * 获取市的数据
     */
    private void getCityData(int id) {
        RequestParam request = new RequestParam();
        // onHttpOk acts only on code 1, so responses to code 2 reach it but change nothing.
        request.setReqCode(2);
        request.setUrl(URLS.GET_CITY_OR_PROVICE);
        http.showLoading = false;
        http.showError = true;
        Map<String, String> params = request.getPostBody();
        // The int is concatenated into a string, so 110 becomes "110".
        params.put("parent_id", "" + id);
        request.setResultType(new TypeToken<HttpResult<ArrayList<AreaBean>>>() {
        }.getType());
        http.post(request, this);
    }


    /**
     * 获取区的数据
     */
    private void getAreaData(String areaId) {
        RequestParam request = new RequestParam();
        // Code 3, like code 2, has no case in onHttpOk.
        request.setReqCode(3);
        request.setUrl(URLS.GET_CITY_OR_PROVICE);
        http.showLoading = false;
        http.showError = true;
        request.getPostBody().put("parent_id", areaId);
        request.setResultType(new TypeToken<HttpResult<ArrayList<AreaBean>>>() {
        }.getType());
        http.post(request, this);
    }


    /**
     * 处理获取地址的的结果
     * @param reqCode
     * @param obj
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 1:
                // The raw body is written to city.txt, so the next getData reads the tree from
                // disk instead of the network.
                String response = http.getResponse();
                ReadOrWriteUtil.saveFile(DConfig.FILE_PATH + "city.txt", response);
                // This is an unchecked assignment from the raw HttpResult. Its info is the
                // ArrayList<AreaBean> declared by the request's TypeToken.
                HttpResult<List<AreaBean>> bean = obj;
                List<AreaBean> info = bean.getInfo();
                setList(info);
                break;
        }
    }

    /**
     * Clears all lists first, so each call replaces the previous province, city and district
     * data.
     */
    private void setList(List<AreaBean> info) {
        pList.clear();
        list1.clear();
        cList.clear();
        list2.clear();
        aList.clear();
        list3.clear();
        //设置省的数据
        for (int i = 0; i < info.size(); i++) {
            // Index i in pList, list1, cList, list2, aList and list3 always refers to province i
            // of info.
            pList.add(new AreaItemBean(info.get(i).getArea_id(), info.get(i).getArea_name()));
        }
        for (int i = 0; i < pList.size(); i++) {
            list1.add(pList.get(i).getArea_name());
        }

        for (int i = 0; i < info.size(); i++) {
            list = new ArrayList<AreaItemBean>();
            for (int j = 0; j < info.get(i).getCity().size(); j++) {
                list.add(new AreaItemBean(info.get(i).getCity().get(j).getArea_id(), info.get(i).getCity().get(j).getArea_name()));
            }
            // add(i, ...) on a list already holding i items appends, so province i lands at index
            // i.
            cList.add(i, list);
        }

        //设置市的数据
        for (int i = 0; i < info.size(); i++) {
            data = new ArrayList<String>();
            for (int j = 0; j < info.get(i).getCity().size(); j++) {
                data.add(info.get(i).getCity().get(j).getArea_name());
            }
            list2.add(i, data);
        }

        for (int i = 0; i < info.size(); i++) {
            twoList = new ArrayList<List<AreaItemBean>>();
            for (int j = 0; j < info.get(i).getCity().size(); j++) {
                list = new ArrayList<AreaItemBean>();
                // Each city's dist entries become its districts. An empty dist gives that city an
                // empty district list.
                for (int k = 0; k < info.get(i).getCity().get(j).getDist().size(); k++) {
                    list.add(new AreaItemBean(info.get(i).getCity().get(j).getDist().get(k).getArea_id(), info.get(i).getCity().get(j).getDist().get(k).getArea_name()));
                }
                twoList.add(j, list);
            }
            aList.add(i, twoList);
        }


        //设置区的数据
        for (int i = 0; i < info.size(); i++) {
            twoData = new ArrayList<List<String>>();
            for (int j = 0; j < info.get(i).getCity().size(); j++) {
                data = new ArrayList<String>();
                for (int k = 0; k < info.get(i).getCity().get(j).getDist().size(); k++) {
                    data.add(info.get(i).getCity().get(j).getDist().get(k).getArea_name());
                }
                twoData.add(j, data);
            }
            list3.add(i, twoData);
        }
        // Wheels are rebuilt only if show already built them; the city and district layouts are
        // cleared inside their own builders. Example: if data arrives before the first show, the
        // layout has no children, nothing is drawn here, and show builds the wheels later.
        if (provinceLayout.getChildCount() > 0) {
            provinceLayout.removeAllViews();
            setProvinceLoopView();
        }
    }

    /**
     * Does nothing, so after a failed load the lists keep their previous contents.
     */
    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {

    }


    /**
     * 初始化
     */
    @SuppressWarnings("deprecation")
    public void init() {
        popup = new Popup();
        popup.setvWidth(LayoutParams.FILL_PARENT);
        popup.setvHeight(LayoutParams.FILL_PARENT);
        popup.setClickable(true);
        popup.setAnimFadeInOut(R.style.AnimationFade);
        popup.setContentView(R.layout.popup_location_city);
        // Consumes every touch. A finger lifted above the top edge of root_view dismisses the
        // popup.
        popup.setTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rootViewTop = v.findViewById(R.id.root_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 判断用户点击点是否在popup的view内
                    if (y < rootViewTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        popupDialog = PopupUtils.createPopupDialog(mContext, popup);
        View view = popupDialog.getContentView();
        View mMaskingBackView = view.findViewById(R.id.flMaskLayer);
        mMaskingBackView.setAlpha(0.75f);
        provinceLayout = (RelativeLayout) view.findViewById(R.id.province_layout);
        cityLayout = (RelativeLayout) view.findViewById(R.id.city_layout);
        areaLayout = (RelativeLayout) view.findViewById(R.id.area_layout);

        btnSure = (Button) view.findViewById(R.id.sure_btn);
        // Both buttons go to onClick, which tells them apart by view id.
        btnSure.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(this);

    }


    /**
     * 设置省的loopView
     */
    private void setProvinceLoopView() {
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LoopView loopView = new LoopView(mContext);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each province pick rebuilds the city wheel, which rebuilds the district wheel,
                // so the three selections stay consistent.
                province = list1.get(index);
                provinceId = pList.get(index).getArea_id();
                setCityLoopView(index);
            }
        });

        loopView.setItems(list1);
        if (list1.size() > 0) {
            if (locationProvince != null && locationProvince.length() > 0) {
                // Without a match the position stays at its default of 10 or at the previous
                // match.
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).equals(locationProvince)) {
                        initProvincePosition = i;
                        break;
                    }
                }
            }
        }
        loopView.setInitPosition(initProvincePosition);
        loopView.setTextSize(10);
        // From here on the layout has a child, so show no longer rebuilds it and setList does.
        provinceLayout.addView(loopView, mLayoutParams);

        // An empty province list builds no city or district wheel and leaves the previous
        // selections. Example: 34 provinces with no match select index 10, while 8 provinces
        // select index 0.
        if (list1.size() > 0) {
            // 初始位置超出列表范围时取第一个
            if (list1.size() <= initProvincePosition) {
                province = list1.get(0);
                provinceId = pList.get(0).getArea_id();
                setCityLoopView(0);
            } else {
                province = list1.get(initProvincePosition);
                provinceId = pList.get(initProvincePosition).getArea_id();
                setCityLoopView(initProvincePosition);
            }
        }
    }


    /**
     * 设置市的loopView
     * @param position
     */
    private void setCityLoopView(final int position) {
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LoopView loopView = new LoopView(mContext);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // position is fixed when this wheel is built, so picks read the cities of the
                // province selected at that time.
                city = list2.get(position).get(index);
                cityId = cList.get(position).get(index).getArea_id();
                setAreaLoopView(position, index);
            }
        });

        // position is always a valid province index, because callers pass either a wheel index or
        // an initial position already checked against list1.
        loopView.setItems(list2.get(position));
        if (list2.get(position).size() > 0) {
            if (locationCity != null && locationCity.length() > 0) {
                for (int j = 0; j < list2.get(position).size(); j++) {
                    if (list2.get(position).get(j).equals(locationCity)) {
                        initCityTwoPosition = j;
                        break;
                    }
                }
            } else {
                initCityTwoPosition = 0;
            }
        } else {
            initCityTwoPosition = 0;
        }

        loopView.setInitPosition(initCityTwoPosition);
        loopView.setTextSize(10);
        if (cityLayout != null) {
            // Clearing first keeps exactly one city wheel in the layout.
            cityLayout.removeAllViews();
            cityLayout.addView(loopView, mLayoutParams);
        }

        // Example: 12 cities with a stored index of 15 fall back to city 0.
        if (list2.get(position).size() > 0) {
            if (list2.get(position).size() > initCityTwoPosition) {
                city = list2.get(position).get(initCityTwoPosition);
                cityId = cList.get(position).get(initCityTwoPosition).getArea_id();
                setAreaLoopView(position, initCityTwoPosition);
            } else {
                city = list2.get(position).get(0);
                cityId = cList.get(position).get(0).getArea_id();
                setAreaLoopView(position, 0);
            }
        } else {
            // With no cities, city and cityId become empty strings, and setAreaLoopView takes its
            // early branch because list3 for this province is empty too.
            city = "";
            cityId = "";
            setAreaLoopView(position, 0);
        }
    }


    /**
     * 设置区的loopView
     * @param oneIndex
     * @param twoIndex
     */
    private void setAreaLoopView(final int oneIndex, final int twoIndex) {
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LoopView loopView = new LoopView(mContext);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // oneIndex and twoIndex are captured, so district picks always resolve within the
                // city that built this wheel.
                area = list3.get(oneIndex).get(twoIndex).get(index);
                areaId = aList.get(oneIndex).get(twoIndex).get(index).getArea_id();
            }
        });

        // A province without cities shows its city list here, which is also empty, and clears the
        // district selection.
        if (list3.get(oneIndex).size() == 0) {
            loopView.setItems(list2.get(oneIndex));
            if (areaLayout != null) {
                areaLayout.removeAllViews();
                areaLayout.addView(loopView, mLayoutParams);
            }
            area = "";
            areaId = "";
            return;
        }

        // twoIndex is in range because the caller bounds it against this province's city count,
        // which is nonzero here.
        loopView.setItems(list3.get(oneIndex).get(twoIndex));
        if (list3.get(oneIndex).get(twoIndex).size() > 0) {
            if (locationArea != null && locationArea.length() > 0) {
                for (int k = 0; k < list3.get(oneIndex).get(twoIndex).size(); k++) {
                    if (list3.get(oneIndex).get(twoIndex).get(k).equals(locationArea)) {
                        initAreaThreePosition = k;
                        break;
                    }
                }
            } else {
                initAreaThreePosition = 0;
            }
        } else {
            initAreaThreePosition = 0;
        }

        loopView.setInitPosition(initAreaThreePosition);
        loopView.setTextSize(10);
        if (areaLayout != null) {
            areaLayout.removeAllViews();
            areaLayout.addView(loopView, mLayoutParams);
        }
        // The same fallback as for cities: an index beyond the district list selects district 0.
        if (list3.get(oneIndex).get(twoIndex).size() > 0) {
            if (list3.get(oneIndex).get(twoIndex).size() > initAreaThreePosition) {

                area = list3.get(oneIndex).get(twoIndex).get(initAreaThreePosition);
                areaId = aList.get(oneIndex).get(twoIndex).get(initAreaThreePosition).getArea_id();
            } else {
                area = list3.get(oneIndex).get(twoIndex).get(0);
                areaId = aList.get(oneIndex).get(twoIndex).get(0).getArea_id();
            }
        } else {
            // A city without districts clears area and areaId.
            area = "";
            areaId = "";
        }
    }


    public PopupDialog getPopupDialog() {
        return popupDialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                if (callback != null) {
                    // The order is province, city, area, then their three ids. An entry is null if
                    // no wheel was ever built, and an empty string where a level has no entries.
                    callback.getSelcetAddress(new String[]{province, city, area,provinceId,cityId,areaId});
                }
                // Confirm closes the popup even when no callback is set.
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }

    }


    /**
     * 定义选择地址的回调
     *
     */
    public interface SelectAddressCallBack {
        /**
         * Receives the six-element array built in onClick.
         */
        void getSelcetAddress(String[] address);
    }


    /**
     * 展示
     * @param parent
     */
    public void show(View parent) {
        // Wheels are built on the first show, from whatever list1 holds then. After that the
        // province layout has a child and is rebuilt only by setList when data loads.
        popupDialog.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, popup.getxPos(), popup.getyPos());
        if (provinceLayout.getChildCount() == 0) {
            setProvinceLoopView();
        }
    }

    public void dismiss() {
        popupDialog.dismiss();
    }


    /**
     * 设置回调函数
     * @param callback
     */
    public void setCallback(SelectAddressCallBack callback) {
        // Without a callback, the confirm button only closes the popup.
        this.callback = callback;
    }

}
