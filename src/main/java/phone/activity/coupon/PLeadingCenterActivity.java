/*
 * Shows a paged list of coupons the user can receive, loaded from the coupon API, and lets the
 * user claim one with a tap. onCreate binds the views, then initView sets up the adapter and the
 * refresh listeners and asks for page 1. Replies come back through onHttpOk, keyed by request
 * code: 0 for a list page and 1 for a claim. The list field holds the loaded rows and page is the
 * next page to ask for. modifyBean remembers which row a claim belongs to until its reply arrives,
 * and intent extras can set the title and filter the list by coupon id and type.
 */
package phone.activity.coupon;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.common.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.citypicker.utils.ToastUtils;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

import phone.adapter.coupon.PLeadingAdapter;

public class PLeadingCenterActivity extends BaseActivity implements DHttp.DHttpCallBack, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, PLeadingAdapter.ClickCallBack {
    /**
     * Keys of the intent extras read in initTitle; a caller starting this screen may put the
     * title, coupon id and type under them, and any of them may be absent.
     */
    public static final String key_title = "title";
    public static final String key_coupon_id = "coupon_id";
    public static final String key_type = "type";

    @BindView(R.id.return_ll)
    LinearLayout llReturn;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.other_ll)
    LinearLayout llOther;
    @BindView(R.id.other_btn)
    ImageView btnOther;
    @BindView(R.id.can_content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_button)
    TextView mEmptyButton;
    /**
     * Read from the preference shop_status, default "0". Only the value "3" lets a tap go on to a
     * claim; any other value passes the tap to DUtils.checkStatus instead.
     */
    private String status;
    /**
     * prop_id and type come from the intent and are added to the list request only when they are
     * non-empty.
     */
    private String prop_id;
    private String type;
    private String title;

    private List<CouponBean> list = new ArrayList<>();
    /**
     * One-based page for the next list request; onRefresh resets it to 1 and onLoadMore increments
     * it before fetching.
     */
    private int page = 1;
    private PLeadingAdapter adapter;
    /**
     * Index of the row whose claim request is in flight. When the reply arrives onHttpOk looks it
     * up again from modifyBean, the row that was tapped; a second tap before that reply overwrites
     * both.
     */
    private int modifyPosition;
    private CouponBean modifyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_leading_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        status = (String) SPUtils.get(this, "shop_status", "0");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter is created once and given list. After that, rows change only by mutating
        // list and then calling one of the adapter's notify methods.
        if (adapter == null) {
            adapter = new PLeadingAdapter(this);
            adapter.setList(list);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setCallBack(this);
        //下拉刷新，上拉加载监听
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(mRecyclerView);

        // The first request is page 1, so its reply clears list and may show the empty view.
        getData();
    }

    private void initTitle() {
        // The empty state carries a button labelled my_coupon, and tapping empty_ll opens
        // MyCouponActivity.
        mEmptyButton.setVisibility(View.VISIBLE);
        mEmptyButton.setText(getString(R.string.my_coupon));
        llOther.setVisibility(View.VISIBLE);
        btnOther.setImageResource(R.mipmap.help_icon);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(key_title);
            prop_id = bundle.getString(key_coupon_id);
            type = bundle.getString(key_type);
        }
        // Falls back to the leading_center string when the title extra is missing or empty.
        if (StringUtils.isEmpty(title)) {
            titleTv.setText(getString(R.string.leading_center));
        } else {
            titleTv.setText(title);
        }
    }

    @OnClick({R.id.return_ll, R.id.empty_ll, R.id.other_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.other_btn:
                showMsgDialog();
                break;
            case R.id.empty_ll:
                pushView(MyCouponActivity.class, false);
                break;
        }
    }

    @Override
    public void subViewClick(View view, final int clickPos) {
        // A coupon with 0 points is claimed at once. Any other coupon first asks for confirmation,
        // with its point cost filled into exchange_points_msg (points 50 gives "50"), and only the
        // positive button goes on to claim.
        if (status.equals("3")) {
            if (list.get(clickPos).points == 0) {
                getCoupon(clickPos);
            } else {
                new MaterialDialog(this).setMessage(String.format(getString(R.string.exchange_points_msg), list.get(clickPos).points + "")).setPositiveButton(R.string.exchange, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCoupon(clickPos);
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        } else {
            DUtils.checkStatus(this, http, true, Constant.OTHER);
        }
    }

    private void getCoupon(int clickPos) {
        // Both the index and the bean are kept so that onHttpOk can find the row again even if
        // list has changed in the meantime.
        modifyPosition = clickPos;
        modifyBean = list.get(clickPos);
        RequestParam param = new RequestParam();
        // Request code 1 makes onHttpOk read the reply as a single CouponBean claim result; the
        // post body carries only the coupon's id, as prop_id.
        param.setReqCode(1);
        param.setUrl("/api.php?controller=coupon&action=userReceiveCoupon");
        Map<String, String> map = new HashMap<>();
        map.put("prop_id", list.get(clickPos).id);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<CouponBean>>() {
        }.getType());
        http.post(param, this);
    }

    private void getData() {
        RequestParam param = new RequestParam();
        // Request code 0 marks a list page, parsed as a list of CouponBean.
        param.setReqCode(0);
        param.setUrl("/api.php?controller=coupon&action=userCanReceiveCoupon");
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        if (!StringUtils.isEmpty(prop_id)) {
            map.put("prop_id", prop_id);
        }
        if (!StringUtils.isEmpty(type)) {
            map.put("type", type);
        }
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<List<CouponBean>>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        if (reqCode == 0) {
            setUI((List<CouponBean>) result.getInfo());
        } else if (reqCode == 1) {
            CouponBean couponBean = (CouponBean) result.getInfo();
            // num is parsed with DUtils.parseInt. A value of 0 shows the plain success toast;
            // otherwise the count is added, so num "2" gives you_can_receive + "2" + paper_piece.
            if (DUtils.parseInt(couponBean.num) == 0) {
                ToastUtils.showToast(this, getString(R.string.receive_success));
            } else {
                ToastUtils.showToast(this, getString(R.string.you_can_receive) + couponBean.num + getString(R.string.paper_piece));
            }
//              修改item的展示
            modifyPosition = list.indexOf(modifyBean);
            if (modifyPosition < 0) {
                return;
            }
            // The three counters from the reply are copied into the row. A receiveType of 2 then
            // removes the row; any other value redraws it in place.
            list.get(modifyPosition).receiveType = couponBean.receiveType;
            list.get(modifyPosition).surplus_num = couponBean.surplus_num;
            list.get(modifyPosition).receive_num = couponBean.receive_num;
            if (couponBean.receiveType == 2) {
                list.remove(modifyPosition);
                adapter.notifyItemRemoved(modifyPosition);
            } else {
                adapter.notifyItemChanged(modifyPosition);
            }
        }
    }

    private void setUI(List<CouponBean> frist_list) {
        // Ends the load-more indicator first, whatever the reply holds.
        refresh.loadMoreComplete();
        if (frist_list != null && frist_list.size() > 0) {
            // Page 1 replaces the rows and later pages append to them. A non-empty page keeps
            // load-more enabled and hides the empty view.
            if (page == 1) {
                list.clear();
            }
            if (frist_list.size() == 0) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(frist_list);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty or null page stops further load-more. On page 1 it also clears the rows and
            // shows the empty view; an empty page 3, by contrast, keeps the rows of the first two
            // pages.
            refresh.setLoadMoreEnabled(false);
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
        }
        // A full redraw follows every page, since rows may have been cleared, appended or both.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the reply replace the list instead of appending to it.
        page = 1;
        getData();
        refresh.refreshComplete();
    }

    private void showMsgDialog() {
        // Help dialog with a visible title and a message; the negative button is hidden and the
        // close button's listener adds no action of its own.
        new MaterialDialog(this).setTitle(getString(R.string.diferent_coupon_notice)).setVisibleTitle(true).setMessage(getString(R.string.diferent_coupon_msg)).setVisibleNegativeButton(false).setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
