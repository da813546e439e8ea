/*
 * Shows a four-column grid of goods fetched page by page through GoodPresenter, with
 * pull-to-refresh, load-more and a cart badge. initView builds the adapter over the list field and
 * asks for page 1. The presenter answers through the GoodView callbacks: setGoodUI replaces or
 * extends the list, and setShopCarNum updates the badge. The page field is shared by the refresh
 * and load-more handlers and setGoodUI, which reads it to decide whether to clear. The cart count
 * is refetched on every resume and is also taken from a result returned under request code 2.
 */
package com.calmemex.cfseller.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
 * 补货专区
 */
public class ReplenishmentActivity extends BaseActivity implements GoodView, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @Bind(R.id.sort_element_ll)
    LinearLayout sortElementLl;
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
    private GoodPresenter goodPresenter;
    private FourGoodAdapter adapter;
    /**
     * Handed to the adapter once and never reassigned, so in-place changes followed by
     * notifyDataSetChanged reach the grid.
     */
    private List<GoodsInfoBean> list = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; setGoodUI reads it to tell a first page
     * from an appended one.
     */
    private int page = 1;
    private int order = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            titleTv.setText(title);
        }

        sortElementLl.setVisibility(View.GONE);
        if (adapter == null) {
            // Cell width is the screen width less 80 split over four columns; for example, a width
            // of 1080 gives (1080 - 80) / 4 = 250.
            adapter = new FourGoodAdapter(this, (screenWidth - 80) / 4, 490, 490);
            adapter.setData(list);
            canContentView.setAdapter(adapter);
        }
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new GridLayoutManager(this, 4));
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        goodPresenter = new GoodPresenterImpl(this, this);
        // First request, for page 1; it differs from the later requests only in passing true as
        // the sixth argument.
        goodPresenter.getGoodList("", "", 0, order, page, true, 502, "", "");
    }

    @OnClick({R.id.return_ll, R.id.shop_car_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.shop_car_ll:
                pushView(ShoppingCartListActivity.class, false);
                break;
        }
    }

    @Override
    public void setShopCarNum(int number) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        // The badge is made visible first and then hidden again for zero. Counts of 999 and up
        // display as 999: 1500 shows 999, while 998 shows 998.
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (number < 999) {
            shopCarNumTv.setText(number + "");
        } else {
            shopCarNumTv.setText("999");
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> data) {
        if (data != null && data.size() > 0) {
            // Page 1 means a fresh load or a refresh, so earlier items are dropped before the new
            // ones are added.
            if (page == 1) {
                list.clear();
            }
            // A page shorter than 20 items is taken as the last, so load-more is switched off; for
            // example, 12 items disable it, while a full 20 keeps it on.
            if (data.size() < 20) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty answer on page 1 empties the grid and shows the placeholder image. On a
            // later page the current items stay, and only the footer is marked complete.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_good);
            }
            canRefreshFooter.onComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request so the presenter receives the next page number.
        // The footer is reset right after the request is issued, and setGoodUI appends the items
        // when they arrive.
        page++;
        goodPresenter.getGoodList("", "", 0, order, page, false, 502, "", "");
        refresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes setGoodUI clear the list before adding the fresh results.
        page = 1;
        goodPresenter.getGoodList("", "", 0, order, page, false, 502, "", "");
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the badge count each time the activity returns to the foreground, such as
        // after the cart screen closes.
        goodPresenter.getShopCarNum(false);
    }

    private static final int ADD_CART_CODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ADD_CART_CODE:
                if (resultCode == RESULT_OK) {
                    // A missing extra counts as 0. The 999 cap matches setShopCarNum, but the
                    // badge's visibility is not changed here.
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
