/*
 * Message center screen, used both as a bottom tab and inside PMsgCenterListActivity. onCreateView
 * reuses a cached root view, binds ButterKnife fields and builds the RecyclerView, the refresh
 * layout and a MessagePresenterImpl that reports back through the MessageView methods. The page
 * field is shared by onRefresh, onLoadMore and setMsgCenterUI, which replaces the rows on page 1
 * and appends them on later pages. Item clicks and confirmed long-press deletions store
 * currentPosition, so the later presenter callbacks act on that row. Category rows open per-type
 * list activities, and nav entries from the response toggle their unread dots.
 */
package phone.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.bean.MessageCenterBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;
import com.calmemex.cfseller.wxapi.WXUtils;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.base.BaseFragment;
import library.refresh.CanRefreshLayout;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.coupon.MyCouponActivity;
import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.msg.PFinancialMsgListActivity;
import phone.activity.msg.PMmsxMsgListActivity;
import phone.activity.msg.PMsgCenterListActivity;
import phone.activity.msg.PNoticeDetailActivity;
import phone.activity.msg.PNoticeMsgListActivity;
import phone.activity.msg.POrderMsgListActivity;
import phone.activity.msg.PromotionMsgListActivity;
import phone.activity.orders.PhoneOrderDetailActivity;
import phone.activity.other.MyCollectionActivity;
import phone.adapter.msg.PMsgCenterListAdapter;
import phone.adapter.msg.PMsgListAdapter;

/**
 * Function:消息界面Fragment
 */
