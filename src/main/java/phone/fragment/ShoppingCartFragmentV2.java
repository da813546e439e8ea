/*
 * Shows the user's shopping cart as a paged list of shops and goods, with two footers below it: a
 * horizontal hot-goods list and a promotion-activity strip. Cart pages come from getData and
 * arrive in onHttpOk under request code 0, where they are appended to mList. The totals, the
 * coupon hint, the buy button and the all-select box are then rebuilt from the latest
 * ShoppingCartDataBean held in mData. Order confirmation (code 1) and batch delete (code 2) go
 * through the same onHttpOk/onHttpFailed callbacks, and confirmation hands its result to
 * ConfirmOrderActivity. The list adapter, EventBus events and mUiHandler messages send changes
 * back into getData so the cart reloads from page 1.
 */
package phone.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.banner.BannerImgInfo;
import library.view.dialog.AlertDialog;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.coupon.PLeadingCenterActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.goods.PRecommendGoodsActivity;
import phone.activity.goods.SalesPromotionListActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.orders.PhoneOrderActivity;
import phone.activity.other.MainActivity;
import phone.activity.other.SignCenterActivity;
import phone.activity.shoppingcart.AllSelectCheckBoxV2;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.CBoxAllChoose;
import phone.activity.shoppingcart.ConfirmOrderActivity;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;
import phone.activity.shoppingcart.LimitGoodsPopActivity;
import phone.activity.shoppingcart.PayForZongShu;
import phone.adapter.shopcart.HotGoodsAdapter;
import phone.adapter.shopcart.ProActAdapter;
import phone.adapter.shopcart.ShoppingCartListAdapterV2;

/**
 * Acts as the HTTP callback for the cart, order and delete requests, which are told apart by
 * request code. It also serves as the load-more listener for the cart list.
 */
