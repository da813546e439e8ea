/*
 * Shows the user's cart as shops with their goods in an always-expanded list, loaded page by page
 * from the cart endpoint and kept in mList across pages. Each cart response recomputes the totals,
 * the count in the title, the coupon notice, the badge count and whether the buy button works.
 * Requests posted with this fragment as callback are told apart by request code in onHttpOk: cart
 * pages under case 0 (getData sets no code), order confirmation under 1 and batch delete under 2.
 * Checkout runs minimum-quantity and freight checks and then confirmOrder. A failure with errcode
 * "10" opens a limit popup, and its result (result code 104) reissues confirmOrder with the user's
 * gift exclusions. EventBus events and messages from the list adapter through mUiHandler also
 * trigger reloads and UI syncs.
 */
package phone.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartDataBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.dialog.AlertDialog;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.other.MainActivity;
import phone.activity.shoppingcart.AllSelectCheckBox;
import phone.activity.shoppingcart.CBoxAllChoose;
import phone.activity.shoppingcart.ConfirmOrderActivity;
import phone.activity.shoppingcart.LimitGoodsPopActivity;
import phone.activity.shoppingcart.PayForZongShu;
import phone.adapter.shopcart.HotGoodsAdapter;
import phone.adapter.shopcart.ShoppingCartListAdapter;

/***
 * 购物车
 *
 */
