/*
 * Shows the seller's browsing records as a sectioned two-column grid and lets the user delete one
 * record, clear all of them, or add a listed goods item to the cart. Every server call goes
 * through the shared http helper with this fragment as callback, and onHttpOk routes each reply by
 * request code: 0 loads the list, 1 clears all, 2 deletes one, 31 adds to cart. The adapter holds
 * the same list object as the fragment, so each change to the list is followed by
 * notifyDataSetChanged. Reloads start from myResume and from pull-to-refresh.
 */
package phone.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.browserrecord.SectionedSpanSizeLookup;
import com.calmemex.cfseller.bean.RecordBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsChooseActivity;
import phone.adapter.goods.PBrowserRecordAdapter;

public class BrowserRecordFragment extends BaseFragment implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, PBrowserRecordAdapter.OnSubClickListener {

    private RecyclerView recyclerView;
    private View view;
    /**
     * The adapter keeps this same list object, so it must be changed in place (clear/addAll) and
     * never replaced.
     */
    private List<RecordBean> list = new ArrayList<>();
    private PBrowserRecordAdapter adapter;

    /**
     * Only read in onHttpOk, and it stays 1 here, so each list response replaces the records shown
     * instead of appending to them.
     */
    private int page = 1;
    private CanRefreshLayout refresh;
    /**
     * True only for the first list request, so the blocking loading indicator appears once; later
     * reloads are silent.
     */
    private boolean isLoading = true;
    /**
     * Makes the first myResume call a no-op apart from setting this flag; only later resumes
     * reload.
     */
    private boolean isResume = false;
    private LinearLayout clearLl;
    private LinearLayout emptyLl;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter survives view recreation, so it is built once. Each grid cell gets half the
        // screen width minus 40; for example, a screen width of 1080 gives 500.
        if (adapter == null) {
            adapter = new PBrowserRecordAdapter(getActivity(), screenWidth / 2 - 40);
            adapter.setList(list);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls. A cached view must be detached
        // from its old parent first, because a View with a parent cannot be added to another one.
        if (view == null) {
            view = inflater.inflate(R.layout.phone_fragment_browser_record, null);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on every onCreateView, including for the cached view, so listeners and the layout
        // manager are set again each time.
        initView();
        return view;
    }

    @Override
    public void myResume() {
        // A reload needs both a prior resume and isPrepared; the first call only arms isResume.
        if (isResume && isPrepared) {
            initData();
        }
        isResume = true;
    }

    private void initView() {
        clearLl = (LinearLayout) view.findViewById(R.id.clear_ll);
        clearLl.setOnClickListener(this);
        refresh = (CanRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        emptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnSubClickListener(this);
        refresh.setOnRefreshListener(this);
    }

    private void initData() {
        // Passes the current flag, then clears it so that no later reload shows the loading
        // indicator.
        getRecordData(isLoading);
        isLoading = false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_ll:
                new MaterialDialog(getActivity()).setVisibleTitle(true).setTitle(getString(R.string.confirm_msg)).setMessage(getString(R.string.confirm_del_record))
                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing listed, confirming does not send the clear-all request.
                        if (list != null && list.size() > 0)
                            clearRecord();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onSubViewClick(View view, int groupPosition, int childPosition) {

        switch (view.getId()) {
            case R.id.go_car_ll:
                // A goods id of "0" opens the choose screen with the goods bean instead of posting
                // to the cart. Any other id posts goods and seller ids under request code 31,
                // which onHttpOk turns into a cart-count event.
                if (!list.get(groupPosition).goodsInfo.get(childPosition).getGoods_id().equals("0")) {
                    RequestParam requestParam1 = new RequestParam();
                    requestParam1.setReqCode(31);
                    requestParam1.setUrl(URLS.addGoodsToCart);
                    Map<String, String> postBody1 = requestParam1.getPostBody();
                    postBody1.put("goods_id", list.get(groupPosition).goodsInfo.get(childPosition).getGoods_id());
                    postBody1.put("shop_id", list.get(groupPosition).goodsInfo.get(childPosition).getSeller_id());
                    http.post(requestParam1, this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", list.get(groupPosition).goodsInfo.get(childPosition));
                    ((BaseActivity) getActivity()).animation = false;
                    pushView(PGoodsChooseActivity.class, bundle, false);
                }
                break;
            case R.id.delete_layout:
                // Deletes one record by its goods_common_id under request code 2. onHttpOk answers
                // that code by refetching the whole list without the loading indicator, instead of
                // removing the item locally.
                RequestParam requestParam = new RequestParam();
                requestParam.setReqCode(2);
                requestParam.setUrl("/api.php?controller=seller_visit&action=delOne");
                Map<String, String> map = new HashMap<>();
                map.put("common_id", list.get(groupPosition).goodsInfo.get(childPosition).getGoods_common_id());
                requestParam.setPostBody(map);
                http.post(requestParam, this);
                break;
        }
    }

    private void getRecordData(boolean isLoading) {
        RequestParam params = new RequestParam();
        params.setReqCode(0);
        params.setUrl("/api.php?controller=seller_visit&action" + "=getList");
        // Tells the http layer to parse info into List<RecordBean>, which onHttpOk case 0 relies
        // on when it casts result.getInfo().
        params.setResultType(new TypeToken<HttpResult<List<RecordBean>>>() {
        }.getType());
        // showLoading belongs to the shared http helper, so it must be set right before each post
        // that depends on it.
        http.showLoading = isLoading;
        http.post(params, this);
    }


    /**
     * 清空历史记录
     */
    private void clearRecord() {
        RequestParam params = new RequestParam();
        params.setReqCode(1);
        params.setUrl("/api.php?controller=seller_visit&action=clearAll");
        http.post(params, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 0:
                List<RecordBean> list1 = (List<RecordBean>) result.getInfo();
                // A non-empty reply enables load-more and appends. The list is then non-empty, so
                // the clear button always shows and the empty view hides.
                if (list1 != null && list1.size() > 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    refresh.setLoadMoreEnabled(true);
                    list.addAll(list1);
                    if (list != null && list.size() > 0) {
                        clearLl.setVisibility(View.VISIBLE);
                    } else {
                        clearLl.setVisibility(View.INVISIBLE);
                    }
                    emptyLl.setVisibility(View.GONE);
                } else {
                    // An empty reply disables load-more. On the first page it also empties the
                    // grid and shows the empty view.
                    refresh.setLoadMoreEnabled(false);
                    if (page == 1) {
                        clearLl.setVisibility(View.INVISIBLE);
                        list.clear();
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                refresh.refreshComplete();
                break;
            case 31:
                DT.showShort(getActivity(), result.getMsg());
                int car_num = 0;
                try {
                    // The cart count is read from "nums" in the info rendered as JSON. If parsing
                    // fails, car_num stays 0 and a count of 0 is still posted on the EventBus.
                    JSONObject carObject = new JSONObject(result.getInfo().toString());
                    car_num = carObject.getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, car_num));
                break;
            case 1:
                // Clear-all succeeded, so the list is emptied locally without fetching it again.
                list.clear();
                adapter.notifyDataSetChanged();
                clearLl.setVisibility(View.INVISIBLE);
                emptyLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                getRecordData(false);
                break;
        }

    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // Only a list failure needs the refresh spinner stopped; failures of clear-all (1) and
        // delete (2) leave the screen unchanged.
        switch (reqCode) {
            case 0:
                refresh.refreshComplete();
                break;
            case 31:
                DT.showShort(getActivity(), result.getMsg());
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
        // The spinner stops when the list response arrives or fails.
    }
}
