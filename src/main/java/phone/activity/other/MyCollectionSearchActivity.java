/*
 * Lets the user search their collected goods by keyword and add a result to the cart. Pressing the
 * keyboard's search action or the search button calls getData, which posts request code 1;
 * onHttpOk then refills the list that the adapter displays. Tapping a row's cart area calls
 * addCart, which posts request code 2 and shows the server's message on success. Both requests go
 * through the inherited http helper, which reports back to this activity through onHttpOk or
 * onHttpFailed.
 */
package phone.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.CollectionGoods;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.StringUtils;

import phone.adapter.other.CollectionListAdapter;

//搜索收藏

public class MyCollectionSearchActivity extends BaseActivity {


    @BindView(R.id.search_content_et)
    EditText mSearchEt;
    @BindView(R.id.search_rv)
    RecyclerView mSearchRv;

    private CollectionListAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is only cleared and refilled in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CollectionGoods> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_search_layout);
        // This must run before any use of mSearchEt or mSearchRv, which stay null until they are
        // bound.
        ButterKnife.bind(this);
        mAdapter = new CollectionListAdapter(R.layout.collect_goods_list_item, mData);
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows this view whenever mData is empty, including before the first search.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        mAdapter.setEmptyView(emptyView);
        mSearchRv.setAdapter(mAdapter);
        // Only the cart area (go_car_ll) of a row reacts. Other child clicks fall through the
        // switch, and position indexes mData directly.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.go_car_ll:
                    CollectionGoods goods = mData.get(position);
                    addCart(goods.goods_id, goods.shop_id);
                    break;
            }
        });
        // Returning true consumes the search action. Every other editor action returns false and
        // gets the default handling.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) mSearchEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the request is sent, so the results are not
                // covered by it.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                getData();
                return true;
            }
            return false;
        });

        // Opens the keyboard on the search field 500 ms after creation. The task runs on the
        // timer's own thread and cancels its timer, so it fires only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) mSearchEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mSearchEt, 0);
            }
        }, 500);
    }

    @OnClick({R.id.return_ll, R.id.search_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.search_ll:
                getData();
                break;

        }
    }

    /**
     * An empty keyword shows a prompt toast and sends nothing. Otherwise type and category_id are
     * sent as "0" along with the typed keyword.
     */
    private void getData() {
        String content = mSearchEt.getText().toString();
        if (StringUtils.isEmpty(content)) {
            DT.showShort(this, getString(R.string.please_input_search_key));
            return;
        }
        RequestParam params = new RequestParam();
        params.setReqCode(1);
        params.setUrl("/api.php?controller=goods_common&action=collectList");
        params.setResultType(new TypeToken<HttpResult<List<CollectionGoods>>>() {
        }.getType());
        Map<String, String> body = params.getPostBody();
        body.put("type", "0");
        body.put("category_id", "0");
        body.put("keyword", content);
        http.post(params, this);
    }

    /**
     * goods_id and shop_id come from the tapped row. The reply is typed as AddCartResultBean, but
     * onHttpOk only shows its message.
     */
    private void addCart(String goodsId, String shopId) {
        RequestParam params = new RequestParam();
        params.setReqCode(2);
        params.setUrl(URLS.addGoodsToCart);
        Map<String, String> body = params.getPostBody();
        body.put("goods_id", goodsId);
        body.put("shop_id", shopId);
        params.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.post(params, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult httpResult) {
        super.onHttpOk(requestCode, httpResult);
        // Code 1 results replace the whole list rather than being appended. An empty result shows
        // the empty view and also a no-data toast.
        if (requestCode == 1) {
            List<CollectionGoods> data = (List<CollectionGoods>) httpResult.getInfo();
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            if (mData.size() == 0) {
                DT.showShort(this, getString(R.string.search_no_data_notice));
            }
        } else if (requestCode == 2) {
            DT.showShort(this, httpResult.getMsg());
        }
    }

    /**
     * Failures get only the base class handling, with no extra message from this screen.
     */
    @Override
    public void onHttpFailed(int requestCode, HttpResult httpResult) {
        super.onHttpFailed(requestCode, httpResult);
    }
}
