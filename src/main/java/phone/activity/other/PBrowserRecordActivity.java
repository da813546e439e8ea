/*
 * Shows the browsing records as a pull-to-refresh list and lets the user clear them all, delete
 * one entry, or add an entry's goods to the cart. Each action posts through the inherited http
 * helper with its own code: 0 loads, 1 clears all, 2 deletes one, and 31 adds to the cart.
 * onHttpOk dispatches on that code. A load rebuilds the list shared with the adapter and toggles
 * the clear button and the empty view; a delete simply reloads. A successful add is announced over
 * EventBus with the cart count from the reply.
 */
package phone.activity.other;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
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
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsChooseActivity;
import phone.adapter.goods.BrowserRecordAdapter;
import phone.adapter.goods.PBrowserRecordAdapter;

/**
 * 浏览记录
 */

public class PBrowserRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, PBrowserRecordAdapter.OnSubClickListener {


    @BindView(R.id.clear_ll)
    LinearLayout clearLl;
    @BindView(R.id.can_content_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;


    private int width;

    /**
     * This is the adapter's backing list. It is only changed in place, followed by a notify.
     */
    private List<RecordBean> list = new ArrayList<>();
    private BrowserRecordAdapter adapter;

    /**
     * Nothing here changes page, so it stays 1, and each successful load replaces list instead of
     * appending to it.
     */
    private int page = 1;
    private boolean isLoading = true;// 控制第一次进入该界面的时候需要加载loading，后面手机刷新的时候就不需要

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_browser_record);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        width = (screenWidth - 40) / 2;
        // The adapter is created only once and receives list by reference.
        if (adapter == null) {
            adapter = new BrowserRecordAdapter(list);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        initData();
    }


    /**
     * isLoading is read before it is cleared, so the value true reaches getRecordData only once.
     * For example, the first call from initView shows the indicator, and later onRefresh calls
     * pass false.
     */
    private void initData() {
        getRecordData(isLoading);
        isLoading = false;
    }


    @OnClick({R.id.return_ll, R.id.clear_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.clear_ll:
                // Asks for confirmation first. The negative listener is empty. The positive one
                // sends the clear request only when list has entries, so confirming on an empty
                // list sends nothing.
                new MaterialDialog(this)
                        .setVisibleTitle(true)
                        .setTitle(getString(R.string.confirm_msg))
                        .setMessage(getString(R.string.confirm_del_record))
                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (list != null && list.size() > 0){
                                    clearRecord();
                                }
                            }
                        }).show();
                break;
        }
    }


    @Override
    public void onSubViewClick(View view, int groupPosition, int childPosition) {
        switch (view.getId()) {
            case R.id.delete_layout:
                RequestParam delRecordParam = new RequestParam();
                delRecordParam.setReqCode(2);
                delRecordParam.setUrl("/api.php?controller=seller_visit&action=delOne");
                // A fresh map is built and installed with setPostBody, while the other requests
                // fill the map returned by getPostBody.
                Map<String, String> delBody = new HashMap<>();
                delBody.put("common_id", list.get(groupPosition).goodsInfo.get(childPosition).getGoods_common_id());
                delRecordParam.setPostBody(delBody);
                http.post(delRecordParam, this);
                break;
            case R.id.go_car_ll:
                // A goods_id of "0" opens PGoodsChooseActivity with the whole entry as a
                // serializable extra. Any other id posts the add directly with code 31, sending
                // seller_id as shop_id.
                if (list.get(groupPosition).goodsInfo.get(childPosition).getGoods_id().equals("0")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", list.get(groupPosition).goodsInfo.get(childPosition));
                    animation = false;
                    pushView(PGoodsChooseActivity.class, bundle, false);
                }else {
                    RequestParam request = new RequestParam();
                    request.setReqCode(31);
                    request.setUrl(URLS.addGoodsToCart);
                    Map<String, String> body = request.getPostBody();
                    body.put("goods_id", list.get(groupPosition).goodsInfo.get(childPosition).getGoods_id());
                    body.put("shop_id",  list.get(groupPosition).goodsInfo.get(childPosition).getSeller_id());
                    http.post(request, this);
                }
                break;
        }
    }

    /**
     * @param isShowLoading 是否显示loading
     */
    private void getRecordData(boolean isShowLoading) {
        RequestParam recordParam = new RequestParam();
        recordParam.setReqCode(0);
        recordParam.setUrl("/api.php?controller=seller_visit&action=getList");
        recordParam.setResultType(new TypeToken<HttpResult<List<RecordBean>>>() {
        }.getType());
        // showLoading is a field on the shared http helper, so it is set right before each post to
        // carry this call's choice.
        http.showLoading = isShowLoading;
        http.post(recordParam, this);
    }


    /**
     * This request sends no body fields. When code 1 succeeds, the list is emptied locally without
     * a reload.
     */
    private void clearRecord(){
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(1);
        requestParam.setUrl("/api.php?controller=seller_visit&action=clearAll");
        http.post(requestParam, this);
    }


    @Override
    public void onHttpOk(int requestCode, HttpResult httpResult) {
        switch (requestCode) {
            case 0:
                // A non-empty reply re-enables load-more and, with page fixed at 1, replaces list.
                // A null or empty reply disables load-more and, on page 1, empties list, hides the
                // clear button and shows the empty view.
                List<RecordBean> infoList = (List<RecordBean>) httpResult.getInfo();
                if (infoList != null && infoList.size() > 0) {
                    refresh.setLoadMoreEnabled(true);
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(infoList);
                    if (list != null && list.size() > 0){
                        clearLl.setVisibility(View.VISIBLE);
                    }else {
                        clearLl.setVisibility(View.INVISIBLE);
                    }
                    emptyLl.setVisibility(View.GONE);
                } else {
                    refresh.setLoadMoreEnabled(false);
                    if (page == 1){
                        clearLl.setVisibility(View.INVISIBLE);
                        list.clear();
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // After a successful clear-all, the list is emptied locally instead of being
                // reloaded from the server.
                list.clear();
                adapter.notifyDataSetChanged();
                clearLl.setVisibility(View.INVISIBLE);
                emptyLl.setVisibility(View.VISIBLE);
                break;
            case 2: //删除浏览记录成功之后，重新获取列表
                // After a single delete, the list is reloaded silently instead of removing the row
                // locally, so the group and child positions stay in step with the server.
                getRecordData(false);
                break;

            case 31:
                DT.showShort(this, httpResult.getMsg());
                // nums is parsed from the string form of info as JSON. If parsing fails or the key
                // is absent, the trace is printed and 0 is posted; for example, info without
                // "nums" posts REFRESH_SHOPCART_NUM with 0.
                int nums = 0;
                try {
                    JSONObject jsonObject = new JSONObject(httpResult.getInfo().toString());
                    nums = jsonObject.getInt("nums");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, nums));
                break;

        }
    }


    @Override
    public void onHttpFailed(int requestCode, HttpResult httpResult) {
        if (requestCode == 31){
            DT.showShort(this, httpResult.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        // The refresh is marked complete right after the request is posted, without waiting for
        // the reply. The list changes later in onHttpOk.
        initData();
        refresh.refreshComplete();
    }
}
