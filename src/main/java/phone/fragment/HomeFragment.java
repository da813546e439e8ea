/*
 * Drives a scrolling main screen. A cached root view holds a pull-to-refresh RecyclerView whose
 * header view carries a banner pager, a category pager, a headline ticker, a card list and a tab
 * strip, and the title bar holds a second tab strip. Loading starts in initView, which fetches
 * chat config, unread pushes and message status, and continues in initData, which asks
 * HomePresenter for banners, modules and categories; results come back through setBannerUI,
 * setModelUI, setAssortmentUI and setMsgStatus. Module data is split between the header card list
 * and the main goods list, and each goods module gets one tab in both strips. Tab clicks scroll
 * the list to a module and list scrolling moves the tab indicators back, with shared flags keeping
 * the two directions apart. Banner, card, ad and popup clicks all end in bannerJump, and six guide
 * overlays run as a chain, each started when the previous one is dismissed.
 */
package phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.CodeScanActivity;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.AssortBean;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.EMInitBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.LotteryBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.PushMsgBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.HomePresenter;
import com.calmemex.cfseller.mvp.presenter.HomePresenterImpl;
import com.calmemex.cfseller.mvp.view.HomeView;
import com.calmemex.cfseller.wxapi.WXUtils;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.easemob.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.custom.AutoHeightViewPager;
import library.custom.AutoScrollTextView;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.banner.BannerImgInfo;
import library.view.banner.BannerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.coupon.PLeadingCenterActivity;
import phone.activity.coupon.RedActivity;
import phone.activity.goods.PGoodsChooseActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.goods.PRecommendGoodsActivity;
import phone.activity.goods.PSearchActivity;
import phone.activity.goods.SalesPromotionListActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.mmsx.MmsxRegisterActivity;
import phone.activity.msg.PushMsgPopWindow;
import phone.activity.orders.PhoneOrderActivity;
import phone.activity.other.AdWindow;
import phone.activity.other.SignCenterActivity;
import phone.activity.payrecharge.LotteryWindow;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;
import phone.adapter.classify.MyPagerAdapter;
import phone.adapter.classify.PageChanged;
import phone.adapter.goods.ModuleActionAndCardAdapter;
import phone.adapter.goods.ModuleListAdapter;
import phone.adapter.goods.ModuleTypeGoodsAdapter;
import phone.component.GuideFiveComponent;
import phone.component.GuideFourComponent;
import phone.component.GuideOneComponent;
import phone.component.GuideSixComponent;
import phone.component.GuideThreeComponent;
import phone.component.GuideTwoComponent;