public class MsgFragment extends BaseFragment implements MessageView, CanRefreshLayout.OnRefreshListener, PMsgCenterListAdapter.OnClickListener, CanRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    /**
     * Cached root view; later onCreateView calls detach it from its old parent and return it
     * again.
     */
    private View view;


    private CanRefreshLayout refresh;
    private RecyclerView recyclerView;
    private LinearLayout emptyLl;
    private ImageView emptyImg;

    private TextView titleTv;
    private LinearLayout headTitle;
    /**
     * Backing list first given to the adapter; the click handlers reassign it from
     * adapter.getData() so positions index the rows currently shown.
     */
    private List<MessageBean> list = new ArrayList<>();
    private PMsgListAdapter adapter;
    /**
     * True only for the first initData call, where it is passed to getMsg; it is false for every
     * later request.
     */
    private boolean isLoading = true;
    /**
     * Row chosen by the last item click or confirmed deletion; setNoticeMsgStatus and setDelMsg
     * read it.
     */
    private int currentPosition;
    /**
     * Makes myResume skip its first call, so the first call loads nothing.
     */
    private boolean isResume = false;

    private MessagePresenter presenter;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_tip_circle)
    ImageView ivTipCircle;
    @BindView(R.id.iv_tip_notice)
    ImageView ivTipNotice;
    @BindView(R.id.iv_tip_finance)
    ImageView ivTipFinance;
    @BindView(R.id.iv_tip_cuxiao)
    ImageView ivTipCuxiao;
    @BindView(R.id.activity_title_layout)
    LinearLayout activityTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.p_fragment_msg, null);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Binding runs on every onCreateView, reused view included, and pairs with unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // initView also runs on every view creation, so listeners and the presenter are rebuilt
        // each time, while the adapter and its rows are kept.
        initView();
        return view;
    }


    Unbinder unbinder;
    String status, is_open_v1;
    @BindView(R.id.ll_mmsx)
    LinearLayout llMmsx;
    @BindView(R.id.iv_tip_mmsx)
    ImageView ivTipMmsx;

    private void initView() {
        initTitle();


        // Both preferences default to "0" when unset.
        status = (String) SPUtils.get(getContext(), "shop_status", "0");
        is_open_v1 = (String) SPUtils.get(getContext(), "is_open_v1", "0");
        // The mmsx row appears only when all three hold; for example is_open_v1 "1", status "2"
        // and language "zh" hide it.
        if ("1".equals(is_open_v1) && "3".equals(status) && "zh".equals(DUtils.getLanguage(getContext()))) {
            llMmsx.setVisibility(View.VISIBLE);
        } else {
            llMmsx.setVisibility(View.GONE);
        }

        refresh = (CanRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        emptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        emptyImg = (ImageView) view.findViewById(R.id.empty_img);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Creating the adapter only once keeps loaded messages when the view is rebuilt.
        if (adapter == null) {
            adapter = new PMsgListAdapter(list);
        }
        View footer = new View(getContext());
        // A spacer footer with width -1 (MATCH_PARENT) and height 30 pixels below the last
        // message.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 30);
        footer.setLayoutParams(layoutParams);
        adapter.setFooterView(footer);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(recyclerView);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        presenter = new MessagePresenterImpl(getActivity(), this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        if (getActivity() instanceof PMsgCenterListActivity) {//从图标消息角标点击进来
            activityTitle.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        } else {//在底部Tab 消息界面
            activityTitle.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        }
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.message_center));

        headTitle = (LinearLayout) view.findViewById(R.id.head_title);
        // isNewVersion comes from BaseFragment; 0 picks the red title background, 1 the new-year
        // one, and any other value leaves the layout's own background.
        if (isNewVersion == 0) {
            headTitle.setBackgroundResource(R.drawable.bg_red_title);
        } else if (isNewVersion == 1) {
            headTitle.setBackgroundResource(R.drawable.title_newyear_bg);
        }
    }

    @Override
    public void myResume() {
        // The first call only arms isResume; a later call loads data when the inherited isPrepared
        // flag is also set.
        if (isResume && isPrepared) {
            initData();
        }
        isResume = true;
    }

    private void initData() {
        // Requests the current page; the presenter answers through setMsgCenterUI.
        presenter.getMsg(0, page, isLoading);
        isLoading = false;
    }

    @OnClick({R.id.ll_caiwu, R.id.ll_cuxiao, R.id.ll_mmsx,R.id.ll_msg, R.id.ll_notice, R.id.ll_return})
    public void onViewClicked(View view) {
        // Each category row opens its list activity; ll_return finishes the host, which must be a
        // BaseActivity for the cast to hold.
        switch (view.getId()) {
            case R.id.ll_notice://公告
                pushView(PNoticeMsgListActivity.class, false);
                break;
            case R.id.ll_caiwu://财务
                pushView(PFinancialMsgListActivity.class, false);
                break;
            case R.id.ll_cuxiao://促销
                pushView(PromotionMsgListActivity.class, false);
                break;
            case R.id.ll_msg://订单消息
                pushView(POrderMsgListActivity.class, false);
                break;
            case R.id.ll_return:
                ((BaseActivity) getActivity()).animFinish();
                break;
            case R.id.ll_mmsx://美妙生活财务
                pushView(PMmsxMsgListActivity.class, false);
                break;
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        // Type codes 1 to 4 pick the list activity; any other type does nothing.
        int item_id = list.get(position).type; // 1、订单消息 2、公告 3、财务 4、促销
        switch (item_id) {
            case 1:// 订单消息
                pushView(POrderMsgListActivity.class, false);
                break;
            case 2:// 公告
                pushView(PNoticeMsgListActivity.class, false);
                break;
            case 3:// 财务
                pushView(PFinancialMsgListActivity.class, false);
                break;
            case 4://促销
                pushView(PromotionMsgListActivity.class, false);
                break;
        }

    }

    @Override
    public void setMsgCenterUI(MessageCenterBean messageCenterBean) {

        // The load-more spinner is stopped first, whether the page brought rows or not.
        refresh.loadMoreComplete();
        tvRight.setText(getString(R.string.msg_unread_count, messageCenterBean.getUnread_nums() + ""));
        // Page 1, from a refresh or the first load, replaces all rows; later pages append.
        if (page == 1) {

            adapter.setNewData(messageCenterBean.getList());
        } else {
            adapter.addData(messageCenterBean.getList());
        }

        // A page with no rows turns load-more off; for example, if page 3 returns 0 items, no
        // further page is asked for until a later response has rows.
        if (messageCenterBean.getList() == null || messageCenterBean.getList().size() == 0) {
            refresh.setLoadMoreEnabled(false);
        } else {
            refresh.setLoadMoreEnabled(true);
        }

        // Nav entries of types 1 to 5 each drive one unread dot, shown when point is above 0;
        // other types are ignored.
        for (MessageBean bean : messageCenterBean.getNav()) {
            switch (bean.type) {
                case 1:
                    if (bean.point > 0) {
                        ivTipCircle.setVisibility(View.VISIBLE);
                    } else {
                        ivTipCircle.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (bean.point > 0) {
                        ivTipNotice.setVisibility(View.VISIBLE);
                    } else {
                        ivTipNotice.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (bean.point > 0) {
                        ivTipFinance.setVisibility(View.VISIBLE);
                    } else {
                        ivTipFinance.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (bean.point > 0) {
                        ivTipCuxiao.setVisibility(View.VISIBLE);
                    } else {
                        ivTipCuxiao.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if (bean.point > 0) {
                        ivTipMmsx.setVisibility(View.VISIBLE);
                    } else {
                        ivTipMmsx.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void setMsgUI(List<MessageBean> msgBeanList) {
    }

    @Override
    public void setNoticeMsgStatus() {
        // Runs after the presenter has marked the row at currentPosition as read; it opens the
        // matching detail screen and posts REFRESH_MSG_NUM so subscribers can refresh unread
        // counts.
        switch (list.get(currentPosition).getItemType()) {
            case 1:

                Intent order = new Intent(getContext(), PhoneOrderDetailActivity.class);// 订单
                order.putExtra("order_id", list.get(currentPosition).order_id);// 订单id
                startActivity(order);
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));
                break;
            case 2:// 公告
                Intent notice = new Intent(getContext(), WebActivity.class);
                notice.putExtra("webUrl", list.get(currentPosition).url);
                startActivity(notice);
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));
                break;
            case 3:// 财务
                // Finance messages also open the order detail screen, keyed by the row's order_id.
                Intent finance = new Intent(getContext(), PhoneOrderDetailActivity.class);// 订单
                finance.putExtra("order_id", list.get(currentPosition).order_id);// 订单id
                startActivity(finance);
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));
                break;
        }
    }

    @Override
    public void setNoticeMsgDetail(MessageBean messageBean) {
    }

    @Override
    public void setDelMsg(boolean isReturn) {
        // The row is removed only when the presenter reports success, using the position stored
        // when the deletion was confirmed.
        if (isReturn) {
            adapter.remove(currentPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the next onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; refreshComplete runs right after the request is sent, not
        // when the response arrives.
        page = 1;
        initData();
        refresh.refreshComplete();
    }

    /**
     * One-based page number, shared with setMsgCenterUI to choose between replacing and appending
     * rows.
     */
    int page = 1;

    @Override
    public void onLoadMore() {
        // Advances the page before requesting, so the response is appended after the existing
        // rows.
        page++;
        initData();
        refresh.loadMoreComplete();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        list = adapter.getData();
        // Types 1 and 3, and type 2 with a link, mark the message read first; setNoticeMsgStatus
        // then opens the detail. Type 2 with push_type 1 opens the notice detail directly.
        switch (list.get(currentPosition).getItemType()) {
            case 1: // 订单消息 图标
                if (currentPosition < list.size())
                    presenter.getNoticeMsgStatus(list.get(currentPosition).push_id);// 消息设为已读
                break;
            case 2: // 公告图标

                if (list.get(position).push_type == 1) { // 公告无连接跳公告详情
                    Intent notice = new Intent(getContext(), PNoticeDetailActivity.class);
                    notice.putExtra("push_id", list.get(currentPosition).push_id);
                    startActivity(notice);

                } else { // 公告有连接直接跳公告连接
                    presenter.getNoticeMsgStatus(list.get(currentPosition).push_id);
                }
                break;
            case 3: // 财务图标
                presenter.getNoticeMsgStatus(list.get(currentPosition).push_id);
                break;
            case 4://促销 图标
                // Promotion rows with push_type 9 open the collection screen; any other promotion
                // opens the coupons.
                if (list.get(currentPosition).push_type == 9) {//app消息跳转到 我的-->收藏
                    pushView(MyCollectionActivity.class, false);
                } else {
                    pushView(MyCouponActivity.class, false);
                }
                break;
            case 5://美妙生活财务Item
                // Opens a mini-program page with the row's order_id as the pageapp query value;
                // for example order_id "123" gives
                // "/pages/ucenter/myList/delivery/delivery?pageapp=123".
                WXUtils.openXCX(getContext(), "YOUR_MINI_PROGRAM_ID", String.format("/pages/ucenter/myList/delivery/delivery?" +
                        "pageapp=%s", list.get(currentPosition).order_id));
                break;

            case 11://闲置物品

                // Goods rows open the goods detail only when goods_id is non-empty; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(list.get(currentPosition).goods_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", list.get(currentPosition).goods_id);
                    pushView(PGoodsDetailActivity.class, bundle, false);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Reads the adapter's current rows so the captured position indexes what the user pressed.
        list = adapter.getData();
        new MaterialDialog(getContext()).setVisibleTitle(true).setTitle(getString(R.string.confirm_msg)).setMessage(getString(R.string.confirm_del_msg))
                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                    }
                }).setPositiveButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // currentPosition is set only on confirm, so cancelling leaves the earlier
                // selection and setDelMsg removes only the confirmed row.
                currentPosition = position;
                presenter.getDelMsg(list.get(position).push_id, true);
            }
        }).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
