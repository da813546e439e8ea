/*
 * Shows the goods carrying one tag, taken from the launching intent's "tag_id" extra, as a
 * pull-to-refresh list that can be sorted five ways and switched between a one-column list and a
 * four-column grid. Sort taps go through changeColor, which highlights one tab, records the sort
 * code in order and, on user action, restarts from page 1. The initial load, refresh and load-more
 * all call the presenter with the current order, page and tag. The presenter answers through
 * setGoodUI, which fills the list handed to both adapters, and through setShopCarNum, which
 * updates the cart badge on each resume.
 */
package com.calmemex.cfseller.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.adapter.goods.FourGoodAdapter;
import com.calmemex.cfseller.adapter.goods.SingleGoodAdapter;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;

/**
 * <p>
 * 指定标签商品列表
 */
public class SingleLabelActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * 请求码
     */
    private static final int ADD_CART_CODE = 2;

    /**
     * These fields are assigned by SingleLabelActivity$$ViewBinder after setContentView, so they
     * must stay non-private for the binder to reach them.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @Bind(R.id.recommend_tv)
    TextView recommendTv;
    @Bind(R.id.on_shelf_tv)
    TextView onShelfTv;
    @Bind(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    @Bind(R.id.price_ascending_tv)
    TextView priceAscendingTv;
    @Bind(R.id.price_descending_tv)
    TextView priceDescendingTv;
    @Bind(R.id.trans_style_iv)
    ImageView transStyleIv;
    @Bind(R.id.can_refresh_footer)
    ClassicFooterView canRefreshFooter;
    @Bind(R.id.can_content_view)
    RecyclerView canContentView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    /**
     * Created at the end of initView. changeColor with flag true, the refresh callbacks and
     * onResume all use it, so they depend on initView having run first.
     */
    private GoodPresenter goodPresenter;
    /**
     * 商品列表数据源
     */
    private List<GoodsInfoBean> list = new ArrayList<>();
    /**
     * Four-column grid adapter, attached while isSingle is false.
     */
    private FourGoodAdapter adapter;
    /**
     * One-column adapter, used first because isSingle starts true.
     */
    private SingleGoodAdapter singleAdapter;

    /**
     * 标签ID
     */
    private String tag_id = "";

    /**
     * 1-based page index, reset to 1 for refresh and for each new sort so that setGoodUI replaces
     * the rows instead of appending.
     */
    private int page = 1;
    /**
     * Sort code sent with every request: 5 recommend, 1 on shelf, 4 sales volume, 2 price
     * ascending, 3 price descending, matching the cases in changeColor.
     */
    private int order = 5;
    // 布局显示类型
    private boolean isSingle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_label);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the tag and title, then highlights the default sort with flag false so no request is
     * made yet. It creates both adapters over the same list, attaches the one for the current
     * mode, and finally issues the first page request.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when "tag_id" is absent, replacing the "" default.
            tag_id = bundle.getString("tag_id");
            String title = bundle.getString("title");
            titleTv.setText(title);
        }
        // 显示推荐与红色
        changeColor(5, false);
        if (adapter == null) {
            // Column width is (screenWidth - 80) / 4, so a screenWidth of 1080 gives 250.
            adapter = new FourGoodAdapter(this, (screenWidth - 80) / 4, 490, 490);
            adapter.setData(list);
        }

        if (singleAdapter == null) {
            singleAdapter = new SingleGoodAdapter(this);
            singleAdapter.setData(list);
        }

        if (isSingle) {
            canContentView.setAdapter(singleAdapter);
        } else {
            canContentView.setAdapter(adapter);
        }

        canContentView.setHasFixedSize(true);
        // A linear manager fits here because isSingle is still true on the first call; the toggle
        // in onClick swaps manager and adapter together.
        canContentView.setLayoutManager(new LinearLayoutManager(this));

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        goodPresenter = new GoodPresenterImpl(this, this);
        // First request, for page 1 in the default order 5. This call and changeColor pass true
        // where refresh and load-more pass false.
        goodPresenter.getGoodList("", "", 0, order, page, true, 503, tag_id, "");
    }

    /**
     * Each sort tab calls changeColor with flag true, which resets page to 1 and refetches. The
     * return and cart entries leave the list alone.
     */
    @OnClick({R.id.return_ll, R.id.shop_car_ll, R.id.recommend_ll, R.id.on_shelf_ll, R.id.sale_volume_ll, R.id.price_ascending_ll, R.id.price_descending_ll, R.id.trans_style_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.shop_car_ll:
                pushView(ShoppingCartListActivity.class, false);
                break;
            case R.id.recommend_ll:
                changeColor(5, true);
                break;
            case R.id.on_shelf_ll:
                changeColor(1, true);
                break;
            case R.id.sale_volume_ll:
                changeColor(4, true);
                break;
            case R.id.price_ascending_ll:
                changeColor(2, true);
                break;
            case R.id.price_descending_ll:
                changeColor(3, true);
                break;
            case R.id.trans_style_ll:
                // Toggling swaps both the layout manager and the adapter, then notifies the newly
                // attached adapter so it shows rows that arrived while the other one was attached.
                if (isSingle) {
                    isSingle = false;
                    transStyleIv.setImageResource(R.mipmap.duolie);
                    canContentView.setLayoutManager(new GridLayoutManager(this, 4));
                    canContentView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    isSingle = true;
                    transStyleIv.setImageResource(R.mipmap.danlie);
                    canContentView.setLayoutManager(new LinearLayoutManager(this));
                    canContentView.setAdapter(singleAdapter);
                    singleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 改变颜色
     */
    private void changeColor(int clickOrder, boolean flag) {
        // All five tabs are reset to grey first so exactly one ends up red. A clickOrder outside
        // 1–5 leaves every tab grey and order unchanged.
        recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        onShelfTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        priceAscendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        priceDescendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        switch (clickOrder) {
            case 1:
                order = 1;
                onShelfTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 2:
                order = 2;
                priceAscendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 3:
                order = 3;
                priceDescendingTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 4:
                order = 4;
                saleVolumeTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
            case 5:
                order = 5;
                recommendTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
                break;
        }
        // With flag false (the initView call) only the highlight and order change; with true the
        // list restarts at page 1 in the new order.
        if (flag) {
            page = 1;
            goodPresenter.getGoodList("", "", 0, order, page, true, 503, tag_id, "");
        }
    }

    @Override
    public void setShopCarNum(int number) {
        // The badge is made visible first so a non-zero count shows even after an earlier zero hid
        // it. For example, 0 hides it, 37 shows "37", and 999 or 1500 show "999"; a negative
        // number takes the middle branch and is shown as is.
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (number < 999 && number != 0) {
            shopCarNumTv.setText(number + "");
        } else {
            shopCarNumTv.setText("999");
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> data) {
        // Page 1 replaces the list, while later pages append to it. A batch of fewer than 20 rows
        // is taken as the last one and turns load-more off; for example, page 2 returning 7 rows
        // appends them and disables load-more.
        if (data != null && data.size() > 0) {
            if (page == 1) {
                list.clear();
            }
            if (data.size() < 20) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty page 1 clears the list and shows the empty view. An empty later page leaves
            // the rows in place and only completes the footer.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_good);
            }
            canRefreshFooter.onComplete();
        }
        // Only the attached adapter is notified; the other one catches up when the toggle in
        // onClick notifies it.
        if (isSingle) {
            singleAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request so the next batch is appended. loadMoreComplete
        // runs right after the request is issued, not when setGoodUI receives the rows.
        page++;
        goodPresenter.getGoodList("", "", 0, order, page, false, 503, tag_id, "");
        refresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 with the current order and tag, so the answer replaces the whole list.
        page = 1;
        goodPresenter.getGoodList("", "", 0, order, page, false, 503, tag_id, "");
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is re-queried on every resume so the badge picks up changes made on other
        // screens.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled. The "cartNum" extra defaults to 0 and is capped at "999"
        // for display; unlike setShopCarNum, this leaves the badge's visibility as it was, so 0 is
        // shown as "0" if the badge is visible.
        switch (requestCode) {
            case ADD_CART_CODE:
                if (resultCode == RESULT_OK) {
                    int num = data.getIntExtra("cartNum", 0);
                    if (num < 999) {
                        shopCarNumTv.setText(num + "");
                    } else {
                        shopCarNumTv.setText("999");
                    }
                }
                break;
        }
    }
}
