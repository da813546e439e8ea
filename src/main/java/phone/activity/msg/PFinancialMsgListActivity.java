/*
 * Shows a paged list of messages fetched with type 3 from a MessagePresenter, which answers
 * through the MessageView callbacks this activity implements. Pull-to-refresh resets page to 1 and
 * load-more advances it, and setMsgUI then either replaces the shared list (page 1) or appends to
 * it, while switching the empty view and load-more on or off. A long press asks for confirmation,
 * stores the pressed index in currentPosition and asks the presenter to delete that item by
 * push_id. setDelMsg and setNoticeMsgStatus later index the list with that same currentPosition.
 */
package phone.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.bean.MessageCenterBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.refresh.CanRefreshLayout;
import library.view.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.orders.PhoneOrderDetailActivity;
import phone.adapter.msg.PMsgListAdapter;

/**
 *  财务通知消息列表
 */
public class PFinancialMsgListActivity extends BaseActivity implements MessageView, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.return_ll)
    LinearLayout llReturn;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    private MessagePresenter presenter;

    /**
     * Given to the adapter once at construction; afterwards it is only changed in place, and each
     * change is followed by an adapter notification.
     */
    private List<MessageBean> list = new ArrayList<>();
    private PMsgListAdapter adapter;

    /**
     * Last page requested; the value 1 makes setMsgUI clear the list instead of appending.
     */
    private int page = 1; //消息页码
    /**
     * Set only when a delete is confirmed; setDelMsg removes this index and setNoticeMsgStatus
     * reads this index's order_id.
     */
    private int currentPosition;//当前点击item的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_msg);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.financial_info);
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built only once, around list.
        if (adapter == null) {
            adapter = new PMsgListAdapter(list);
        }
        canContentView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(canContentView);


        presenter = new MessagePresenterImpl(this, this);

        // Initial load of page 1; the third argument is true here but false in the refresh and
        // load-more calls.
        presenter.getMsg(3, page, true);

        adapter.setOnItemLongClickListener(this);
    }

    @OnClick(R.id.return_ll)
    public void onClick() {
        animFinish();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
        new AlertDialog(this).builder().setTitle(getString(R.string.confirm_msg))
                .setMsg(getString(R.string.confirm_del_msg)).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored only on confirmation, so cancelling leaves currentPosition
                // unchanged.
                currentPosition = pos;
                presenter.getDelMsg(list.get(pos).push_id, true);
            }
        }).show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void setMsgUI(List<MessageBean> list) {
        // Load-more is ended first, whatever the result holds.
        refresh.loadMoreComplete();

        // Example: page 1 with 10 items clears the list and shows 10; page 2 with 10 more gives
        // 20; an empty page 3 keeps the 20, turns load-more off and leaves the empty view hidden,
        // because page is not 1.
        if (list != null && list.size() > 0) {

            if (page == 1) {
                this.list.clear();
            }
            refresh.setLoadMoreEnabled(true);
            this.list.addAll(list);

            emptyLl.setVisibility(View.GONE);
        } else {
            if (page == 1) {
                this.list.clear();
                emptyLl.setVisibility(View.VISIBLE);
            }
            refresh.setLoadMoreEnabled(false);
        }

        // The whole list is rebound, since it may have been cleared, appended or both.
        adapter.notifyDataSetChanged();

        /*  通知各个界面更新已读数量 */
        EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));
    }

    @Override
    public void setMsgCenterUI(MessageCenterBean bean) {

    }


    @Override
    public void setNoticeMsgDetail(MessageBean bean) {

    }

    @Override
    public void setNoticeMsgStatus() {
        // Opens the order detail for the item at currentPosition, passing its order_id as
        // "order_id".
        Intent intent = new Intent(this, PhoneOrderDetailActivity.class);
        intent.putExtra("order_id", list.get(currentPosition).order_id);
        startActivity(intent);
    }


    @Override
    public void setDelMsg(boolean isResult) {
        if (isResult) {
            // The item is removed before notifyItemRemoved so the adapter sees the new size.
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);

        }
    }




    @Override
    public void onRefresh() {
        page = 1;
        presenter.getMsg(3, page, false);
        // refreshComplete is called as soon as getMsg returns; the list itself is replaced later
        // in setMsgUI.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; if that page comes back empty, page stays raised and
        // setMsgUI turns load-more off.
        page++;
        presenter.getMsg(3, page, false);
        refresh.loadMoreComplete();
    }
}
