/*
 * Builds a full-screen pop-up window that lists unread push messages, shows a count line, and
 * shows or hides a banner according to a stored setting. The constructor reads that setting, then
 * init inflates the layout, binds views and sets the window's size and touch behaviour. Callers
 * hand data in through loadData, which fills the count and one row per notification. The close
 * icon dismisses the window, and the view button first opens the notice list through the owning
 * activity.
 */
package phone.activity.msg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PushMsgBean;

import library.base.BaseActivity;
import library.utils.SPUtils;

public class PushMsgPopWindow extends PopupWindow {


    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.iv_pop_close)
    ImageView ivPopClose;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.btn_look)
    Button btnLook;
    @BindView(R.id.tv_newyear)
    TextView tvNewyear;
    private PushMsgBean pushMsgBean;
    /**
     * Must be a BaseActivity, since the view button casts it to reach pushView.
     */
    private Activity mContext;
    private View view;
    private int isNewVersion;

    public PushMsgPopWindow(Activity mContext) {
        this.mContext = mContext;
        // Read before init because init sets the banner's visibility from it; with no stored value
        // the default 0 hides the banner.
        isNewVersion = (Integer) SPUtils.get(mContext, "is_new_version", 0);
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_push_msg_pop, null);
        // Binds against the inflated view, since a PopupWindow has no window of its own to search.
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither focusable nor outside-touchable, so taps outside do not dismiss the pop-up; it
        // closes through its own buttons or a dismiss call.
        this.setFocusable(false);//是否焦点
        this.setOutsideTouchable(false); //是否外部点击
        // With clipping off, the window may extend past the screen edges, for example under the
        // status bar, to cover the whole screen.
        this.setClippingEnabled(false);


        // Only the stored value 1 shows the banner; any other value, including the default 0,
        // hides it.
        if (isNewVersion == 1) {
            tvNewyear.setVisibility(View.VISIBLE);
        } else {
            tvNewyear.setVisibility(View.GONE);
        }
    }

    /**
     * May be called again with new data; a null bean leaves the earlier content as it was.
     */
    public void loadData(PushMsgBean pushMsgBean) {
        this.pushMsgBean = pushMsgBean;
        if (pushMsgBean != null) {
            setData();
        }
    }

    private void setData() {
        tvReadNum.setText(String.format(mContext.getString(R.string.unread_msg_num), pushMsgBean.nums));
        if (llMsg != null) {
            // Clearing stops rows from an earlier loadData from staying beside the new ones.
            llMsg.removeAllViews();
        }

        if (pushMsgBean.notify != null && pushMsgBean.notify.size() > 0) {


            for (int i = 0; i < pushMsgBean.notify.size(); i++) {
                // Adds one row per notify entry, in list order, each showing only its push_title.
                View view = LayoutInflater.from(mContext).inflate(R.layout.add_push_msg_pop, null);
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
                dismiss();
                break;
            case R.id.btn_look:
                ((BaseActivity) mContext).pushView(PNoticeMsgListActivity.class, false);
                dismiss();
                break;
        }
    }

    /**
     * The show and dismiss overrides only delegate to PopupWindow.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
