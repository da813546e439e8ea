/*
 * Shows a paged, pull-to-refresh list of messages fetched through MessagePresenter with type 3,
 * and lets the user delete a message by long press. initView builds the RecyclerView around an
 * adapter that shares the list field, then asks for page 1. Refresh resets page and load-more
 * advances it before asking again. setMsgUI then merges the answer into list according to page.
 * Deletion stores the pressed position in currentPosition, and setDelMsg and setNoticeMsgStatus
 * later read it, so both rely on list still holding that row when the answer comes back.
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
import com.calmemex.cfseller.adapter.msg.FinancialMsgListAdapter;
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
 * 财务消息界面（消息列表）
 */
public class FinancialMsgListActivity extends BaseActivity implements MessageView, FinancialMsgListAdapter.OnClickListener, CanRefreshLayout.OnRefreshListener
        , CanRefreshLayout.OnLoadMoreListener {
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
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    // 财务消息对象集合
    private List<MessageBean> list = new ArrayList<>();
    /**
     * Built once in initView and handed list itself, so edits to list appear after a notify call.
     */
    private FinancialMsgListAdapter adapter;
    // 数据相关（默认 第一页）
    private int page = 1;
    /**
     * Built with this activity for both arguments. Its answers come back through the MessageView
     * callbacks setMsgUI, setDelMsg and setNoticeMsgStatus.
     */
    private MessagePresenter presenter;
    // 当前被选中的子项位置
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.financial_info);

        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new FinancialMsgListAdapter(this);
            adapter.setData(list);
        }
        canContentView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        presenter = new MessagePresenterImpl(this, this);
        // 请求数据（默认获取第一页数据）
        presenter.getMsg(3, page, true);
    }

    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }

    /**
     * 子项长按监听
     *
     * @param view
     * @param pos  当前子项位置
     */
    @Override
    public void onViewLongClick(View view, final int pos) {
        // Only the positive button starts a delete; the negative button's listener does nothing.
        new AlertDialog(this).builder().setTitle(getString(R.string.confirm_msg))
                .setMsg(getString(R.string.confirm_del_msg))
                .setNegativeButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored before the request so setDelMsg removes this same row once the answer
                // arrives. pos is final so this inner listener can capture it.
                currentPosition = pos;
                presenter.getDelMsg(list.get(pos).push_id, true);
            }
        }).show();
    }

    @Override
    public void setMsgUI(List<MessageBean> data) {
        // Example: page 1 with 10 items clears list, enables load-more and appends all 10. Page 2
        // with 4 items keeps those 10, appends 4 and disables load-more, since fewer than 10
        // signals the last page.
        if (data != null && data.size() > 0) {
            if (page == 1) {
                list.clear();
            }
            // 本次获取的数据少于10条时隐藏加载更多，否则显示
            if (data.size() < 10) {
                refresh.setLoadMoreEnabled(false);
            } else {
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        } else {
            // An empty answer for a later page keeps the rows already shown and only finishes the
            // footer. On page 1 it empties list and shows the placeholder image.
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
    public void setNoticeMsgStatus() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // Uses the row recorded by the last confirmed delete; currentPosition starts at 0 before
        // any delete.
        intent.putExtra("order_id", list.get(currentPosition).order_id);
        startActivity(intent);
    }

    @Override
    public void setNoticeMsgDetail(MessageBean msg) {

    }

    @Override
    public void setDelMsg(boolean requestFlag) {
        if (requestFlag) {
            // notifyItemRemoved updates just that row instead of rebinding the whole list.
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes setMsgUI replace list rather than append to it.
        page = 1;
        // 请求数据
        presenter.getMsg(3, page, false);
        // The spinner is closed right after the request is sent, not when data arrives.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request, so setMsgUI sees the new number and appends instead of
        // clearing.
        page++;
        // 请求数据
        presenter.getMsg(3, page, false);
        refresh.loadMoreComplete();
    }
}
