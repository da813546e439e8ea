/*
 * Displays one announcement whose push_id arrives in the starting Intent. initView requests it
 * through MessagePresenter. setNoticeMsgDetail then fills in the time, title and content when the
 * answer is not null. The other MessageView callbacks are left empty because this screen makes no
 * list, status or delete requests.
 */
package com.calmemex.cfseller.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

import java.util.List;

import library.base.BaseActivity;

/**
 * 公告详情Activity
 */
public class NoticeDetailActivity extends BaseActivity implements MessageView {
    @Bind(R.id.ll_return)
    LinearLayout llReturn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    private MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra returns null when the extra is missing, and that null is passed on
        // unchanged to the presenter.
        String push_id = getIntent().getStringExtra("push_id");
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.latest_announcement);
        presenter = new MessagePresenterImpl(this, this);
        // The answer comes back asynchronously through setNoticeMsgDetail, not as a return value.
        presenter.getNoticeMsgDetail(push_id, true);
    }

    @OnClick(R.id.ll_return)
    public void onClick() {
        animFinish();
    }

    @Override
    public void setNoticeMsgDetail(final MessageBean msg) {
        // A null answer leaves the text views exactly as the layout set them.
        if (msg != null) {
            tvTime.setText(msg.time);
            tvTitle.setText(msg.push_title);
            tvContent.setText(msg.push_content);
        }
    }

    @Override
    public void setNoticeMsgStatus() {
    }

    @Override
    public void setDelMsg(boolean requestFlag) {
    }

    @Override
    public void setMsgUI(List<MessageBean> data) {
    }
}