public class ShoppingCartFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    private View view;
    private LinearLayout mBackBtn;
    private RelativeLayout headTitle;
    private TextView mTitleTv;
    private LinearLayout mFragLeftLayout;
    private TextView mTotalNumTv;
    private CanRefreshLayout mRefreshLayout;
    private ExpandableListView mEpdablelistview;
    private CheckBox mAllSelectCb;
    private TextView mTotalAmountTv;
    private TextView mTotalPriceTv;
    private RelativeLayout mBottomLayout;
    private TextView mConfirmBtn;
    private TextView mContinueBtn;
    private TextView mDeleteBtn;
    private LinearLayout mEmptyLayout;
    private TextView mEmptyButton;
    /**
     * Shops from every loaded page, in order; cleared only when a page-1 response arrives, and
     * shared with the list adapter.
     */
    private List<ShopBean> mList = new ArrayList<>();
    /**
     * Page currently requested; onLoadMore raises it before the request and onHttpFailed lowers it
     * again if that load-more fails.
     */
    private int mPageNum = 1;
    /**
     * True only while a load-more request is pending, so a failure knows to roll mPageNum back.
     */
    private boolean mLoadingMore = false;
    /**
     * Last cart response; once set, getData stops showing the loading spinner, and checkout and
     * delete read its sums to decide whether anything is selected.
     */
    private ShoppingCartDataBean mData;
    /**
     * False until the first myResume call, so the first resume does not trigger a second fetch.
     */
    private boolean isResume = false;

    /**
     * Inflates and wires the layout only once and keeps it in view; later calls return the same
     * view after detaching it from its old parent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.phone_fragment_shopping_cart, null);
            headTitle = view.findViewById(R.id.head_title);
            // The header background is switched only when hosted by MainActivity: 0 picks the red
            // title and 1 the alternative one, while other values keep the layout's own
            // background.
            if (getActivity() instanceof MainActivity) {
                if (isNewVersion == 0) {
                    headTitle.setBackgroundResource(R.drawable.bg_red_title);
                } else if (isNewVersion == 1) {
                    headTitle.setBackgroundResource(R.drawable.title_newyear_bg);
                }
            }
            ImmersionBar.setTitleBar(getActivity(), headTitle);
            mTitleTv = view.findViewById(R.id.title_tv);
            mBackBtn = view.findViewById(R.id.ll_return);
            mFragLeftLayout = view.findViewById(R.id.fragment_left_layout);
            mTotalNumTv = view.findViewById(R.id.total_num_tv);
            initTitle();

            layoutHotGoods = view.findViewById(R.id.layout_hot_goods);
            rcHotGoods = view.findViewById(R.id.rc_hot_goods);
            layoutActivity = view.findViewById(R.id.layout_activity);
            rcActivity = view.findViewById(R.id.rc_activity);
            // Both extra sections start hidden; getHotGoods makes the hot goods section visible
            // only after its data arrives.
            layoutHotGoods.setVisibility(View.GONE);
            layoutActivity.setVisibility(View.GONE);
            initHotGoodsView();

            mRefreshLayout = view.findViewById(R.id.refresh);
            mEpdablelistview = view.findViewById(R.id.can_content_view);
            mAllSelectCb = view.findViewById(R.id.all_select_cb);
            mTotalAmountTv = view.findViewById(R.id.goods_num_tv);
            mTotalPriceTv = view.findViewById(R.id.total_price_tv);
            mBottomLayout = view.findViewById(R.id.bottom_layout);
            rl_coupon = view.findViewById(R.id.rl_coupon);
            tv_use_coupon = view.findViewById(R.id.tv_use_coupon);
            mConfirmBtn = view.findViewById(R.id.confirm_order);
            mConfirmBtn.setOnClickListener(this);
            mContinueBtn = view.findViewById(R.id.continue_choose);
            mContinueBtn.setOnClickListener(this);
            mDeleteBtn = view.findViewById(R.id.tv_right);
            mRightLl = view.findViewById(R.id.ll_right);
            // Shows the right-hand header area, which holds the batch delete button.
            mRightLl.setVisibility(View.VISIBLE);
            mDeleteBtn.setText(getString(R.string.delete_batch));
            mDeleteBtn.setOnClickListener(this);
            mEmptyLayout = view.findViewById(R.id.empty_ll);
            mEmptyButton = view.findViewById(R.id.empty_button);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setText(getString(R.string.go_shop));
            // The whole empty layout is clickable and is handled in onClick like the
            // continue-shopping button.
            mEmptyLayout.setOnClickListener(this);
        } else {
            // Reuses the view inflated on an earlier call. A View that still has a parent cannot
            // be added to another container, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        // Runs on every call, reused view included, so the listeners are set again each time.
        initwidget();

        // Lets myResume know the views exist before it reloads data.
        isPrepared = true;
        return view;
    }

    /**
     * Inside MainActivity the back button and plain title are hidden and the left layout with the
     * total count is shown instead; elsewhere the back button finishes the host activity through
     * animFinish.
     */
    private void initTitle() {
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
     * Resets to page 1 before reloading so the new response replaces mList instead of appending to
     * it; getData still drops the spinner if data is already shown.
     */
    @Override
    public void myResume() {
        //首次调用只记录状态，之后再次调用时重新请求购物车数据
        if (isResume && isPrepared) {
            mPageNum = 1;
            getData(true);
        }
        isResume = true;
    }

    private TextView tv_use_coupon;
    private ShoppingCartListAdapter shoppingCartListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Mirrors a select-all change into the checkbox and list and updates the coupon notice. It
     * assumes the adapter was already created by a cart response.
     */
    @Subscribe
    public void onEventMainThread(CBoxAllChoose cBoxAllChoose) {
        mAllSelectCb.setChecked(cBoxAllChoose.isAllChecked());
        shoppingCartListAdapter.notifyDataSetChanged();
        isShowCoupon(cBoxAllChoose.getValue());
    }

    private RelativeLayout rl_coupon;

    /**
     * Shows the notice only when value is non-empty and parses above zero; for example "0" or ""
     * hides it, while "20" shows it with the formatted amount.
     */
    private void isShowCoupon(String value) {
        if (value.length() > 0 && DUtils.parseDouble(value) > 0) {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_use_coupon.setText(String.format(getString(R.string.coupon_use_notice), DUtils.formatMoney(getActivity(), value)));
        } else {
            rl_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads page 1 without a spinner after a payment event.
     */
    @Subscribe
    public void onEventMainThread(PayForZongShu payForZongShu) {
        mPageNum = 1;
        getData(false);
    }

    /**
     * 组件控制
     */
    private void initwidget() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Returning true consumes the click, so a group can never collapse; onHttpOk expands every
        // group after each load.
        mEpdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //拦截分组点击，保持分组一直展开
                return true;
            }
        });
        mEpdablelistview.setGroupIndicator(null);
    }

    /**************************************** 网络请求 START ******************************************************/

    private void getData(boolean showLoading) {
        // 还没有数据时才显示加载圈圈
        if (mData != null) {
            showLoading = false;
        }
        // Posts the page number plus, when message 101 has recorded one, the chosen full-gift
        // suits as checked_suit_arr so the server prices the cart with that choice.
        RequestParam baseParamEntity = new RequestParam();
        // The spinner flag is set on the shared http object just before posting, so it applies to
        // this request.
        http.showLoading = showLoading;
        baseParamEntity.setUrl(URLS.MY_SHOPPING_CART);
        Map<String, String> pMap = baseParamEntity.getPostBody();
        pMap.put("page", mPageNum + "");
        if (!StringUtils.isEmpty(mCurrentFullGiftStr)) {
            pMap.put("checked_suit_arr", mCurrentFullGiftStr);

        }
        baseParamEntity.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(baseParamEntity, this);
    }

    private ConstraintLayout layoutHotGoods;
    private RecyclerView rcHotGoods;
    private ConstraintLayout layoutActivity;
    private RecyclerView rcActivity;
    private HotGoodsAdapter mHotGoodsAdapter;

    private void initHotGoodsView() {

    }

    private void getProActivity() {
    }

    private int mHotGoodsPage = 1;//当前请求第几页
    private List<GoodsInfoBean> mHotGoodsList = new ArrayList<>();

    /**
     * Uses its own callback with request code 100, so its results never reach the fragment's
     * onHttpOk or onHttpFailed.
     */
    private void getHotGoods(final int pageNum) {
        RequestParam baseParamEntity = new RequestParam();
        baseParamEntity.setUrl("/api.php?controller=hot&action=hotProductsList");
        Map<String, String> pMap = baseParamEntity.getPostBody();
        pMap.put("page", pageNum + "");
        pMap.put("page_size", "50");
        baseParamEntity.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType());
        baseParamEntity.setReqCode(100);
        http.post(baseParamEntity, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                // The response can arrive after the activity is gone or before the views exist, so
                // nothing is touched then.
                if (getActivity() == null || getActivity().isFinishing() || layoutHotGoods == null) {
                    return;
                }
                layoutHotGoods.setVisibility(View.VISIBLE);
                // The list is cleared only for page 0; any other page number appends to what is
                // already there.
                if (pageNum == 0) {
                    mHotGoodsList.clear();
                }
                List<GoodsInfoBean> goodsInfoBeanList = (List<GoodsInfoBean>) result.getInfo();
                mHotGoodsList.addAll(goodsInfoBeanList);
                mHotGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
                if (layoutHotGoods != null) {
                    layoutHotGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs for every request posted with this fragment as callback, whatever its code. Page 1 ends
     * the pull-to-refresh; otherwise it ends load-more and, if a load-more was pending, steps the
     * page back. For example, a failed page 3 leaves mPageNum at 2, so the next pull asks for page
     * 3 again.
     */
    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        if (mPageNum == 1) {
            mRefreshLayout.refreshComplete();
        } else {
            mRefreshLayout.loadMoreComplete();
            if (mLoadingMore) {
                mLoadingMore = false;
                mPageNum--;
            }
        }
        // Errcode "10" carries a cart bean whose goodsInfo and shopInfo lists are merged into one
        // list for LimitGoodsPopActivity. onActivityResult handles what that screen returns with
        // result code 104.
        if ("10".equals(result.getErrcode())) {
            ShoppingCartDataBean shoppingCartDataBean = (ShoppingCartDataBean) result.getInfo();
            ArrayList<Object> data = new ArrayList<>();
            if (shoppingCartDataBean.goodsInfo != null) {
                data.addAll(shoppingCartDataBean.goodsInfo);
            }
            if (shoppingCartDataBean.shopInfo != null) {
                data.addAll(shoppingCartDataBean.shopInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            bundle.putString("limit", shoppingCartDataBean.is_all_limit);
            pushViewForResult(LimitGoodsPopActivity.class, 104, bundle, false);
        }
    }

    /**
     * Dispatches on the request code set when posting; getData sets none and is handled under 0.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 0:
                mLoadingMore = false;
                mData = (ShoppingCartDataBean) result.getInfo();
                // Page 1 replaces the list and ends the refresh, and later pages append and end
                // load-more.
                if (mPageNum == 1) {
                    mRefreshLayout.refreshComplete();
                    mList.clear();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                // Load-more is switched off once the last page has arrived; for example, with
                // totalPage 3 it is disabled after page 3 and enabled after pages 1 and 2.
                if (mPageNum == mData.totalPage) {
                    mRefreshLayout.setLoadMoreEnabled(false);
                } else {
                    mRefreshLayout.setLoadMoreEnabled(true);
                }
                mList.addAll(mData.shop);
                emptyAction();
                // The discount is down_price plus discount_privce, and the payable amount is sums
                // minus that; for example, sums "100", down_price "10" and discount_privce "5"
                // give 15 off and 85 to pay.
                double total = DUtils.parseDouble(mData.down_price) + DUtils.parseDouble(mData.discount_privce);
                double amount = DUtils.parseDouble(mData.sums) - total;

                String str = getString(R.string.sums_and_discout);
                mTotalAmountTv.setText(String.format(str, DUtils.formatMoney(getActivity(), mData.sums), DUtils.formatMoney(getActivity(), Double.valueOf(total))));
                mTotalPriceTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(getActivity(), Double.valueOf(amount))));

                mTotalNumTv.setText("(" + mData.count + ")");
                if (getActivity() instanceof MainActivity) {
                    mTitleTv.setText(getString(R.string.shop_car));
                } else {
                    mTitleTv.setText(getString(R.string.shop_car) + "(" + mData.count + ")");
                }
                isShowCoupon(mData.value);
                // Message 100 prunes the limit map and posts the capped goods count for the cart
                // badge.
                mUiHandler.sendEmptyMessage(100);
                // The adapter is built once around mList and mUiHandler, so later responses only
                // need a notify after mList has been refilled.
                if (shoppingCartListAdapter == null) {
                    shoppingCartListAdapter = new ShoppingCartListAdapter(getActivity(), mList, mUiHandler);
                    mAllSelectCb.setOnClickListener(new AllSelectCheckBox(shoppingCartListAdapter, http, mAllSelectCb));
                    mEpdablelistview.setAdapter(shoppingCartListAdapter);
                } else {
                    shoppingCartListAdapter.notifyDataSetChanged();
                }
                // Expands each group, since group clicks are blocked and a collapsed shop could
                // not be opened.
                int groupCount = mEpdablelistview.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mEpdablelistview.expandGroup(i);
                }

                // Derives the select-all state from the adapter rather than from the response.
                mAllSelectCb.setChecked(shoppingCartListAdapter.isGroupAllTrue());
                setBuyBtnState(); //计算按钮是否允许购买
                break;
            case 1:
                //确认购物车
                ShoppingCartDataBean shoppingCartDataBean = (ShoppingCartDataBean) result.getInfo();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", shoppingCartDataBean);
                bundle.putString("presentStr", mPresentStr);

                // Both gift strings are built before mFullGiftStr is cleared below, because
                // handFullGiftStr reads it.
                bundle.putString("fullGift", handFullGiftStr());
                bundle.putString("checked_suit_arr", handSelectFullGiftStr());
                pushView(ConfirmOrderActivity.class, bundle, false);
                // Clears the exclusions so the next checkout starts without them unless the limit
                // popup returns new ones.
                mPresentStr = "";
                mFullGiftStr = "";
                break;
            // Batch delete succeeded: shows the server message and reloads page 1 without a
            // spinner.
            case 2:
                DT.showShort(getActivity(), result.getMsg());
                mPageNum = 1;
                getData(false);
                break;
        }
    }

    /**
     * Set from the limit popup's "key" extra and sent as except_present by confirmOrder.
     */
    private String mPresentStr;//赠品
    /**
     * JSON object from the limit popup's "fullGift" extra; its keys are shop ids whose suits
     * handFullGiftStr drops.
     */
    private String mFullGiftStr;//赠品

    /**************************************** 网络请求 END ******************************************************/

    @Override
    public void onClick(View v) {
        // Checkout checks, in order, that the selected sum is above zero, that minimum quantities
        // are met and that freight is accepted. A false freight check means the dialog now owns
        // the decision to confirm.
        switch (v.getId()) {
            case R.id.confirm_order:
                if (mData == null || DUtils.parseDouble(mData.sums) <= 0) {
                    DT.showShort(getActivity(), getString(R.string.please_select_goods));
                    return;
                }
                if (checkMinNum() == false) {
                    DT.showShort(getActivity(), getString(R.string.min_num_notice));
                    return;
                }
                if (checkFreightCanNext()) {
                    confirmOrder();
                }
                break;
            case R.id.continue_choose:
            case R.id.empty_ll:
                // Both continue shopping and the empty-cart layout post the same UpdateEvent and
                // log the same analytics event.
                EventBus.getDefault().post(new UpdateEvent(13, 1, null));
                MobclickAgent.onEvent(getActivity(), "event_6");
                break;
            case R.id.tv_right:
                deleteBatch();
                break;
        }
    }

    private LinearLayout mRightLl;

    /**
     * 遍历全部数据，检测选中的商品是否都达到了最小起批量
     */
    private boolean checkMinNum() {
        // Only checked goods count; for example, a checked item with nums "2" and minmumal "5"
        // fails the whole check, while an unchecked one is ignored.
        for (ShopBean shopBean : mList) {
            List<ShoppingCartGoodsBean> carDateList = shopBean.goodsInfo;
            for (ShoppingCartGoodsBean goods :
                    carDateList) {
                if (1 == goods.is_checked && DUtils.parseLong(goods.nums) < DUtils.parseLong(goods.minmumal)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unregisters from EventBus to match the register in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The page is raised before the request; a failure rolls it back through mLoadingMore.
     */
    @Override
    public void onLoadMore() {
        mLoadingMore = true;
        mPageNum++;
        getData(false);
    }

    /**
     * Re-enables load-more, which onHttpOk or emptyAction may have turned off, before fetching
     * page 1 again.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setLoadMoreEnabled(true);
        mPageNum = 1;
        getData(false);
    }

    /**
     * Request code 100 reloads the cart. Result code 104 comes from the limit popup: its extras
     * become the present and gift exclusions and the order is confirmed again, so data and its
     * extras must be present then.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            mPageNum = 1;
            getData(true);
        }
        if (resultCode == 104) {
            mPresentStr = data.getExtras().getString("key");
            mFullGiftStr = data.getExtras().getString("fullGift");
            confirmOrder();
        }
    }

    /**
     * An empty cart hides the bottom bar and turns off load-more, and any content shows the bar
     * again.
     */
    private void emptyAction() {
        if (mList.size() <= 0) {
            mRefreshLayout.setLoadMoreEnabled(false);
            mBottomLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);

        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set by message 101 and sent with every later cart request and with confirmation until
     * another choice replaces it.
     */
    private String mCurrentFullGiftStr;//记录当前选择了哪个满赠

    /**
     * Built with the no-argument constructor, so it runs on the thread that created the fragment.
     * Messages come from onHttpOk and from the list adapter, which receives this handler.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    //选择满赠之后，按当前选择重新请求购物车
                    mCurrentFullGiftStr = (String) msg.obj;
                    mPageNum = 1;
                    getData(true);
                    break;
                case 100:
                    initShowMap();
                    long total = getTotalGoodsNum();
                    // Caps the badge at 999; for example, 1234 goods are posted as 999.
                    if (total > 999) {
                        total = 999;
                    }
                    EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, (int) total));
                    break;
            }
        }
    };

    /**
     * Adds nums of every goods item in every loaded shop, checked or not, with each value parsed
     * through DUtils.parseLong.
     */
    private long getTotalGoodsNum() {
        long total = 0;
        if (mList != null) {
            for (ShopBean shopBean : mList) {
                List<ShoppingCartGoodsBean> list = shopBean.goodsInfo;
                for (ShoppingCartGoodsBean goodsBean : list) {
                    total += DUtils.parseLong(goodsBean.nums);
                }
            }
        }
        return total;
    }

    /**
     * 清除不存在的购物车商品重置mShowLimitMap
     */
    private void initShowMap() {
        // Each goods id in the map is searched for across all loaded shops, and the labelled break
        // stops at the first match.
        if (mList != null) {
            for (Map.Entry<String, Boolean> entry : BaseApplication.mShowLimitMap.entrySet()) {
                String goodsId = entry.getKey();
                boolean isExist = false;
                TAG:
                for (ShopBean shopBean : mList) {
                    List<ShoppingCartGoodsBean> list = shopBean.goodsInfo;
                    for (ShoppingCartGoodsBean goodsBean : list) {
                        if (goodsBean.goods_id.equals(goodsId)) {
                            isExist = true;
                            break TAG;
                        }
                    }
                }
                if (!isExist) {
                    BaseApplication.mShowLimitMap.remove(goodsId);
                }
            }
        }
    }

    /**
     * 根据是否允许下单设置结算按钮是否可点击
     */
    private void setBuyBtnState() {
        // Only the exact string "0" disables the button; any other value, null included, leaves it
        // clickable and red.
        boolean enable = !"0".equals(mData.is_order);
        mConfirmBtn.setClickable(enable);
        if (enable) {
            mConfirmBtn.setBackgroundResource(R.color.c_ff2018);
        } else {
            //显示灰色不可点击的效果
            mConfirmBtn.setBackgroundResource(R.color.c_cccccc);
        }
    }

    /**
     * 校验包邮情况
     */
    private boolean checkFreightCanNext() {
        // Every shop with a non-zero current freight adds a line with the amount still missing and
        // the next freight, shown rounded half-up to two decimals without trailing zeros (12.50
        // gives "12.5", 3.456 gives "3.46", 10.00 gives "10"). With no such shop it returns true
        // and the caller confirms. Otherwise it shows a dialog whose continue button calls
        // confirmOrder itself and returns false.
        StringBuilder builder = new StringBuilder();
        for (ShopBean shopBean : mList) {
            if (shopBean.ship_fee_current.compareTo(BigDecimal.ZERO) == 0) {
                //运费为0
                continue;
            }
            builder.append(shopBean.shop_name);
            builder.append("还差￥");
            builder.append(shopBean.consume_level_next_miss.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            builder.append(",");
            if (shopBean.ship_fee_next.compareTo(BigDecimal.ZERO) == 0) {
                builder.append("免运费。");
            } else {
                // 运费减少为￥X
                builder.append("运费减少为￥");
                builder.append(shopBean.ship_fee_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                builder.append("!");
            }
        }
        if (TextUtils.isEmpty(builder)) {
            return true;
        } else {
            builder.append("\n确定继续下单吗?");
            new AlertDialog(getActivity()).builder().setMsg(builder.toString()).setPositiveButton("继续", new View.OnClickListener() {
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
    }

    /**
     * 确认购物车
     */
    private void confirmOrder() {
        // Posts with request code 1, so onHttpOk case 1 opens the confirm screen; each optional
        // field is added only when its string is non-empty.
        RequestParam baseParamEntity = new RequestParam();
        baseParamEntity.setReqCode(1);
        baseParamEntity.setUrl(URLS.CONFIRM_ORDER);
        Map<String, String> pMap = baseParamEntity.getPostBody();
        if (!StringUtils.isEmpty(mPresentStr)) {
            pMap.put("except_present", mPresentStr);
        }
        String fullGiftJson = handFullGiftStr();
        if (!StringUtils.isEmpty(fullGiftJson)) {
            pMap.put("suit_json", fullGiftJson);
        }
        String currentFullGiftJson = handSelectFullGiftStr();
        if (!StringUtils.isEmpty(currentFullGiftJson)) {
            pMap.put("checked_suit_arr", currentFullGiftJson);
        }
        baseParamEntity.setResultType(new TypeToken<HttpResult<ShoppingCartDataBean>>() {
        }.getType());
        http.post(baseParamEntity, ShoppingCartFragment.this);
    }

    /**
     * 删除选择的商品
     */
    private void deleteBatch() {
        // A selected sum above zero is taken as proof that goods are checked; the confirmed delete
        // posts the checked cart ids under request code 2 with a spinner.
        if (mData != null && DUtils.parseDouble(mData.sums) > 0) {
            new MaterialDialog(getActivity()).setVisibleNegativeButton(true)
                    .setTitle(getString(R.string.confirm_msg)).setVisibleTitle(true).
                    setMessage(getString(R.string.ddeleteBatch_goods_notice))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            RequestParam baseParamEntity = new RequestParam();
                            baseParamEntity.setReqCode(2);
                            baseParamEntity.setUrl("/api.php?controller=cart&action=delMultiple");
                            http.showLoading = true;
                            Map<String, String> pMap = baseParamEntity.getPostBody();
                            pMap.put("ids", getCheckedGoods());
                            baseParamEntity.setResultType(new TypeToken<HttpResult>() {
                            }.getType());
                            http.post(baseParamEntity, ShoppingCartFragment.this);
                        }
                    }).
                    setNegativeButton(0, new DialogInterface.OnClickListener() {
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
     * Joins the cart_id of each checked goods item across all loaded shops with commas; for
     * example, checked ids 7 and 9 give "7,9", and none gives an empty string.
     */
    private String getCheckedGoods() {
        String mString = "";
        for (ShopBean shopBean : mList) {
            List<ShoppingCartGoodsBean> carDateList = shopBean.goodsInfo;
            for (ShoppingCartGoodsBean goods :
                    carDateList) {
                if (1 == goods.is_checked) {
                    if (StringUtils.isEmpty(mString)) {
                        mString = mString + goods.cart_id;
                    } else {
                        mString = mString + "," + goods.cart_id;
                    }
                }
            }
        }
        return mString;
    }

    /**
     * 返回用户可以使用的全部满赠套餐，去掉已经选好的但不想要的赠品
     */
    private String handFullGiftStr() {
        // Reads the accumulated mList, which holds the shops of every loaded page. The result maps
        // shop_id to fullgifts_suit_id, skipping shops with no suit id.
        JSONObject jsonObject = new JSONObject();
        // Shops without a suit id add nothing, so a cart with none yields "{}".
        for (ShopBean shopBean : mList) {
            if (!StringUtils.isEmpty(shopBean.fullgifts_suit_id)) {
                try {
                    jsonObject.put(shopBean.shop_id, shopBean.fullgifts_suit_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // 去掉不选中的赠品
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            // Removes each shop listed in mFullGiftStr; for example, suits {"3":"a","5":"b"} with
            // exclusions keyed by "5" give {"3":"a"}. Unparsable JSON leaves the object as built.
            try {
                JSONObject temp = new JSONObject(mFullGiftStr);
                Iterator<String> it = temp.keys();
                while (it.hasNext()) {
                    String shopId = it.next();
                    jsonObject.remove(shopId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * 用户界面选中的赠品套餐
     */
    private String handSelectFullGiftStr() {
        // Copies the adapter's shop-to-suit selections into a JSON object; this needs the adapter
        // that the first cart response creates.
        Map<String, String> currentFullGift = shoppingCartListAdapter.getFullGiftIds();
        JSONObject jsonObject = new JSONObject();
        for (String key : currentFullGift.keySet()) {
            try {
                jsonObject.put(key, currentFullGift.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }
}
