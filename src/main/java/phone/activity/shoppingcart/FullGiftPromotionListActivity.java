/*
 * Shows one full-gift promotion's banner, its countdown and a paged list of gift suits, loaded for
 * the group id passed in the starting intent. initView wires the list, pull-to-refresh and
 * load-more, then fetches page 1. onRefresh and onLoadMore set mPageNum and call getData. Its
 * success path goes to setUI, and its failure path closes the spinner and undoes the page step.
 * setUI picks the header state from the server times and disable_status, and either replaces or
 * extends the shared list depending on mPageNum. The cart badge is refreshed through the presenter
 * on every resume.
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
import com.calmemex.cfseller.bean.FullGiftActivityBean;
import com.calmemex.cfseller.bean.FullGiftSuitBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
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
import library.utils.DUtils;
import library.view.PhoneTimeTextView;

import phone.adapter.shopcart.FullGiftActivityAdapter;

/**
 * 满赠活动列表
 */

public class FullGiftPromotionListActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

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

    /**
     * Latest page response. The banner click also reads it to build the detail link, and it stays
     * null until the first success.
     */
    private FullGiftActivityBean portfolioListBean = null;
    private FullGiftActivityAdapter adapter;
    /**
     * Handed to the adapter once, then changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<FullGiftSuitBean> list = new ArrayList<>();
    /**
     * Empty unless the starting intent carries a group_id extra, and sent as fullgifts_id on every
     * request.
     */
    private String group_id = "";
    private GoodPresenter goodPresenter;
    private static final int ADD_CART_CODE = 0x02;
    /**
     * 1-based page to request next. Page 1 makes the response replace the list, and higher pages
     * append to it.
     */
    private int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            group_id = extras.getString("group_id");
        }

        // The adapter gets the same list instance that setUI later fills.
        if (adapter == null) {
            adapter = new FullGiftActivityAdapter(this);
            adapter.setData(list);
        }
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        canContentView.setAdapter(adapter);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnPreLoadListener(canContentView);
        // Created here in onCreate, before onResume first asks it for the cart count.
        goodPresenter = new GoodPresenterImpl(this, this);
        getData(true);
    }

    private void getData(boolean isShow) {
        // Only the first load from initView passes true. Refresh and load-more pass false.
        http.showLoading = isShow;
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=fullgifts_act");
        Map<String, String> postBody = param.getPostBody();
        postBody.put("fullgifts_id", group_id);
        postBody.put("page", mPageNum + "");
        // Makes the http helper parse the body into an HttpResult wrapping a FullGiftActivityBean,
        // which onHttpOk then casts out of getInfo.
        param.setResultType(new TypeToken<HttpResult<FullGiftActivityBean>>() {
        }.getType());

        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int what, HttpResult result) {
                portfolioListBean = (FullGiftActivityBean) result.getInfo();
                setUI(portfolioListBean);
            }

            @Override
            public void onHttpFailed(int what, HttpResult result) {
                // With no earlier success the header is hidden. After a success it keeps showing
                // the last data.
                if (portfolioListBean == null) {
                    llMsgTip.setVisibility(View.GONE);
                }
                // A failed load-more steps mPageNum back so the next attempt asks for the same
                // page. For example, load-more moves it to 2, the request fails, it returns to 1,
                // and the next load-more asks for 2 again.
                if (mPageNum == 1)
                    refresh.refreshComplete();
                else {
                    refresh.loadMoreComplete();
                    mPageNum--;
                }
            }
        });
    }

    private void setUI(FullGiftActivityBean bean) {
        titleTv.setText(getString(R.string.activity_list));
        // The banner image shows only when there is an image. It is clickable, and the rule label
        // visible, only when a detail url also exists.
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

        // Countdown choice with start 160 and end 400: at current_time 100, 60 goes to
        // DUtils.setTime with the not-started text. At 250, 150 goes with the ending text. At 500
        // the timer is hidden and the status is forced to 2.
        if (bean.current_time < bean.act_start_time) {
            //未开始
            nsTimeTv.setVisibility(View.VISIBLE);
            tvMsgTip.setText(R.string.hot_to_start);
            long time = bean.act_start_time - bean.current_time;
            DUtils.setTime(nsTimeTv, time);
        } else if (bean.act_start_time <= bean.current_time && bean.act_end_time >= bean.current_time) {
            nsTimeTv.setVisibility(View.VISIBLE);
            tvMsgTip.setText(R.string.hot_to_ending);
            long time = bean.act_end_time - bean.current_time;
            DUtils.setTime(nsTimeTv, time);
        } else if (bean.current_time > bean.act_end_time) {
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_end);
            // Forcing status 2 makes the check below show the ended text whatever status the
            // server sent.
            bean.disable_status = "2";
        }

        // Status 1 shows the pause text and status 2 the ended text, and either one overrides the
        // countdown set above and hides the timer.
        if ("1".equals(bean.disable_status)) {
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_pause);

        } else if ("2".equals(bean.disable_status)) {
            nsTimeTv.setVisibility(View.INVISIBLE);
            tvMsgTip.setText(R.string.hot_to_end);
        }
        adapter.setStart(portfolioListBean);
        // Page 1 clears the list before adding, so a refresh replaces old rows, while later pages
        // append.
        if (mPageNum == 1) {
            refresh.refreshComplete();
            list.clear();
        } else
            refresh.loadMoreComplete();


        // An empty page turns load-more off, while a null list or a non-empty page leaves it on.
        // onRefresh turns it on again.
        if (bean.fullgifts_suit_list != null && bean.fullgifts_suit_list.size() == 0) {
            refresh.setLoadMoreEnabled(false);
        } else {
            refresh.setLoadMoreEnabled(true);
        }

        if (bean.fullgifts_suit_list != null) {
            list.addAll(bean.fullgifts_suit_list);
        }
        adapter.notifyDataSetChanged();
        // The empty view reflects the whole accumulated list, not just this page.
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
            case R.id.ns_action_iv://点击头部活动Banner
                //点击跳转至WebActivity
                Bundle bundles = new Bundle();
                // Link is the base url plus the activity's act_detail_url and the application key.
                // The banner is only enabled when that url is non-empty.
                String url = URLS.baseUrl + portfolioListBean.act_detail_url + "&version=5.1&key=" + BaseApplication.key;
                bundles.putString("webUrl", url);
                pushView(WebActivity.class, bundles, false);

                break;

        }
    }

    @Override
    public void setVoiceTips(String voiceTips) {

    }

    @Override
    public void setShopCarNum(int cartNum) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        // For example, 0 hides the badge, 150 shows 99+ and 7 shows 7.
        if (cartNum == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (cartNum > 99) {
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText("" + cartNum);
        }
    }

    @Override
    public void setHttpFailed(int what, HttpResult result) {

    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> beans) {

    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> beans) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean bean) {

    }


    @Override
    public void onRefresh() {
        // Re-enables load-more, which an earlier empty page may have turned off, before going back
        // to page 1.
        refresh.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, and getData's failure path decrements it again.
        mPageNum++;
        getData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up changes made on the cart screen opened from
        // here.
        goodPresenter.getShopCarNum(false); //获取购物车商品数量
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ADD_CART_CODE with RESULT_OK updates the badge, using the cartNum extra or 0 when
        // it is absent.
        if (requestCode == ADD_CART_CODE && resultCode == RESULT_OK) {
            setShopCarNum(data.getIntExtra("cartNum", 0));
        }
    }
}
