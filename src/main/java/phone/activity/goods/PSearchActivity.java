/*
 * Drives a product search screen that switches between a panel of saved history or keyword
 * suggestions and a paged grid or list of matching goods. Searches can start from the keyboard's
 * search action, the search button, a tapped history or suggestion row, intent extras, or
 * press-and-hold voice input whose recognized text is routed through the search button. Each
 * search runs getData, which refreshes the brand list for the popup and asks the presenter for one
 * page of results using the shared keywords, order, searchType, seller_id, brandId and page
 * fields. Results come back through setGoodUI, which replaces the list on page 1 and appends on
 * later pages; setHttpFailed steps the page back when a load-more request fails. Search history is
 * a comma-joined string in preferences, capped at ten entries when a new keyword is added, and the
 * cart badge is kept current from presenter callbacks, EventBus events and add-to-cart responses.
 */
package phone.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.SearchRecordAdapter;
import com.calmemex.cfseller.bean.BrandBean;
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
import com.gyf.barlibrary.ImmersionBar;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.voice.JsonParser;
import library.view.voice.VoiceLine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.SwitchTypeAdapter;

public class PSearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, GoodView, SwitchTypeAdapter.OnItemClickListener {

    @BindView(R.id.iv_delete_searchtext)    ImageView ivDeleteText;//删除text图标
    @BindView(R.id.lv_search) ListView lvSearch;//搜索的数据l
    @BindView(R.id.can_content_view)        RecyclerView canContentView;
    @BindView(R.id.refresh) CanRefreshLayout refresh;
    @BindView(R.id.shop_car_num_tv) TextView shopCarNumTv;
    @BindView(R.id.empty_ll) LinearLayout emptyLl;
    @BindView(R.id.sort_element_ll)
    LinearLayout sortElementLl;//销量,新品,价格区间数据显示
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.new_product_tv)
    TextView newProductTv;
    @BindView(R.id.sale_volume_tv)
    TextView saleVolumeTv;
    @BindView(R.id.price_ranking_tv)
    TextView priceRankingTv;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;//输入框的消息
    @BindView(R.id.ll_listView)
    LinearLayout llListView;//listView和清除按钮界面
    @BindView(R.id.clear_layout)
    LinearLayout llClearLayout;//清除历史记录
    @BindView(R.id.price_ranking_iv)
    ImageView priceRankingIv;//价格升序
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.search_ll)    LinearLayout mSearchBtn;//搜索按钮
    @BindView(R.id.voice_btn)    LinearLayout mVoiceBtn;//语音按钮
    @BindView(R.id.say_example_layout)    LinearLayout mSayExampleLayout;//speech_example.xml布局
    @BindView(R.id.voice_too_short_layout)    LinearLayout mVoiceTooShortLayout;//voice_too_short_toast.xml布局
    @BindView(R.id.voice_searching_layout)    LinearLayout mVoiceSearchingLayout;//voice_searching_layout.xml布局
    @BindView(R.id.ll_history) LinearLayout llHistory;//搜索历史和搜索的数据目录,男人---西服类

    @BindView(R.id.history_title)
    LinearLayout llHistoryTitle;//搜索历史目录
    @BindView(R.id.voice_layout) LinearLayout mVoiceLayout;//会话内容
    @BindView(R.id.voice_tip_words_tv)    TextView mVoiceTipWordsTv;//例外数据
    @BindView(R.id.voice_error_tv)    TextView mVoiceErrorTv;//语音报错信息
    @BindView(R.id.voice_line)    VoiceLine mVoiceLine;//语音上方动画
    @BindView(R.id.content_layout) LinearLayout mContentLayout;//中间的内容区域,包含了搜索消息,听写,商品信息
    @BindView(R.id.root_layout) RelativeLayout mRootLayout;//最外层布局
    @BindView(R.id.recycler_ll) LinearLayout recyclerLl; //商品列表布局
    @BindView(R.id.trans_style_iv)
    ImageView transStyleIv;//单列图标

    /**
     * Request code matched in onActivityResult to read a "cartNum" extra back into the cart badge.
     */
    private static final int ADD_CART_CODE = 2;

    private List<GoodsInfoBean> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    private String keywords = "";
    private String seller_id = "";//商家的seller_id
    /**
     * One-based page number sent with each search; every search entry point resets it to 1, while
     * onLoadMore advances it.
     */
    private int page = 1;
    private boolean isLoadMore = false;//a load-more request is pending, so its failure steps page back
    /**
     * The -1 default never reaches a request, because onCreate overwrites it with the stored
     * "default_goods_sort" value, falling back to 1.
     */
    private int order = -1;
    /**
     * Passed through to both the goods and brand requests; it comes from the intent's "type" extra
     * and drops back to 0 when a history or suggestion row is tapped.
     */
    private int searchType = 0;
    /**
     * Either 1 (single-column list) or 2 (two-column grid), read from preferences in onCreate and
     * flipped by the layout toggle button.
     */
    private int displayCols = 1;
    private GoodPresenter goodPresenter;
    private List<String> recordList = new ArrayList<>();//输入数据的关键字,和搜索历史一样
    private SearchRecordAdapter searchRecordAdapter;//搜索记录
    private boolean first_input = false;//是否是第一次输入
    /**
     * One-shot guard: when false, the next text change skips the suggestion request and sets it
     * back to true.
     */
    private boolean isShowAssociate = true;//选择关联列表时,无需再次显示
    private boolean isSelectUp = true;//选择价格升序还是降序,true表示升序
    private Bundle bundle;//intent传来的数据,用来区分是什么类型的搜索

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    //语音
    private SpeechRecognizer mIat;// 语音听写对象
    private String mEngineType = "cloud";// 引擎类型
    private SharedPreferences mSharedPreferences;
    /**
     * Last return code from startListening; anything other than ErrorCode.SUCCESS is shown in a
     * toast.
     */
    private int ret = 0;// 函数调用返回值
    private long voiceTime = 0;//监听语言多长

    /**
     * Finger position and time recorded on ACTION_DOWN of the voice button, compared on ACTION_UP
     * to tell a cancel drag or a too-short press from a real utterance.
     */
    private float downY = 0;
    private long downTime = 0;
    private boolean isVoiceTooShort = false;//录音时间不足0.5s时

    /**
     * 增加搜索,默认的关键字,搜索时不输入,直接点击搜索按钮时以这个为关键字
     */
    private String searchHint = "";
    /**
     * The recognizer is created after ButterKnife.bind because its init listener touches bound
     * views. getSearchRecord must run before initView, since initView may call saveRecord, which
     * calls notifyDataSetChanged on the history adapter that getSearchRecord creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.phone_activity_search);
        ButterKnife.bind(this);
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        goodPresenter = new GoodPresenterImpl(this, this);
        displayCols = (int) SPUtils.get(this, "common_list_num", 1);
        order = (int) SPUtils.get(this, "default_goods_sort", 1);
        llListView.setVisibility(View.VISIBLE);
        recyclerLl.setVisibility(View.GONE);
        getSearchRecord();
        initView();
    }
    /**
     * Applies displayCols to the goods list: 1 uses a LinearLayoutManager with no item width, 2
     * uses a two-column grid with item width screenWidth / 2 - 40, e.g. 1080 px gives 500. The
     * adapter must already exist, so initView calls this only after creating it.
     */
    private void initOneOrTwo() {
        if (displayCols == 1) {
            transStyleIv.setImageResource(R.mipmap.list);
            adapter.setType(1, 0);
            canContentView.setLayoutManager(new LinearLayoutManager(this));
        } else if (displayCols == 2) {
            transStyleIv.setImageResource(R.mipmap.multiseriate);
            adapter.setType(2, (screenWidth / 2) - 40);
            canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    /**
     * Wires the search box, history list, voice button and refresh layout, and runs an immediate
     * search when the launching intent carries a keyword.
     */
    private void initView() {
        //支持在状态栏弹键盘
        ImmersionBar.with(this)
                .reset()
                .keyboardEnable(true)
                .init();
        ImmersionBar.setTitleBar(this, titleLayout);
        // Watches the root layout on every layout pass to guess whether the soft keyboard is open;
        // see messageRootListener.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(messageRootListener);
        // The stored "smart_keywords" text becomes both the visible hint and the keyword used when
        // a search is submitted with an empty box.
        searchHint = (String) SPUtils.get(this,"smart_keywords","");
        if (!StringUtils.isEmpty(searchHint)){
            searchContentEt.setHint(searchHint);
            searchContentEt.setHintTextColor(getResources().getColor(R.color.c_999999));
        }
        // Any extras at all switch the screen to the results panel, even if no keyword is present.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            llListView.setVisibility(View.GONE);
            recyclerLl.setVisibility(View.VISIBLE);
            // A missing seller id is normalized to an empty string so it can go into the request
            // body unchanged.
            seller_id = bundle.getString("seller_id");
            if (StringUtils.isEmpty(seller_id)) {
                seller_id = "";
            }
            keywords = bundle.getString("result");
            searchType = bundle.getInt("type");
            // When the intent keyword is non-empty, setText also fires the TextWatcher, so a
            // suggestion request is sent alongside the search.
            if (!StringUtils.isEmpty(keywords)) {
                searchContentEt.setText(keywords);
                getData(true);
                saveRecord(keywords);
            }
        }
        // The sort bar stays hidden until setGoodUI receives a non-empty page.
        sortElementLl.setVisibility(View.GONE);
        // Passing false only records the order; no request is sent here.
        changeColor(order,false);
        if (adapter == null) {
            adapter = new GoodsListAdapter(list);
        }
        canContentView.setHasFixedSize(true);

        initOneOrTwo();
        canContentView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(canContentView);
        // Keyboard search action: hides the keyboard, trims the text and searches page 1, falling
        // back to searchHint when the box is empty. Unlike the search button, it leaves brandId as
        // it is.
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(PSearchActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    keywords = searchContentEt.getText().toString().trim();
                    page = 1;
                    if (!StringUtils.isEmpty(keywords)) {
                        saveRecord(keywords);
                        first_input = true;
                        getData(true);
                    } else {
                        if (StringUtils.isEmpty(searchHint)){
                            DT.showShort(PSearchActivity.this, getString(R.string.please_input_search_key));
                        }else {
                            keywords = searchHint;
                            saveRecord(searchHint);
                            first_input = true;
                            getData(true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Shows the clear icon only while there is text. Non-empty text asks for keyword
        // suggestions, which setKeywordUI puts into the shared row list; empty text reloads the
        // saved history into the same list.
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
                //输入的数据
                if (!StringUtils.isEmpty(s.toString())) {
                    if (isShowAssociate) {
                        goodPresenter.getKeyWords(s.toString(), PSearchActivity.this);
                    } else {
                        isShowAssociate = true;
                    }
                } else {
                    //显示历史纪录
                    getSearchRecord();
                }
            }
        });

        // Tapping a history or suggestion row searches that word directly and moves it to the
        // front of the saved history.
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keywords = recordList.get(position);
                // The setText below triggers the TextWatcher; this flag stops it from replacing
                // the list with keyword suggestions.
                isShowAssociate = false;
                searchContentEt.setText(keywords);
                searchContentEt.setSelection(keywords.length());
                searchType = 0;
                page = 1;
                getData(true);
                llListView.setVisibility(View.GONE);
                recyclerLl.setVisibility(View.VISIBLE);
                // The argument is read before saveRecord runs, and saveRecord rebuilds recordList
                // from preferences, so the tapped word is captured first.
                saveRecord(recordList.get(position));
                first_input = true;
            }
        });

        // Press-and-hold voice input: pressing starts the recognizer with fresh parameters and
        // results, and releasing decides whether to keep or discard the recording.
        mVoiceBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        downTime = System.currentTimeMillis();
                        // Partial results are concatenated in printResult, so they must be cleared
                        // before each new recording.
                        mIatResults.clear();
                        setParam();
                        ret = mIat.startListening(mRecognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            DT.showShort(PSearchActivity.this, "听写失败,错误码：" + ret);
                        } else {
                            mVoiceErrorTv.setVisibility(View.GONE);
                            mVoiceSearchingLayout.setVisibility(View.VISIBLE);
                            mVoiceTooShortLayout.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float moveY = event.getY();
                        float dY = Math.abs(moveY - downY);
                        voiceTime = System.currentTimeMillis() - downTime;//按住录音时间
                        // A vertical drag of more than 40 px cancels the recording, e.g. pressing
                        // at y 300 and releasing at y 250 gives 50 and cancels.
                        if (dY > 40) {
                            mVoiceSearchingLayout.setVisibility(View.GONE);
                            mIat.cancel();
                        } else {
                            // A hold shorter than 500 ms counts as too short: the tip layout is
                            // shown and the recording is discarded. Longer holds call
                            // stopListening so the recognizer can deliver a result.
                            if (voiceTime < 500) {
                                isVoiceTooShort = true;
                                mVoiceTooShortLayout.setVisibility(View.VISIBLE);
                                mSayExampleLayout.setVisibility(View.GONE);
                                mVoiceSearchingLayout.setVisibility(View.GONE);
                                mIat.cancel();
                            } else {
                                mIat.stopListening();
                            }
                        }

                        break;
                }
                // Returning true for every action, including ACTION_DOWN, is what keeps ACTION_UP
                // coming to this listener; moves and other actions are ignored.
                return true;
            }
        });

        // Opens the soft keyboard on the search box 500 ms after setup; the task cancels its own
        // timer so the timer thread ends after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) searchContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchContentEt, 0);
            }
        }, 500);

        initSortPop();
    }

    /**
     * Popup for sort order and brand filter, anchored below the sort bar; its callbacks write
     * order and brandId and reload page 1.
     */
    SortWindow sortWindow;
    private void initSortPop() {
        sortWindow = new SortWindow(this);
        sortTv.setText(sortWindow.sortNameByOrder(order));
        sortWindow.setCallback(new SortWindow.PopCallback() {
            @Override
            public void sortCallback(int o,String name) {
                order = o;
                sortTv.setText(name);
                changeColor(order,true);
            }

            @Override
            public void brandCallback(BrandBean bean) {
                // Picking the brand that is already selected clears the filter and restores the
                // default label; any other brand becomes the filter and is shown in red.
                if (brandId.equals(bean.brand_id)){
                    brandId = "";
                    brandTv.setText(getString(R.string.new_brand));
                    brandTv.setTextColor(getResources().getColor(R.color.c_333333));
                }else {
                    brandId = bean.brand_id;
                    brandTv.setText(bean.brand_name);
                    brandTv.setTextColor(getResources().getColor(R.color.c_ff2018));
                }
                changeColor(order,true);
            }
        });
    }

    /**
     * An empty string means no brand filter; the search button resets it to empty for each new
     * keyword search.
     */
    String brandId = "";
    /**
     * Brand choices for the popup, replaced by each successful getRandData response and kept
     * unchanged when that request fails.
     */
    List<BrandBean> brands = new ArrayList<>();
    /**
     * Fetches the brands matching the current keywords, seller and type in the background with no
     * loading indicator, so the brand popup matches the latest search.
     */
    private void getRandData() {
        if ("".equals(brandId)){
            brandTv.setText(getString(R.string.new_brand));
            brandTv.setTextColor(getResources().getColor(R.color.c_333333));
        }
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=category_common&action=getBrand");
        Map<String, String> postBody = param.getPostBody();
        postBody.put("search_type", "2");
        postBody.put("keywords", keywords);
        postBody.put("seller_id", seller_id);
        postBody.put("type", "" + searchType);

        param.setResultType(new TypeToken<HttpResult<List<BrandBean>>>() {
        }.getType());
        // http and its showLoading flag belong to BaseActivity; the flag is cleared so this side
        // request shows no loading indicator.
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int code, HttpResult result) {
                brands = (List<BrandBean>) result.getInfo();
            }

            @Override
            public void onHttpFailed(int code, HttpResult result) {
            }
        });
    }

    /**
     * Every goods request also refreshes the brand list. isShow is forwarded to the presenter:
     * user-started searches pass true, while pull-to-refresh and load-more pass false.
     */
    private void getData(boolean isShow) {
        getRandData();
        goodPresenter.getSearchList(page, keywords, order, searchType, seller_id, isShow, this,brandId);
    }


    /**
     * 从本地缓存中获取搜索记录
     */
    private void getSearchRecord() {
        // Shows the history panel, then fills recordList from the comma-joined "search_record"
        // preference; a keyword that contains a comma comes back as separate entries.
        llListView.setVisibility(View.VISIBLE);
        recyclerLl.setVisibility(View.GONE);
        llHistoryTitle.setVisibility(View.VISIBLE);
        recordList.clear();
        String record = (String) SPUtils.get(this, "search_record", "");
        Log.e("TAG", "search_record=================" + record);
        if (record != null && record.trim().length() > 0) {
            String[] array = record.split(",");
            for (String keyword : array) {
                recordList.add(keyword);
            }
        } else {
            // With no saved history, both the history panel and the results panel are left
            // visible.
            llListView.setVisibility(View.VISIBLE);
            recyclerLl.setVisibility(View.VISIBLE);
        }

        if (searchRecordAdapter == null) {
            searchRecordAdapter = new SearchRecordAdapter(this, recordList);
            lvSearch.setAdapter(searchRecordAdapter);
        } else {
            searchRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single handler for the toolbar, sort bar, search box and history buttons bound through
     * ButterKnife.
     */
    @OnClick({R.id.shop_car_ll, R.id.return_ll, R.id.tv_clear_record, R.id.price_ranking_ll, R.id.sort_ll,
            R.id.brand_ll, R.id.recommend_ll,R.id.trans_style_ll, R.id.iv_delete_searchtext,R.id.search_ll, R.id.sale_volume_ll, R.id.search_content_et, R.id.new_product_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                // Once a search has run, back from the history or suggestion panel returns to the
                // results instead of closing the screen; onKeyUp applies the same rule to the
                // hardware back key.
                if (llListView.getVisibility() == View.VISIBLE && first_input == true) {
                    llListView.setVisibility(View.GONE);
                    recyclerLl.setVisibility(View.VISIBLE);
                } else {
                    animFinish();
                }
                break;
            case R.id.sort_ll:
                sortWindow.showSortAsDwon(sortElementLl,order);
                break;
            case R.id.brand_ll:
                sortWindow.showBrandAsDown(sortElementLl,brandId,brands);
                break;
            // Each sort button passes its own order code to changeColor, which stores it and
            // reloads page 1.
            case R.id.new_product_ll:
                changeColor(1, true);
                break;
            case R.id.sale_volume_ll:
                changeColor(4, true);
                break;
            // Price sorting alternates on each tap: the first tap flips isSelectUp from true to
            // false and sends 2, the next tap sends 3, and so on.
            case R.id.price_ranking_ll:
                if (isSelectUp) {
                    isSelectUp = false;
                    changeColor(2, true);
                } else {
                    isSelectUp = true;
                    changeColor(3, true);
                }
                break;
            case R.id.recommend_ll:
                changeColor(5, true);
                break;
            // Tapping the box again shows history when it is empty, or requests suggestions for
            // the current text.
            case R.id.search_content_et:
                if (StringUtils.isEmpty(searchContentEt.getText().toString())) {
                    getSearchRecord();
                } else {
                    goodPresenter.getKeyWords(searchContentEt.getText().toString(), this);
                }
                break;
            case R.id.iv_delete_searchtext:
                searchContentEt.setText("");
                break;
            // Same flow as the keyboard search action, but it also clears the brand filter so a
            // new keyword starts unfiltered.
            case R.id.search_ll:
                keywords = searchContentEt.getText().toString().trim();
                page = 1;
                if (!StringUtils.isEmpty(keywords)) {
                    saveRecord(keywords);
                    first_input = true;
                    brandId = "";
                    getData(true);
                } else {
                    if (StringUtils.isEmpty(searchHint)){
                        DT.showShort(PSearchActivity.this, getString(R.string.please_input_search_key));
                    }else {
                        keywords = searchHint;
                        saveRecord(keywords);
                        first_input = true;
                        brandId = "";
                        getData(true);
                    }
                }
                break;
            // Swaps between the one- and two-column layouts with the same settings as
            // initOneOrTwo. Only the in-memory displayCols changes; the stored preference is not
            // written here.
            case R.id.trans_style_ll:
                if (displayCols == 1) {
                    transStyleIv.setImageResource(R.mipmap.multiseriate);
                    adapter.setType(2, (screenWidth / 2) - 40);
                    canContentView.setLayoutManager(new GridLayoutManager(this, 2));
                    displayCols = 2;
                } else if (displayCols == 2) {
                    transStyleIv.setImageResource(R.mipmap.list);
                    adapter.setType(1, 0);
                    canContentView.setLayoutManager(new LinearLayoutManager(this));
                    displayCols = 1;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.shop_car_ll:
                pushView(PhoneShoppingcartActivity.class, false);
                // Records an analytics event each time the cart is opened from this screen.
                MobclickAgent.onEvent(PSearchActivity.this, "event_10");
                break;
            case R.id.tv_clear_record:
                // Clearing removes the stored history as well as the rows on screen; nothing
                // happens if the history adapter has not been created yet.
                if (searchRecordAdapter != null) {
                    SPUtils.remove(this, "search_record");
                    recordList.clear();
                    searchRecordAdapter.notifyDataSetChanged();
                    llListView.setVisibility(View.VISIBLE);
                    recyclerLl.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * 需要时从第一页重新加载搜索结果
     *
     * @param flag
     */
    private void changeColor(int flag,boolean isRe) {
        // The order is stored even when no reload follows, so a later search still uses it.
        order = flag;
        // With isRe true, page 1 is reloaded only when keywords is non-empty; otherwise a prompt
        // asks for a search term.
        if (isRe){
            if (!StringUtils.isEmpty(keywords)) {
                page = 1;
                getData(true);
            } else {
                DT.showShort(PSearchActivity.this, getString(R.string.please_input_search_key));
            }
        }
    }

    /**
     * Badge text: 0 hides it, counts above 99 show "99+", e.g. 150 shows "99+", and anything else
     * shows the number.
     */
    @Override
    public void setShopCarNum(int count) {
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (count == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (count > 99) {
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText("" + count);
        }
    }


    /**
     * Left empty because tag goods are not shown on this screen.
     */
    @Override
    public void setTagGoodUI(TagGoodsBean bean) {

    }

    /**
     * Any response ends a pending load-more and shows the results panel.
     */
    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {
        isLoadMore = false;
        refresh.loadMoreComplete();
        llListView.setVisibility(View.GONE);
        recyclerLl.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            sortElementLl.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and later pages append. Each item is stamped with the
            // current displayCols before it is added.
            if (page == 1) {
                this.list.clear();
            }
            for (GoodsInfoBean bean : list) {
                bean.setStyle_type(displayCols);
            }
            this.list.addAll(list);
            emptyLl.setVisibility(View.GONE);
            refresh.setLoadMoreEnabled(true);
        } else {

            // An empty page 1 clears the list and shows the empty view. An empty later page keeps
            // what is already loaded, e.g. an empty page 3 leaves pages 1–2 on screen. In both
            // cases load-more is switched off.
            if (page == 1) {
                this.list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
            refresh.setLoadMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The page is advanced even when keywords is empty; no request is sent then, and the next
     * search resets the page to 1 anyway.
     */
    @Override
    public void onLoadMore() {
        page++;
        if (!StringUtils.isEmpty(keywords)) {
            isLoadMore = true;
            getData(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (!StringUtils.isEmpty(keywords)) {
            getData(false);
        }
        // The refresh indicator is closed straight away, not after the reload returns.
        refresh.refreshComplete();
    }

    /**
     * Suggestions reuse recordList and the history adapter, so the same rows and click handler
     * serve both. The history title and clear button are hidden while suggestions are shown.
     */
    @Override
    public void setKeywordUI(List<KeywordsInfoBean> list) {
        llClearLayout.setVisibility(View.GONE);
        llHistoryTitle.setVisibility(View.GONE);
        recordList.clear();
        if (list != null && list.size() > 0) {
            llListView.setVisibility(View.VISIBLE);
            recyclerLl.setVisibility(View.GONE);
            for (KeywordsInfoBean bean : list) {
                recordList.add(bean.keyword);
            }

        } else {
            // With no suggestions, both the suggestion panel and the results panel are left
            // visible.
            llListView.setVisibility(View.VISIBLE);
            recyclerLl.setVisibility(View.VISIBLE);
        }

        if (searchRecordAdapter == null) {
            searchRecordAdapter = new SearchRecordAdapter(this, recordList);
            lvSearch.setAdapter(searchRecordAdapter);
        } else {
            searchRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen returns to the foreground.
        goodPresenter.getShopCarNum(false);
    }

    @Override
    public void setVoiceTips(String tips) {
        mVoiceTipWordsTv.setText(tips);
    }

    @Override
    public void setHttpFailed(int errorCode, HttpResult result) {
        // Only a load-more failure with errorCode 0 steps the page back, e.g. a failed request for
        // page 2 returns page to 1, so the next load-more asks for page 2 again.
        if (errorCode == 0 && isLoadMore && page > 1) page--;
        isLoadMore = false;
        refresh.loadMoreComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_CART_CODE && resultCode == RESULT_OK) {
            int num = data.getIntExtra("cartNum", 0);
            // This path caps the badge at "999", e.g. 1200 shows "999", unlike the "99+" used by
            // setShopCarNum.
            if (num < 999) {
                shopCarNumTv.setText("" + num);
            } else {
                shopCarNumTv.setText("999");
            }
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveRecord(String keyword) {
        // Rebuilds recordList from preferences before changing it, so the list on screen always
        // matches what is stored.
        String record = (String) SPUtils.get(this, "search_record", "");
        if (record != null && record.trim().length() > 0) {
            recordList.clear();
            String[] ss = record.split(",");
            for (String key : ss) {
                recordList.add(key);
            }
            // A keyword already saved moves to the front and the list length is unchanged, e.g.
            // stored "b,c" and keyword "c" gives "c,b".
            if (recordList.contains(keyword)) {
                recordList.remove(keyword);
                recordList.add(0, keyword);

                String data = "";
                for (int i = 0; i < recordList.size(); i++) {
                    if (i == 0) {
                        data = recordList.get(i);
                    } else {
                        data = data + "," + recordList.get(i);
                    }
                }
                SPUtils.put(this, "search_record", data);
            } else {
                // A new keyword is put in front, e.g. stored "b,c" and keyword "a" gives "a,b,c".
                // When this makes 11 entries, only the first ten are written back and the oldest
                // is dropped from both the preference and recordList.
                recordList.add(0, keyword);
                record = keyword + "," + record;
                SPUtils.put(this, "search_record", record);
                ss = record.split(",");//要用逗号切割
                if (ss.length > 10) {
                    String data = "";
                    for (int i = 0; i < 10; i++) {
                        if (i == 0) {
                            data = ss[i];
                        } else {
                            data = data + "," + ss[i];
                        }
                    }
                    SPUtils.put(this, "search_record", data);
                    while (recordList.size() > 10) {
                        recordList.remove(recordList.size() - 1);
                    }
                }
            }

        } else {
            // First entry ever: the keyword alone becomes the stored string.
            recordList.add(keyword);
            SPUtils.put(this, "search_record", keyword);
        }
        // Needs the adapter created by getSearchRecord. The method ends by switching to the
        // results panel.
        searchRecordAdapter.notifyDataSetChanged();
        llListView.setVisibility(View.GONE);
        recyclerLl.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llListView.getVisibility() == View.VISIBLE && first_input == true) {
                llListView.setVisibility(View.GONE);
                recyclerLl.setVisibility(View.VISIBLE);
                // Returning false without calling super consumes the back key, so the screen stays
                // open and just leaves the history panel.
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // Only cart-count events are handled, with the same badge formatting as setShopCarNum.
        if (event.getEventType() == Constant.REFRESH_SHOPCART_NUM) {

            shopCarNumTv.setVisibility(View.VISIBLE);
            if (event.getNumber() == 0) {
                //清空了购物车
                shopCarNumTv.setVisibility(View.GONE);
            } else if (event.getNumber() > 99) {
                shopCarNumTv.setText("99+");
            } else {
                shopCarNumTv.setText("" + event.getNumber());
            }
        }
    }

    @Override
    public void onItemViewClick(View view, GoodsInfoBean bean) {
        // A goods id other than "0" is added to the cart directly. An id of "0" opens the chooser
        // screen with the item passed as a serializable extra.
        if (!bean.getGoods_id().equals("0")) {
            addShoppingCart(bean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", bean);
            animation = false;
            pushView(PGoodsChooseActivity.class, bundle, false);
        }
    }

    private void addShoppingCart(GoodsInfoBean goodsInfoListBean) {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> postBody = param.getPostBody();
        postBody.put("goods_id", goodsInfoListBean.getGoods_id());
        postBody.put("shop_id", goodsInfoListBean.getSeller_id());
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                DT.showShort(PSearchActivity.this, result.getMsg());
                // The response info is parsed as JSON for "nums"; if parsing fails, the badge
                // keeps its old value.
                try {
                    JSONObject jsonObject = new JSONObject(result.getInfo().toString());
                    int num = jsonObject.getInt("nums");
                    shopCarNumTv.setText("" + num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // Only request code 31 shows the server message.
                if (reqCode == 31) {
                    DT.showShort(PSearchActivity.this,result.getMsg());
                }
            }
        });
    }

    /**
     * Undoes the EventBus registration from onCreate and stops and releases the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * 获取并诶输入的数据
     *
     * @return 数据
     */
    public String getKeywords() {
        // Returns the raw box text without trimming, whereas searches trim it.
        return searchContentEt.getText().toString();
    }

    /**
     * 解析听写结果    * @param results
     */
    private void printResult(RecognizerResult results) {
        // The recognizer's "sn" field identifies each result chunk; chunks are kept in a
        // LinkedHashMap so they join in arrival order.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs for every onResult call, not only the last, so each chunk fills the box with
        // the text so far and triggers a search.
        mIatResults.put(sn, text);// 读取json结果中的 sn字段    进行拼接
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Stops the TextWatcher from requesting suggestions for the dictated text; the search
        // button click then runs the normal search path.
        isShowAssociate = false;
        searchContentEt.setText(resultBuffer.toString());// 听写结果显示在    听写框中
        searchContentEt.setSelection(resultBuffer.toString().length());
        mSearchBtn.performClick();

    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // The recognition language follows the app language: "zh" selects Chinese, and any other
        // language selects US English.
        if (DUtils.getLanguage(this).equals("zh")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, null);
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
            mIat.setParameter(SpeechConstant.ACCENT, null);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "5000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，    自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "3000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径,保存音频格式支持pcm、wav,设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Each recording is written as a wav file to a fixed path on external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 初始化监听器    *
     */
    private InitListener mInitListener = new InitListener() {

        // Called once the recognizer created in onCreate is ready; a failure hides the listening
        // layout and shows the error code.
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                mVoiceSearchingLayout.setVisibility(View.GONE);
                DT.showShort(PSearchActivity.this, "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写监听器    *
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            mVoiceSearchingLayout.setVisibility(View.VISIBLE);
        }

        // Recognition errors show the SDK's plain description in place of the listening layout.
        @Override
        public void onError(SpeechError error) {
            mVoiceErrorTv.setVisibility(View.VISIBLE);
            mVoiceErrorTv.setText(error.getPlainDescription(false));
            mVoiceSearchingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过
        }

        // Hides the listening and example layouts, then hands the chunk to printResult, which
        // fills the box and searches.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            mVoiceSearchingLayout.setVisibility(View.GONE);
            mSayExampleLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            printResult(results);
        }

        // The volume level drives the waveform animation above the voice button.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // 更新波形图
            mVoiceLine.setAmplitude(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Uses the gap between the root view height and the layout height to guess the keyboard state;
     * this runs only when the app language is "zh".
     */
    ViewTreeObserver.OnGlobalLayoutListener messageRootListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if ("zh".equals(DUtils.getLanguage(PSearchActivity.this))) {
                // e.g. a root view of 1920 px and a layout of 1100 px give 820, which is above 250
                // and read as the keyboard being open.
                int heightDiff = mRootLayout.getRootView().getHeight() - mRootLayout.getHeight();
                DL.i("heightDiff === " + heightDiff);
                // With the keyboard open, the too-short flag is cleared. With it closed, the voice
                // layout is hidden and the content area is shown again.
                if (heightDiff > 250) { // 高度差大于软键盘高度,软键盘已弹出
                    if (isVoiceTooShort) {
                        isVoiceTooShort = false;
                    }
                } else {
                    //软键盘已收起
                    mVoiceLayout.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

}
