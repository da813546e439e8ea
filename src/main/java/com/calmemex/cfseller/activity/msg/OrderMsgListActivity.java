/*
 * Shows a paged, pull-to-refresh list of order messages, fetched through MessagePresenter with 1
 * as the first argument and drawn by OrderMsgListAdapter. onCreate binds the views, then initView
 * wires the adapter and listeners and requests page 1. The MessageView callbacks replace or extend
 * the shared list and notify the adapter. Every tap first asks the presenter for the message
 * status, and the order detail screen opens only when setNoticeMsgStatus fires. A long press asks
 * for confirmation and then deletes through the presenter.
 */
package com.calmemex.cfseller.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.orders.OrderDetailActivity;
import com.calmemex.cfseller.adapter.msg.OrderMsgListAdapter;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;
import library.view.dialog.AlertDialog;

/**
 * 消息-订单-list
 */
public class OrderMsgListActivity extends BaseActivity implements MessageView, OrderMsgListAdapter.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.can_refresh_footer)
    ClassicFooterView canRefreshFooter;
    @Bind(R.id.can_content_view)
    RecyclerView canContentView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;

    /**
     * Page sent with every fetch. 1 replaces the list and higher values append to it; onRefresh
     * resets it and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter in initView, so changes made here show up once
     * the adapter is notified.
     */
    private List<MessageBean> list = new ArrayList<MessageBean>();
    private OrderMsgListAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Index of the item whose status or delete request is pending. setNoticeMsgStatus and
     * setDelMsg read it back, and each new tap or confirmation overwrites it.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        // Must follow setContentView so the ids exist, and come before initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.order_msg);
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        // Built only once and shares list, so clear and addAll on list reach the adapter directly.
        if (adapter == null) {
            adapter = new OrderMsgListAdapter(this);
            adapter.setData(list);
        }
        canContentView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        presenter = new MessagePresenterImpl(this, this);
        // The third argument is true only for this first load; refresh and load-more pass false.
        presenter.getMsg(1, page, true);
    }


    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }

    /**
     * item点击事件-跳转订单详情
     *
     * @param view
     * @param pos
     */
    @Override
    public void onViewClick(View view, int pos) {
        // Navigation is deferred: the index is saved here and used when setNoticeMsgStatus is
        // called back.
        currentPosition = pos;
        presenter.getNoticeMsgStatus(list.get(pos).push_id);
    }

    /**
     * item长按事件，弹框询问是否删除-分派给presenter
     *
     * @param view
     * @param pos
     */
    @Override
    public void onViewLongClick(View view, final int pos) {
        // Both buttons get empty labels, and the negative handler does nothing, so only the
        // positive button triggers a delete.
        new AlertDialog(this).builder().setTitle(getString(R.string.confirm_msg))
                .setMsg(getString(R.string.confirm_del_msg))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos is final so the long-pressed index is still available when the
                        // confirm button is pressed.
                        currentPosition = pos;
                        presenter.getDelMsg(list.get(pos).push_id, true);
                    }
                }).show();

    }

    /**
     * 获取消息列表回调
     *
     * @param data
     */
    @Override
    public void setMsgUI(List<MessageBean> data) {
        // A non-empty page 1 replaces the list, and later pages append. Fewer than 10 items marks
        // the last page: 4 items disables load-more, while 10 keeps it enabled.
        if (data != null && data.size() > 0) {
            if (page == 1) {
                list.clear();
            }
            if (data.size() < 10) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        } else {
            // A null or empty page 1 clears the list and shows the empty view. An empty later page
            // keeps the rows and only finishes the footer.
            if (page == 1) {
                list.clear();
                emptyLl.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.drawable.empty_common);
            }
            canRefreshFooter.onComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNoticeMsgDetail(MessageBean data) {
    }

    /**
     * 跳转订单详情
     */
    @Override
    public void setNoticeMsgStatus() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // Reads order_id from the row saved in onViewClick, so that row must still be in list.
        intent.putExtra("order_id", list.get(currentPosition).order_id);
        startActivity(intent);
    }

    /**
     * 删除消息回调
     *
     * @param requestFlag
     */
    @Override
    public void setDelMsg(boolean requestFlag) {
        if (requestFlag) {
            // Removes by the saved index and animates only that row; a failed delete leaves list
            // unchanged.
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getMsg(1, page, false);
        // Completion is signalled as soon as the request is issued, not when the data arrives.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. For example, going from 3 to 4 stays at 4 even if
        // nothing comes back.
        page++;
        presenter.getMsg(1, page, false);
        refresh.loadMoreComplete();

    }


}