public class ShoppingCartFragmentV2 extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private View view;
    /**
     * Holds the shops shown in the cart list and is handed to the list adapter at construction. A
     * response for page 1 clears it and later pages append to it, so stale shops never linger
     * after a reload.
     */
    private List<ShopBean> mList = new ArrayList<>();//数据集合
    private ShoppingCartListAdapterV2 shoppingCartListAdapter;
    private int mPageNum = 1;
    private RecyclerView mEpdablelistview;
    private CheckBox mAllSelectCb;//全选框
    private TextView mTotalAmountTv, mTotalPriceTv, mTotalNumTv;
    private TextView mDeleteBtn, mConfirmBtn, mEmptyButton, mReplenishBtn, mContinueBtn;
    private RelativeLayout mBottomLayout, headTitle;
    private View mEmptyLayout;
    private TextView mTitleTv;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Stays false until the first myResume call, so that call only arms reloading and later
     * resumes fetch the cart again.
     */
    private boolean isResume = false;
    private LinearLayout mFragLeftLayout, mBackBtn, mRightLl;
    /**
     * Holds the latest cart response. The coupon hint, buy-button state, delete check, order check
     * and handFullGiftStr all read their totals and flags from here, so those paths expect a cart
     * page to have loaded first.
     */
    private ShoppingCartDataBean mData;
    private int mHotGoodsPage = 1;
    private HotGoodsAdapter mHotGoodsAdapter;
    View hotGoodsView, proActivityView;
    private List<GoodsInfoBean> mHotGoodsList = new ArrayList<>();
    private List<ModuleBean> moduleList = new ArrayList<>();
    private ProActAdapter mProActAdapter;
    private Bundle bundle;
    /**
     * mPresentStr and mFullGiftStr come back from the limit-goods screen as result 104 and are
     * sent with the next order confirmation. mCurrentFullGiftStr is set by handler message 101 and
     * is sent with every cart request as checked_suit_arr.
     */
    private String mPresentStr, mFullGiftStr, mCurrentFullGiftStr;
    /**
     * Set to 0 by the order button and 1 by the replenish button. confirmOrder uses it to pick the
     * endpoint, and it is passed on to ConfirmOrderActivity.
     */
    private int confirmOrderType;
    private RelativeLayout rl_tips;
    private TextView tv_tips;
    private boolean cartLoaded = false;

    private RelativeLayout rl_coupon;
    private TextView tv_use_coupon;

    /**
     * Builds the view hierarchy once and keeps it in view. Later calls only detach the cached view
     * from its old parent, because a view can't be added to a second parent. The widget setup, the
     * hot-goods footer and the activity footer run on every call, creating the adapter over the
     * same mList.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.phone_fragment_shopping_cart_v2, null);
            headTitle = view.findViewById(R.id.head_title);
            if (getActivity() instanceof MainActivity) {
                // The title background follows the inherited isNewVersion flag only when hosted by
                // MainActivity. Values other than 0 and 1 keep the layout's own background.
                if (isNewVersion == 0) {
                    headTitle.setBackgroundResource(R.drawable.bg_red_title);
                } else if (isNewVersion == 1) {
                    headTitle.setBackgroundResource(R.drawable.title_newyear_bg);
                }
            }
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mBackBtn = (LinearLayout) view.findViewById(R.id.ll_return);
            mFragLeftLayout = (LinearLayout) view.findViewById(R.id.fragment_left_layout);
            mTotalNumTv = (TextView) view.findViewById(R.id.total_num_tv);
            initTitle();

            mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

            mEpdablelistview = (RecyclerView) view.findViewById(R.id.can_content_view);

            rl_tips = view.findViewById(R.id.rl_tips);
            tv_tips = view.findViewById(R.id.tv_tips);

            mAllSelectCb = (CheckBox) view.findViewById(R.id.all_select_cb);

            mTotalAmountTv = (TextView) view.findViewById(R.id.goods_num_tv);
            mTotalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
            mBottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);

            rl_coupon = view.findViewById(R.id.rl_coupon);
            tv_use_coupon = view.findViewById(R.id.tv_use_coupon);

            mConfirmBtn = (TextView) view.findViewById(R.id.confirm_order);
            mConfirmBtn.setOnClickListener(this);
            mContinueBtn = (TextView) view.findViewById(R.id.continue_choose);
            mContinueBtn.setOnClickListener(this);
            mReplenishBtn = (TextView) view.findViewById(R.id.is_replenish);
            mReplenishBtn.setOnClickListener(this);
            //标题右边删除按钮
            mDeleteBtn = (TextView) view.findViewById(R.id.tv_right);
            mRightLl = (LinearLayout) view.findViewById(R.id.ll_right);
            // The right side of the title bar carries the batch-delete button, whose clicks reach
            // onClick through the tv_right id.
            mRightLl.setVisibility(View.VISIBLE);
            mDeleteBtn.setText(getString(R.string.delete_batch));
            mDeleteBtn.setOnClickListener(this);

            //空界面
            mEmptyLayout = inflater.inflate(R.layout.common_empty_layout_v2, null);
            // Gives the empty view a fixed height of 300 dp so it keeps its size inside the list
            // alongside the footers. Clicks on it are routed by view id in onClick.
            mEmptyLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getActivity(), 300)));

            mEmptyButton = (TextView) mEmptyLayout.findViewById(R.id.empty_button);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setText(getString(R.string.go_shop));
            mEmptyLayout.setOnClickListener(this);
        } else {
            // On a reused view the old parent is detached here. Without this, returning the same
            // view would fail once it already has a parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        // initwidget must run before the two footer builders, because they add their views to the
        // adapter it creates.
        initwidget();

        initHotGoodsView();
        initProActivityView();

        // Keeps the header and footers visible while the empty view is shown, so an empty cart
        // still shows hot goods and activities.
        shoppingCartListAdapter.setHeaderFooterEmpty(true, true);

        // Marks the views as ready, which myResume checks before it reloads.
        isPrepared = true;

        return view;
    }

    //初始化标题栏
    private void initTitle() {
        // Inside MainActivity the fragment is a tab, so the back button and title text are hidden
        // and the left layout is shown instead. In other hosts the back button finishes the
        // activity with its animation.
        mTitleTv.setText(getString(R.string.shop_car));
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).animFinish();
            }
        });

        if (getActivity() instanceof MainActivity) {
            mBackBtn.setVisibility(View.GONE);
            mFragLeftLayout.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.GONE);
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
            mFragLeftLayout.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.VISIBLE);
        }

        mTitleTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Called on resume. The first call only sets isResume. Every later call reloads page 1 once
     * the views are prepared, so returning to the tab refreshes the cart.
     */
    @Override
    public void myResume() {
        if (isResume && isPrepared) {
            mPageNum = 1;
            getData(true, mPageNum);
        }
        isResume = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Fires when the adapter's selection changes. It syncs the all-select box, redraws the list,
     * and recomputes the coupon hint from the amount carried by the event.
     */
    @Subscribe
    public void onEventMainThread(CBoxAllChoose cBoxAllChoose) {
        mAllSelectCb.setChecked(cBoxAllChoose.isAllChecked());
        shoppingCartListAdapter.notifyDataSetChanged();

        isShowCoupon(cBoxAllChoose.getValue());
    }

    /**
     * Shows the coupon bar when either the passed value or mData.value_single parses above zero,
     * and prints their sum. For example, value "3" and value_single "2" show the formatted sum 5.
     * When both are empty or zero the bar is hidden. It reads mData, so it needs a loaded cart.
     */
    private void isShowCoupon(String value) {
        if ((value.length() > 0 && DUtils.parseDouble(value) > 0) || (mData.value_single.length() > 0
                && DUtils.parseDouble(mData.value_single) > 0)) {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_use_coupon.setText(String.format(getString(R.string.coupon_use_notice),
                    DUtils.formatMoney(getActivity(), DUtils.sum(DUtils.parseDouble(value),
                            DUtils.parseDouble(mData.value_single)))));
        } else {
            rl_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * A payment-related event resets both lists to page 1 and reloads the cart and the hot goods.
     */
    @Subscribe
    public void onEventMainThread(PayForZongShu payForZongShu) {
        mPageNum = 1;
        getData(false, mPageNum);
        //更新热销商品列表
        mHotGoodsPage = 1;
        getHotGoods(mHotGoodsPage);
    }

    private void initwidget() {
        // Pull-to-refresh restarts paging at page 1 for both lists. Re-attaching the load-more
        // listener lets paging resume after an earlier loadMoreEnd.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                cartLoaded = false;
                shoppingCartListAdapter.setOnLoadMoreListener(ShoppingCartFragmentV2.this, mEpdablelistview);
                getData(false, mPageNum);

                //更新热销商品列表
                mHotGoodsPage = 1;
                getHotGoods(mHotGoodsPage);
            }
        });
        // The adapter gets mUiHandler so it can post message 101 with a chosen full-gift string,
        // which reloads the cart.
        shoppingCartListAdapter = new ShoppingCartListAdapterV2(getActivity(), mList, mUiHandler);
        shoppingCartListAdapter.setOnLoadMoreListener(this, mEpdablelistview);

        mEpdablelistview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEpdablelistview.setAdapter(shoppingCartListAdapter);
    }

    //获取购物车数据
    private void getData(boolean isShow, int page) {
        Log.e("TAG", "==========================" + mCurrentFullGiftStr);

        RequestParam mRequestParam = new RequestParam();
        http.showLoading = true;
        // This request sets no request code, and its results are handled under code 0 in onHttpOk
        // and onHttpFailed.
        mRequestParam.setUrl(URLS.MY_SHOPPING_CART);

        Map<String, String> map = mRequestParam.getPostBody();
        map.put("page", "" + page);
        // The currently chosen full-gift suits are sent with each cart request, so the server
        // prices the cart with that choice.
        if (!StringUtils.isEmpty(mCurrentFullGiftStr)) {
            map.put("checked_suit_arr", mCurrentFullGiftStr);
        }

        // The type token lets the HTTP layer parse the response body into a ShoppingCartDataBean.
        Type type = new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType();
        mRequestParam.setResultType(type);
        http.post(mRequestParam, this);
    }

    /**
     * Builds the hot-goods footer, starts its first page load, and inserts it as the adapter's
     * footer at index 1.
     */
    private void initHotGoodsView() {
        hotGoodsView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cart_more, null);
        RecyclerView recyclerView = (RecyclerView) hotGoodsView.findViewById(R.id.rc_hot_goods);
        //更新热销商品列表
        mHotGoodsPage = 1;
        getHotGoods(mHotGoodsPage);
        mHotGoodsAdapter = new HotGoodsAdapter(mHotGoodsList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mHotGoodsAdapter);
        // The footer stays hidden while cart pages remain and is made visible in onHttpOk once the
        // last cart page arrives.
        shoppingCartListAdapter.addFooterView(hotGoodsView, 1);

        mHotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter advances before the request and is rolled back on failure.
                mHotGoodsPage++;
                getHotGoods(mHotGoodsPage);
            }
        }, recyclerView);
    }

    /**
     * Loads one page of hot goods under request code 100, using its own callback rather than the
     * fragment's. Page 1 replaces the list and later pages append.
     */
    private void getHotGoods(int pageNum) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=cart_hot&action=cartHotProductsList");
        param.getPostBody().put("page", pageNum + "");

        Type type = new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType();
        param.setResultType(type);
        param.setReqCode(100);
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult httpResult) {
                // Ignores responses that arrive before the footer view exists.
                if (hotGoodsView == null) return;
                if (pageNum == 1) mHotGoodsList.clear();
                List<GoodsInfoBean> list = (List<GoodsInfoBean>) httpResult.getInfo();
                if (list != null) {
                    mHotGoodsList.addAll(list);
                }
                mHotGoodsAdapter.notifyDataSetChanged();
                // An empty or missing page ends load-more for the hot-goods list. Otherwise the
                // loading footer is released for the next page.
                if (list == null || list.size() == 0) {
                    mHotGoodsAdapter.loadMoreEnd(false);
                } else {
                    mHotGoodsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult httpResult) {
                // Rolls the counter back only when this failed page is the one the counter points
                // at. For example, a failed page 3 with mHotGoodsPage 3 returns to 2, while a
                // stale failure for page 2 leaves it alone. Page 1 is never decremented.
                if (pageNum > 1 && pageNum == mHotGoodsPage) {
                    mHotGoodsPage--;
                }
                mHotGoodsAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Builds the promotion-activity footer from the same layout as hot goods, retitles it, and
     * inserts it at footer index 2.
     */
    private void initProActivityView() {
        proActivityView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cart_more, null);
        RecyclerView recyclerView = (RecyclerView) proActivityView.findViewById(R.id.rc_hot_goods);
        TextView textView = (TextView) proActivityView.findViewById(R.id.text_hot_goods);
        textView.setText("活动进行时");
        //热门活动
        mProActAdapter = new ProActAdapter(moduleList);
        // Routes taps inside an activity card by the tapped view's id. Each branch picks the jump
        // type and parameters from the module or from the banner item.
        mProActAdapter.setOnSubClickListener(new ProActAdapter.OnSubClickListener() {
            @Override
            public void onSubViewClick(View subView, ModuleBean module, BannerImgInfo item) {
                switch (subView.getId()) {
                    case R.id.card_pic_iv:
                        bannerJump(module.banner_type, module.jump, module.activity_attribute, module.activity_type);
                        break;
                    case R.id.action_pic_iv:
                        // For category jump types, the action picture first posts a bare
                        // UpdateEvent and records the analytics event before the jump itself.
                        if (module.banner_type == Constant.ALL_ASSORT_JUMP || module.banner_type == Constant.ASSORT_JUMP) {
                            EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", null));
                            MobclickAgent.onEvent(getActivity(),"event_6");
                        }
                        bannerJump(module.banner_type, module.jump, module.activity_attribute, module.activity_type);
                        break;
                    case R.id.id_guide_viewpager:
                        bannerJump(item.getType(), item.getJump(), item.getAttribute(), item.getActivity_type());
                        break;
                    default:
                        // Any other view opens a label goods list, using the module name as the
                        // title and its labels as the tag id.
                        bannerJump(Constant.LABEL_GOODS_JUMP, module.module_name, module.labels, "");
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shows the no-activity layout when the filtered module list is empty.
        mProActAdapter.setEmptyView(R.layout.empty_cart_no_act, recyclerView);
        recyclerView.setAdapter(mProActAdapter);

        shoppingCartListAdapter.addFooterView(proActivityView, 2);

        getProActivity();
    }

    /**
     * Fetches modules under request code 101 and keeps only those with module_type 2. A null list
     * clears the strip. Failures leave the current list unchanged.
     */
    private void getProActivity() {
        RequestParam param = new RequestParam();
        param.setReqCode(101);
        param.setUrl("/api.php?controller=cart_module&action=getModuleInfoV30");
        Type type = new TypeToken<HttpResult<List<ModuleBean>>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult httpResult) {
                if (proActivityView == null) return;
                if (reqCode == 101) {
                    List<ModuleBean> moduleBeans = (List<ModuleBean>) httpResult.getInfo();
                    moduleList.clear();
                    if (moduleBeans == null) {
                        mProActAdapter.notifyDataSetChanged();
                        return;
                    }
                    for (ModuleBean module : moduleBeans) {
                        // Only modules with module_type 2 are kept for the strip. All others in
                        // the response are dropped.
                        if (module.module_type == 2) {
                            moduleList.add(module);
                        }
                    }
                    mProActAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult httpResult) {

            }
        });
    }

    /**
     * banner内容跳转
     */
    private void bannerJump(int type, String jump, String jumpPar, String activity_type) {
        // An empty jump parameter skips every jump type, including those such as COUPON_JUMP that
        // don't use it.
        if (TextUtils.isEmpty(jumpPar)) {
            return;
        }
        switch (type) {
            case Constant.ALL_ASSORT_JUMP:
            // The parameter is split on underscores into three category levels. For example,
            // "12_34_56" gives ids 12, 34 and 56. The category is then posted as an UpdateEvent
            // with type 3.
            case Constant.ASSORT_JUMP: {
                ClassificationBean classificationBean = new ClassificationBean();
                String[] ids = jumpPar.split("_");
                classificationBean.category_id1 = ids[0];
                classificationBean.category_id2 = ids[1];
                classificationBean.category_id3 = ids[2];
                classificationBean.type = 3;
                EventBus.getDefault().post(new UpdateEvent(13, 1, classificationBean));
                MobclickAgent.onEvent(getActivity(),"event_6");
                break;
            }
            // Bundle keys differ by target screen: webUrl for the web page, good_id for goods
            // detail, tag_id or coupon_id with a title for the label and coupon lists.
            case Constant.WEB_JUMP:
                bundle = new Bundle();
                bundle.putString("webTitle", "");
                bundle.putString("webUrl", jumpPar);
                pushView(WebActivity.class, bundle, false);
                break;
            case Constant.GOODS_DETAIL_JUMP:
                bundle = new Bundle();
                bundle.putString("good_id", jumpPar);
                pushView(PGoodsDetailActivity.class, bundle, false);
                break;
            case Constant.LABEL_GOODS_JUMP:
                bundle = new Bundle();
                bundle.putString("title", jump);
                bundle.putString("tag_id", jumpPar);
                pushView(TagListActivity.class, bundle, false);
                break;
            case Constant.LABEL_COUPON_JUMP:
                bundle = new Bundle();
                bundle.putString("title", jump);
                bundle.putString("coupon_id", jumpPar);
                pushView(PLeadingCenterActivity.class, bundle, false);
                break;
            case Constant.COUPON_JUMP:
                pushView(PLeadingCenterActivity.class, false);
                break;
            case Constant.SIGN_JUMP:
                pushView(SignCenterActivity.class, false);
                MobclickAgent.onEvent(getActivity(),"event_14");
                break;
            case Constant.ORDER_JUMP:
                pushView(PhoneOrderActivity.class, false);
                break;
            case Constant.SALES_PROMOTION_JUMP:
                // activity_type may be null here. "1" opens the sales promotion list, "2" the
                // full-gift list, and "3" the buy-more list with type "4".
                if ("1".equals(activity_type)) {
                    bundle = new Bundle();
                    bundle.putString("group_id", jumpPar);
                    bundle.putString("type", activity_type);
                    pushView(SalesPromotionListActivity.class, bundle, false);
                } else if ("2".equals(activity_type)) {
                    bundle = new Bundle();
                    bundle.putString("group_id", jumpPar);
                    pushView(FullGiftPromotionListActivity.class, bundle, false);
                } else if ("3".equals(activity_type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("activity_id", jumpPar);
                    pushView(BuyMoreRepurchaseActivity.class, bundle, false);
                }
                break;
            case Constant.RECOMMEND_JUMP:
                pushView(PRecommendGoodsActivity.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles failures from every request sent with this fragment as the callback.
     */
    @Override
    public void onHttpFailed(int reqCode, HttpResult httpResult) {
        // For the cart request, page 1 stops the refresh spinner and resets the buy button; later
        // pages go back one page and end the loading footer.
        if (reqCode == 0) {
            if (mPageNum == 1) {
                mRefreshLayout.setRefreshing(false);
                setBuyBtnState();
            } else {
                mPageNum--;
                shoppingCartListAdapter.loadMoreComplete();
            }
        } else if ("10".equals(httpResult.getErrcode())) {
            ShoppingCartDataBean data = (ShoppingCartDataBean) httpResult.getInfo();
            ArrayList<ShoppingCartGoodsBean> list = new ArrayList<>();
            if (data.goodsInfo != null) list.addAll(data.goodsInfo);
            if (data.shopInfo != null) list.addAll(data.shopInfo);
            Bundle b = new Bundle();
            b.putSerializable("data", list);
            b.putString("limit", data.is_all_limit);
            pushViewForResult(LimitGoodsPopActivity.class, 104, b, false);
        }
    }

    /**
     * Dispatches successful responses by request code: 0 is a cart page, 1 is an order
     * confirmation, 2 is a completed batch delete.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult httpResult) {
        switch (reqCode) {
            case 0:
                // Drops cart responses that arrive before the list view exists or that carry no
                // data.
                if (mEpdablelistview == null) return;
                mData = (ShoppingCartDataBean) httpResult.getInfo();
                if (mData == null) return;

                // Page 1 replaces the list and hides both footers. They reappear only once the
                // final page is reached, so they always sit below the whole cart.
                if (mPageNum == 1) {
                    mRefreshLayout.setRefreshing(false);
                    mList.clear();
                    if (hotGoodsView != null) {
                        hotGoodsView.setVisibility(View.GONE);
                        proActivityView.setVisibility(View.GONE);
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                    shoppingCartListAdapter.loadMoreComplete();
                }

                // Reaching totalPage ends paging and shows the footers. For example, with
                // totalPage 3 the response for page 3 triggers loadMoreEnd, while page 2 re-arms
                // load-more.
                if (mPageNum >= mData.totalPage) {
                    shoppingCartListAdapter.loadMoreEnd(true);
                    if (hotGoodsView != null) {
                        hotGoodsView.setVisibility(View.VISIBLE);
                        proActivityView.setVisibility(View.VISIBLE);
                    }
                } else {
                    shoppingCartListAdapter.setOnLoadMoreListener(this, mEpdablelistview);
                }

                // mData.shop is appended directly, so a response whose shop list is null would
                // fail at this call.
                mList.addAll(mData.shop);
                emptyAction();
                // The payable total subtracts both discounts from the goods sum. For example, sums
                // 100, down_price 10 and discount_privce 5 give a reduction of 15 and a shown
                // price of 85.
                double reduce_sums = DUtils.parseDouble(mData.down_price) + DUtils.parseDouble(mData.discount_privce);
                double cut_sums = DUtils.parseDouble(mData.sums) - reduce_sums;
                String strOne = getString(R.string.sums_and_discout);
                mTotalAmountTv.setText(String.format(strOne, DUtils.formatMoney(getActivity(), mData.sums), DUtils.formatMoney(getActivity(), reduce_sums)));
                mTotalPriceTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(getActivity(), cut_sums)));
                mTotalNumTv.setText("(" + mData.count + ")");
                // Outside MainActivity the title also carries the item count from the response.
                if (getActivity() instanceof MainActivity) {
                    mTitleTv.setText(getString(R.string.shop_car));
                } else {
                    mTitleTv.setText(getString(R.string.shop_car) + "(" + mData.count + ")");
                }

                isShowCoupon(mData.value);

                // Message 100 cleans the limit-display map and broadcasts the new item count after
                // the list is filled.
                mUiHandler.sendEmptyMessage(100);
                // A fresh all-select listener is attached on each response, bound to the current
                // adapter and HTTP helper. The box's checked state comes from whether every group
                // in the adapter is selected.
                if (shoppingCartListAdapter == null) {
                    shoppingCartListAdapter = new ShoppingCartListAdapterV2(getActivity(), mList, mUiHandler);
                    mAllSelectCb.setOnClickListener(new AllSelectCheckBoxV2(shoppingCartListAdapter, http, mAllSelectCb));
                    mEpdablelistview.setAdapter(shoppingCartListAdapter);
                } else {
                    mAllSelectCb.setOnClickListener(new AllSelectCheckBoxV2(shoppingCartListAdapter, http, mAllSelectCb));
                    shoppingCartListAdapter.notifyDataSetChanged();
                }
                mAllSelectCb.setChecked(shoppingCartListAdapter.isGroupAllTrue());
                setBuyBtnState();
                cartLoaded = true;
                shoppingCartListAdapter.setEmptyView(mEmptyLayout);

                // 是否展示:帮我配齐 按钮
                if (mData.is_replenish == 1) {
                    mReplenishBtn.setVisibility(View.VISIBLE);
                } else {
                    mReplenishBtn.setVisibility(View.GONE);
                }
                break;
            // The confirmation response goes to ConfirmOrderActivity along with the present and
            // full-gift selections. The two one-shot strings are then cleared so they don't leak
            // into a later order.
            case 1:
                //跳转到确认订单界面
                ShoppingCartDataBean orderData = (ShoppingCartDataBean) httpResult.getInfo();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderData);
                bundle.putString("presentStr", mPresentStr);
                // handFullGiftStr must run before mFullGiftStr is cleared below, because it
                // removes the shops named in that string.
                bundle.putString("fullGift", handFullGiftStr());
                bundle.putString("checked_suit_arr", handSelectFullGiftStr());
                bundle.putInt("confirmOrderType", confirmOrderType);
                pushView(ConfirmOrderActivity.class, bundle, false);
                mPresentStr = "";
                mFullGiftStr = "";

                break;
            // After a successful delete, the server message is shown and both the cart and the hot
            // goods reload from page 1.
            case 2:
                DT.showShort(getActivity(), httpResult.getMsg());
                mPageNum = 1;
                getData(false, mPageNum);
                //更新热销商品列表
                mHotGoodsPage = 1;
                getHotGoods(mHotGoodsPage);
                break;

        }
    }


    @Override
    public void onClick(View v) {
        // Actions are routed by view id. The order and replenish buttons both need a non-zero
        // selected total in mData.sums and every checked item at its minimum quantity.
        switch (v.getId()) {
            case R.id.tv_right:
                deleteBatch();
                break;
            case R.id.confirm_order://下单
                confirmOrderType = 0;
                if (mData != null && DUtils.parseDouble(mData.sums) > 0) {
                    if (checkMinNum()) {
                        // The freight check can hold the order behind a dialog. When it returns
                        // false, that dialog's continue button calls confirmOrder itself.
                        if (checkFreightCanNext()) {
                            confirmOrder();
                        }
                    } else {
                        DT.showShort(getActivity(), getString(R.string.min_num_notice));
                    }
                } else {
                    DT.showShort(getActivity(), getString(R.string.please_select_goods));
                }
                break;
            case R.id.continue_choose://去逛逛
            // Both the continue-shopping button and the empty layout id post the same UpdateEvent
            // and record the same analytics event.
            case R.id.empty_ll:
                EventBus.getDefault().post(new UpdateEvent(13, 1, null));
                MobclickAgent.onEvent(getActivity(),"event_6");
                break;
            // Replenish skips the freight check and sends the order to the replenish endpoint
            // through confirmOrderType 1.
            case R.id.is_replenish:
                confirmOrderType = 1;
                //判断是否选中商品
                if (mData != null && DUtils.parseDouble(mData.sums) > 0) {
                    if (checkMinNum()) {
                        confirmOrder();

                    } else {
                        DT.showShort(getActivity(), getString(R.string.min_num_notice));
                    }
                } else {
                    DT.showShort(getActivity(), getString(R.string.please_select_goods));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中的商品是否都满足起订数
     *
     * @return true:全部满足
     */
    private boolean checkMinNum() {
        // Returns false as soon as any checked item has fewer units than its minimum. For example,
        // nums "3" with minmumal "5" blocks the order. Unchecked items are never tested, and an
        // empty cart returns true.
        for (ShopBean shopBean : mList) {
            for (ShoppingCartGoodsBean goodsBean : shopBean.goodsInfo) {
                if (1 == goodsBean.is_checked) {
                    //判断起订数
                    if (DUtils.parseLong(goodsBean.nums) < DUtils.parseLong(goodsBean.minmumal)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 reloads page 1. Result code 104 from the limit-goods screen stores its
        // present and full-gift extras and resubmits the order with them.
        if (requestCode == 100) {
            mPageNum = 1;
            getData(true, mPageNum);
        }
        if (resultCode == 104) {
            mPresentStr = data.getExtras().getString("key");
            mFullGiftStr = data.getExtras().getString("fullGift");
            confirmOrder();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    initShowMap();
                    long totalNum = getTotalGoodsNum();
                    // The broadcast count is capped at 999, so 1200 items are reported as 999,
                    // keeping the value within display and int range.
                    totalNum = totalNum > 999 ? 999 : totalNum;
                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, (int) totalNum));
                    break;
                // Message 101 carries the selected full-gift suits as a string and reloads page 1
                // priced with that choice.
                case 101:
                    mCurrentFullGiftStr = (String) msg.obj;
                    mPageNum = 1;
                    getData(true, mPageNum);
                    break;
            }
        }
    };

    private void emptyAction() {
        // Switches between the bottom bar and the empty layout. An empty list ends paging on the
        // adapter; otherwise totalPage has decided it in onHttpOk.
        if (mList.size() <= 0) {
            shoppingCartListAdapter.loadMoreEnd(true);
            mBottomLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }


    //统计购物车商品总数
    private long getTotalGoodsNum() {
        // Sums the nums field of every goods entry across all shops. Text that isn't a number
        // counts as whatever DUtils.parseLong returns.
        long count = 0;
        if (mList != null) {
            for (ShopBean shopBean : mList) {
                for (ShoppingCartGoodsBean goodsBean : shopBean.goodsInfo) {
                    count += DUtils.parseLong(goodsBean.nums);
                }
            }
        }
        return count;
    }

    /**
     * Removes entries from the app-wide mShowLimitMap whose goods_id key no longer matches any
     * goods in the cart, so stale entries don't build up there.
     */
    private void initShowMap() {
        //清理无关数据
        if (mList != null) {
            for (Map.Entry<String, Boolean> entry : BaseApplication.mShowLimitMap.entrySet()) {
                String key = entry.getKey();
                boolean isDelete = true;
                for (ShopBean shopBean : mList) {
                    for (ShoppingCartGoodsBean goods : shopBean.goodsInfo) {
                        // The search stops at the first goods match in any shop, and that key is
                        // kept.
                        if (goods.goods_id.equals(key)) {
                            isDelete = false;
                            break;
                        }
                    }
                    if (!isDelete) {
                        break;
                    }
                }
                if (isDelete) {
                    BaseApplication.mShowLimitMap.remove(key);
                }
            }
        }
    }

    /**
     * 设置下单按钮状态
     */
    private void setBuyBtnState() {
        // Ordering is allowed unless is_order is exactly "0". A null mData disables the button.
        // When the button is disabled, a non-empty tips text is shown in the tip bar.
        boolean isBuy = mData != null && !"0".equals(mData.is_order);
        mConfirmBtn.setClickable(isBuy);
        if (isBuy) {
            mConfirmBtn.setBackgroundResource(R.color.c_ff2018);
            rl_tips.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setBackgroundResource(R.color.c_cccccc);
            if (mData != null && mData.tips != null && !StringUtils.isEmpty(mData.tips.toString())) {
                rl_tips.setVisibility(View.VISIBLE);
                tv_tips.setText(mData.tips);
            }
        }
    }

    /**
     * 检查包邮连带情况下，是否能进行下一步
     *
     * @return true 可以 false 不可以
     */

    private boolean checkFreightCanNext() {
        // For each shop still paying freight with a non-zero shortfall to the next level, this
        // builds one notice. For example, shop_name plus "还差￥" plus 20.5, then either "免运费。" when
        // the next fee is zero, or the reduced fee.
        StringBuilder stringBuilder = new StringBuilder();
        for (ShopBean mShopBean : mList) {
            // A shop adds to the notice only when both its current freight and its missing amount
            // are non-zero. Shops already at the free level or with nothing missing are skipped.
            if (mShopBean.ship_fee_current.compareTo(BigDecimal.ZERO) != 0 && mShopBean.consume_level_next_miss.compareTo(BigDecimal.ZERO) != 0) {
                stringBuilder
                        .append(mShopBean.shop_name)
                        .append("还差￥")
                        .append(mShopBean.consume_level_next_miss.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString())
                        .append(",");
                if (mShopBean.ship_fee_next.compareTo(BigDecimal.ZERO) == 0) {
                    stringBuilder
                            .append("免运费。");
                } else {
                    stringBuilder
                            .append("运费减少为￥")
                            .append(mShopBean.ship_fee_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString())
                            .append("!");
                }
            }

        }

        // No notice means no shop can lower its freight, so the order goes ahead directly.
        if (TextUtils.isEmpty(stringBuilder)) {
            return true;
        }
        // The confirm question is added to the end of the notice. The method then returns false
        // while the dialog waits for the user.
        stringBuilder.append("\n确定继续下单吗?");
        new AlertDialog(getActivity()).builder().setMsg(stringBuilder.toString())
                .setPositiveButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmOrder();
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
        return false;
    }

    //确认下单接口
    private void confirmOrder() {
        // Sends under request code 1, so the result goes to ConfirmOrderActivity in onHttpOk. A
        // code-10 failure opens the limit-goods screen instead.
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(1);
        if (confirmOrderType == 1) {
            requestParam.setUrl(URLS.REPLENISH_ORDER);
        } else {
            requestParam.setUrl(URLS.CONFIRM_ORDER);
        }
        Map<String, String> map = requestParam.getPostBody();

        // Each optional field is sent only when non-empty. handFullGiftStr returns at least "{}",
        // so suit_json is always included.
        if (!StringUtils.isEmpty(mPresentStr)) {
            map.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(handFullGiftStr())) {
            map.put("suit_json", handFullGiftStr());
        }
        if (!StringUtils.isEmpty(handSelectFullGiftStr())) {
            map.put("checked_suit_arr", handSelectFullGiftStr());
        }

        Type type = new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType();
        requestParam.setResultType(type);
        http.post(requestParam, this);
    }


    //批量删除弹出对话框
    private void deleteBatch() {
        // The selected total in mData.sums stands in for "something is checked". A zero total
        // shows the choose-goods notice and opens no dialog.
        final double count = mData != null ? DUtils.parseDouble(mData.sums) : 0;
        if (count > 0) {
            new MaterialDialog(getActivity()).setVisibleNegativeButton(true)
                    .setTitle(getString(R.string.confirm_msg))
                    .setVisibleTitle(true)
                    .setMessage(getString(R.string.ddeleteBatch_goods_notice)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //调接口删除
                    RequestParam param = new RequestParam();
                    param.setReqCode(2);
                    param.setUrl("/api.php?controller=cart&action=delMultiple");
                    http.showLoading = true;
                    // The ids are the checked items' cart_ids joined by commas. The response comes
                    // back under request code 2.
                    param.getPostBody().put("ids", getCheckedGoods());
                    Type type = new TypeToken<HttpResult>() {
                    }.getType();
                    param.setResultType(type);
                    http.post(param, ShoppingCartFragmentV2.this);
                }
            }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            DT.showShort(getActivity(), getString(R.string.please_choose_delete_goods));
        }
    }

    /**
     * 获取选中的商品
     */
    private String getCheckedGoods() {
        // Joins the cart_id of every checked item with commas. For example, checked ids 7 and 9
        // give "7,9". With nothing checked it returns an empty string.
        String ids = "";
        List<ShopBean> shopBeanList = mList;
        for (ShopBean shopBean : shopBeanList) {
            for (ShoppingCartGoodsBean goodsBean : shopBean.goodsInfo) {
                if (1 == goodsBean.is_checked) {
                    if (StringUtils.isEmpty(ids)) {
                        ids += goodsBean.cart_id;
                    } else {
                        ids += ("," + goodsBean.cart_id);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 处理满赠字符串
     */
    private String handFullGiftStr() {
        // Maps each shop_id to its fullgifts_suit_id for shops that have one. It then removes any
        // shop named as a key in mFullGiftStr. For example, shops A:s1 and B:s2 with mFullGiftStr
        // {"B":...} give {"A":"s1"}.
        JSONObject jsonObject = new JSONObject();
        for (ShopBean bean : mData.shop) {
            if (!StringUtils.isEmpty(bean.fullgifts_suit_id)) {
                try {
                    jsonObject.put(bean.shop_id, bean.fullgifts_suit_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            try {
                JSONObject fullJSONObject = new JSONObject(mFullGiftStr);
                Iterator<String> iterator = fullJSONObject.keys();
                while (iterator.hasNext()) {
                    // Only the keys of mFullGiftStr matter here, and their values are ignored. A
                    // malformed string leaves the map unchanged.
                    jsonObject.remove(iterator.next());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Converts the adapter's current full-gift choices, keyed as the adapter keys them, into a
     * JSON object string. With no choices it returns "{}".
     */
    private String handSelectFullGiftStr() {
        Map<String, String> fullGift = shoppingCartListAdapter.getFullGiftIds();
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = fullGift.keySet();
        for (String s : keys) {
            try {
                jsonObject.put(s, fullGift.get(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Triggered by the list adapter near the end of the loaded cart pages. A failed page is rolled
     * back in onHttpFailed.
     */
    @Override
    public void onLoadMoreRequested() {
        // The page counter advances before the request and is rolled back on failure.
        mPageNum++;
        getData(false, mPageNum);
    }

    /**
     * Receives UpdateEvent posts on this fragment's registration and takes no action on them.
     */
    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
    }
}
