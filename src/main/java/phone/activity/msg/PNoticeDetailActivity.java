/*
 * Shows one announcement: it reads push_id from the launching intent, asks a MessagePresenter for
 * the detail, and fills the title, time and content views when setNoticeMsgDetail is called back.
 * Of the MessageView callbacks, only setNoticeMsgDetail does anything here.
 */
package phone.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.bean.MessageCenterBean;
import com.calmemex.cfseller.mvp.presenter.MessagePresenter;
import com.calmemex.cfseller.mvp.presenter.MessagePresenterImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

import java.util.List;

import library.base.BaseActivity;

/**
 * 公告详情
 */
public class PNoticeDetailActivity extends BaseActivity implements MessageView {
    /**
     * Back row; tapping it finishes the activity through onClick.
     */
    @BindView(R.id.return_ll)
    LinearLayout llReturn;
    /**
     * Toolbar title, set to the announcement heading string.
     */
    @BindView(R.id.title)
    TextView titleTv;
    /**
     * Holds the announcement's own push_title, not the toolbar title.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_notice_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // push_id is null if the extra was not supplied; it is passed to the presenter unchanged.
        String push_id = getIntent().getStringExtra("push_id");
        llReturn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.latest_announcement);

        presenter = new MessagePresenterImpl(this, this);
        // The views stay at their layout defaults until the presenter calls setNoticeMsgDetail.
        presenter.getNoticeMsgDetail(push_id, true);
    }

    @OnClick(R.id.return_ll)
    public void onClick() {
        animFinish();
    }

    @Override
    public void setMsgUI(List<MessageBean> list) {

    }

    @Override
    public void setNoticeMsgDetail(MessageBean bean) {
        // A null bean leaves all three views as they were.
        if (bean != null) {
            tvTime.setText(bean.time);
            tvTitle.setText(bean.push_title);
            tvContent.setText(bean.push_content);
        }
    }

    @Override
    public void setMsgCenterUI(MessageCenterBean bean) {

    }


    @Override
    public void setDelMsg(boolean isResult) {

    }

    @Override
    public void setNoticeMsgStatus() {

    }


}
