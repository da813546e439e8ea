/*
 * Shows a paged, pull-to-refresh list of announcement messages, fetched through MessagePresenter
 * with 2 as the first argument and drawn by NoticeMsgListAdapter. onCreate binds the views, then
 * initView wires the adapter and listeners and requests page 1. The presenter answers through the
 * MessageView callbacks, which replace or extend the shared list and notify the adapter. A tap on
 * an item with push_type 1 opens NoticeDetailActivity; any other tap asks the presenter for a
 * status and opens the item's url in WebActivity when setNoticeMsgStatus fires. A long press asks
 * for confirmation and then deletes.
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
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.adapter.msg.NoticeMsgListAdapter;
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
 * 消息-公告-list
 */
public class NoticeMsgListActivity extends BaseActivity implements MessageView, NoticeMsgListAdapter.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener{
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

    /**
     * Page sent with every fetch. 1 replaces the list and higher values append to it; onRefresh
     * resets it and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter in initView, so changes made here show up once
     * the adapter is notified.
     */
    private List<MessageBean> list =  new ArrayList<MessageBean>();
    private NoticeMsgListAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Index of the item whose status or delete request is pending. It is read back in
     * setNoticeMsgStatus and setDelMsg, and each new tap or delete confirmation overwrites it.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        // Must come after setContentView so the ids exist, and before initView, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.latest_announcement);
        canContentView.setHasFixedSize(true);
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built only once and shares list, so later clear and addAll calls on list
        // reach it directly.
        if(adapter == null){
            adapter = new NoticeMsgListAdapter(this);
            adapter.setData(list);
        }
        canContentView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        presenter = new MessagePresenterImpl(this, this);
        // The third argument is true only for this first load; refresh and load-more pass false.
        presenter.getMsg(2, page,true);
    }

    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }

    /**
     * item点击事件
     * @param view
     * @param pos
     */
    @Override
    public void onViewClick(View view, int pos) {
        // push_type 1 navigates at once using push_id. Any other value first reports the status,
        // and navigation waits for setNoticeMsgStatus.
        if(list.get(pos).push_type==1){
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            intent.putExtra("push_id", list.get(pos).push_id);
            startActivity(intent);
        }else{
            currentPosition = pos;
            presenter.getNoticeMsgStatus(list.get(pos).push_id);
        }
    }

    /**
     * 长按事件，弹框询问是否删除消息
     * @param view
     * @param pos
     */
    @Override
    public void onViewLongClick(View view, final int pos) {
        // Both buttons get empty labels, and the negative handler does nothing, so only the
        // positive button leads to a delete.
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
                        // confirm button is pressed later.
                        currentPosition = pos;
                        presenter.getDelMsg(list.get(pos).push_id, true);
                    }
                }).show();

    }

    /**
     * 获取消息列表回调
     * @param data
     */
    @Override
    public void setMsgUI(List<MessageBean> data) {
        // A non-empty page 1 replaces the list, and later pages append. A page with fewer than 10
        // items is taken as the last: 7 items disables load-more, while 10 keeps it on.
        if(data != null && data.size()>0){
            if(page==1){
                list.clear();
            }
            if(data.size()<10){
                refresh.setLoadMoreEnabled(false);
            }else{
                refresh.setLoadMoreEnabled(true);
            }
            list.addAll(data);
            emptyLl.setVisibility(View.GONE);
        }else{
            // A null or empty page 1 clears the list and shows the empty view. An empty later page
            // keeps the rows and only finishes the footer.
            if(page == 1){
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

    @Override
    public void setNoticeMsgStatus() {
        Intent intent = new Intent(this,WebActivity.class);
        // Reads the index saved in onViewClick, so that row must still be in list when the
        // callback arrives.
        intent.putExtra("webUrl",list.get(currentPosition).url);
        startActivity(intent);
    }

    /**
     * 删除消息回调
     * @param requestFlag
     */
    @Override
    public void setDelMsg(boolean requestFlag) {
        if(requestFlag) {
            // Removes by the saved index and animates just that row; a failed delete leaves list
            // unchanged.
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getMsg(2, page,false);
        // Completion is signalled right after the request is issued, not when setMsgUI receives
        // the data.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. For example, going from 2 to 3 stays at 3 even if
        // page 3 comes back empty.
        page++;
        presenter.getMsg(2, page,false);
        refresh.loadMoreComplete();
    }
}
