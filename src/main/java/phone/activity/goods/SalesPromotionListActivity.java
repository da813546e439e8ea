/*
 * Shows one bundle-sale group's goods in a paged pull-to-refresh list, under a header with the
 * activity image, a rule link and a countdown to the start or end. getData posts group_id and the
 * current page, and setUI fills the header and either replaces the list (page 1) or appends to it.
 * onRefresh resets the page to 1, onLoadMore advances it, and a failed request rolls the page
 * back. The cart badge is updated from the presenter on resume, from add-to-cart responses and
 * from EventBus UpdateEvents. Tapping an item adds one unit of that group goods to the cart and
 * broadcasts the new count.
 */
package phone.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.bean.PortfolioListBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;
import library.view.PhoneTimeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.goods.SalesPromotionListAdapter;

/**
 * 捆绑销售列表
 */
public class SalesPromotionListActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnLoadMoreListener,
                                                                      CanRefreshLayout.OnRefreshListener,
                                                                      SalesPromotionListAdapter.OnItemClickListener {

  @BindView(R.id.title_tv)
  TextView titleTv;           //标题
  @BindView(R.id.rule_tv)
  TextView ruleTv;            //活动规则
  @BindView(R.id.refresh)
  CanRefreshLayout refresh;

  @BindView(R.id.ll_msg_tip)
  RelativeLayout llMsgTip;
  @BindView(R.id.ns_action_iv)
  ImageView nsActionIv;
  @BindView(R.id.ns_action_name_tv)
  TextView nsActionNameTv;
  @BindView(R.id.ns_time_tv)
  PhoneTimeTextView nsTimeTv;
  @BindView(R.id.tv_msg_tip)
  TextView tvMsgTip;
  @BindView(R.id.shop_car_num_tv)
  TextView shopCarNumTv;
  @BindView(R.id.can_content_view)
  RecyclerView canContentView;

  @BindView(R.id.empty_ll)
  LinearLayout emptyLl;

  /**
   * The latest page response. It feeds the adapter and supplies act_detail_url when the header
   * image is tapped.
   */
  private PortfolioListBean portfolioListBean = null;

  private SalesPromotionListAdapter adapter;
  private List<PortfolioGoodsBean> list = new ArrayList<>();

  /**
   * "1" shows the fixed combination title, and any other value shows the server's group_name. When
   * the intent carries extras, both this and group_id are replaced by their extras, and a missing
   * key yields null.
   */
  private String mActivityType = "1";
  private String group_id = "";  //捆绑销id
  /**
   * The 1-based page requested next. Page 1 replaces the list contents, and higher pages append to
   * them.
   */
  private int mPageNum = 1;
  /**
   * A result with this request code and RESULT_OK must carry "cartNum", which is read in
   * onActivityResult.
   */
  private static final int ADD_CART_CODE = 2;//添加购物车的返回码
  private GoodPresenter goodPresenter;

  /**
   * setContentView must run before ButterKnife.bind, and bind must run before initView, because
   * initView uses the bound views and starts the first request.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sales_promotion_list);
    ButterKnife.bind(this);
    initView();
    EventBus.getDefault().register(this);
  }

  private void initView() {
    Bundle bundle = getIntent().getExtras();
    if (bundle!=null){
      group_id = bundle.getString("group_id");
      mActivityType = bundle.getString("type");
    }

    // The adapter is given the same list instance this activity later clears and appends to, so
    // notifyDataSetChanged is enough to show new pages.
    if (adapter == null) {
      adapter = new SalesPromotionListAdapter(this);
      adapter.setData(list);
    }
    canContentView.setHasFixedSize(true);
    canContentView.setLayoutManager(new LinearLayoutManager(this));
    canContentView.setAdapter(adapter);
    adapter.setOnItemClickListener(SalesPromotionListActivity.this);
    refresh.setOnLoadMoreListener(this);
    refresh.setOnRefreshListener(this);
    refresh.setOnPreLoadListener(canContentView);//刷新监听
    goodPresenter = new GoodPresenterImpl(this, this);
    getData(true);
  }

  //获取数据
  private void getData(boolean isShow) {
    // Only the first load shows the loading indicator. Refresh and load-more pass false.
    http.showLoading = isShow;
    RequestParam param = new RequestParam();
    param.setUrl("/api.php?controller=goods_common&action=group_goods_act");
    Map<String, String> map = param.getPostBody();
    map.put("group_id", group_id);
    map.put("page", mPageNum + "");//分页功能
    param.setResultType(new TypeToken<HttpResult<PortfolioListBean>>() {
    }.getType());
    http.post(param, new DHttp.DHttpCallBack() {
      @Override
      public void onHttpOk(int reqCode, HttpResult result) {
        // The info object already has the type set by the TypeToken above, so this cast matches
        // the parser's result.
        portfolioListBean = (PortfolioListBean) result.getInfo();
        setUI(portfolioListBean);
      }

      @Override
      public void onHttpFailed(int reqCode, HttpResult result) {
        // A failed first page ends the refresh. A failed later page undoes the increment, so the
        // next load-more asks for the same page again: page 3 fails, mPageNum returns to 2, and
        // the next onLoadMore requests 3 again.
        llMsgTip.setVisibility(View.GONE);
        if (mPageNum == 1) {
          refresh.refreshComplete();
        } else {
          mPageNum--;
          refresh.loadMoreComplete();
        }

      }
    });
  }

  @Subscribe
  public void onEventMainThread(UpdateEvent updateEvent) {
    // Only cart-count events are handled. 0 hides the badge, 120 shows "99+" and 5 shows "5".
    if (updateEvent.getEventType() == Constant.REFRESH_SHOPCART_NUM) {
      shopCarNumTv.setVisibility(View.VISIBLE);
      int nums = updateEvent.getNumber();
      if (nums == 0) {
        shopCarNumTv.setVisibility(View.GONE);
      } else if (nums > 99) {
        shopCarNumTv.setText("99+");
      } else {
        shopCarNumTv.setText(nums + "");
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate.
    EventBus.getDefault().unregister(this);
  }

  //设置数据
  private void setUI(PortfolioListBean bean) {

    if ("1".equals(mActivityType)){
      titleTv.setText(getString(R.string.combination_activity));
    }else {
      titleTv.setText(bean.group_name);//活动名称
    }

    // The rule text and taps on the image are enabled only when a detail URL exists, because the
    // image's click builds its web URL from act_detail_url.
    if (!TextUtils.isEmpty(bean.image)) {
      if (!TextUtils.isEmpty(bean.act_detail_url)) {
        ruleTv.setVisibility(View.VISIBLE);
        nsActionIv.setEnabled(true);
      } else {
        ruleTv.setVisibility(View.GONE);
        nsActionIv.setEnabled(false);
      }
      llMsgTip.setVisibility(View.VISIBLE);
      nsActionIv.setVisibility(View.VISIBLE);
      LoadImage.displayImage(URLS.baseUrl + bean.image, nsActionIv, R.drawable.normal318);
    } else {
      llMsgTip.setVisibility(View.VISIBLE);
      nsActionIv.setVisibility(View.GONE);
      ruleTv.setVisibility(View.GONE);
      nsActionIv.setEnabled(false);
    }

    nsActionNameTv.setVisibility(View.GONE);

    // The countdown shows start minus current before the activity starts, and end minus current
    // while it runs, with both bounds inclusive. For example, start 1000 and current 400 gives
    // 600. After the end, disable_status is forced to 2 so the block below shows the ended text.
    if (bean.current_time < bean.act_start_time) {
      nsTimeTv.setVisibility(View.VISIBLE);
      tvMsgTip.setText(R.string.hot_to_start);
      long time = bean.act_start_time - bean.current_time;
      DUtils.setTime(nsTimeTv, time);
    } else if ((bean.act_start_time <= bean.current_time) && (bean.act_end_time >= bean.current_time)) {
      nsTimeTv.setVisibility(View.VISIBLE);
      tvMsgTip.setText(R.string.hot_to_ending);
      long time = bean.act_end_time - bean.current_time;
      DUtils.setTime(nsTimeTv, time);
    } else if (bean.current_time > bean.act_end_time) {
      nsTimeTv.setVisibility(View.INVISIBLE);
      tvMsgTip.setText(R.string.hot_to_end);
      bean.disable_status = 2;
    }

    // A paused (1) or ended (2) status hides the timer and overrides the tip chosen above.
    if (bean.disable_status == 1) { //暂停
      nsTimeTv.setVisibility(View.INVISIBLE);
      tvMsgTip.setText(R.string.hot_to_pause);
    } else if (bean.disable_status == 2) {
      nsTimeTv.setVisibility(View.INVISIBLE);
      tvMsgTip.setText(R.string.hot_to_end);
    }

    adapter.setStart(portfolioListBean);//装入数据

    // Page 1 clears the accumulated list only after the response arrives, so the old items stay
    // visible during a refresh.
    if (mPageNum == 1) {
      refresh.refreshComplete();
      list.clear();//清空
    } else {
      refresh.loadMoreComplete();
    }
    //没有更多数据时关闭加载更多
    if (bean.group_goods_list != null && bean.group_goods_list.size() == 0) {
      refresh.setLoadMoreEnabled(false);
    } else {
      refresh.setLoadMoreEnabled(true);
    }
    if (bean.group_goods_list != null) {
      list.addAll(bean.group_goods_list);
    }
    adapter.notifyDataSetChanged();
    // The empty view depends on the whole accumulated list, not on the current page.
    if (list == null || list.size() == 0) {
      emptyLl.setVisibility(View.VISIBLE);
    } else {
      emptyLl.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.return_ll, R.id.shop_car_ll, R.id.ns_action_iv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.return_ll:
        animFinish();
        break;
      case R.id.shop_car_ll:
        pushView(PhoneShoppingcartActivity.class, false);
        MobclickAgent.onEvent(this, "event_10");
        break;
      // The query parameters are joined with '&' rather than '?' after act_detail_url.
      case R.id.ns_action_iv:
        Bundle parmas = new Bundle();
        parmas.putString("webUrl", URLS.baseUrl +
            portfolioListBean.act_detail_url + "&version=5.1&key=" + BaseApplication.key);
        pushView(WebActivity.class, parmas, false);
        break;
    }
  }

  /**
   * This screen ignores goods, keyword, voice-tip and tag results from the presenter. It uses only
   * the cart count and failures.
   */
  @Override
  public void setGoodUI(List<GoodsInfoBean> list) {
  }

  @Override
  public void setKeywordUI(List<KeywordsInfoBean> lists) {
  }

  @Override
  public void setShopCarNum(int number) {
    shopCarNumTv.setVisibility(View.VISIBLE);
    //动态设置购物车数量
    if (number == 0) {
      shopCarNumTv.setVisibility(View.GONE);
    } else if (number > 99) {
      shopCarNumTv.setText("99+");
    } else {
      shopCarNumTv.setText(number + "");
    }
  }

  @Override
  public void setVoiceTips(String keyword) {
  }

  @Override
  public void setTagGoodUI(TagGoodsBean bean) {
  }

  @Override
  public void setHttpFailed(int where, HttpResult result) {
    // A presenter failure only ends any pending load-more state. It leaves mPageNum unchanged.
    refresh.loadMoreComplete();
  }

  @Override
  public void onRefresh() {
    // Re-enabled because an earlier empty page may have switched load-more off.
    refresh.setLoadMoreEnabled(true);
    mPageNum = 1;
    getData(false);
  }

  @Override
  public void onLoadMore() {
    mPageNum++;
    getData(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, for example coming back from the cart, so the badge
    // reflects changes made elsewhere.
    goodPresenter.getShopCarNum(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == ADD_CART_CODE && resultCode == RESULT_OK) {
      setShopCarNum(data.getIntExtra("cartNum", 0));
    }
  }

  @Override
  public void onItemViewClick(View view, PortfolioGoodsBean portfolioGoodsBean) {
    // Posts one unit of the group goods, with goods_id sent as "0" and the item identified by
    // group_goods_id and seller.
    RequestParam requestParam = new RequestParam();
    requestParam.setUrl(URLS.addGoodsToCart);
    Map<String, String> map = requestParam.getPostBody();
    map.put("goods_id", String.valueOf(0));//商品id
    map.put("shop_id", portfolioGoodsBean.seller_id);//商家id
    map.put("nums", 1+"");
    map.put("group_goods_id", portfolioGoodsBean.group_goods_id);//组合商品id
    http.post(requestParam, new DHttp.DHttpCallBack() {
      @Override
      public void onHttpOk(int reqCode, HttpResult result) {
        DT.showShort(SalesPromotionListActivity.this, result.getMsg());
        int number = 0;
        try {
          // The new count is read from "nums" in the info's string form. If parsing fails, number
          // stays 0 and the broadcast event still carries 0.
          JSONObject json = new JSONObject(result.getInfo().toString());
          number = json.getInt("nums");
          setShopCarNum(number);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        UpdateEvent event = new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, number);
        // Other subscribers, including this activity's own handler, update their badges from this
        // event.
        EventBus.getDefault().post(event);
      }

      @Override
      public void onHttpFailed(int reqCode, HttpResult result) {
        DT.showShort(SalesPromotionListActivity.this, result.getMsg());
      }
    });

  }
}
