/*
 * Shows a single-column list of recommended goods fetched from the server, re-sortable by four
 * tabs, with a shopping cart count badge in the title bar. onCreate binds the views, registers
 * with EventBus and calls initView, which builds the adapter, refresh layout and presenter and
 * then sends the first request. Tab taps go through onViewClicked to checkType, which recolors the
 * tabs, resets page to 1 and requests again. A response with request code 1 reaches onHttpOk and
 * is merged into list by setUI, so page, type and list are the state that every request and
 * response shares. The cart badge is updated both by the presenter through setShopCarNum and by
 * UpdateEvent posts.
 */
package phone.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.goods.GoodsListAdapter;

/**
 * 类描述：推荐商品列表
 */
public class PRecommendGoodsActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.return_ll)
    LinearLayout llReturn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;

    @BindView(R.id.can_content_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.sales_volume_tv)
    TextView salesVolumeTv;
    @BindView(R.id.recommend1_tv)
    TextView recommend1Tv;
    @BindView(R.id.haoping_tv)
    TextView haopingTv;
    @BindView(R.id.shoucang_tv)
    TextView shoucangTv;
    @BindView(R.id.sort_element_ll1)
    LinearLayout sortElementLl1;
    /**
     * The same object is passed to the adapter, and setUI clears and appends to it in place before
     * notifyDataSetChanged, so it is never reassigned.
     */
    private List<GoodsInfoBean> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    private GoodPresenter goodPresenter;
    /**
     * Sent with each request; checkType and onRefresh reset it to 1, and a page 1 response
     * replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * True only until the first initData call, so only that first load shows the loading indicator
     * and later refreshes fetch without it.
     */
    private boolean isLoading = true;
    /*
    1=销量最佳
    2=推荐最佳
    3=最高好评
    4=最高收藏*/
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
    }


    //初始化
    private void initView() {
        initTitle();
        sortElementLl.setVisibility(View.GONE);
        sortElementLl1.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new GoodsListAdapter(list);
            // The second argument is half the screen width minus 40, e.g. 1080 gives 500; setUI
            // passes the same value again after each response.
            adapter.setType(1, screenWidth / 2 - 40);
        }
        recyclerView.setHasFixedSize(true);
        // A span count of 1 turns the grid into a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Load-more is switched off, so only pull-to-refresh and tab changes start requests.
        refresh.setLoadMoreEnabled(false);
        refresh.setOnPreLoadListener(recyclerView);
        // Must exist before onResume calls getShopCarNum; onCreate reaches this line before
        // onResume runs.
        goodPresenter = new GoodPresenterImpl(this, this);
        initData();
    }

    //初始化title
    private void initTitle() {
        titleTv.setText(R.string.recommend_top);
    }

    //加载商品列表
    private void initData() {
        // Uses the flag's current value, then clears it so later calls skip the loading indicator.
        getData(isLoading);
        isLoading = false;
    }

    //获取商品列表数据
    private void getData(boolean showLoading) {
        RequestParam param = new RequestParam();
        // Request code 1 is what onHttpOk matches to route the result into setUI.
        param.setReqCode(1);
        Map map = new HashMap();
        param.setUrl("/api.php?controller=goods_common&action=betterGoodsList");
        map.put("page", page + "");
        // Here type is still the field holding the sort key; the local Type declared below shadows
        // it only from its own declaration on.
        map.put("type", type + "");
        param.setPostBody(map);
        // The TypeToken carries the full generic type so the response's info can be parsed as a
        // List of GoodsInfoBean, which onHttpOk then casts.
        Type type = new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType();
        param.setResultType(type);
        // The shared http helper's flag is set on every call, right before posting.
        http.showLoading = showLoading;
        http.post(param, this);
    }


    @OnClick({R.id.return_ll, R.id.shop_car_ll, R.id.sales_volume_ll, R.id.recommend1_ll, R.id.haoping_ll, R.id.shoucang_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.haoping_ll:
                checkType(3);
                break;
            case R.id.recommend1_ll:
                checkType(2);
                break;
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.sales_volume_ll:
                checkType(1);
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class, false);
                break;
            case R.id.shoucang_ll:
                checkType(4);
                break;
        }
    }

    /**
     * Example: tapping haoping_ll calls checkType(3), so type becomes 3, haopingTv turns c_ff2018
     * and the other three c_333333, page goes to 1 and getData(true) fetches with the loading
     * indicator; a value outside 1 to 4 skips the recoloring but still refetches.
     */
    private void checkType(int i) {
        type = i;
        switch (type) {
            case 1:
                salesVolumeTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
                haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
                shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 2:
                salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
                recommend1Tv.setTextColor(getResources().getColor(R.color.c_ff2018));
                haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
                shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 3:
                salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
                recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
                haopingTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 4:
                salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
                recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
                haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
                shoucangTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                break;
        }
        // The reset makes the response replace the list built under the previous sort rather than
        // append to it.
        page = 1;
        getData(true);
    }

    @Override
    public void setVoiceTips(String tips) {

    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 1:
                // The unchecked cast holds because getData set this request's result type.
                List<GoodsInfoBean> datas = (List<GoodsInfoBean>) result.getInfo();
                setUI(datas);
                break;
        }
    }

    public void setUI(List<GoodsInfoBean> datas) {
        // Called on both success and failure so the refresh layout's load-more state is released
        // whatever the outcome.
        refresh.loadMoreComplete();
        if (datas != null && datas.size() > 0) {
            if (page == 1) {
                list.clear();
            }
            list.addAll(datas);
            emptyLl.setVisibility(View.GONE);
        } else {//没有数据
            // An empty page 1 clears the list and shows the empty view; an empty later page leaves
            // both the list and the empty view as they were.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
        }
        adapter.setType(1, screenWidth / 2 - 40);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHttpFailed(int reqCode, HttpResult result) {
        refresh.loadMoreComplete();
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> datas) {
    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> datas) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean bean) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // This runs right after the request is posted, not when its response arrives.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is asked for again every time the screen comes back to the foreground.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    public void setShopCarNum(int num) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (num == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                shopCarNumTv.setText("99+");
            } else {
                shopCarNumTv.setText(num + "");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Only REFRESH_SHOPCART_NUM events are handled, with the same badge rules as
        // setShopCarNum.
        if (event.getEventType() == Constant.REFRESH_SHOPCART_NUM) {
            shopCarNumTv.setVisibility(View.VISIBLE);
            if (event.getNumber() == 0) {
                shopCarNumTv.setVisibility(View.GONE);
            } else {
                if (event.getNumber() > 99) {
                    shopCarNumTv.setText("99+");
                } else {
                    shopCarNumTv.setText(event.getNumber() + "");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
