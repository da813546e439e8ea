/*
 * Lists the message categories returned by MessagePresenter for type 0, page 1, and opens the
 * matching list screen when one is tapped. initView only wires the adapter and listeners and makes
 * no request. Data arrives when onResume calls autoRefresh on the layout, whose refresh listener
 * is onRefresh. setMsgUI replaces list in full and switches between the list and the empty view.
 * The adapter shares list, so notifyDataSetChanged is enough to redraw. Of the MessageView
 * callbacks, only setMsgUI does anything here.
 */
package com.calmemex.cfseller.activity.msg;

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
import com.calmemex.cfseller.adapter.msg.MsgCenterListAdapter;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.refresh.CanRefreshLayout;

/**
 * 消息中心列表Activity
 */
public class MsgCenterListActivity extends BaseActivity implements MessageView, CanRefreshLayout.OnRefreshListener, MsgCenterListAdapter.OnClickListener {
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.can_content_view)
    RecyclerView canContentView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.ll_return)
    LinearLayout llReturn;

    // 消息分类集合
    private List<MessageBean> list = new ArrayList<>();
    private MsgCenterListAdapter adapter;
    private MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.message_center);

        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new MsgCenterListAdapter(this);
            adapter.setData(list);
        }
        canContentView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refresh.setOnRefreshListener(this);

        // No fetch is made here; the first load comes from the refresh started in onResume.
        presenter = new MessagePresenterImpl(this, this);
    }

    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }

    @Override
    public void onViewClick(View view, int pos) {
        // 1-订单消息(order) 2-公告消息(notice) 3-财务消息(financial)
        switch (list.get(pos).type) {
            case 1:
                pushView(OrderMsgListActivity.class, false);
                break;
            case 2:
                pushView(NoticeMsgListActivity.class, false);
                break;
            case 3:
                pushView(FinancialMsgListActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setMsgUI(List<MessageBean> data) {
        if (data != null && data.size() > 0) {
            // There is no paging: every non-empty answer replaces the previous rows entirely.
            list.clear();
            list.addAll(data);
            canContentView.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);
        } else {
            // On an empty answer the RecyclerView is hidden but list keeps its older rows.
            canContentView.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.empty_common);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Type 0 with page 1 asks for the category summary; the category list is not paged.
        presenter.getMsg(0, 1, false);
        refresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 自动刷新
        refresh.autoRefresh();
    }

    @Override
    public void setNoticeMsgDetail(MessageBean msg) {
    }

    @Override
    public void setNoticeMsgStatus() {
    }

    @Override
    public void setDelMsg(boolean requestFlag) {
    }
}
