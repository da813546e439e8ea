/*
 * Shows browsing records as a three-column grid grouped by record, with pull to refresh, clearing
 * all records and deleting one product. Requests go out through the inherited http helper and
 * their replies meet in onHttpOk: reqCode 0 is the record list, 1 clears everything, and 2 deletes
 * one item and then reloads. page is never changed in this class, so every list reply replaces the
 * list instead of appending to it. Each record holds a goodsInfo list, and a grid click is
 * addressed by the record index and the index inside that record.
 */
package com.calmemex.cfseller.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.browserrecord.BrowserRecordAdapter;
import com.calmemex.cfseller.adapter.browserrecord.SectionedSpanSizeLookup;
import com.calmemex.cfseller.bean.RecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.view.dialog.AlertDialog;

public class BrowserRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, BrowserRecordAdapter.OnSubClickListener {
    @Bind(R.id.clear_ll)
    LinearLayout clearLl;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    private List<RecordBean> list = new ArrayList<RecordBean>();
    private BrowserRecordAdapter adapter;
    /**
     * Cell width passed to the adapter, worked out once in initView.
     */
    private int width;
    private int page = 1; // 当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A third of the screen width after taking 60 off, e.g. a screenWidth of 1080 gives (1080
        // - 60) / 3 = 340.
        width = (screenWidth - 60) / 3;
        if (adapter == null) {
            adapter = new BrowserRecordAdapter(this, width);
            adapter.setList(list);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setHasFixedSize(true);
        // Three columns; the span lookup built from the adapter decides how many columns each
        // position takes.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        recyclerView.setLayoutManager(manager);
        adapter.setOnSubClickListener(this);
        refresh.setOnRefreshListener(this);
        // The first load shows the loading indicator; later reloads pass false.
        getRecordData(true);
    }

    @OnClick({R.id.return_ll, R.id.clear_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            // Clearing is confirmed first; the negative button does nothing more.
            case R.id.clear_ll:
                new AlertDialog(this).builder().setMsg(getString(R.string.confirm_del_record)).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no records shown there is nothing to clear, so no request is sent.
                        if (list != null && list.size() > 0) {
                            clearRecord();
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onSubViewClick(View view, int section, int position) {
        RequestParam params = new RequestParam();
        params.setReqCode(2);
        params.setUrl("/webapi/index.php?controller=seller_visit&action=delOne");
        Map<String, String> haspMap = new HashMap<String, String>();
        // section picks the record in list and position picks the product inside that record's
        // goodsInfo; that product's common id is sent.
        haspMap.put("common_id", list.get(section).goodsInfo.get(position).getGoods_common_id());
        params.setPostBody(haspMap);
        // No result type is set because the reply serves only as a signal to reload in onHttpOk.
        http.post(params, this);
    }

    private void getRecordData(boolean flag) {
        RequestParam params = new RequestParam();
        params.setReqCode(0);
        params.setUrl("/webapi/index.php?controller=seller_visit&action=getList");
        params.setResultType(new TypeToken<HttpResult<List<RecordBean>>>() {
        }.getType());
        // The flag is stored on the shared http object, so it stays in force for later requests
        // until the next call here changes it.
        super.http.showLoading = flag;
        // No page number goes with this request.
        http.post(params,this);
    }

    private void clearRecord() {
        RequestParam params = new RequestParam();
        params.setReqCode(1);
        params.setUrl("/webapi/index.php?controller=seller_visit&action=clearAll");
        http.post(params, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                List<RecordBean> datas = (List<RecordBean>) obj.getInfo();
                if (datas != null && datas.size() > 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    // Fewer than 10 records turn load more off, e.g. 4 records do, while 10 keep
                    // it on.
                    if(datas.size()<10){
                        refresh.setLoadMoreEnabled(false);
                    }else{
                        refresh.setLoadMoreEnabled(true);
                    }
                    list.addAll(datas);
                    // The clear button shows only while there are records to clear.
                    if (list != null && list.size() > 0) {
                        clearLl.setVisibility(View.VISIBLE);
                    } else {
                        clearLl.setVisibility(View.INVISIBLE);
                    }
                    emptyLl.setVisibility(View.GONE);
                } else {
                    // An empty reply on the first page hides the clear button, empties the list
                    // and shows the empty image.
                    if (page == 1) {
                        clearLl.setVisibility(View.INVISIBLE);
                        list.clear();
                        emptyLl.setVisibility(View.VISIBLE);
                        emptyImg.setImageResource(R.drawable.empty_record);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // A successful clear empties the list locally without asking the server for the
                // list again.
                list.clear();
                adapter.notifyDataSetChanged();
                clearLl.setVisibility(View.INVISIBLE);
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_record);
                break;
            case 2:
                // After a single delete the list is fetched again without the loading indicator,
                // and since page is 1 the reply replaces the list.
                getRecordData(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        getRecordData(false);
        // refreshComplete runs right after the request is posted, so the spinner closes before the
        // reply arrives.
        refresh.refreshComplete();
    }
}
