/*
 * Shows a paged list of order messages loaded through a MessagePresenter with message type 1.
 * Tapping a row first requests its status and then opens the order detail. The presenter answers
 * through setMsgUI, setNoticeMsgStatus and setDelMsg, which read the shared list and the saved
 * currentPosition. The page counter decides whether a list reply replaces or extends the rows.
 * List replies and opened orders both post an UpdateEvent with REFRESH_MSG_NUM on the default
 * EventBus.
 */
package phone.activity.msg;

import android.content.DialogInterface;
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
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.orders.PhoneOrderDetailActivity;
import phone.adapter.msg.PMsgListAdapter;

/**
 * 订单消息列表
 *
 */
public class POrderMsgListActivity extends BaseActivity implements MessageView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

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
    /**
     * Row index saved before a status or delete request and read back in the matching reply
     * callback.
     */
    private int currentPosition;
    private MessagePresenter presenter;
    /**
     * 1-based page sent to getMsg. The value 1 means replace the list, and higher values mean
     * append.
     */
    private int page = 1;
    /**
     * The adapter wraps this same list, so edits here must be followed by an adapter notify call.
     */
    private List<MessageBean> list = new ArrayList<>();
    private PMsgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_msg);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.order_msg);
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built only once, keeping it tied to the list field above.
        if (adapter == null) {adapter = new PMsgListAdapter(list);}
        canContentView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnPreLoadListener(canContentView);
        presenter = new MessagePresenterImpl(this, this);
        // First page of type-1 messages. The true flag is used only here; refresh and load more
        // pass false.
        presenter.getMsg(1, page, true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @OnClick(R.id.return_ll)
    public void onClick() {
        animFinish();
    }

    @Override
    public void setMsgUI(List<MessageBean> list) {
        // Called for both first and later pages, so the load-more indicator is stopped before the
        // rows are handled.
        refresh.loadMoreComplete();
        // Example: a refresh returning 5 rows clears the list and shows the 5. A later page
        // returning none keeps the current rows and disables load-more. An empty first page clears
        // the list and shows the empty view.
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

        // The whole list is redrawn because rows may have been cleared and added together.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));

    }

    @Override
    public void setMsgCenterUI(MessageCenterBean msgCenter) {
    }

    @Override
    public void setNoticeMsgStatus() {
        // Reply to getNoticeMsgStatus. It opens PhoneOrderDetailActivity with the order_id of the
        // row at currentPosition.
        Intent intent = new Intent(this, PhoneOrderDetailActivity.class);
        intent.putExtra("order_id", list.get(currentPosition).order_id);
        startActivity(intent);
        EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_MSG_NUM));
    }

    @Override
    public void setNoticeMsgDetail(MessageBean bean) {
    }

    @Override
    public void setDelMsg(boolean msgbool) {
        // On a false result the list is left unchanged. On true the row at currentPosition is
        // removed and only that removal is announced.
        if (msgbool) {
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The status request is sent only when the position is inside the list. The order detail
        // opens later, when setNoticeMsgStatus is called.
        currentPosition = position;
        if (currentPosition < list.size()) {
            presenter.getNoticeMsgStatus(list.get(position).push_id);
        }
        // Marks the row read locally with "2" and redraws that single row, without waiting for the
        // server.
        list.get(position).read_status = "2";
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int pos) {
        // Confirmation dialog: the negative button only closes it, and the positive button saves
        // the row index and requests the delete.
        new MaterialDialog(this).setVisibleTitle(true).setTitle(getString(R.string.confirm_msg)).setMessage(getString(R.string.confirm_del_msg)).setNegativeButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentPosition = pos;
                presenter.getDelMsg(list.get(pos).push_id, true);
            }
        }).show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next setMsgUI replace the list.
        page = 1;
        presenter.getMsg(1, page, false);
        // The pull-to-refresh indicator is closed as soon as the request is sent.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The page is increased first, so the reply is appended and does not replace the rows.
        page++;
        presenter.getMsg(1, page, false);
        refresh.loadMoreComplete();
    }
}