/**
 * Serves as the presenter's HomeView, the refresh listener, the click listener for title controls
 * and the sub-view listener for header cards. Results of its own requests tagged 20 and 31 arrive
 * in onHttpOk and onHttpFailed below. Adapters, lists and the root and header views survive view
 * recreation, so most fields keep their values across onCreateView calls.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView, CanRefreshLayout.OnRefreshListener, ModuleActionAndCardAdapter.OnSubClickListener {
    /**
     * Views from the host activity's layout, looked up in initTitle and used only as targets of
     * the fourth to sixth guide overlays.
     */
    LinearLayout llReplenishment;
    RelativeLayout rlShopCar;
    LinearLayout llPersonalCenter;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.sou_iv)
    ImageView souIv;
    @BindView(R.id.float_button)
    TextView floatButton;
    private CanRefreshLayout refresh;
    private RecyclerView mRecyclerView;

    /**
     * Title-bar tab strip that mirrors tlHomeHeader; onScrolled shows it only once the header's
     * tab area has scrolled up to the status bar.
     */
    private TabLayout homeTopBar;
    private LinearLayout titleLl;
    /**
     * Root view inflated once and reused by every later onCreateView call.
     */
    private View homeView;
    private ViewPager bannerVp;
    private LinearLayout llDot;
    private ViewPager vpAssort;
    private MyPagerAdapter myPagerAdapter;
    private HomePresenter presenter;
    private RelativeLayout rlHomelayout;
    private ImageView portrait;
    private RelativeLayout searchLl;
    private ImageView saoIv;
    private ImageView goTopIv;
    /**
     * Scratch bundle reassigned before each use in bannerJump and setMsgStatus.
     */
    private Bundle bundle;
    private AssortBean assortBean;
    private ArrayList<BannerImgInfo> bannerList = new ArrayList<>();
    private BannerViewAdapter guideAdapter;
    /**
     * List position a tab click could not reach in one smooth scroll; read by the scroll listener
     * when canScroll is set.
     */
    private int scrollToPosition;
    /**
     * Swallows the single onTabSelected call that TabLayout makes when a tab is added to an empty
     * strip, so rebuilding homeTopBar does not scroll the list; isNewFirstTwo does the same for
     * tlHomeHeader.
     */
    boolean isNewFirst = true;
    boolean isNewFirstTwo = true;

    private ModuleTypeGoodsAdapter moduleTypeGoodsAdapter;
    private ModuleActionAndCardAdapter mouduleActionAndCardAdapter;
    RecyclerView rvhomeCardnew;
    /**
     * Both lists are owned here and given to their adapters; setModelUI clears and refills them in
     * place.
     */
    private List<ModuleBean> moduleActionCardList = new ArrayList<>();
    private List<ModuleBean> moduleTypeGoodsList = new ArrayList<>();
    private ModuleListAdapter moduleListAdapter;
    /**
     * Set by moveToPosition when the target lay below the visible rows; consumed once by
     * onScrollStateChanged to finish aligning the target.
     */
    private boolean canScroll;
    private View headView;

    private TabLayout tlHomeFoot;
    private View footView;
    private AutoHeightViewPager vpHomeFoot;
    Unbinder unbinder;
    private boolean isLoading = true;
    /**
     * Stays false until the first myResume call, which therefore never loads data itself.
     */
    private boolean isResume = false;
    private ImageView headLineIv;
    TextView viewShoworHide;
    private String headUrl;
    private AutoScrollTextView tvHorseLamp;
    private RelativeLayout llAdv;
    TabLayout tlHomeHeader;
    private ImageView tvNewGuide;
    /**
     * True after a finger goes down on the list and false after a tab click. onScrolled syncs the
     * tab indicators only while it is true, so the scroll started by a tab click does not drag the
     * indicators through every module it passes.
     */
    private boolean isRecyclerScroll;
    private RelativeLayout idGuide;
    private int rvHeight;
    LinearLayoutManager manager;
    PushMsgPopWindow pushMsgPopWindow;
    LotteryWindow lotteryWindow;
    AdWindow adWindow;
    /**
     * First visible position seen by the previous onScrolled call, so the tab indicators move only
     * when it changes.
     */
    private int lastPos;
    private ImageView animIv;
    /**
     * Kept in a field so the lottery popup's callback opens the URL from the latest response.
     */
    private String mLotteryUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateView, because initView calls getMsgStatus on
        // it.
        presenter = new HomePresenterImpl(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (homeView == null) {
            homeView = inflater.inflate(R.layout.phone_fragment_home, container, false);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
            ViewGroup parent = (ViewGroup) homeView.getParent();
            if (parent != null)
                parent.removeView(homeView);
        }
        // ButterKnife binds to the cached root on each call, matching the unbind in onDestroyView.
        // initView also runs on every call, which is why it clears tab listeners and removes the
        // scroll listener before adding them again.
        unbinder = ButterKnife.bind(this, homeView);
        initView();
        return homeView;
    }

    @Override
    public void myResume() {
        // From the second call on, data is reloaded only when the inherited isPrepared flag is
        // true.
        if (isResume && isPrepared) {
            initData();
        }
        isResume = true;
    }

    private void initView() {

        // Both calls must come first, because later steps use homeTopBar and tlHomeHeader, fill
        // rvhomeCardnew and give headView to the goods adapter.
        initTitle();
        initHeadView();

        final RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=init_config&action=huanxinConfig");
        // The flags are set on the inherited http helper before posting, so this config fetch runs
        // without a loading dialog or an error message.
        http.showLoading = false;
        http.showError = false;
        requestParam.setResultType(new TypeToken<HttpResult<EMInitBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                DL.i("===getEMData===");
                EMInitBean data = null;
                // Each config value is saved under its own SPUtils key, where initData later reads
                // is_open_v1 and v1_id. Any exception, a null info included, is caught and
                // printed, which leaves the later keys unsaved and skips login.
                try {
                    data = (EMInitBean) result.getInfo();
                    SPUtils.put(getActivity(), "category_list_num", data.category_list_num);
                    SPUtils.put(getActivity(), "tag_list_num", data.tag_list_num);
                    SPUtils.put(getActivity(), "common_list_num", data.common_list_num);
                    SPUtils.put(getActivity(), "is_new_version", data.is_new_version);
                    SPUtils.put(getActivity(), "default_goods_sort", data.default_goods_sort);
                    SPUtils.put(getActivity(), "is_fast_cart", data.is_fast_cart);//是否开启快速加入购物车
                    SPUtils.put(getActivity(), "smart_keywords", data.smart_keywords);//输入框提示词
                    SPUtils.put(getActivity(), "is_open_v1", data.is_open_v1);
                    SPUtils.put(getActivity(), "v1_id", data.v1_id);
                    SPUtils.put(getActivity(), "customer_advice", data.customer_advice);
                    Utils.setParams(getActivity(), data.username, data.password);
                    //设置动态环信key
                    if (!StringUtils.isEmpty(data.huanxin_app_key)) {
                        EMClient.getInstance().changeAppkey(data.huanxin_app_key);
                    }
                    // Login comes after the key change, so it runs under the server-supplied key
                    // whenever a non-empty one was sent.
                    Utils.login(getActivity(), data.username, data.password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
            }
        });
        //获取是否有未读的推送消息
        getPushMsg();

        // The answer arrives in setMsgStatus.
        presenter.getMsgStatus("/api.php?controller=push&action=getHomePoint");
        refresh = homeView.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);


        mRecyclerView = homeView.findViewById(R.id.can_content_view);

        //优化1
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 may keep up to 20 recycled views in this pool, so long goods sections reuse
        // rows instead of inflating new ones.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);//优化1

        // The goods adapter gets headView as its header, which puts the header at list position 0
        // and moves every goods module down one position. That offset is the reason for the +1 and
        // -1 in the tab code.
        if (moduleTypeGoodsAdapter == null) {
            moduleTypeGoodsAdapter = new ModuleTypeGoodsAdapter(moduleTypeGoodsList, this);
            moduleTypeGoodsAdapter.setHeaderView(headView);
        }

        if (mouduleActionAndCardAdapter == null) {
            mouduleActionAndCardAdapter = new ModuleActionAndCardAdapter(moduleActionCardList, this);
        }
        manager = new LinearLayoutManager(getActivity());
        manager.setInitialPrefetchItemCount(10);
        mRecyclerView.setItemViewCacheSize(20);//优化1
        mRecyclerView.setHasFixedSize(true);//优化2
        mRecyclerView.setNestedScrollingEnabled(false);//优化3
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(moduleTypeGoodsAdapter);
        // Returning false leaves the touch to the list's own scrolling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        // Removing before adding keeps exactly one copy of the listener when initView runs again
        // for a cached view.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        //不滚动的listview
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        rvhomeCardnew.setLayoutManager(manager1);
        rvhomeCardnew.setAdapter(mouduleActionAndCardAdapter);
        /**listview点击item子view事件**/
        mouduleActionAndCardAdapter.setOnSubClickListener(this);

        // isNewVersion is inherited. A value of 1 gives the list one background colour, and any
        // other value gives the other.
        if (isNewVersion == 1) {
            mRecyclerView.setBackgroundColor(this.getResources().getColor(R.color.c_ff2018));
        } else {
            mRecyclerView.setBackgroundColor(this.getResources().getColor(R.color.c_f2f2f2));
        }
        tlHomeHeader.clearOnTabSelectedListeners();
        // Tab i maps to list position i+1 because the header sits at 0; for example, tab 2 scrolls
        // to position 3. isRecyclerScroll is cleared so the scroll started here does not feed back
        // into the tab indicators.
        tlHomeHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isNewFirstTwo) {
                    isNewFirstTwo = false;
                    return;
                }
                //都从0开始
                int tabId = tab.getPosition();
                //need +1 position 应该滑动RecycleView的位置
                tabId = tabId + 1;
                isRecyclerScroll = false;
                ///点击跳转到对应位置
                moveToPosition(manager, mRecyclerView, tabId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        homeTopBar.clearOnTabSelectedListeners();
        // Same mapping as the header strip, guarded by isNewFirst instead of isNewFirstTwo.
        homeTopBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isNewFirst) {
                    isNewFirst = false;
                    return;
                }
                //都从0开始
                int tabId = tab.getPosition();
                //need +1 position 应该滑动RecycleView的位置
                tabId = tabId + 1;
                isRecyclerScroll = false;
                ///点击跳转到对应位置
                moveToPosition(manager, mRecyclerView, tabId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Brings list position n to the top edge. Example with visible positions 2 to 6: n=1
     * smooth-scrolls up to it; n=4 is on screen, so the list scrolls by the top of child 4-2=2;
     * n=9 is below the screen, so the list first scrolls it into view and a second pass in the
     * scroll listener aligns it.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only attached children, starting with the first visible one, so n
            // - firstItem is the child index of position n.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // smoothScrollToPosition only brings n onto the screen, so the target is saved and
            // canScroll is set so that onScrollStateChanged calls this method again, now taking
            // the on-screen branch.
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    /**
     * Inflates the footer once, reuses it afterwards, and looks up its tab strip and pager.
     */
    private void initFootView() {
        if (footView == null) {
            footView = LayoutInflater.from(getActivity()).inflate(R.layout.include_home_foot, null, false);
        }
        tlHomeFoot = footView.findViewById(R.id.tl_home_foot);
        vpHomeFoot = footView.findViewById(R.id.vp_home_foot);

    }

    @Override
    public void setModelUI(List<ModuleBean> list) {
        moduleActionCardList.clear();
        if (list != null && list.size() > 0) {
            goTopIv.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).module_type == 2 || list.get(i).module_type == 3) {
                    moduleActionCardList.add(list.get(i));
                }
            }

        } else {
            goTopIv.setVisibility(View.GONE);
        }
        mouduleActionAndCardAdapter.setNewData(moduleActionCardList);
        moduleTypeGoodsList.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).module_type == 1) {
                    moduleTypeGoodsList.add(list.get(i));
                }
            }
        }
        moduleTypeGoodsAdapter.setNewData(moduleTypeGoodsList);
        // Tabs are rebuilt from moduleTypeGoodsList after it is filled, so tab i names the module
        // at list position i+1.
        initTabLayoutNew();
    }


    /**
     * 初始化Tablayout
     */
    private void initTabLayoutNew() {
        // Both guards are re-armed before the tabs are added, because adding the first tab to an
        // empty strip selects it and fires the listener once.
        isNewFirst = true;
        isNewFirstTwo = true;
        tlHomeHeader.removeAllTabs();
        homeTopBar.removeAllTabs();
        for (int i = 0; i < moduleTypeGoodsList.size(); i++) {
            tlHomeHeader.addTab(tlHomeHeader.newTab().setText(moduleTypeGoodsList.get(i).module_name));
            homeTopBar.addTab(homeTopBar.newTab().setText(moduleTypeGoodsList.get(i).module_name));
        }
    }


    /**
     * Finds the title controls and wires their clicks to onClick. isNewVersion 0 and 1 each pick a
     * title drawable, and any other value keeps the layout's own background.
     */
    private void initTitle() {
        titleLl = homeView.findViewById(R.id.title_ll);
        rlHomelayout = homeView.findViewById(R.id.rl_homelayout);
        homeTopBar = homeView.findViewById(R.id.tl_home_topbar);
        portrait = (ImageView) homeView.findViewById(R.id.portrait);
        portrait.setOnClickListener(this);
        searchLl = (RelativeLayout) homeView.findViewById(R.id.search_ll);
        searchLl.setOnClickListener(this);
        saoIv = (ImageView) homeView.findViewById(R.id.sao_iv);
        saoIv.setImageResource(R.mipmap.nav_scan_icon);
        saoIv.setOnClickListener(this);
        goTopIv = (ImageView) homeView.findViewById(R.id.iv_go_top);
        goTopIv.setOnClickListener(this);
        if (isNewVersion == 0) {
            titleLl.setBackgroundResource(R.drawable.bg_red_title);
        } else if (isNewVersion == 1) {
            titleLl.setBackgroundResource(R.drawable.title_newyear_bg);
        }
        // These views are looked up in the host activity's layout, not in homeView.
        llReplenishment = getActivity().findViewById(R.id.ll_replenishment);
        rlShopCar = getActivity().findViewById(R.id.rl_shop_car);
        llPersonalCenter = getActivity().findViewById(R.id.ll_personal_center);

    }

    /**
     * 设置状态栏透明度
     *
     * @param alpha 透明度值
     */
    private void setSystemBarAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same background resource.
        titleLl.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * The header is inflated once and reused. Its child views are looked up again on every call so
     * the fields match the cached header.
     */
    private void initHeadView() {

        if (headView == null) {
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_home_head, null, false);
        }
        rvhomeCardnew = (RecyclerView) headView.findViewById(R.id.rv_home_head_cardnew);
        tlHomeHeader = headView.findViewById(R.id.tl_home_header);
        viewShoworHide = (TextView) headView.findViewById(R.id.view_show_or_hide);
        bannerVp = headView.findViewById(R.id.id_guide_viewpager);
        idGuide = headView.findViewById(R.id.id_guide);
        // Gives the banner container a 9:5 shape from the inherited screenWidth; for example, a
        // width of 1080 gives a height of 1080*5/9 = 600.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 5 / 9);
        idGuide.setLayoutParams(layoutParams);
        vpAssort = headView.findViewById(R.id.vp_assort);
        llDot = headView.findViewById(R.id.ll_dot);
        headLineIv = headView.findViewById(R.id.head_line_iv);
        llAdv = headView.findViewById(R.id.ll_advertisement);
        animIv = (ImageView) headView.findViewById(R.id.anim_bg);
        if (isNewVersion == 1) {
            // The animated background is loaded only when isNewVersion is 1.
            Glide.with(getActivity()).load(R.mipmap.firework).into(animIv);
        }
        tvHorseLamp = headView.findViewById(R.id.tv_horse_race_lamp);
    }

    /**
     * Runs on refresh and on later resumes. It reads cached config, decides whether the float
     * button shows, and issues the three presenter requests whose results arrive in setBannerUI,
     * setModelUI and setAssortmentUI.
     */
    private void initData() {
        DL.e("homefragment initdata");
        String shopStatus = (String) SPUtils.get(getContext(), "shop_status", "0");
        String isOpenV1 = (String) SPUtils.get(getContext(), "is_open_v1", "0");
        String v1Id = (String) SPUtils.get(getContext(), "v1_id", "0");
        // The float button shows only when all four hold: is_open_v1 is "1", v1_id is "0",
        // shop_status is "3", and the device language is "zh". Missing keys fall back to "0",
        // which hides it.
        if ("1".equals(isOpenV1) && "0".equals(v1Id) && "3".equals(shopStatus) && ("zh".equals(DUtils.getLanguage(getContext())))) {
            floatButton.setVisibility(View.VISIBLE);
        } else {
            floatButton.setVisibility(View.GONE);
        }
        headUrl = (String) SPUtils.get(getActivity(), "head_ico", "");
        headLineIv.setImageResource(R.mipmap.headlines_icon);
        presenter.getBannerList("/api.php?controller=app_module&action=getBanner");
        presenter.getModelList("/api.php?controller=app_module&action=getModuleInfoV41", false);
        presenter.getAssortmentList("/api.php?controller=category_common&action=getMobileHomeCategoryV205", "", "");
        isLoading = false;
    }

    /**
     * Request code for the scan screen, matched in onActivityResult.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_ll:
                //带不带参数的跳转
                pushView(PSearchActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_3");
                break;
            case R.id.portrait:
                pushView(SignCenterActivity.class, false);
                break;
            case R.id.sao_iv:
                // The scan result is handled in onActivityResult under SCANNIN_GREQUEST_CODE.
                pushViewForResult(CodeScanActivity.class, SCANNIN_GREQUEST_CODE, false);
                MobclickAgent.onEvent(getActivity(), "event_4");
                break;
            // Jumps to the top without animation. If this changes the header tab selection, the
            // first-selection guard is armed first, so its listener does not scroll the list.
            case R.id.iv_go_top:
                mRecyclerView.scrollToPosition(0);
                if (!tlHomeHeader.getTabAt(0).isSelected()) {
                    isNewFirstTwo = true;
                }
                tlHomeHeader.getTabAt(0).select();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSubViewClick(View subView, ModuleBean bean, BannerImgInfo info) {
        try {
            switch (subView.getId()) {
                case R.id.iv_type_card_brand1:
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.go_car_ll:
                    // A goods id of "0" opens the chooser screen with the current selection. Any
                    // other id is posted straight to the cart as request 31.
                    if (!bean.selectGoods.getGoods_id().equals("0")) {//是否选中了产品
                        addShoppingCart(bean.selectGoods);
                    } else {
                        //跳到底盘页
                        Bundle bundle = new Bundle();
                        GoodsInfoBean bean2 = new GoodsInfoBean();
                        bundle.putSerializable("goods", bean.selectGoods);
                        ((BaseActivity) getActivity()).animation = false;
                        pushView(PGoodsChooseActivity.class, bundle, false);

                    }
                    break;
                case R.id.id_guide_viewpager:
                    //banner
                    bannerJump(info.getType(), info.getJump(), info.getAttribute(), info.getActivity_type());
                    break;
                case R.id.card_pic_iv://轮播图
                case R.id.action_pic_iv://轮播图
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.tv_look_more:
                case R.id.iv_look_more://品牌区专区查看更多
                    // Category-type jumps also post UpdateEvent 13 before bannerJump runs, because
                    // bannerJump itself opens no screen for those types.
                    if (bean.banner_type == Constant.ALL_ASSORT_JUMP || bean.banner_type == Constant.ASSORT_JUMP) {
                        EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", null));
                        MobclickAgent.onEvent(getActivity(), "event_6");
                    }
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.ll_card5:
                    //banner
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.ll_card2:
                    //banner
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.ll_card3:
                    //banner
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.ll_card4:
                    //banner
                    bannerJump(bean.banner_type, bean.jump, bean.activity_attribute, bean.activity_type);
                    break;
                case R.id.look_all_ll:
                    //如果是促销产品；跳转到促销列表
                    if (bean.sp_type == 2) {
                        bannerJump(Constant.SALES_PROMOTION_JUMP, bean.module_name, bean.activity_attribute, "1");
                    } else {
                        bannerJump(Constant.LABEL_GOODS_JUMP, bean.module_name, bean.labels, "");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Maps a jump type to a screen, using attribute as the id or URL and jump as the title. Types
     * not listed do nothing.
     */
    private void bannerJump(int type, String jump, String attribute, String activity_type) {
        //跳转活动
        switch (type) {
            case Constant.ALL_ASSORT_JUMP:
            case Constant.ASSORT_JUMP:
                ClassificationBean classbean = new ClassificationBean();
                // attribute must hold at least three underscore-separated parts; "12_34_56" gives
                // category ids 12, 34 and 56, and fewer parts throw
                // ArrayIndexOutOfBoundsException. Only the analytics event is logged here, and no
                // screen is pushed.
                String[] crumsArr = attribute.split("_");
                classbean.category_id1 = crumsArr[0];
                classbean.category_id2 = crumsArr[1];
                classbean.category_id3 = crumsArr[2];
                classbean.type = 3;
                MobclickAgent.onEvent(getActivity(), "event_6");
                break;
            case Constant.WEB_JUMP:
                bundle = new Bundle();
                bundle.putString("webTitle", "");
                bundle.putString("webUrl", attribute);
                pushView(WebActivity.class, bundle, false);
                break;
            case Constant.GOODS_DETAIL_JUMP:
                bundle = new Bundle();
                bundle.putString("good_id", attribute);
                pushView(PGoodsDetailActivity.class, bundle, false);
                break;
            case Constant.LABEL_GOODS_JUMP:
                bundle = new Bundle();
                bundle.putString("title", jump);
                bundle.putString("tag_id", attribute);
                pushView(TagListActivity.class, bundle, false);
                break;
            case Constant.COUPON_JUMP:
                pushView(PLeadingCenterActivity.class, false);
                break;
            case Constant.LABEL_COUPON_JUMP://跳转到优惠劵中心
                bundle = new Bundle();
                bundle.putString("title", jump);
                bundle.putString("coupon_id", attribute);
                pushView(PLeadingCenterActivity.class, bundle, false);
                break;
            case Constant.SIGN_JUMP:
                pushView(SignCenterActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_14");
                break;
            case Constant.ORDER_JUMP:
                pushView(PhoneOrderActivity.class, false);
                break;
            case Constant.SALES_PROMOTION_JUMP:
                // activity_type "1", "2" and "3" open three different promotion screens; any other
                // value opens nothing.
                if ("1".equals(activity_type)) {
                    bundle = new Bundle();
                    bundle.putString("group_id", attribute);
                    bundle.putString("type", activity_type);
                    pushView(SalesPromotionListActivity.class, bundle, false);
                } else if ("2".equals(activity_type)) {
                    bundle = new Bundle();
                    bundle.putString("group_id", attribute);
                    pushView(FullGiftPromotionListActivity.class, bundle, false);
                } else if ("3".equals(activity_type)) {
                    Bundle giftBundle = new Bundle();
                    giftBundle.putString("type", "4");
                    giftBundle.putString("activity_id", attribute);
                    pushView(BuyMoreRepurchaseActivity.class, giftBundle, false);
                }
                break;
            case Constant.MINI_PROGRAM_JUMP://跳转到微信小程序
                if (!StringUtils.isEmpty(attribute)) {
                    // attribute holds up to three comma-separated parts in a fixed order. "a,/p,7"
                    // gives original_id a, relative_url /p and sys_user_id 7, while "a" alone
                    // leaves the other two empty. Parts past the third are ignored.
                    String[] arr = attribute.trim().split(",");
                    String original_id = "";
                    String relative_url = "";
                    String sys_user_id = "";
                    for (int i = 0; i < arr.length; i++) {
                        if (i == 0) {
                            original_id = arr[0].toString();
                        }
                        if (i == 1) {
                            relative_url = arr[1].toString();
                        }
                        if (i == 2) {
                            sys_user_id = arr[2].toString();
                        }
                    }
                    WXUtils.openXCXNew(getContext(), original_id, relative_url, sys_user_id);
                }
                break;
            case Constant.RECOMMEND_JUMP:
                pushView(PRecommendGoodsActivity.class, false);//就是推荐产品列表
                break;
            default:
                break;
        }
    }

    @Override
    public void setBannerUI(ArrayList<BannerImgInfo> list) {
        //请求上来了
        if (null != list && list.size() > 0) {
            bannerList.clear();
            bannerList.addAll(list);
        }
        if (guideAdapter != null) {
            guideAdapter.destroy();
            guideAdapter = null;
        }
        if (this.bannerList != null && this.bannerList.size() > 0) {
            for (int i = 0; i < this.bannerList.size(); i++) {
                // The thumb is rebuilt from img on every call, so calling again does not add the
                // base URL twice.
                this.bannerList.get(i).setThumb(URLS.baseUrl + this.bannerList.get(i).getImg());
            }
            guideAdapter = new BannerViewAdapter(this.bannerList, getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each banner page carries its BannerImgInfo as the view tag.
                    BannerImgInfo bannerInfo = (BannerImgInfo) view.getTag();
                    if (bannerInfo.getType() == Constant.ALL_ASSORT_JUMP || bannerInfo.getType() == Constant.ASSORT_JUMP) {
                        ClassificationBean classbean = new ClassificationBean();
                        String[] crumsArr = bannerInfo.getAttribute().split("_");
                        classbean.category_id1 = crumsArr[0];
                        classbean.category_id2 = crumsArr[1];
                        classbean.category_id3 = crumsArr[2];
                        classbean.type = 3;
                        // For category banners, the parsed ids and seller id travel in UpdateEvent
                        // 13. bannerJump then only logs for these types.
                        EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", bannerInfo.seller_id, classbean));
                        MobclickAgent.onEvent(getActivity(), "event_6");
                    }
                    bannerJump(bannerInfo.getType(), bannerInfo.getJump(), bannerInfo.getAttribute(), bannerInfo.getActivity_type());
                    MobclickAgent.onEvent(getActivity(), "event_2");
                }
            }, false, idGuide);
        } else {
            int defaultRes[] = {0};
            guideAdapter = new BannerViewAdapter(defaultRes, getActivity(), null, false, idGuide);
        }
        // Auto-play is set up before the pager gets its adapter, and intitView runs last, once the
        // adapter is attached.
        guideAdapter.setAutoPlay(bannerVp, true);
        bannerVp.setAdapter(guideAdapter);
        guideAdapter.intitView(bannerVp);
    }

    @Override
    public void setAssortmentUI(AssortBean assortBean) {
        if (null != assortBean) {
            this.assortBean = null;
            this.assortBean = assortBean;
            myPagerAdapter = new MyPagerAdapter(getActivity(), llDot, this.assortBean);
            vpAssort.setAdapter(myPagerAdapter);
            vpAssort.setCurrentItem(0);
            //获取3宫格的bean，动态处理vp的height
            vpAssort.clearOnPageChangeListeners();
            vpAssort.addOnPageChangeListener(new PageChanged(vpAssort, llDot));
        }


        // The pager height depends on whether the first page holds more entries than num. With
        // screenWidth 1080 it becomes 1080/5*2+40 = 472 in that case, and 1080/5+20 = 236
        // otherwise. It is forced only when the pager has not been laid out yet or headView
        // currently has exactly that height.
        if (this.assortBean != null && this.assortBean.data.get(0) != null) {
            if (this.assortBean.data.get(0).size() > this.assortBean.num) {
                if (vpAssort.getHeight() == 0 || headView.getHeight() == (screenWidth / 5 * 2 + 40)) {
                    int vpheight = screenWidth / 5 * 2 + 40;
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vpheight);
                    vpAssort.setLayoutParams(layoutParams);
                }
            } else {
                if (vpAssort.getHeight() == 0 || headView.getHeight() == (screenWidth / 5 + 20)) {
                    int vpheight = screenWidth / 5 + 20;
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vpheight);
                    vpAssort.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void setMsgStatus(BlendBean bean) {
        if (bean.coupon_send_num != 0) {
            bundle = new Bundle();
            bundle.putInt("coupon_send_num", bean.coupon_send_num);
            pushView(RedActivity.class, bundle, false);
        }
        if (null != bean.headline && bean.headline.size() > 0) {
            llAdv.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bean.headline.size(); i++) {
                // Each title is followed by four spaces; ["A","B"] gives "A    B    ".
                sb.append(bean.headline.get(i).title + "    ");
            }
            tvHorseLamp.setText(sb);
        } else {
            llAdv.setVisibility(View.GONE);
        }
    }


    /**
     * Running total of vertical scroll since the listener was attached. maxDistance scales it to
     * an alpha value, so 100 px scrolled gives 100*255/255 = 100.
     */
    int mDistance = 0;
    int maxDistance = 255;

    private boolean isFirst = false;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Glide image requests pause while the list moves and resume when it settles, so
            // images load only after scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getContext()).resumeRequests();

            } else {
                Glide.with(getContext()).pauseRequests();
            }
            // This is the second pass of a far tab jump. Both guards are cleared so the next real
            // tab selection is not swallowed. setScrollPosition only moves homeTopBar's indicator
            // without selecting a tab; for example, scrollToPosition 5 puts it under tab 4.
            if (canScroll) {
                canScroll = false;
                //开始滚动
                isNewFirst = false;
                isNewFirstTwo = false;
                moveToPosition(manager, recyclerView, scrollToPosition);
                homeTopBar.setScrollPosition(scrollToPosition - 1, 0, true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only scrolls the user started move the indicators. A first visible position of 3
            // puts both indicators on tab 2, because position 0 is the header.
            if (isRecyclerScroll) {
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                if (lastPos != firstItemPosition) {
                    tlHomeHeader.setScrollPosition(firstItemPosition - 1, 0, true);
                    homeTopBar.setScrollPosition(firstItemPosition - 1, 0, true);
                }
                lastPos = firstItemPosition;
            }
            mDistance += dy;
            int bgAlpha = (int) ((float) mDistance * 1.0f / maxDistance * 255);
            int[] location = new int[2];
            viewShoworHide.getLocationOnScreen(location);
            int x1 = location[0];
            //viewShoworHide这个view 在屏幕上的纵坐标
            int y1 = location[1];
            int intStatus = ScreenUtils.getStatusBarHeight(getActivity());
            // homeTopBar appears once viewShoworHide's on-screen top reaches the status bar's
            // height or goes above the screen, and hides again when it scrolls back down.
            if (y1 <= intStatus || y1 < 0) {
                homeTopBar.setVisibility(View.VISIBLE);
            } else {
                homeTopBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sent as request 31, whose answer and failure are handled in this fragment's onHttpOk and
     * onHttpFailed.
     */
    private void addShoppingCart(GoodsInfoBean selectGoods) {
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(31);
        requestParam.setUrl(URLS.addGoodsToCart);
        Map<String, String> postBody = requestParam.getPostBody();
        postBody.put("goods_id", selectGoods.getGoods_id());
        postBody.put("shop_id", selectGoods.getSeller_id());
        http.post(requestParam, this);
    }

    private void getPushMsg() {
        //首次进入显示未读消息
        pushMsgPopWindow = new PushMsgPopWindow(getActivity());
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(20);
        requestParam.setUrl("/api.php?controller=push&action=getUnreadNotifies");
        requestParam.setResultType(new TypeToken<HttpResult<PushMsgBean>>() {
        }.getType());
        http.post(requestParam, this);
    }

    /**
     * Requests one advert and shows it centred only when the response has an info with a non-null
     * jump. Clicks on it go through bannerJump, and category jumps also post UpdateEvent 13 with
     * the seller id.
     */
    private void getAdMsg() {

        adWindow = new AdWindow(getActivity());
        adWindow.setCallback(new AdWindow.PopCallback() {
            @Override
            public void popCallback(BannerImgInfo bean) {
                if (bean.getType() == Constant.ALL_ASSORT_JUMP || bean.getType() == Constant.ASSORT_JUMP) {
                    EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", bean.seller_id));
                    MobclickAgent.onEvent(getActivity(), "event_6");
                }
                bannerJump(bean.getType(), bean.getJump(), bean.getAttribute(), bean.getActivity_type());
            }
        });
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=app_module&action=getAdvert");
        requestParam.setResultType(new TypeToken<HttpResult<BannerImgInfo>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                if (result.getInfo() != null && (((BannerImgInfo) result.getInfo()).getJump() != null)) {
                    adWindow.loadData(((BannerImgInfo) result.getInfo()));
                    adWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 31:
                DT.showShort(getActivity(), result.getMsg());
                int count = 0;
                try {
                    JSONObject object = new JSONObject(result.getInfo().toString());
                    count = object.getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, count));
                break;

            case 20:
                PushMsgBean bean = (PushMsgBean) result.getInfo();
                // The push popup shows only when nums is non-zero. Ad and lottery requests follow
                // the push response whether or not the popup showed, and onHttpFailed starts them
                // too, so they run after request 20 in either case.
                if (bean.nums != 0) {
                    pushMsgPopWindow.loadData(bean);
                    pushMsgPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                getAdMsg();
                getLotteryPop();
                break;
        }
    }

    /**
     * Requests the lottery offer and shows its popup only when both lottery_button and lottery_url
     * are non-empty. A tap opens the URL in WebActivity.
     */
    private void getLotteryPop() {

        RequestParam requestParam = new RequestParam();
        requestParam.getPostBody();
        requestParam.setUrl("/api.php?controller=app_module&action=getLotteryUrlNew");

        requestParam.setResultType(new TypeToken<HttpResult<LotteryBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                final LotteryBean bean = (LotteryBean) result.getInfo();
                // The URL is stored before the emptiness check, so the popup callback reads it
                // from the field.
                mLotteryUrl = bean.lottery_url;
                if (StringUtils.isEmpty(bean.lottery_button) || StringUtils.isEmpty(bean.lottery_url)) {

                } else {
                    lotteryWindow = new LotteryWindow(getActivity());
                    lotteryWindow.loadData(bean);
                    lotteryWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    lotteryWindow.setCallback(new LotteryWindow.PopCallback() {
                        @Override
                        public void popCallback(LotteryBean bean) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webTitle", "大转盘抽奖");
                            bundle.putString("webUrl", mLotteryUrl);
                            pushView(WebActivity.class, bundle, false);
                        }
                    });
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
            }
        });
    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 31:
                DT.showShort(getActivity(), result.getMsg());
                break;
            case 20:
                getAdMsg();
                getLotteryPop();
                break;
        }
    }


    @Override
    public void onRefresh() {
        initData();
        refresh.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    pushView(PSearchActivity.class, data.getExtras(), false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Bound by ButterKnife during onCreateView and released by the unbind in onDestroyView.
     */
    @OnClick({R.id.txt_top_mmsx})
    public void onViewClicked() {
        pushView(MmsxRegisterActivity.class, false);
    }

    /**
     * Second overlay, highlighting the portrait; its dismissal starts the third.
     */
    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(portrait)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView3();
            }
        });

        builder.addComponent(new GuideSixComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }

    /**
     * Third overlay, highlighting the category pager; its dismissal starts the fourth.
     */
    public void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(vpAssort)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView4();
            }
        });

        builder.addComponent(new GuideFiveComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }

    /**
     * Entry point of the guide chain, highlighting the search bar; dismissing it starts
     * showGuideView2, and each later step starts the next one in the same way.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(searchLl)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });

        builder.addComponent(new GuideFourComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }


    /**
     * Fourth overlay, on a view from the host activity; its dismissal starts the fifth.
     */
    public void showGuideView4() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(llReplenishment)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView5();
            }
        });

        builder.addComponent(new GuideOneComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }


    public void showGuideView5() {
        GuideBuilder builder = new GuideBuilder();
        // Style 1 is set only on the fifth and sixth overlays, both of which target views from the
        // host activity.
        builder.setTargetView(rlShopCar)
                .setHighTargetGraphStyle(1)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView6();
            }
        });

        builder.addComponent(new GuideTwoComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());

    }

    /**
     * Last overlay in the chain: its dismissal starts nothing further.
     */
    public void showGuideView6() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(llPersonalCenter)

                .setHighTargetGraphStyle(1)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });

        builder.addComponent(new GuideThreeComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }
}
