/*
 * Lists a brand's goods in a single-column list. The brand id and name arrive as intent extras
 * from start; getData posts page and brand_id to the hot-brand goods endpoint, and onHttpOk hands
 * request code 1 results to setUI, which fills the shared list and toggles the empty view.
 * Pull-to-refresh resets page to 1 and reloads, while load-more is switched off. The cart badge is
 * filled by the presenter on each onResume and by UpdateEvent messages from EventBus, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package phone.activity.goods;

import android.content.Context;
import android.content.Intent;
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
 * Phone畅销推荐列表
 */

public class BGoodsListActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener,
    CanRefreshLayout.OnLoadMoreListener {
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.return_ll)
  LinearLayout llReturn;
  @BindView(R.id.shop_car_num_tv)
  TextView shopCarNumTv;
  @BindView(R.id.refresh)
  CanRefreshLayout refresh;
  @BindView(R.id.sales_volume_tv)
  TextView salesVolumeTv;
  @BindView(R.id.recommend1_tv)
  TextView recommend1Tv;
  @BindView(R.id.haoping_tv)
  TextView haopingTv;
  @BindView(R.id.shoucang_tv)
  TextView shoucangTv;
  @BindView(R.id.can_content_view)
  RecyclerView recyclerView;
  @BindView(R.id.sort_element_ll)
  LinearLayout sortElementLl;
  @BindView(R.id.sort_element_ll1)
  LinearLayout sortElementLl1;
  @BindView(R.id.empty_ll)
  LinearLayout emptyLl;
  private List<GoodsInfoBean> list = new ArrayList<>();
  private GoodsListAdapter adapter;
  /**
   * Current sort tab, set by checkType and used there to pick which label is red.
   */
  int type = 1;//畅销 1 ;推介2 ;好评 3;收藏 4
  private String brandId;
  private String brandName;

  public static void start(Context context, String brandId, String brandName) {
    Intent intent = new Intent(context, BGoodsListActivity.class);
    intent.putExtra("brandId", brandId);
    intent.putExtra("brandName", brandName);
    context.startActivity(intent);
  }

  /**
   * Page sent with each request; setUI clears the list only when it is 1.
   */
  private int page = 1;
  private GoodPresenter goodPresenter;
  /**
   * True only for the first request, so the loading indicator appears on the initial load but not
   * on pull-to-refresh. onCreate runs getData(true) and then sets this to false, so a later
   * onRefresh calls getData(false).
   */
  private boolean isLoading = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recommend_goods);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initView();
  }

  private void initView() {
    brandId = getIntent().getStringExtra("brandId");
    brandName = getIntent().getStringExtra("brandName");
    initTitle();
    // Both sort rows are hidden, so the checkType paths can only be reached if they are shown
    // again.
    sortElementLl.setVisibility(View.GONE);
    sortElementLl1.setVisibility(View.GONE);
    if (adapter == null) {
      adapter = new GoodsListAdapter(list);
      // Item width is half the inherited screenWidth minus 40; a width of 1080 gives 500.
      adapter.setType(1, screenWidth / 2 - 40);
    }
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    recyclerView.setAdapter(adapter);
    refresh.setOnRefreshListener(this);
    refresh.setOnLoadMoreListener(this);
    // Load-more stays off, so onLoadMore is never asked for and page does not move past 1.
    refresh.setLoadMoreEnabled(false);
    refresh.setOnPreLoadListener(recyclerView);
    // The presenter must exist before onResume, which asks it for the cart count.
    goodPresenter = new GoodPresenterImpl(this, this);
    initData();
  }

  private void initTitle() {
    titleTv.setText(brandName);
  }

  private void initData() {
    // The field is read before it is cleared, so only this first call passes true.
    getData(isLoading);
    isLoading = false;
  }

  private void getData(boolean isLoading) {
    RequestParam params = new RequestParam();
    // onHttpOk matches this code to route the reply to setUI.
    int reqCode = 1;
    params.setReqCode(reqCode);
    Map<String, String> map = new HashMap<>();
    params.setUrl("/api.php?controller=hot&action=hotBrandGoodsList");
    map.put("page", page + "");
    // Concatenation turns a missing extra into the text "null" rather than leaving out the key.
    map.put("brand_id", brandId+"");
    params.setPostBody(map);
    params.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
    }.getType());
    // http is an inherited field; the flag must be set before post for the loading indicator to
    // follow it.
    http.showLoading = isLoading;
    http.post(params, this);
  }

  @OnClick({R.id.shop_car_ll, R.id.sales_volume_ll, R.id.recommend1_ll, R.id.haoping_ll, R.id.shoucang_ll, R.id.return_ll})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.return_ll:
        animFinish();
        break;
      case R.id.shop_car_ll://购物车
        pushView(PhoneShoppingcartActivity.class, false);
        break;
      case R.id.sales_volume_ll://销量
        checkType(1);
        break;
      case R.id.recommend1_ll://推介
        checkType(2);
        break;
      case R.id.haoping_ll://好评
        checkType(3);
        break;
      case R.id.shoucang_ll://收藏
        checkType(4);
        break;

    }
  }

  /**
   * 更改颜色 切换数据
   */
  private void checkType(int type) {
    this.type = type;
    switch (this.type) {
      case 1://销量
        salesVolumeTv.setTextColor(getResources().getColor(R.color.c_ff2018));
        recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
        haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
        shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
        break;
      case 2://推介
        salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
        recommend1Tv.setTextColor(getResources().getColor(R.color.c_ff2018));
        haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
        shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
        break;
      case 3://好评
        salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
        recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
        haopingTv.setTextColor(getResources().getColor(R.color.c_ff2018));
        shoucangTv.setTextColor(getResources().getColor(R.color.c_333333));
        break;
      case 4://收藏
        salesVolumeTv.setTextColor(getResources().getColor(R.color.c_333333));
        recommend1Tv.setTextColor(getResources().getColor(R.color.c_333333));
        haopingTv.setTextColor(getResources().getColor(R.color.c_333333));
        shoucangTv.setTextColor(getResources().getColor(R.color.c_ff2018));
        break;
    }
    // Resetting to the first page makes setUI replace the list instead of appending to it.
    page = 1;
    getData(true);
  }

  @Override
  public void onHttpOk(int reqCode, HttpResult result) {
    switch (reqCode) {
      case 1:
        List<GoodsInfoBean> goodsInfoBeans = (List<GoodsInfoBean>) result.getInfo();
        setUI(goodsInfoBeans);
        break;
    }
  }

  @Override
  public void setGoodUI(List<GoodsInfoBean> data) {

  }

  @Override
  public void setKeywordUI(List<KeywordsInfoBean> data) {

  }

  @Override
  public void setTagGoodUI(TagGoodsBean data) {

  }

  public void setUI(List<GoodsInfoBean> goodsInfoBean) {
    // Runs before the data checks, so the footer is cleared even when the reply is empty.
    refresh.loadMoreComplete();
    if (goodsInfoBean != null && goodsInfoBean.size() > 0) {
      if (page == 1) {
        list.clear();
      }
      list.addAll(goodsInfoBean);
      emptyLl.setVisibility(View.GONE);
    } else {
      // An empty reply on page 1 clears the list and shows the empty view; on a later page it
      // keeps what is already shown.
      if (page == 1) {
        list.clear();
        emptyLl.setVisibility(View.VISIBLE);
      }

    }
    adapter.setType(1, screenWidth / 2 - 40);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh() {
    page = 1;
    initData();
    // The refresh indicator is ended as soon as the request is posted, not when its reply arrives.
    refresh.refreshComplete();
  }

  @Override
  public void onLoadMore() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the badge catches changes made on other screens.
    goodPresenter.getShopCarNum(false);
  }

  @Override
  public void setShopCarNum(int number) {
    // The badge is made visible first so that a badge hidden by an earlier 0 reappears. 0 hides
    // it, 120 shows "99+", and 7 shows "7".
    shopCarNumTv.setVisibility(View.VISIBLE);
    if (number == 0) {
      shopCarNumTv.setVisibility(View.GONE);
    } else if (number > 99) {
      shopCarNumTv.setText("99+");
    } else {
      shopCarNumTv.setText(number + "");
    }
  }


  @Override
  public void setVoiceTips(String tips) {

  }

  @Override
  public void setHttpFailed(int reqCode, HttpResult result) {
    // Failed requests only end the load-more footer; the list and empty view keep their current
    // state.
    refresh.loadMoreComplete();
  }

  /**
   * eventbus刷新购物车小红点数量
   */
  @Subscribe
  public void onEventMainThread(UpdateEvent updateEvent) {
    // Only cart count events change the badge, using the same rules as setShopCarNum; other event
    // types are ignored.
    if (updateEvent.getEventType() == Constant.REFRESH_SHOPCART_NUM) {
      shopCarNumTv.setVisibility(View.VISIBLE);
      if (updateEvent.getNumber() == 0) {
        shopCarNumTv.setVisibility(View.GONE);
      } else if (updateEvent.getNumber() > 99) {
        shopCarNumTv.setText("99+");
      } else {
        shopCarNumTv.setText(updateEvent.getNumber() + "");
      }

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate, so the bus stops holding this activity once it is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }
}
