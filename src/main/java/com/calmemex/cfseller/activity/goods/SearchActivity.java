/*
 * Runs the goods search screen: it switches between a search-history list and a pull-to-refresh
 * result list, sends keyword queries to a GoodPresenter, and shows the pages of goods that come
 * back through the GoodView callbacks. Every goods query goes through goodPresenter.getGoodList
 * with the current keywords, searchType, order and page. setGoodUI merges each response into the
 * one list shared by the single-column and four-column adapters, so page must still hold the
 * requested number when the response arrives. History is kept as one comma-joined string under the
 * "search_record" preference; getSearchRecord reads it at creation and saveRecord rewrites it on
 * each search. llListview and recyclerLl are always switched in opposite directions, so exactly
 * one of the two panels is showing.
 */
package com.calmemex.cfseller.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;
import com.calmemex.cfseller.adapter.SearchRecordAdapter;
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
import library.utils.DT;
import library.utils.SPUtils;
import library.utils.StringUtils;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, GoodView {
    @Bind(R.id.search_content_et)
    EditText searchContentEt;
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
    @Bind(R.id.sort_element_ll)
    LinearLayout sortElementLl;
    @Bind(R.id.recycler_ll)
    LinearLayout recyclerLl;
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
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.ll_listview)
    LinearLayout llListview;

    /**
     * Both adapters are given the same list object, so filling or clearing list updates whichever
     * one canContentView currently shows once that adapter is notified.
     */
    private FourGoodAdapter adapter;
    private SingleGoodAdapter singleAdapter;

    private List<GoodsInfoBean> list = new ArrayList<>();
    /**
     * Holds the keywords of the last search actually issued, not the live text of searchContentEt;
     * sorting, refresh and load-more all reuse it.
     */
    private String keywords = "";
    /**
     * Starts at 5 to match the recommend label that initView marks selected; changeColor replaces
     * it with a value from 1 to 5.
     */
    private int order = 5; //排序
    /**
     * Counts from 1. Every new search or sort resets it to 1, and setGoodUI reads it to decide
     * whether a response replaces list or extends it.
     */
    private int page = 1; //页码
    private int searchType = 0; //搜索类型
    /**
     * true shows one product per row with singleAdapter and a LinearLayoutManager; false shows a
     * four-column grid with adapter.
     */
    private boolean isSingle = true;

    private static final int ADD_CART_CODE = 2;

    private GoodPresenter goodPresenter;
    private Bundle bundle;
    private List<String> recordList = new ArrayList<>();
    private SearchRecordAdapter searchRecordAdapter;
    /**
     * Becomes true once any history exists or a keyword is saved; while it is false, touching the
     * input box does not reveal the history panel.
     */
    private boolean show_record = false;
    /**
     * Set after the first search started from the search button or a history item. Until then, the
     * return button and back key leave the screen instead of only hiding the history panel.
     */
    private boolean first_input = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // History is shown first. getSearchRecord below hides it again when no history is stored,
        // and initView hides it when the screen was opened with a keyword.
        llListview.setVisibility(View.VISIBLE);
        recyclerLl.setVisibility(View.GONE);
        // getSearchRecord appends to recordList without clearing it, so it runs before initView,
        // whose saveRecord clears and refills the same list; in the other order every entry would
        // be listed twice.
        getSearchRecord();
        initView();
        searchContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText so it still takes focus and
                // places the cursor; the history panel is only brought back when there is history
                // to show.
                if (show_record) {
                    if (searchRecordAdapter != null) {
                        searchRecordAdapter.notifyDataSetChanged();
                    }
                    llListview.setVisibility(View.VISIBLE);
                    recyclerLl.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void initView() {
        // The presenter is created before the extras are read because an incoming keyword is
        // searched straight away.
        goodPresenter = new GoodPresenterImpl(this, this);
        // Extras carry a "result" keyword and an int "type"; a missing "type" reads as 0, the same
        // search type used when a history entry is picked.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            llListview.setVisibility(View.GONE);
            recyclerLl.setVisibility(View.VISIBLE);
            keywords = bundle.getString("result");
            searchType = bundle.getInt("type");
            searchContentEt.setText(keywords);
            goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
            saveRecord(keywords);
        }
        // The sort bar stays hidden until setGoodUI receives at least one item.
        sortElementLl.setVisibility(View.GONE);

        recommendTv.setSelected(true);

        if (adapter == null) {
            // Each grid cell is a quarter of the inherited screenWidth after 80 is subtracted, for
            // example (1080 - 80) / 4 = 250.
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
        // The layout manager starts linear because isSingle starts true; the trans_style_ll case
        // swaps the layout manager together with the adapter.
        canContentView.setLayoutManager(new LinearLayoutManager(this));

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.return_ll, R.id.search_ll, R.id.shop_car_ll, R.id.recommend_ll,
            R.id.on_shelf_ll, R.id.sale_volume_ll, R.id.price_ascending_ll, R.id.price_descending_ll,
            R.id.trans_style_ll, R.id.tv_clear_record
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                // If history is open after a search, the return button only uncovers the results;
                // otherwise (before any search, or with results showing) it closes the screen.
                if (llListview.getVisibility() == View.VISIBLE && first_input) {
                    llListview.setVisibility(View.GONE);
                    recyclerLl.setVisibility(View.VISIBLE);
                } else {
                    animFinish();
                }
                break;
            case R.id.search_ll:
                // The trimmed text becomes the stored keywords. If the box is empty, keywords is
                // set to the empty string and only a prompt is shown.
                keywords = searchContentEt.getText().toString().trim();
                if (!StringUtils.isEmpty(keywords)) {
                    saveRecord(keywords);
                    first_input = true;
                    // A new keyword starts again from page 1, so setGoodUI replaces the old
                    // results instead of appending to them.
                    page = 1;
                    goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
                } else {
                    DT.showShort(this, getString(R.string.please_input_search_key));
                }
                break;
            case R.id.shop_car_ll:
                pushView(ShoppingCartListActivity.class, false);
                break;
            case R.id.tv_clear_record:
                // Removes the stored preference and empties the list the history adapter shows,
                // then switches to the results panel and stops the input box from reopening
                // history.
                if (searchRecordAdapter != null) {
                    SPUtils.remove(this, "search_record");
                    recordList.clear();
                    searchRecordAdapter.notifyDataSetChanged();
                    llListview.setVisibility(View.GONE);
                    recyclerLl.setVisibility(View.VISIBLE);
                    show_record = false;
                }
                break;
            case R.id.recommend_ll://掌上推荐
                changeColor(5);
                break;
            case R.id.on_shelf_ll:// 最新上架
                changeColor(1);
                break;
            case R.id.sale_volume_ll://销量优先
                changeColor(4);
                break;
            case R.id.price_ascending_ll:// 价格升序
                changeColor(2);
                break;
            case R.id.price_descending_ll://价格降序
                changeColor(3);
                break;
            case R.id.trans_style_ll:
                // The adapter and layout manager are swapped together. Both adapters already hold
                // the same list, so the current results appear in the new form without a new
                // query.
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
            default:
                break;
        }
    }

    /**
     * Resets all five sort labels to grey, marks the chosen one red and stores its code in order;
     * a code outside 1 to 5 leaves every label grey and order unchanged.
     */
    private void changeColor(int clickOrder) {
        recommendTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_666666));
        onShelfTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_666666));
        saleVolumeTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_666666));
        priceAscendingTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_666666));
        priceDescendingTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_666666));
        switch (clickOrder) {
            case 1:
                order = 1;
                onShelfTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_e72a2a));
                break;
            case 2:
                order = 2;
                priceAscendingTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_e72a2a));
                break;
            case 3:
                order = 3;
                priceDescendingTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_e72a2a));
                break;
            case 4:
                order = 4;
                saleVolumeTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_e72a2a));
                break;
            case 5:
                order = 5;
                recommendTv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.c_e72a2a));
                break;
            default:
                break;
        }
        // The re-query uses keywords from the last search, so tapping a sort after editing the box
        // without searching sorts the earlier keyword; with no keywords yet it only shows a
        // prompt.
        if (!StringUtils.isEmpty(keywords)) {
            page = 1;
            goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
        } else {
            DT.showShort(this, getString(R.string.please_input_search_key));
        }
    }

    @Override
    public void setShopCarNum(int number) {
        // A count of 0 hides the badge; otherwise counts of 999 and above show as "999", so 1200
        // shows "999" and 12 shows "12".
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (number >= 999 || number == 0) {
            shopCarNumTv.setText("999");
        } else {
            shopCarNumTv.setText("" + number);
        }
    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> dataList) {
        // A non-empty response shows the sort bar and hides the empty view; on page 1 it replaces
        // list, and on later pages it is appended.
        if (dataList != null && dataList.size() > 0) {
            sortElementLl.setVisibility(View.VISIBLE);
            if (page == 1) {
                list.clear();
            }
            // Fewer than 20 items is taken as the last page: 15 items turns load-more off, while
            // exactly 20 keeps it on for another request.
            if (dataList.size() < 20) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(dataList);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty page 1 clears the old results and shows the empty-goods image; an empty
            // later page keeps what is already listed and only completes the footer.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_good);
            }
            canRefreshFooter.onComplete();
        }
        // Only the attached adapter is notified; the other one picks up the shared list when the
        // layout is switched, because that case notifies it.
        if (isSingle) {
            singleAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This screen shows no tag goods, so this GoodView callback is left empty.
     */
    @Override
    public void setTagGoodUI(TagGoodsBean tagGoodsBean) {

    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request, and setGoodUI reads the same value, so the
        // response is appended rather than replacing list.
        page++;
        if (!StringUtils.isEmpty(keywords)) {
            goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
        }
        // The load-more indicator is closed as soon as the request is sent; the data arrives later
        // through setGoodUI.
        refresh.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the current keywords and order, and setGoodUI then replaces list; the
        // spinner is closed right after the request is sent.
        page = 1;
        if (!StringUtils.isEmpty(keywords)) {
            goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
        }
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求接口获取购物车数量
        goodPresenter.getShopCarNum(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ADD_CART_CODE is handled. With RESULT_OK, the returned "cartNum" extra (0 if
        // absent) becomes the badge text, capped at "999" like in setShopCarNum.
        switch (requestCode) {
            case ADD_CART_CODE: {
                if (resultCode == RESULT_OK) {
                    int num = data.getIntExtra("cartNum", 0);
                    if (num < 999) {
                        shopCarNumTv.setText("" + num);
                    } else {
                        shopCarNumTv.setText("999");
                    }

                }
            }
            default:
                break;
        }
    }

    /**
     * 获取搜索记录
     */
    private void getSearchRecord() {
        // The whole history is one comma-separated string, so "shoes,bag,hat" becomes three
        // entries in stored order, with the newest first as saveRecord writes it; a keyword
        // containing a comma comes back as separate entries.
        String search_record = (String) SPUtils.get(this, "search_record", "");
        if (search_record != null && search_record.trim().length() > 0) {
            show_record = true;
            //切割字符串
            String[] ss = search_record.split(",");
            for (String str : ss) {
                recordList.add(str);
            }
        } else {
            // With no stored history, the results panel is shown and show_record stays false.
            llListview.setVisibility(View.GONE);
            recyclerLl.setVisibility(View.VISIBLE);
        }
        if (searchRecordAdapter == null) {
            searchRecordAdapter = new SearchRecordAdapter(this, recordList);
            lvSearch.setAdapter(searchRecordAdapter);
        } else {
            searchRecordAdapter.notifyDataSetChanged();
        }
        // Picking an entry searches it at once with search type 0 and page 1, then saveRecord
        // moves it to the front of the history.
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchContentEt.setText(recordList.get(position));
                keywords = recordList.get(position);
                searchType = 0;
                page = 1;
                goodPresenter.getGoodList(keywords, "", searchType, order, page, true, 500, "", "");
                llListview.setVisibility(View.GONE);
                recyclerLl.setVisibility(View.VISIBLE);
                saveRecord(recordList.get(position));
                first_input = true;
            }
        });
    }

    /**
     * 保存搜索记录
     */
    private void saveRecord(String keywords) {
        //存储搜索记录
        String search_record = (String) SPUtils.get(this, "search_record", "");
        // The stored string is re-read and recordList is rebuilt from it, so the shown history
        // follows the preference rather than earlier in-memory changes.
        if (search_record != null && search_record.trim().length() > 0) {
            show_record = true;
            //切割字符串
            recordList.clear();
            String[] ss = search_record.split(",");
            for (String str : ss) {
                recordList.add(str);
            }
            // An existing keyword is moved to the front without changing the count, so "a,b,c"
            // with "b" is rewritten as "b,a,c".
            if (recordList.contains(keywords)) {
                recordList.remove(keywords);
                recordList.add(0, keywords);
                String newRecord = "";
                for (int i = 0; i < recordList.size(); i++) {
                    if (i == 0) {
                        newRecord = recordList.get(i);
                    } else {
                        newRecord += ("," + recordList.get(i));
                    }
                }
                SPUtils.put(this, "search_record", newRecord);
            } else {
                // A new keyword is put in front. If that makes more than 10 entries, only the
                // first 10 are stored and recordList is cut to match, so adding one to 10 saved
                // entries drops the oldest.
                recordList.add(0, keywords);
                search_record = keywords + "," + search_record;
                SPUtils.put(this, "search_record", search_record);
                String[] split = search_record.split(",");
                if (split.length > 10) {
                    String newRecord = "";
                    for (int i = 0; i < 10; i++) {
                        if (i == 0) {
                            newRecord = split[i];
                        } else {
                            newRecord += ("," + split[i]);
                        }
                    }
                    SPUtils.put(this, "search_record", newRecord);
                    while (recordList.size() > 10) {
                        recordList.remove(recordList.size() - 1);
                    }
                }
            }
        } else {
            // With no history yet, the keyword becomes the only entry.
            show_record = true;
            recordList.add(keywords);
            SPUtils.put(this, "search_record", keywords);
        }
        // In every branch the results panel is shown afterwards, because each caller saves a
        // keyword as part of starting a search.
        llListview.setVisibility(View.GONE);
        recyclerLl.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors the return button: after a search, a back-key release with history open only hides
     * history and returns false; every other key event goes to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && llListview.getVisibility() == View.VISIBLE && first_input) {
            llListview.setVisibility(View.GONE);
            recyclerLl.setVisibility(View.VISIBLE);
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
