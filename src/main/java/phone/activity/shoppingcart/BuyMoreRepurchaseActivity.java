/*
 * Shows a repurchase (type "3") or buy-more (type "4") promotion with its goods, loaded page by
 * page, and sends the chosen quantities to the cart. initView reads the type, rule id and cart id
 * from the intent extras, gives the shared list to the adapter, and requests page 1. onHttpOk
 * sends request codes 3 and 4 to setUI, which fills the header, the countdown and the list, and
 * sends code 5 (cart add or update) to a toast, a cart-count event and closing the page.
 * showBottomMsg totals the picked goods in the list after each load and on event type 16, and
 * enables confirm only once the count reaches the limit.
 */
package phone.activity.shoppingcart;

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
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.BuyMoreRePurchaseGoodsBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.PortfolioListBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.PhoneTimeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.adapter.BuyMoreRepurchaseAdapter;

/**
 * 多买多赠、复购赠送
 */

public class BuyMoreRepurchaseActivity extends BaseActivity implements GoodView,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * Default type when no extras arrive; getData and confirmAction add no rule id for it, and
     * setUI titles the page with group_name.
     */
    public static final String ACTIVITY_TYPE_GROUP = "1";
    // 复购
    public static final String ACTIVITY_TYPE_REPURCHASE = "3";
    // 多买多赠
    public static final String ACTIVITY_TYPE_BUY_MORE = "4";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @BindView(R.id.ll_msg_tip)
    RelativeLayout llMsgTip;
    @BindView(R.id.ns_action_iv)
    ImageView nsActionIv;
    @BindView(R.id.ns_action_name_tv)
    TextView nsActionNameTv;
    @BindView(R.id.tv_msg_tip)
    TextView tvMsgTip;
    @BindView(R.id.ns_time_tv)
    PhoneTimeTextView nsTimeTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.activity_msg_layout)
    LinearLayout mMsgLayout;
    @BindView(R.id.activity_msg_tv)
    TextView mMsgTv;
    @BindView(R.id.activity_msg_flag)
    TextView mMsgFlag;

    private BuyMoreRepurchaseAdapter adapter;
    /**
     * Stays null until the first page loads; showBottomMsg and the ns_action_iv click dereference
     * it, so they need a successful load first.
     */
    private PortfolioListBean portfolioListBean = null;
    /**
     * Cleared and appended in place by setUI, never reassigned, so it stays the instance handed to
     * the adapter in initView.
     */
    private List<BuyMoreRePurchaseGoodsBean> list = new ArrayList<>();
    private GoodPresenter goodPresenter;
    private String activity_id = "";
    private String cart_id = "";
    //标识当前是什么活动类型
    private String mActivityType = ACTIVITY_TYPE_GROUP;
    /**
     * 1-based page sent as "page". onLoadMore raises it before requesting, onHttpFailed lowers it
     * again after a failed load of a later page, and setUI treats 1 as replace-the-list.
     */
    private int mPageNum = 1;
    /**
     * Request code that onActivityResult checks before reading "cartNum".
     */
    private static final int ADD_CART_CODE = 2;
    /**
     * Selection JSON captured right after each load. Null means no goods came back with nums above
     * 0, so confirm uses the add-to-cart URL; otherwise it uses the update URL.
     */
    private String mInitConfirmStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_more_repurchase);
        ButterKnife.bind(this);
        initView();
        // Registered here and unregistered in onDestroy, so onEventMainThread only runs while the
        // page exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        //获取活动类型
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so each of these can become null.
            mActivityType = bundle.getString("type");
            activity_id = bundle.getString("activity_id");
            cart_id = bundle.getString(DConfig.cartId);
        }
        //初始化适配器
        if (adapter == null) {
            adapter = new BuyMoreRepurchaseAdapter(this);
            adapter.setData(list, mActivityType, activity_id);
        }
        //初始化列表
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        canContentView.setAdapter(adapter);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnPreLoadListener(canContentView);
        //初始化Presenter
        goodPresenter = new GoodPresenterImpl(this, this);
        // The first load shows the progress dialog; refresh and load-more pass false.
        getData(true);
    }

    /**
     * Builds a POST for the current page. The request code (3 repurchase, 4 buy-more) is what
     * onHttpOk and onHttpFailed use to tell list loads from the cart call.
     */
    private void getData(boolean showProgress) {
        http.showLoading = showProgress;
        RequestParam pa = new RequestParam();
        Map<String, String> param = pa.getPostBody();
        if (ACTIVITY_TYPE_REPURCHASE.equals(mActivityType)) {
            pa.setUrl("/api.php?controller=goods_common&action=repurchaseGoodsAct");
            pa.setReqCode(3);
            param.put("repurchase_rule_id", activity_id);
        } else if (ACTIVITY_TYPE_BUY_MORE.equals(mActivityType)) {
            pa.setUrl("/api.php?controller=goods_common&action=buyGoodsAct");
            pa.setReqCode(4);
            param.put("buy_rule_id", activity_id);
        }
        param.put("page", mPageNum + "");
        pa.setResultType(new TypeToken<HttpResult<PortfolioListBean>>() {
        }.getType());
        http.post(pa, this);
    }

    //点击确定按钮添加购物车操作
    private void confirmAction() {
        String confirmStr = getConfirmStr();
        // getConfirmStr returns null when no goods have nums above 0, so nothing is sent.
        if (StringUtils.isEmpty(confirmStr)) {
            DT.showShort(this, getString(R.string.please_choose_delete_goods));
            return;
        }
        http.showLoading = true;
        RequestParam pa = new RequestParam();
        pa.setReqCode(5);
        Map<String, String> param = pa.getPostBody();
        String url;
        //第一次添加购物车，若修改购物车，则不需要传入shop_id
        if (StringUtils.isEmpty(mInitConfirmStr)) {
            url = URLS.addGoodsToCart;
            param.put("shop_id", portfolioListBean.seller_id);
            param.put("nums", "1");
        } else {
            //修改购物车
            url = URLS.SHOPPING_CART_UPDATE;
        }
        pa.setUrl(url);
        //复购
        if (ACTIVITY_TYPE_REPURCHASE.equals(mActivityType)) {
            param.put("repurchase_rule_id", activity_id);
            param.put("repurchase_detail", confirmStr);
        } else if (ACTIVITY_TYPE_BUY_MORE.equals(mActivityType)) {
            param.put("buy_rule_id", activity_id);
            param.put("buy_detail", confirmStr);
        }
        param.put("page", mPageNum + "");
        pa.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.post(pa, this);
    }

    /**
     * Returns a JSON object of goods_id to nums for each item with nums above 0, e.g. items 12
     * (nums 2) and 15 (nums 0) give {"12":2}; a repeated goods_id keeps the later nums. Returns
     * null when nothing is picked.
     */
    private String getConfirmStr() {
        Iterator<BuyMoreRePurchaseGoodsBean> iterator = list.iterator();
        JSONObject jsonObject = new JSONObject();
        boolean hasSelected = false;
        while (iterator.hasNext()) {
            BuyMoreRePurchaseGoodsBean bean = iterator.next();
            if (bean.nums > 0) {
                hasSelected = true;
                try {
                    jsonObject.put(bean.goods_id, bean.nums);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (hasSelected) {
            return jsonObject.toString();
        }
        return null;
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode == 3 || reqCode == 4) {
            // Replaced on every page load, so header state and limits always come from the latest
            // response.
            portfolioListBean = ((PortfolioListBean) result.getInfo());
            setUI(portfolioListBean);
        } else if (reqCode == 5) {
            DT.showShort(this, result.getMsg());
            //通知购物车列表更新
            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
            animFinish();
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        //加载失败提示
        if (portfolioListBean == null) {
            // Hides the header when no page has ever loaded.
            llMsgTip.setVisibility(View.GONE);
        }
        // Only list loads roll the page back. Example: if loading page 3 fails, mPageNum returns
        // to 2, so the next load-more asks for page 3 again.
        if (mPageNum == 1) {
            refresh.refreshComplete();
        } else {
            refresh.loadMoreComplete();
            if (reqCode == 3 || reqCode == 4) {
                mPageNum--;
            }
        }
        DT.showShort(this, result.getMsg());
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Event type 16 only recomputes the bottom bar from the current quantities.
        if (event.getEventType() == 16) {
            showBottomMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called with portfolioListBean, so changes made to bean here, such as disable_status, remain
     * visible to showBottomMsg.
     */
    private void setUI(PortfolioListBean bean) {
        if (ACTIVITY_TYPE_BUY_MORE.equals(mActivityType)) {
            //设置标题
            titleTv.setText(getString(R.string.buy_more_activity));
            //设置规则提示
            if (StringUtils.isEmpty(bean.buy_rule_msg)) {
                mMsgLayout.setVisibility(View.GONE);
            } else {
                mMsgLayout.setVisibility(View.VISIBLE);
                mMsgFlag.setText(getString(R.string.buy_more_sale));
                mMsgTv.setText(bean.buy_rule_msg);
            }
        } else if (ACTIVITY_TYPE_REPURCHASE.equals(mActivityType)) {
            titleTv.setText(getString(R.string.repurchase_activity_activity));
            //设置规则提示
            if (StringUtils.isEmpty(bean.repurchase_rule_detail)) {
                mMsgLayout.setVisibility(View.GONE);
            } else {
                mMsgLayout.setVisibility(View.VISIBLE);
                mMsgFlag.setText(getString(R.string.repurchase_sale));
                mMsgTv.setText(bean.repurchase_rule_detail);
            }
        } else {
            //拼团
            titleTv.setText(bean.group_name);
        }
        // The rule link and the clickable banner are enabled only when both an image and
        // act_detail_url exist.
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
        //显示倒计时
        if (bean.current_time < bean.act_start_time) {
            //活动未开始,倒计时
            nsTimeTv.setVisibility(View.VISIBLE);
            tvMsgTip.setText(R.string.hot_to_start);
            long time = bean.act_start_time - bean.current_time;
            DUtils.setTime(nsTimeTv, time);
        } else if (bean.act_start_time <= bean.current_time && bean.act_end_time >= bean.current_time) {
            //活动进行中,倒计时
            nsTimeTv.setVisibility(View.VISIBLE);
            tvMsgTip.setText(R.string.hot_to_ending);
            long time = bean.act_end_time - bean.current_time;
            DUtils.setTime(nsTimeTv, time);
        } else if (bean.current_time > bean.act_end_time) {
            //活动已经结束
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_end);
            // Marks the activity as ended so the check below and showBottomMsg disable confirm.
            bean.disable_status = 2;
        }
        // A server status of 1 (paused) or 2 (ended) overrides the countdown text set above.
        if (bean.disable_status == 1) {
            //活动暂停
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_pause);
        } else if (bean.disable_status == 2) {
            //活动结束
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_end);
        }
        adapter.setStart(portfolioListBean);
        // Page 1 replaces the list; later pages append to it.
        if (mPageNum == 1) {
            refresh.refreshComplete();
            list.clear();
        } else {
            refresh.loadMoreComplete();
        }
        List<BuyMoreRePurchaseGoodsBean> tempList = new ArrayList<>();
        //多买多赠，复购活动
        if (mActivityType.equals(ACTIVITY_TYPE_BUY_MORE) && bean.buy_goods_list != null) {
            tempList.addAll(bean.buy_goods_list);
        } else if (mActivityType.equals(ACTIVITY_TYPE_REPURCHASE)
                && bean.repurchase_goods_list != null) {
            tempList.addAll(bean.repurchase_goods_list);
        }
        // An empty page turns load-more off; onRefresh turns it back on.
        if (tempList.size() == 0) {
            refresh.setLoadMoreEnabled(false);
        } else {
            refresh.setLoadMoreEnabled(true);
        }
        list.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (list == null || list.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            emptyLl.setVisibility(View.GONE);
        }
        //获取初始化确认数据键值对
        mInitConfirmStr = getConfirmStr();
        showBottomMsg();
    }

    @OnClick({R.id.return_ll, R.id.shop_car_ll, R.id.ns_action_iv, R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class, false);
                MobclickAgent.onEvent(this, "event_10");
                break;
            case R.id.ns_action_iv:
                Bundle bundle = new Bundle();
                // Needs a loaded portfolioListBean; the banner is clickable only after setUI has
                // enabled it.
                bundle.putString("webUrl", URLS.baseUrl + portfolioListBean.act_detail_url
                        + "&version=5.1&key=" + BaseApplication.key);
                pushView(WebActivity.class, bundle, false);
                break;
            case R.id.confirm_tv:
                confirmAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {

    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> list) {

    }

    /**
     * Example: 0 hides the badge, 150 shows "99+", 7 shows "7".
     */
    @Override
    public void setShopCarNum(int num) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (num == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (num > 99) {
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText("" + num);
        }
    }

    /**
     * Presenter failures only stop the load-more indicator.
     */
    @Override
    public void setHttpFailed(int reqCode, HttpResult result) {
        refresh.loadMoreComplete();
    }

    @Override
    public void setVoiceTips(String voiceTips) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean bean) {

    }

    /**
     * Re-enables load-more, which an earlier empty page may have disabled, and restarts from page
     * 1.
     */
    @Override
    public void onRefresh() {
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
        // Refreshes the cart badge each time the page comes back to the front.
        goodPresenter.getShopCarNum(false);
    }

    /**
     * 根据返回的购物车数量刷新角标
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_CART_CODE && resultCode == RESULT_OK) {
            int num = data.getIntExtra("cartNum", 0);
            setShopCarNum(num);
        }
    }

    /**
     * Example: limit 5, goods with nums 2 at price 10 and nums 3 at price 20 give number 5 and
     * price 80. Against money 50 the first notice shows "5/5" and 30, and the button turns red and
     * clickable.
     */
    private void showBottomMsg() {
        //活动暂停或者活动结束
        if (portfolioListBean.disable_status == 1 || portfolioListBean.disable_status == 2) {
            mConfirmTv.setBackgroundColor(getResources().getColor(R.color.c_e5e5e5));
            mConfirmTv.setClickable(false);
            return;
        }
        double price = 0;
        int number = 0;
        Iterator<BuyMoreRePurchaseGoodsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            BuyMoreRePurchaseGoodsBean bean = iterator.next();
            if (bean.nums > 0) {
                number += bean.nums;
                price += bean.nums * bean.sell_price;
            }
        }
        // Buy-more and any type other than repurchase use buy_limit_num.
        int tmpSum = portfolioListBean.buy_limit_num;
        if (mActivityType.equals(ACTIVITY_TYPE_REPURCHASE)) {
            tmpSum = portfolioListBean.repurchase_limit_num;
        }
        if (price - portfolioListBean.money > 0) {
            double sub = Math.abs(price - portfolioListBean.money);
            mNumTv.setText(String.format(getString(R.string.buy_more_repurchase_notice1),
                    number + "/" + tmpSum, DUtils.formatMoney(sub)));
        } else {
            mNumTv.setText(String.format(getString(R.string.buy_more_repurchase_notice2), number + "/" + tmpSum));
        }
        // A limit of 0 keeps confirm disabled whatever is picked.
        if (number < tmpSum || tmpSum == 0) {
            mConfirmTv.setBackgroundColor(getResources().getColor(R.color.c_e5e5e5));
            mConfirmTv.setClickable(false);
        } else {
            mConfirmTv.setBackgroundColor(getResources().getColor(R.color.c_ff2018));
            mConfirmTv.setClickable(true);
        }
    }
}
