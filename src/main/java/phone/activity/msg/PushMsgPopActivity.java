/*
 * Shows a pop-up that lists unread push messages passed in the launching intent, with a count
 * line, a close icon and a button that opens the notice list. onCreate narrows the window,
 * inflates the layout and binds views. initView then reads the PushMsgBean from the extras, and
 * setData fills the count and one row per notification. Both buttons end the activity; the view
 * button first opens PNoticeMsgListActivity.
 */
package phone.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PushMsgBean;

import library.base.BaseActivity;

@Deprecated
public class PushMsgPopActivity extends BaseActivity {


    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.iv_pop_close)
    ImageView ivPopClose;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.btn_look)
    Button btnLook;
    private PushMsgBean pushMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();//拿到原始属性
        // The width is set on the window attributes before setContentView so the content takes the
        // narrowed width; with a screenWidth of 1080 the cast gives 648 pixels.
        params.width = (int) (screenWidth * 0.6);//设置控件根据宽度的比例来  此处为宽度
        window.setAttributes(params);  //设置进原始属性
        setContentView(R.layout.activity_push_msg_pop);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset() clears earlier bar settings before the transparent bar is applied, so the pop-up
        // shows over a see-through status bar.
        mImmersionBar.reset()
                .transparentBar()
                .init();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bean travels under the key "serializable_list". With no extras or no such entry
            // the field stays null, setData is skipped, and the layout keeps its defaults.
            pushMsgBean = (PushMsgBean) bundle.getSerializable("serializable_list");
        }

        if (pushMsgBean != null) {
            setData();
        }

    }

    private void setData() {
        tvReadNum.setText(String.format(getString(R.string.unread_msg_num), pushMsgBean.nums));
        if (llMsg != null) {
            // Clearing first keeps rows from piling up if setData runs more than once.
            llMsg.removeAllViews();
        }

        if (pushMsgBean.notify != null && pushMsgBean.notify.size() > 0) {
            for (int i = 0; i < pushMsgBean.notify.size(); i++) {
                // Each notify entry gets its own inflated row showing only its push_title, so
                // three entries give three rows in list order.
                View view = LayoutInflater.from(this).inflate(R.layout.add_push_msg_pop, null);
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(pushMsgBean.notify.get(i).push_title);

                llMsg.addView(view);
            }
        }
    }


    @OnClick({R.id.iv_pop_close, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pop_close:
                finish();
                break;
            case R.id.btn_look:
                // The false argument is passed through to pushView, and the list screen opens
                // before this pop-up finishes.
                pushView(PNoticeMsgListActivity.class, false);
                finish();
                break;
        }
    }

}
