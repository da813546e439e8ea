/*
 * Shows the user's shopping cart as a paged list with totals, coupon and freight notices and a
 * checkout bar, plus two footer strips for hot goods and running promotions, and drives checkout
 * from it. getData posts one cart page and onHttpOk appends it to mList, which the list adapter
 * shares, then refreshes the totals and buttons. The adapter reports back through mUiHandler, and
 * EventBus events refresh the cart too. Checkout runs from onClick through the quantity and
 * freight checks to confirmOrder. A limit error (errcode "10") opens LimitGoodsPopActivity, whose
 * result 104 resubmits the order with the excluded presents and gift suits.
 */
package phone.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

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
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.CBoxAllChoose;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;
import phone.activity.shoppingcart.LimitGoodsPopActivity;
import phone.activity.shoppingcart.PayForZongShu;
import phone.adapter.shopcart.HotGoodsAdapter;
import phone.adapter.shopcart.ProActAdapter;

/**
 * Serves as the DHttp callback for getData, confirmOrder and deleteBatch, which pass this to
 * http.post, so onHttpOk and onHttpFailed tell those requests apart by request code. The hot
 * goods, promotion and clear requests use their own callbacks instead.
 */
public class OldShoppingCartFragmentV2 extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private LinearLayout mBackBtn, mFragLeftLayout, mRightLl;
    private TextView mTitleTv, mTotalNumTv;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mEpdablelistview;
    private RelativeLayout rl_tips;
    private TextView tv_tips;
    private RelativeLayout rl_coupon_price;
    private TextView tv_coupon_price;
    private LinearLayout ll_total_details;

    private CheckBox mAllSelectCb;
    private TextView mTotalAmountTv;
    private TextView mTotalPriceTv;
    /**
     * Built with mList and mUiHandler, so the adapter renders the same list this fragment fills
     * and reports changes back through handler messages 100 and 101.
     */
    private OldShoppingCartListAdapterV2 shoppingCartListAdapter;
    private RelativeLayout mBottomLayout;
    private TextView mConfirmBtn;
    private TextView mDeleteBtn;
    /**
     * Backing list for the cart adapter: cleared when page 1 arrives and appended with each later
     * page's shops, so it holds every page loaded so far.
     */
    private List<ShopBean> mList = new ArrayList<>();
    /**
     * Page of the cart most recently requested; load-more raises it before the request and
     * onHttpFailed lowers it again if a later page fails.
     */
    private int mPageNum = 1;
    /**
     * Latest cart response; onClick, deleteBatch, isShowCoupon and handFullGiftStr read its fields
     * directly, so they expect at least one successful cart reply before they run.
     */
    private ShoppingCartDataBean mData;
    private View mEmptyLayout;
    private TextView mContinueBtn;
    private TextView mReplenishBtn;//补货下单
    private Bundle bundle;
    private TextView tvClear;
    private TextView mEmptyButton;
    /**
     * False until the first myResume call, so the resume that follows creation does not reload the
     * cart a second time.
     */
    private boolean isResume = false;
    /**
     * Root view cached across onCreateView calls so the layout is inflated once per fragment
     * instance.
     */
    private View view;
    private RelativeLayout rl_coupon;
    private TextView tv_use_coupon;
    private RelativeLayout headTitle;


    private int mHotGoodsPage = 1;// 热销商品分页的当前页码
    private List<GoodsInfoBean> mHotGoodsList = new ArrayList<>();
    private HotGoodsAdapter mHotGoodsAdapter;
    /**
     * mPresentStr and mFullGiftStr come back from LimitGoodsPopActivity and are cleared after the
     * confirm screen opens; mCurrentFullGiftStr comes from handler message 101 and is sent with
     * every cart request as checked_suit_arr.
     */
    private String mPresentStr, mCurrentFullGiftStr, mFullGiftStr;
    private List<ModuleBean> moduleList = new ArrayList<>();
    private ProActAdapter mProActAdapter;
    private boolean getShoped = false;
    /**
     * Set by whichever button starts checkout; confirmOrder reads it to pick the endpoint, and it
     * is forwarded to the confirm screen.
     */
    private int confirmOrderType;//补货订单=1，普通订单=0
    /**
     * Binds the views only on the first call. Later calls detach the cached root by clearing its
     * old parent, but still rerun initwidget and the two footer setups, so each call builds a new
     * list adapter and footers and fires the hot goods and promotion requests again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.old_phone_fragment_shopping_cart_v2, null);
            headTitle = view.findViewById(R.id.head_title);
            if (getActivity() instanceof MainActivity) {
                // isNewVersion picks the title background when hosted by MainActivity; any other
                // value keeps the layout's own background.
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


            rl_coupon_price = view.findViewById(R.id.rl_coupon_price);
            tv_coupon_price = view.findViewById(R.id.tv_coupon_price);


            mAllSelectCb = (CheckBox) view.findViewById(R.id.all_select_cb);
            mTotalAmountTv = (TextView) view.findViewById(R.id.goods_num_tv);
            mTotalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
            ll_total_details = view.findViewById(R.id.ll_total_details);

            mBottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);

            rl_coupon = view.findViewById(R.id.rl_coupon);
            tv_use_coupon = view.findViewById(R.id.tv_use_coupon);

            mConfirmBtn = (TextView) view.findViewById(R.id.confirm_order);
            mConfirmBtn.setOnClickListener(this);
            mContinueBtn = (TextView) view.findViewById(R.id.continue_choose);
            mContinueBtn.setOnClickListener(this);

            mReplenishBtn =  view.findViewById(R.id.is_replenish);
            mReplenishBtn.setOnClickListener(this);

            mDeleteBtn = (TextView) view.findViewById(R.id.tv_right);
            tvClear = view.findViewById(R.id.tv_clear);
            mRightLl = (LinearLayout) view.findViewById(R.id.ll_right);

            mRightLl.setVisibility(View.VISIBLE);
            mDeleteBtn.setText(getString(R.string.delete_batch));
            mDeleteBtn.setOnClickListener(this);
            tvClear.setOnClickListener(this);

            // Fixed 300dp tall empty layout; it becomes the adapter's empty view only once a cart
            // reply has arrived.
            mEmptyLayout = inflater.inflate(R.layout.common_empty_layout_v2, null);
            mEmptyLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getActivity(), 300)));
            mEmptyButton = (TextView) mEmptyLayout.findViewById(R.id.empty_button);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setText(getString(R.string.go_shop));
            // The whole empty layout is the click target; onClick handles R.id.empty_ll together
            // with the continue button.
            mEmptyLayout.setOnClickListener(this);
        } else {
            //为了避免重复加载，所以每次进入都移除所有view
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }


        // initwidget must run first because the two footer setups add their views to the adapter
        // it creates.
        initwidget();
        initHotGoodsView();
        initProActivityView();
        // Keeps the header and footer views on screen while the adapter shows its empty view, so
        // an empty cart still shows hot goods and promotions.
        shoppingCartListAdapter.setHeaderFooterEmpty(true, true);
        // isPrepared lets myResume start reloading once the views exist.
        isPrepared = true;
        return view;
    }

    /**
     * Builds a full-width popup with the total-details layout and makes ll_total_details open it
     * below the title bar, dimming the window to 0.2 while it is open; dismissing it restores full
     * opacity.
     */
    private void initTotalDetails() {
        final PopupWindow popupWindow = new PopupWindow();
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout_total_details, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow的宽和高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow的背景,必须设置背景，否则点击外部不会消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        // 设置PopupWindow可点击
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的动画
        popupWindow.setAnimationStyle(R.style.myPopupStyle);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        ll_total_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(headTitle);
                setAlpha(0.2f);
            }
        });
    }

    /**
     * Changes the opacity of the whole host window; the attributes must be set back on the window
     * for the new alpha to take effect.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    // 初始化头部
    private void initTitle() {
        // Inside MainActivity the back button and plain title are hidden and the left layout
        // shown. In any other host the back button finishes the activity, which requires that host
        // to be a BaseActivity.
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

    @Override
    public void myResume() {


        // Reloads page 1 only on resumes after the first and once the views are prepared.
        if (isResume && isPrepared) {
            mPageNum = 1;
            getData(true, 1);
        }
        isResume = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment and unregistered in onDestroy, so events keep arriving
        // while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(CBoxAllChoose event) {
        //全选
        mAllSelectCb.setChecked(event.isAllChecked());
        shoppingCartListAdapter.notifyDataSetChanged();
        isShowCoupon(event.getValue());
    }

    /**
     * Shows the coupon banner when either the event value or mData.value_single parses above zero,
     * and displays their sum; for example "3.5" and "1.5" show a formatted 5.0. Both strings must
     * be non-null because their length is read.
     */
    private void isShowCoupon(String value) {//券余, 累计优惠券余 VALUE 累计可用余额 VALUE_SINGLE
        if ((value.length()>0&& DUtils.parseDouble(value)>0)||(mData.value_single.length()>0&&DUtils.parseDouble(mData.value_single)>0)) {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_use_coupon.setText(String.format(getString(R.string.coupon_use_notice), DUtils.formatMoney(getActivity(), DUtils.sum(DUtils.parseDouble(value), DUtils.parseDouble(mData.value_single)))));
        } else {
            rl_coupon.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(PayForZongShu event) {
        //选中满足条件的商品，去凑单回来时，刷新购物车列表
        mPageNum = 1;
        getData(false, 1);
        mHotGoodsPage = 1;
        getHotGoods(mHotGoodsPage);
    }

    private void initwidget() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getShoped = false;
                shoppingCartListAdapter.setOnLoadMoreListener(OldShoppingCartFragmentV2.this, mEpdablelistview);
                getData(false, mPageNum);
                mHotGoodsPage = 1;
                getHotGoods(mHotGoodsPage);
            }
        });
        shoppingCartListAdapter = new OldShoppingCartListAdapterV2(getActivity(), mList, mUiHandler);
        shoppingCartListAdapter.setOnLoadMoreListener(this, mEpdablelistview);
        mEpdablelistview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEpdablelistview.setAdapter(shoppingCartListAdapter);

    }

    /**
     * Sets no request code, so its reply is handled by the code 0 branches of onHttpOk and
     * onHttpFailed. The chosen full-gift suits go along so the server prices the cart with them.
     */
    private void getData(boolean is_changed, int page) {
        RequestParam param = new RequestParam();
        http.showLoading = true;
        param.setUrl(URLS.MY_SHOPPING_CART_OLD);
        Map<String, String> map = param.getPostBody();
        map.put("page", "" + page);
        if (!StringUtils.isEmpty(mCurrentFullGiftStr)) {
            map.put("checked_suit_arr", mCurrentFullGiftStr);
        }

        param.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * Footer roots for hot goods and promotions; the request callbacks return early while they are
     * null.
     */
    View hotGoodsView;
    View proActivityView;


    /**
     * 初始化热销商品
     */
    private void initHotGoodsView() {
        hotGoodsView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cart_more, null);
        RecyclerView rc_hot_goods = hotGoodsView.findViewById(R.id.rc_hot_goods);
        mHotGoodsPage = 1;
        // The first hot goods page is requested here; its reply fills mHotGoodsList, which the
        // adapter created next displays.
        getHotGoods(mHotGoodsPage);
        mHotGoodsAdapter = new HotGoodsAdapter(mHotGoodsList);
        rc_hot_goods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rc_hot_goods.setAdapter(mHotGoodsAdapter);
        // Footer index 1 puts hot goods first; the promotion footer is added at index 2 after it.
        shoppingCartListAdapter.addFooterView(hotGoodsView, 1);
        mHotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                mHotGoodsPage++;
                getHotGoods(mHotGoodsPage);
            }
        }, rc_hot_goods);
    }

    /**
     * 获取热销商品数据
     */
    private void getHotGoods(final int pageNum) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=cart_hot&action=cartHotProductsList");
        Map<String, String> map = param.getPostBody();
        map.put("page", pageNum + "");
        param.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType());
        param.setReqCode(100);
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                //避免频繁更换fragment导致的空指针
                if (hotGoodsView == null) return;

                //如果是第一页的数据，则清除以存在的数据
                if (pageNum == 1)
                    mHotGoodsList.clear();

                List<GoodsInfoBean> goodsList = (List<GoodsInfoBean>) result.getInfo();
                if (goodsList != null) {
                    mHotGoodsList.addAll(goodsList);
                }
                mHotGoodsAdapter.notifyDataSetChanged();
                // A null or empty page ends paging for the strip; any items keep it open for the
                // next load.
                if (goodsList == null || goodsList.size() == 0) {
                    mHotGoodsAdapter.loadMoreEnd(false);
                } else {
                    mHotGoodsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                // Rolls back only if this failed page is still the current one, e.g. page 3 fails
                // with mHotGoodsPage at 3 and goes back to 2; if a refresh has already reset it to
                // 1, the stale failure leaves it alone.
                if (pageNum > 1 && pageNum == mHotGoodsPage) {
                    mHotGoodsPage--;
                }
                mHotGoodsAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 初始化活动进行时
     */
    private void initProActivityView() {
        // Reuses the hot goods footer layout with its own title and adapter; a click is routed by
        // the id of the clicked sub-view to bannerJump.
        proActivityView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cart_more, null);
        RecyclerView rc_hot_goods = proActivityView.findViewById(R.id.rc_hot_goods);
        TextView textView = proActivityView.findViewById(R.id.text_hot_goods);
        textView.setText("活动进行时");
        mProActAdapter = new ProActAdapter(moduleList);
        mProActAdapter.setOnSubClickListener(new ProActAdapter.OnSubClickListener() {
            @Override
            public void onSubViewClick(View view, ModuleBean moduleBean, BannerImgInfo info) {
                switch (view.getId()) {
                    case R.id.action_pic_iv:
                        // Banner types 0 and 3 also post a category switch event with no category
                        // and log event_6 before bannerJump runs.
                        if (moduleBean.banner_type == 0 || moduleBean.banner_type == 3) {
                            //加载全部分类和默认某个分类的
                            EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", null));
                            MobclickAgent.onEvent(getActivity(), "event_6");
                        }
                        bannerJump(moduleBean.banner_type, moduleBean.jump, moduleBean.activity_attribute, moduleBean.activity_type);
                        break;
                    case R.id.card_pic_iv:
                        bannerJump(moduleBean.banner_type, moduleBean.jump, moduleBean.activity_attribute, moduleBean.activity_type);
                        break;
                    case R.id.id_guide_viewpager:
                        bannerJump(info.getType(), info.getJump(), info.getAttribute(), info.getActivity_type());
                        break;
                    default:
                        // Any other sub-view opens a tag list, with module_name as the title and
                        // labels as the tag id.
                        bannerJump(4, moduleBean.module_name, moduleBean.labels, "");
                        break;

                }
            }
        });
        rc_hot_goods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shows the no-activity layout inside the strip when no modules are kept.
        mProActAdapter.setEmptyView(R.layout.empty_cart_no_act, rc_hot_goods);
        rc_hot_goods.setAdapter(mProActAdapter);
        shoppingCartListAdapter.addFooterView(proActivityView, 2);
        getProActivity();
    }

    /**
     * Uses request code 101 and keeps only modules of module_type 2, replacing the previous list;
     * a failed request leaves the strip unchanged.
     */
    private void getProActivity() {
        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(101);
        requestParam.setUrl("/api.php?controller=cart_module&action=getModuleInfoV30");
        requestParam.setResultType(new TypeToken<HttpResult<List<ModuleBean>>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                if (proActivityView == null) return;
                if (reqCode == 101) {
                    List<ModuleBean> infoList = (List<ModuleBean>) result.getInfo();
                    moduleList.clear();
                    if (infoList == null) {
                        return;
                    }
                    for (ModuleBean moduleBean : infoList) {
                        if (moduleBean.module_type == 2) {
                            moduleList.add(moduleBean);
                        }
                    }
                    mProActAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });
    }

    /**
     * Does nothing when jump is empty, even for types that never read it. Unknown banner types do
     * nothing either.
     */
    private void bannerJump(int bannerType, String title, String jump, String activityType) {
        if (TextUtils.isEmpty(jump)) {
            return;
        }
        switch (bannerType) {
            case 0:
            case 3:
                // Types 0 and 3 expect jump to hold three category ids joined by "_", e.g.
                // "12_34_56" gives 12, 34 and 56; with fewer than three parts the array index
                // fails.
                String[] arrStr = jump.split("_");
                ClassificationBean classificationBean = new ClassificationBean();
                classificationBean.category_id1 = arrStr[0];
                classificationBean.category_id2 = arrStr[1];
                classificationBean.category_id3 = arrStr[2];
                classificationBean.type = 3;
                EventBus.getDefault().post(new UpdateEvent(13, 1, classificationBean));
                MobclickAgent.onEvent(getActivity(), "event_6");
                break;
            case 1:
                bundle = new Bundle();
                bundle.putString("webTitle", "");
                bundle.putString("webUrl", jump);
                pushView(WebActivity.class, bundle, false);
                break;
            case 2:
                //商品详情
                bundle = new Bundle();
                bundle.putString("good_id", jump);
                pushView(PGoodsDetailActivity.class, bundle, false);
                break;
            case 4:
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("tag_id", jump);
                pushView(TagListActivity.class, bundle, false);
                break;
            case 6:
                pushView(SignCenterActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_14");
                break;
            case 7:
                pushView(PhoneOrderActivity.class, false);
                break;
            case 5:
                pushView(PLeadingCenterActivity.class, false);
                break;
            case 51:
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("coupon_id", jump);
                pushView(PLeadingCenterActivity.class, bundle, false);
                break;
            case 8:
                //促销
                if ("1".equals(activityType)) {
                    bundle = new Bundle();
                    bundle.putString("group_id", jump);
                    bundle.putString("type", activityType);
                    pushView(SalesPromotionListActivity.class, bundle, false);
                } else if ("2".equals(activityType)) {
                    //满赠
                    bundle = new Bundle();
                    bundle.putString("group_id", jump);
                    pushView(FullGiftPromotionListActivity.class, bundle, false);
                } else if ("3".equals(activityType)) {//满多件优惠
                    Bundle repurchaseBundle = new Bundle();
                    repurchaseBundle.putString("type", "4");
                    repurchaseBundle.putString("activity_id", jump);
                    pushView(BuyMoreRepurchaseActivity.class, repurchaseBundle, false);
                }
                break;
            case 9:
                //新品好物
                pushView(PRecommendGoodsActivity.class, false);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // 修改指定组的Map信息
                    initShowMap();
                    long totalGoodsNum = getTotalGoodsNum();
                    if (totalGoodsNum > 999) {
                        totalGoodsNum = 999;
                    }
                    EventBus.getDefault().post(new UpdateEvent(10, (int) totalGoodsNum));
                    break;
                case 101:
                    // 记录选中的满赠并刷新购物车
                    mCurrentFullGiftStr = (String) msg.obj;
                    mPageNum = 1;
                    getData(true, mPageNum);
                    break;
            }

        }
    };

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        if (reqCode == 0) {
            if (mPageNum == 1) {
                // A failed first page stops the spinner and refreshes the buttons and notices from
                // whatever mData still holds.
                mRefreshLayout.setRefreshing(false);
                setBuyBtnState();
            } else {
                // A later page goes back one page, so the next load asks for it again.
                mPageNum--;
                shoppingCartListAdapter.loadMoreComplete();
            }
        } else {
            if ("10".equals(result.getErrcode())) {
                // The limit reply merges goodsInfo and shopInfo into one list for
                // LimitGoodsPopActivity. That screen returns result code 104, which
                // onActivityResult uses to resubmit the order.
                ShoppingCartDataBean data = (ShoppingCartDataBean) result.getInfo();
                ArrayList goodsLists = new ArrayList<>();
                if (data.goodsInfo != null) {
                    goodsLists.addAll(data.goodsInfo);
                }
                if (data.shopInfo != null) {
                    goodsLists.addAll(data.shopInfo);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", goodsLists);
                bundle.putString("limit", data.is_all_limit);
                pushViewForResult(LimitGoodsPopActivity.class, 104, bundle, false);
            }
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 0:
                if (mEpdablelistview == null) {
                    return;
                }
                mData = (ShoppingCartDataBean) result.getInfo();
                if (mData == null) {
                    return;
                }
                //如果是第一页的数据，则清除以存在的数据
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

                // Reaching totalPage ends paging with the end view hidden; otherwise the listener
                // is reattached for the next page.
                if (mPageNum >= mData.totalPage) {
                    shoppingCartListAdapter.loadMoreEnd(true);
                    if (hotGoodsView != null) {
                        hotGoodsView.setVisibility(View.VISIBLE);
                        proActivityView.setVisibility(View.VISIBLE);
                    }
                } else {
                    shoppingCartListAdapter.setOnLoadMoreListener(this, mEpdablelistview);
                }

                mList.addAll(mData.shop);

                emptyAction();

                // The price paid is the goods total minus both discount fields, e.g. sums 100,
                // down_price 10 and discount_privce 5 give a discount of 15 and a price of 85.
                double discout = DUtils.parseDouble(mData.down_price) + DUtils.parseDouble(mData.discount_privce);
                double money = DUtils.parseDouble(mData.sums) - discout;

                String sums = getString(R.string.sums_and_discout);

                mTotalAmountTv.setText(String.format(sums, DUtils.formatMoney(getActivity(), mData.sums), DUtils.formatMoney(getActivity(), discout)));
                mTotalPriceTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(getActivity(), money)));
                mTotalNumTv.setText("(" + mData.count + ")");
                if (getActivity() instanceof MainActivity) {
                    mTitleTv.setText(getString(R.string.shop_car));
                } else {
                    mTitleTv.setText(getString(R.string.shop_car) + "(" + mData.count + ")");
                }
                isShowCoupon(mData.value);
                // Queued rather than run inline, so the limit map pruning and count event follow
                // this reply's list update.
                mUiHandler.sendEmptyMessage(100);
                if (shoppingCartListAdapter == null) {
                    shoppingCartListAdapter = new OldShoppingCartListAdapterV2(getActivity(), mList, mUiHandler);
                    mAllSelectCb.setOnClickListener(new OldAllSelectCheckBoxV2(shoppingCartListAdapter, http, mAllSelectCb));
                    mEpdablelistview.setAdapter(shoppingCartListAdapter);
                } else {
                    // The all-select handler is rebuilt on each reply so it holds the current
                    // adapter.
                    mAllSelectCb.setOnClickListener(new OldAllSelectCheckBoxV2(shoppingCartListAdapter, http, mAllSelectCb));
                    shoppingCartListAdapter.notifyDataSetChanged();
                }
                mAllSelectCb.setChecked(shoppingCartListAdapter.isGroupAllTrue());
                setBuyBtnState();
                getShoped = true;
                shoppingCartListAdapter.setEmptyView(mEmptyLayout);
                if (mData.is_replenish == 1) {
                    mReplenishBtn.setVisibility(View.VISIBLE);
                } else {
                    mReplenishBtn.setVisibility(View.GONE);
                }

                break;
            case 1:
                ShoppingCartDataBean info = (ShoppingCartDataBean) result.getInfo();

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", info);
                bundle.putString("presentStr", mPresentStr);
                // Both gift strings are built before mPresentStr and mFullGiftStr are cleared
                // below, because handFullGiftStr reads mFullGiftStr.
                bundle.putString("fullGift", handFullGiftStr());
                bundle.putString("checked_suit_arr", handSelectFullGiftStr());
                bundle.putInt("confirmOrderType", confirmOrderType);
                pushView(OldConfirmOrderActivity.class, bundle, false);
                mPresentStr = "";
                mFullGiftStr = "";
                break;
            case 2:
                DT.showShort(getActivity(), result.getMsg());
                // After a batch delete both the cart and hot goods reload from page 1.
                mPageNum = 1;
                getData(false, 1);
                mHotGoodsPage = 1;
                getHotGoods(mHotGoodsPage);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                //删除选中商品
                deleteBatch();
                break;
            case R.id.confirm_order:
                //确认下单
                confirmOrderType = 0;
                // The check reads the server total mData.sums, not the formatted label text.
                String sums = mTotalAmountTv.getText().toString();
                if (DUtils.parseDouble(mData.sums) <= 0) {
                    DT.showShort(getActivity(), getString(R.string.please_select_goods));
                } else if ("0".equals(mData.is_order)) {
                    DT.showShort(getActivity(), mData.judge_amount_tips);
                } else if (!checkMinNum()) {
                    DT.showShort(getActivity(), getString(R.string.min_num_notice));
                } else {
                    if (!checkFreightCanNext()) {
                        return;
                    } else {
                        confirmOrder();
                    }
                }
                break;
            case R.id.continue_choose:
            case R.id.empty_ll:
                // Posts UpdateEvent 13 with no category and logs event_6.
                EventBus.getDefault().post(new UpdateEvent(13, 1, null));
                MobclickAgent.onEvent(getActivity(), "event_6");
                break;
            case R.id.is_replenish:
                //超级补货
                confirmOrderType = 1;
                String sums1 = mTotalAmountTv.getText().toString();
                if (DUtils.parseDouble(mData.sums) <= 0) {
                    DT.showShort(getActivity(), getString(R.string.please_select_goods));
                } else if (!checkMinNum()) {
                    DT.showShort(getActivity(), getString(R.string.min_num_notice));
                } else {
                    confirmOrder();
                }
                break;
            case R.id.tv_clear:
                clearGoods();
                break;
        }
    }

    /**
     * Asks for confirmation, then posts the clear request with an empty body and no loading
     * dialog; success reloads only cart page 1, and failure shows the server message.
     */
    private void clearGoods() {
        new MaterialDialog(getActivity()).setVisibleNegativeButton(true).setTitle(getString(R.string.confirm_msg)).setVisibleTitle(true)
                .setMessage("确认清空失效商品？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParam param = new RequestParam();
                        param.setUrl("/api.php?controller=cart&action=clearExpiredGoods");
                        param.getPostBody();
                        param.setResultType(new TypeToken<HttpResult>() {
                        }.getType());
                        http.showLoading = false;
                        http.post(param, new DHttp.DHttpCallBack() {
                            @Override
                            public void onHttpOk(int reqCode, HttpResult result) {
                                DT.showShort(getActivity(), "清空失效商品成功！");
                                mPageNum = 1;
                                getData(false, mPageNum);
                            }

                            @Override
                            public void onHttpFailed(int reqCode, HttpResult result) {
                                DT.showShort(getActivity(), result.getMsg());
                            }
                        });
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * 结算检测起订量
     */
    private boolean checkMinNum() {
        // Returns false if any checked item's quantity is below its minimum, e.g. nums 2 with
        // minmumal 5 blocks checkout; unchecked items are ignored. Only pages already loaded into
        // mList are checked.
        for (ShopBean shopBean : mList) {
            for (ShoppingCartGoodsBean goodsInfo : shopBean.goodsInfo) {
                if (1 == goodsInfo.is_checked && DUtils.parseLong(goodsInfo.nums) < DUtils.parseLong(goodsInfo.minmumal)) {
                    return false;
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
        // Request code 100 reloads the cart. Result code 104 comes from the limit popup, and its
        // extras are read without a null check before the order is resubmitted.
        if (requestCode == 100) {
            mPageNum = 1;
            getData(true, 1);
        }
        if (resultCode == 104) {
            mPresentStr = data.getExtras().getString("key");
            mFullGiftStr = data.getExtras().getString("fullGift");
            confirmOrder();
        }

    }

    private void emptyAction() {
        // An empty list ends load-more and hides the bottom checkout bar; otherwise totalPage has
        // decided load-more in onHttpOk.
        if (mList.size() <= 0) {
            shoppingCartListAdapter.loadMoreEnd(true);
            mBottomLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the quantities of every loaded item, checked or not, so the badge counts the whole cart
     * loaded so far.
     */
    private long getTotalGoodsNum() {
        long num = 0;
        if (mList != null) {
            for (ShopBean shopBean : mList) {
                for (ShoppingCartGoodsBean goodsInfo : shopBean.goodsInfo) {
                    num += DUtils.parseLong(goodsInfo.nums);
                }
            }
        }
        return num;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onHttpFailed lowers it again if the load fails.
        mPageNum++;
        getData(false, mPageNum);
    }

    /**
     * 更新展示Map，移除已不在购物车中的商品
     */
    private void initShowMap() {
        //1、刷新后，一些商品及其店铺已经不在购物车或者失效 2、删除购物车中商品，则之前限购列表要过滤
        if (mList != null) {
            // Removes limit-map entries whose goods id matches no item in the loaded list;
            // removing through the iterator avoids a ConcurrentModificationException while the map
            // is traversed.
            Iterator<Map.Entry<String, Boolean>> entryIterator = BaseApplication.mShowLimitMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, Boolean> entry = entryIterator.next();
                //取出map的key和value
                String key = entry.getKey();
                boolean isExist = false;
                for (ShopBean bean : mList) {
                    for (ShoppingCartGoodsBean goodsBean : bean.goodsInfo) {
                        if (goodsBean.goods_id.equals(key)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        break;
                    }
                }
                if (!isExist) {
                    entryIterator.remove();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {

    }

    private void setBuyBtnState() {
        boolean isOrder = true;
        // Checkout counts as allowed unless there is no response or is_order is "0".
        if (mData == null || "0".equals(mData.is_order)) {
            isOrder = false;
        }
        // The try blocks absorb errors such as mData being null after a failed first page, leaving
        // the notices as they were.
        try {
            if (mData.money_goods_disabled == null || StringUtils.isEmpty(mData.money_goods_disabled)) {
                rl_coupon_price.setVisibility(View.GONE);
            } else {
                rl_coupon_price.setVisibility(View.VISIBLE);
                tv_coupon_price.setText(mData.money_goods_disabled);
            }
        } catch (Exception e) {
        }


        if (isOrder) {
            mConfirmBtn.setBackgroundResource(R.color.c_ff2018);
            rl_tips.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setBackgroundResource(R.color.c_ff2018);
            try {
                if (mData.tips != null && !StringUtils.isEmpty(mData.tips.toString())) {
                    rl_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText(mData.tips);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 根据实际情况，判断是否可以提交
     *
     * @return
     */
    private boolean checkFreightCanNext() {

        StringBuilder stringBuilder = new StringBuilder();
        for (ShopBean shopBean : mList) {
            if (shopBean.ship_fee_current.compareTo(BigDecimal.ZERO) == 0
                    || shopBean.consume_level_next_miss.compareTo(BigDecimal.ZERO) == 0) {
                // A free-shipping shop or one already at its level adds nothing; with no notices
                // this returns true and checkout goes on at once.
                continue; //已满足金额 或 免运费则忽略
            }
            stringBuilder.append(shopBean.shop_name);
            stringBuilder.append("还差￥");
            stringBuilder.append(shopBean.consume_level_next_miss.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            stringBuilder.append(",");
            if (shopBean.ship_fee_next.compareTo(BigDecimal.ZERO) == 0) {
                stringBuilder.append("免运费。");
            } else {
                stringBuilder.append("运费减少为￥");
                stringBuilder.append(shopBean.ship_fee_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                stringBuilder.append("!");
            }

        }
        if (TextUtils.isEmpty(stringBuilder)) {
            return true;
        } else {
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
                    //cancel
                }
            }).show();
            // Returning false stops the caller; the dialog's continue button calls confirmOrder
            // itself.
            return false;
        }

    }

    /**
     * 确认下单
     */
    private void confirmOrder() {
        // Request code 1 routes the reply to the confirm branch of onHttpOk, and to the limit
        // handling in onHttpFailed. The endpoint depends on confirmOrderType.
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        if (confirmOrderType == 1) {
            param.setUrl(URLS.REPLENISH_ORDER);
        } else {
            param.setUrl(URLS.CONFIRM_ORDER);
        }
        Map<String, String> map = param.getPostBody();
        if (!StringUtils.isEmpty(mPresentStr)) {
            map.put("except_present", mPresentStr);
        }
        if (!StringUtils.isEmpty(handFullGiftStr())) {
            map.put("suit_json", handFullGiftStr());
        }
        if (!StringUtils.isEmpty(handSelectFullGiftStr())) {
            map.put("checked_suit_arr", handSelectFullGiftStr());
        }
        param.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 删除购物车选中商品
     */
    private void deleteBatch() {
        // A goods total above zero is taken to mean at least one item is selected.
        if (DUtils.parseDouble(mData.sums) > 0) {
            // 弹出提示框提示是否删除
            new MaterialDialog(getActivity()).setVisibleNegativeButton(true).setTitle(getString(R.string.confirm_msg)).setVisibleTitle(true)
                    .setMessage(getString(R.string.ddeleteBatch_goods_notice))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RequestParam param = new RequestParam();
                            // Request code 2 routes the reply to the reload branch of onHttpOk.
                            param.setReqCode(2);
                            param.setUrl("/api.php?controller=cart&action=delMultiple");
                            http.showLoading = true;
                            Map<String, String> postBody = param.getPostBody();
                            postBody.put("ids", getCheckedGoods());
                            param.setResultType(new TypeToken<HttpResult>() {
                            }.getType());
                            http.post(param, OldShoppingCartFragmentV2.this);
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
     * 获取选中商品cart_id
     *
     * @return
     */
    private String getCheckedGoods() {
        // Joins the cart ids of checked items with commas, e.g. "11,12,15", and returns an empty
        // string when none is checked.
        String cartIds = "";
        for (ShopBean shop : mList) {
            for (ShoppingCartGoodsBean shoppingCartGoodsBean : shop.goodsInfo) {
                if (1 == shoppingCartGoodsBean.is_checked) {
                    if (StringUtils.isEmpty(cartIds)) {
                        cartIds += shoppingCartGoodsBean.cart_id;
                    } else {
                        cartIds += ("," + shoppingCartGoodsBean.cart_id);
                    }
                }
            }
        }
        return cartIds;
    }

    /**
     * 组装满赠商品Str
     *
     * @return
     */
    private String handFullGiftStr() {

        // Maps shop_id to fullgifts_suit_id for shops in mData.shop, which holds only the most
        // recent page of shops.
        JSONObject jsonObject = new JSONObject();
        for (ShopBean shopBean : mData.shop) {
            if (!StringUtils.isEmpty(shopBean.fullgifts_suit_id)) {
                try {
                    jsonObject.put(shopBean.shop_id, shopBean.fullgifts_suit_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //如果mFullGiftStr有值，表示从结算界面回来的，那要把mFullGiftStr里面的店铺，从jsonObject移除
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            try {
                JSONObject jsonObject1 = new JSONObject(mFullGiftStr);
                Iterator iterator = jsonObject1.keys();
                while (iterator.hasNext()) {
                    jsonObject.remove((String) iterator.next());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * 组装被选中满赠商品Str
     *
     * @return
     */
    private String handSelectFullGiftStr() {
        // Copies the adapter's selected gift ids into a JSON object, giving "{}" when nothing is
        // selected.
        Map<String, String> map = shoppingCartListAdapter.getFullGiftIds();
        JSONObject jsonObject = new JSONObject();
        Set<String> strings = map.keySet();
        for (String id : strings) {
            try {
                jsonObject.put(id, map.get(id));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

}
