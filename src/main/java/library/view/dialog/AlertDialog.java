/*
 * Builds a centred dialog in code: a white rounded card holding an optional title, a message, a
 * divider and a row of two equal-width buttons. builder() creates all the views and the Dialog, so
 * it must be called before any setter or show, which use those fields. Each button closes the
 * dialog, after running the caller's listener if one was set.
 */
package library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import library.utils.ScreenUtils;

/**
 * 居中提示框: 标题、内容、取消/确定两个按钮, 点按钮后关闭
 * 用法: new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTitleTv, mMsgTv, mNegBtn, mPosBtn;

    public AlertDialog(Context context) {
        mContext = context;
    }

    public AlertDialog builder() {
        // The 16dp padding also sets the corner radius to half of it, 8dp.
        int pad = ScreenUtils.dip2px(mContext, 16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        mTitleTv = text(0xFF333333, 17);
        mTitleTv.setPadding(pad, pad, pad, 0);
        // Hidden until setTitle gives non-empty text.
        mTitleTv.setVisibility(View.GONE);
        root.addView(mTitleTv);
        mMsgTv = text(0xFF666666, 15);
        mMsgTv.setPadding(pad, pad, pad, pad);
        root.addView(mMsgTv);
        View line = new View(mContext);
        line.setBackgroundColor(0xFFE5E5E5);
        // A divider one pixel high across the card.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(mContext);
        mNegBtn = button(mContext.getString(R.string.cancel), 0xFF666666);
        mPosBtn = button(mContext.getString(R.string.ok), 0xFFFF2018);
        // Weight 1 with width 0 splits the row evenly; when only the positive button is visible it
        // takes the whole row.
        buttons.addView(mNegBtn, new LinearLayout.LayoutParams(0, ScreenUtils.dip2px(mContext, 45), 1));
        buttons.addView(mPosBtn, new LinearLayout.LayoutParams(0, ScreenUtils.dip2px(mContext, 45), 1));
        // The cancel button stays hidden until setNegativeButton is called.
        mNegBtn.setVisibility(View.GONE);
        root.addView(buttons);

        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // The card is 80% of the screen width, e.g. 864px on a 1080px screen.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (ScreenUtils.getScreenWidth(mContext) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private TextView text(int color, int sp) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(String label, int color) {
        TextView tv = text(color, 16);
        tv.setText(label);
        // This default click only closes the dialog, so a button with no listener still works.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return tv;
    }

    public AlertDialog setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsgTv.setText(msg);
        return this;
    }

    /**
     * @param text 按钮文字, 为空时显示"确定"
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(mPosBtn, text, listener);
    }

    /**
     * @param text 按钮文字, 为空时显示"取消"
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(mNegBtn, text, listener);
    }

    private AlertDialog setButton(TextView btn, String text, final View.OnClickListener listener) {
        // Empty text keeps the label set in builder, the ok or cancel string.
        if (!TextUtils.isEmpty(text)) {
            btn.setText(text);
        }
        btn.setVisibility(View.VISIBLE);
        // Replaces the default listener; the caller's listener runs first, then the dialog is
        // dismissed.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
