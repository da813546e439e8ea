/*
 * Builds a Dialog in code: a rounded panel holding a spinning ProgressBar above a white TextView,
 * shown and hidden on demand. The constructor fixes the layout and whether the back key may cancel
 * the dialog. Each call to show sets the message, or hides the TextView, before showing. dismiss
 * and isShow act on the same Dialog.
 */
package library.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import library.utils.ScreenUtils;

/**
 * 网络请求时的等待层(转圈 + 可选文字)
 */
public class WaitLayer {

    /**
     * MODAL: 不可取消; MODALESS: 可按返回键取消
     */
    public enum DialogType {
        MODAL, MODALESS
    }

    private Context mContext;
    private Dialog mDialog;
    private TextView mMsgTv;

    public WaitLayer(Context context, DialogType type) {
        mContext = context;
        mDialog = new Dialog(context, R.style.AlertDialogStyle);
        // 20dp converted to pixels. It is the panel padding, and half of it is both the corner
        // radius and the gap above the message.
        int pad = ScreenUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xAA000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        mMsgTv = new TextView(context);
        mMsgTv.setTextColor(0xFFFFFFFF);
        mMsgTv.setPadding(0, pad / 2, 0, 0);
        layout.addView(mMsgTv);
        mDialog.setContentView(layout);
        // Only MODALESS lets the back key cancel; a touch outside never cancels either type.
        mDialog.setCancelable(type == DialogType.MODALESS);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * @param msg 提示文字, 为空时只显示转圈
     */
    public void show(String msg) {
        // 页面已关闭时不再显示, 否则窗口无法附着
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mMsgTv.setText(msg);
        // Null or empty hides the TextView so the spinner stands alone, and a later call with text
        // makes it visible again.
        mMsgTv.setVisibility(msg == null || msg.length() == 0 ? TextView.GONE : TextView.VISIBLE);
        mDialog.show();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        // The guard makes dismiss a no-op when the dialog is not showing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
