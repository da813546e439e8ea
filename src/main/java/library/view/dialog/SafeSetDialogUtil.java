/*
 * Helpers for a verification-code flow: a resend countdown driven by a main-thread Handler, result
 * dialogs built from layouts the caller supplies, and a filter against rapid repeat clicks. The
 * countdown and setFaile both change tv_send_code and the time counter, and the countdown also
 * reads popupWindow, so those must be set before either runs. Both dialog methods store their
 * dialog in one shared field that the tv_know click handler dismisses.
 */
package library.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmemex.cfseller.R;

public class SafeSetDialogUtil {

    private Context context;
    private Activity activity;
    private android.app.AlertDialog dialog;


    private PopupWindow popupWindow;
    private boolean isPhone = false;

    private TextView tv_phone_number, tv_send_code;
    private EditText et_phone_number, et_confirm_code;
    private Button btn_commit, btn_next;
    private EditText et_new_login_psw, et_confirm_again;
    /**
     * Set by setCode; verifyNum is the phone number taken from et_phone_number when the code was
     * set.
     */
    private String code = "";
    private String verifyNum = "";

    private long lastClickTime;
    /**
     * Seconds left in the resend countdown; reset to 60 when it ends or fails.
     */
    private int time = 60;


    public SafeSetDialogUtil(Context context) {
        this.context = context;
        // The cast needs an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;

    }

    public void setCode(String code) {
        this.code = code;
        if (et_phone_number != null) {
            // Takes a trimmed copy of the phone number only if the phone field exists; otherwise
            // verifyNum keeps its old value.
            verifyNum = et_phone_number.getText().toString().trim();
        }
    }

    View popupView;

    /**
     * 验证码失败回调
     */
    public void setFaile() {
        // Drops any pending tick so the countdown stops at once, then returns the send control to
        // its clickable state.
        handler.removeMessages(1);
        time = 60;
        tv_send_code.setFocusable(true);
        tv_send_code.setClickable(true);
        tv_send_code.setText(R.string.send_confirm_code);
        tv_send_code.setTextColor(ContextCompat.getColor(context, R.color.c_fe8d25));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so ticks
     * run there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Stops ticking once the popup is closed, leaving time at its current value.
                if (!popupWindow.isShowing()) {
                    handler.removeMessages(1);
                    return;
                }
                time--;
                // From 60 the first tick shows 59s; after 60 ticks time is 0 and the text is
                // swapped back to the send label.
                tv_send_code.setText(time + "s");
                if (time == 0) {
                    handler.removeMessages(1);
                    time = 60;
                    tv_send_code.setFocusable(true);
                    tv_send_code.setClickable(true);
                    tv_send_code.setText(R.string.send_confirm_code);
                    tv_send_code.setTextColor(ContextCompat.getColor(context, R.color.c_fe8d25));
                } else {
                    // Reschedules itself one second later, so one message chain runs the whole
                    // countdown.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * 密码修改成功、失败都都调用这里
     *
     * @param layoutId
     * @param message
     * @param showFailureIcon
     */
    public void showSuccessDiaLog(int layoutId, String message, boolean showFailureIcon) {
        // The layout must contain tv_know and tv_psw_write_success, and also iv_icon when showFailureIcon
        // is true.
        View view = View.inflate(context, layoutId, null);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        TextView tv_psw_write_success = (TextView) view.findViewById(R.id.tv_psw_write_success);
        tv_psw_write_success.setText(message);
        if (showFailureIcon) {
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            // The failure drawable is set as the icon's background.
            iv_icon.setBackgroundResource(R.drawable.failure);

        }
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shared dialog field at click time, so it dismisses whichever dialog
                // this object showed last.
                dialog.dismiss();
            }
        });
        // show() returns the created dialog, which is stored for the click handler above.
        dialog = new android.app.AlertDialog.Builder(context).setView(view).setCancelable(true).show();
    }


    /**
     * 验证码提交失败的时候调用
     *
     * @param layoutId
     * @param content
     */
    public void showFailureDiaLog(int layoutId, String content) {
        View view = View.inflate(context, layoutId, null);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        TextView tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        // A null, empty or whitespace-only reason hides the reason line instead of showing a blank
        // one.
        if (content != null && content.trim().length() > 0) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(content);
        } else {
            tv_reason.setVisibility(View.GONE);
        }

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new android.app.AlertDialog.Builder(context).setView(view).setCancelable(true).show();

    }


    /**
     * 防止双击的方法
     *
     * @return
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks update lastClickTime: with an accepted click at 1000 ms, one at
        // 1300 returns true, and one at 1600 returns false and becomes the new reference.
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
