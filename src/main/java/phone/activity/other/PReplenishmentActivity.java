/*
 * Shows a two-column grid of goods for fast replenishment, pages through them with pull-to-refresh
 * and load-more, and keeps a cart-count badge current. The page list and the cart add go through
 * the shared http helper, and each answer comes back to onHttpOk or onHttpFailed keyed by its
 * request code: 1 for a goods page, 31 for a cart add. The page counter and the list are shared by
 * getData, setUI and the failure handler. The badge is set from the presenter's setShopCarNum,
 * from the cart-add response and from EventBus events. The activity registers for those events in
 * onCreate and unregisters in onDestroy.
 */
package phone.activity.other;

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
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.PMultiGoodAdapter;

/**
 * 类描述：补货中心
 */
public class PReplenishmentActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,PMultiGoodAdapter.OnItemClickListener {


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

    private GoodPresenter goodPresenter;
    private List<GoodsInfoBean> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    /**
     * Page number sent with the next request; 1 means the list is rebuilt from scratch.
     */
    private int page = 1; //页数

    /**
     * True only until the first fetch, so only that fetch shows the loading indicator.
     */
    private boolean isLoading=true;//首次加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_replenishment);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        initTitle();
        sortElementLl.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new GoodsListAdapter(list);
            // Each cell is half the screen width minus 40, so a screen 1080 wide gives cells 500
            // wide; setUI applies the same values again.
            adapter.setType(2,screenWidth/2-40);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Lets the refresh layout watch the grid's scrolling for its load-more trigger.
        refresh.setOnPreLoadListener(recyclerView);
        // The presenter must exist before onResume calls it for the cart count.
        goodPresenter = new GoodPresenterImpl(this, this);
        initData();
    }

    private void initTitle(){
        titleTv.setText(R.string.replenishment);
    }

    private void initData() {
        // Pull-to-refresh and load-more also pass through here, and they see false.
        getData(isLoading);
        isLoading=false;
    }

    private void getData(boolean isLoad) {
        RequestParam requestParam = new RequestParam();
        // Code 1 sends the response to the goods-list branches of onHttpOk and onHttpFailed.
        requestParam.setReqCode(1);
        Map<String,String> map =new HashMap<>();
        requestParam.setUrl("/api.php?controller=order&action=fastReplenish");
        // The current page goes in the POST body as a decimal string.
        map.put("page", page+"");
        requestParam.setPostBody(map);
        requestParam.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>(){}.getType());
        http.showLoading=isLoad;
        http.post(requestParam, this);
    }

    @OnClick({R.id.return_ll, R.id.shop_car_ll})
    public void onViewClicked(View view) {
      // return_ll and shop_car_ll are the only ids wired to this handler.
      switch (view.getId()){
          case R.id.return_ll:
              animFinish();
              break;
          case R.id.shop_car_ll:
              pushView(PhoneShoppingcartActivity.class,false);
              break;
      }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult bean) {
        switch (reqCode) {
            case 1:
                // The cast relies on the TypeToken set in getData.
                setUI((List<GoodsInfoBean>) bean.getInfo());
                break;
            case 31:
                DT.showShort(this,bean.getMsg());
                int num = 0;
                try {
                    // The info object is turned into text and parsed again as JSON to read "nums".
                    JSONObject jsonObject = new JSONObject(bean.getInfo().toString());
                    num = jsonObject.getInt("nums");
                    setShopCarNum(num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing fails, num stays 0, so the posted event hides the badge. This
                // activity is also a subscriber, so it gets the event too.
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, num));
                break;
        }
    }

    public void setUI(List<GoodsInfoBean> list) {
        // Ends any load-more animation, whether or not the page had rows.
        refresh.loadMoreComplete();
        if (list != null && list.size() > 0) {
            // A non-empty first page replaces the list; later pages append to it.
            if (page == 1) {
                this.list.clear();
            }
            refresh.setLoadMoreEnabled(true);
            this.list.addAll(list);
            emptyLl.setVisibility(View.GONE);
        } else {
            // If page 3 comes back empty, the rows already loaded stay and only load-more is
            // turned off. An empty page 1 clears the list and shows the empty view.
            if (page == 1) {
                this.list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
            refresh.setLoadMoreEnabled(false);
        }
        adapter.setType(2,screenWidth/2-40);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. It is not rolled back if that page comes back empty; a
        // failed request rolls it back in onHttpFailed.
        page = page + 1;
        initData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // Ends the pull animation as soon as the request is sent, not when it returns.
        refresh.refreshComplete();
    }

    @Override
    public void onItemViewClick(View v, GoodsInfoBean goodInfo) {
        // A goods id of "0" opens the chooser screen instead of adding to the cart. The comparison
        // assumes getGoods_id is non-null.
        if(!goodInfo.getGoods_id().equals("0")){
            //添加商品到购物车
            addShoppingCart(goodInfo);
        }else{
            //商品ID为0时跳转到商品选择页
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", goodInfo);
            animation=false;
            pushView(PGoodsChooseActivity.class,bundle,false);
        }
    }

    /**
     * 添加到购物车
     */
    private void addShoppingCart(GoodsInfoBean goodsInfoBean) {
        RequestParam addGoodsParam = new RequestParam();
        addGoodsParam.setReqCode(31);
        addGoodsParam.setUrl(URLS.addGoodsToCart);
        // Fills the body map that the RequestParam already holds, unlike getData, which builds its
        // own map.
        Map<String, String> addMap = addGoodsParam.getPostBody();
        addMap.put("goods_id", goodsInfoBean.getGoods_id());
        addMap.put("shop_id", goodsInfoBean.getSeller_id());
        // Code 31 sends the result to the cart branch of onHttpOk and onHttpFailed.
        http.post(addGoodsParam, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult bean) {
        switch (reqCode) {
            case 1:
                // Undoes the load-more increment but never goes below 1.
                if (page > 1) {
                    page = page - 1;
                }
                refresh.loadMoreComplete();
                break;
            case 31:
                DT.showShort(this, bean.getMsg());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called each time the screen comes back, for example from the cart screen, so the badge
        // shows the current count.
        goodPresenter.getShopCarNum(false);
    }

    /**
     * 设置购物车数量
     */
    @Override
    public void setShopCarNum(int shopCarNum) {
        // Zero hides the badge; 150 shows "99+"; 42 shows "42".
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (shopCarNum == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (shopCarNum > 99) {
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText(shopCarNum + "");
        }
    }

    @Override
    public void setHttpFailed(int reqCode, HttpResult bean) {
        // Failures reported through the presenter only end the load-more animation.
        refresh.loadMoreComplete();
    }

    /************************************** Update *****************************************/

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Same badge rules as setShopCarNum, using the count carried by the event.
        if (event.getEventType() == Constant.REFRESH_SHOPCART_NUM) { //更新购物车数量
            shopCarNumTv.setVisibility(View.VISIBLE);
            if (event.getNumber() == 0) {
                shopCarNumTv.setVisibility(View.GONE);
            } else if (event.getNumber() > 99) {
                shopCarNumTv.setText("99+");
            } else {
                shopCarNumTv.setText(event.getNumber() + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The presenter calls these four on any GoodView; this screen does nothing with them.
     */
    @Override
    public void setKeywordUI(List<KeywordsInfoBean> list) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {

    }

    @Override
    public void setVoiceTips(String voice) {

    }
}
