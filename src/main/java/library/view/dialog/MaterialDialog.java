/*
 * Wraps a platform AlertDialog whose window content is swapped for the dialog_material_show
 * layout, giving a message box with a title, a negative and a positive button and an optional
 * corner close icon. Callers chain setters that only record each option in fields. show() then
 * creates the inner Builder, which creates, shows and fills the dialog from those fields and uses
 * defaults for anything left unset. Setters called after show() also push the change straight to
 * the live views through mBuilder. Each button click calls the stored listener, read at click
 * time, and then dismisses the dialog.
 */
package library.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import library.utils.ScreenUtils;

/**
 * @desc 系统默认样式显示提示对话框
 */

public class MaterialDialog {
    private int mScreenWidth;
    /**
     * These values go straight to setTextColor, so they must be resolved color values, as the
     * defaults obtain through ContextCompat.getColor, not raw resource ids; 0 means unset and
     * selects the default color.
     */
    private int mTitleColorResId, mMessageColorResId, mNegativeColorResId, mPositiveColorResId;
    /**
     * 0 means unset; a text set through the CharSequence field is applied after the id and so wins
     * when both are given.
     */
    private int mTitleResId, mMessageResId, mNegativeResId, mPositiveResId;
    private CharSequence mTitleStr, mMessageStr, mNegativeStr, mPositiveStr;
    /**
     * Both default to false, so unless the setters are called the dialog ignores outside touches
     * and the back key.
     */
    private boolean mCancel, mCancelAble;
    /**
     * Defaults to false, so setting a title alone does not show the title row;
     * setVisibleTitle(true) is also required.
     */
    private boolean mIsShowTitle = false;
    private boolean mIsShowPositive = true, mIsShowNegativeButton = true;
    private boolean mIsShowIvCancel = false;
    /**
     * Null until show(); while null, the setters only store values for the Builder constructor to
     * read.
     */
    private Builder mBuilder;
    private android.app.AlertDialog mAlertDialog;
    private Context mContext;

    public MaterialDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Pattern shared by every setter: store the value, and if the dialog is already built, apply
     * it to the live view at once.
     */
    public MaterialDialog setTitleColor(int colorResId) {
        mTitleColorResId = colorResId;
        if (mBuilder != null) {
            mBuilder.setTitleColor(mTitleColorResId);
        }
        return this;
    }

    public MaterialDialog setMessageColor(int colorResId) {
        mMessageColorResId = colorResId;
        if (mBuilder != null) {
            mBuilder.setMessageColor(mMessageColorResId);
        }
        return this;
    }

    public MaterialDialog setNegativeColor(int colorResId) {
        mNegativeColorResId = colorResId;
        if (mBuilder != null) {
            mBuilder.setNegativeColor(mNegativeColorResId);
        }
        return this;
    }


    public MaterialDialog setPositiveColor(int colorResId) {
        mPositiveColorResId = colorResId;
        if (mBuilder != null) {
            mBuilder.setPositiveColor(mPositiveColorResId);
        }
        return this;
    }

    public MaterialDialog setTitle(int resId) {
        mTitleResId = resId;
        if (mBuilder != null) {
            mBuilder.setTitle(mTitleResId);
        }
        return this;
    }

    public MaterialDialog setTitle(CharSequence str) {
        mTitleStr = str;
        if (mBuilder != null) {
            mBuilder.setTitle(mTitleStr);
        }
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        mMessageResId = resId;
        if (mBuilder != null) {
            mBuilder.setMessage(mMessageResId);
        }
        return this;
    }

    public MaterialDialog setMessage(CharSequence str) {
        mMessageStr = str;
        if (mBuilder != null) {
            mBuilder.setMessage(mMessageStr);
        }
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        this.mCancel = cancel;
        if (mBuilder != null) {
            mBuilder.setCanceledOnTouchOutside(this.mCancel);
        }
        return this;
    }

    public MaterialDialog setCancelable(boolean cancel) {
        this.mCancelAble = cancel;
        if (mBuilder != null) {
            mBuilder.setCancelable(this.mCancelAble);
        }
        return this;
    }


    public MaterialDialog setVisibleTitle(boolean mIsShowTitle) {
        this.mIsShowTitle = mIsShowTitle;
        if (mBuilder != null) {
            mBuilder.setVisibleTitle(mIsShowTitle);
        }
        return this;
    }


    public MaterialDialog setVisibleNegativeButton(boolean mIsShow) {
        this.mIsShowNegativeButton = mIsShow;
        if (mBuilder != null) {
            mBuilder.setVisibleNegativeButton(mIsShow);
        }
        return this;
    }

    public MaterialDialog setVisiblePositiveButton(boolean mIsShowPositive) {
        this.mIsShowPositive = mIsShowPositive;
        if (mBuilder != null) {
            mBuilder.setVisiblePositiveButton(mIsShowPositive);
        }
        return this;
    }

    public MaterialDialog setVisibleIvCancel(boolean mIsShow) {
        this.mIsShowIvCancel = mIsShow;
        if (mBuilder != null) {
            mBuilder.setVisibleIvCancel(mIsShow);
        }
        return this;
    }


    /**
     * The listener is kept in a field that the click handler reads only when the button is
     * pressed, so replacing it after show() still takes effect; only the label id is pushed to a
     * live dialog.
     */
    public MaterialDialog setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        this.negativeButtonClickListener = listener;
        this.mNegativeResId = resId;
        if (mBuilder != null) {
            mBuilder.setNegative(mNegativeResId);
        }
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        this.positiveButtonClickListener = listener;
        this.mPositiveResId = resId;
        if (mBuilder != null) {
            mBuilder.setPositive(mPositiveResId);
        }
        return this;
    }


    /**
     * Either may stay null; the click handlers then just dismiss without a callback.
     */
    private DialogInterface.OnClickListener negativeButtonClickListener, positiveButtonClickListener;


    /**
     * Each call builds and shows a new AlertDialog and replaces mBuilder and mAlertDialog, so
     * later setters and dismiss() act on the newest one.
     */
    public void show() {
        mBuilder = new Builder();
    }

    public void dismiss() {
        // Needs show() to have run first, since mAlertDialog is null before that.
        mAlertDialog.dismiss();
    }


    /**
     * Holds the views of one shown dialog; all of its work happens in the constructor, and its
     * setters are the live update path used by the outer setters.
     */
    private class Builder {
        private LinearLayout llTitle, llMessage, llNegative, llPositive;
        private TextView tvTitle, tvMessage;
        private ImageView ivCancel;
        private Window mAlertDialogWindow;
        private Button btnNegative, btnPositive;


        private Builder() {
            // Creates the dialog and stores it in the outer field before show(), so outer
            // dismiss() and the cancel setters can reach it.
            mAlertDialog = new android.app.AlertDialog.Builder(mContext).create();
            // Captured by the click handlers so each one dismisses the dialog this Builder made,
            // even if a later show() replaces mAlertDialog.
            final android.app.AlertDialog dialog = mAlertDialog;
            // Shown before setContentView because AlertDialog installs its own content the first
            // time it is shown; setting the view afterwards replaces that content with the custom
            // layout.
            mAlertDialog.show();
            // Clearing these flags lets the window take focus and the input method, and the next
            // line asks for the soft keyboard to be visible.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // 获取Window对象(窗口对象)
            mAlertDialogWindow = mAlertDialog.getWindow();

            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_material_show, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            //获取屏幕宽度
            mScreenWidth = ScreenUtils.getScreenWidth(mContext);
            // Integer arithmetic: a 1080 px wide screen gives 1080 * 3 / 5 = 648 px.
            int mWidth = mScreenWidth * 3 / 5;

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(mLayoutParams);

            mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            //设置Content前设定
            mAlertDialogWindow.setContentView(view);
            //初始化控件

            llTitle = (LinearLayout) view.findViewById(R.id.llTitle);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
            llMessage = (LinearLayout) view.findViewById(R.id.llMessage);
            tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            llNegative = (LinearLayout) view.findViewById(R.id.llNegative);
            btnNegative = (Button) view.findViewById(R.id.btnNegative);
            llPositive = (LinearLayout) view.findViewById(R.id.llPositive);
            btnPositive = (Button) view.findViewById(R.id.btnPositive);

            // Listener wiring goes before the text and color setup; the outer listener fields are
            // read only when a click happens.
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (negativeButtonClickListener != null) {
                        // The captured dialog and the BUTTON_NEGATIVE constant are passed, as with
                        // a standard AlertDialog button.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // This closes the dialog that this Builder created.
                    dialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();

                }
            });
            // The corner icon only closes the dialog and calls no listener.
            ivCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // Each color pair applies the stored value if non-zero, otherwise a default resolved
            // from resources: black for title and message, the c_ff2018 color for both buttons.
            if (mTitleColorResId != 0) {
                setTitleColor(mTitleColorResId);
            }

            if (mTitleColorResId == 0) {
                setTitleColor(ContextCompat.getColor(mContext, R.color.c_000000));
            }

            if (mMessageColorResId != 0) {
                setMessageColor(mMessageColorResId);
            }

            if (mMessageColorResId == 0) {
                setMessageColor(ContextCompat.getColor(mContext, R.color.c_000000));
            }

            if (mNegativeColorResId != 0) {
                setNegativeColor(mNegativeColorResId);
            }

            if (mNegativeColorResId == 0) {
                setNegativeColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            }

            if (mPositiveColorResId != 0) {
                setPositiveColor(mPositiveColorResId);
            }

            if (mPositiveColorResId == 0) {
                setPositiveColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
            }


            //DialogTitle
            if (mTitleResId != 0) {
                // The id is applied first and the CharSequence second, so a text overrides an id;
                // with neither, the warm_notice string is used.
                setTitle(mTitleResId);
            }

            if (mTitleStr != null) {
                setTitle(mTitleStr);
            }

            if (mTitleStr == null && mTitleResId == 0) {
                setTitle(mContext.getString(R.string.warm_notice));
            }
            //DialogMessage
            if (mMessageResId != 0) {
                setMessage(mMessageResId);
            }

            if (mMessageStr != null) {
                setMessage(mMessageStr);
            }

            if (mMessageStr == null && mMessageResId == 0) {
                // With no message given, the message view is set to an empty string.
                setMessage("");
            }

            if (mNegativeResId != 0) {
                setNegative(mNegativeResId);
            }

            if (mNegativeStr != null) {
                setNegative(mNegativeStr);
            }

            if (mNegativeStr == null && mNegativeResId == 0) {
                // With neither label given, the negative button reads the cancel string.
                setNegative(R.string.cancel);
            }

            //DialogPositive
            if (mPositiveResId != 0) {
                // The positive label follows the same id-then-text order, with the ok string as
                // its fallback.
                setPositive(mPositiveResId);
            }

            if (mPositiveStr != null) {
                setPositive(mPositiveStr);
            }

            if (mNegativeStr == null && mPositiveResId == 0) {
                setPositive(R.string.ok);
            }


            // Visibility is applied after all texts, so hidden rows still hold their labels if
            // shown later through the outer setters.
            setVisibleTitle(mIsShowTitle);
            setVisibleIvCancel(mIsShowIvCancel);
            setVisibleNegativeButton(mIsShowNegativeButton);
            setVisiblePositiveButton(mIsShowPositive);
            // Cancel behaviour is set last, using the stored flags, which are false unless set.
            mAlertDialog.setCanceledOnTouchOutside(mCancel);
            mAlertDialog.setCancelable(mCancelAble);
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mAlertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        public void setCancelable(boolean cancelable) {
            mAlertDialog.setCancelable(cancelable);
        }

        public void setTitleColor(int resId) {
            // The argument is passed as a color value, not looked up as a resource.
            tvTitle.setTextColor(resId);
        }

        public void setMessageColor(int resId) {
            tvMessage.setTextColor(resId);
        }

        public void setNegativeColor(int resId) {
            btnNegative.setTextColor(resId);
        }

        public void setPositiveColor(int resId) {
            btnPositive.setTextColor(resId);
        }

        public void setTitle(int stringId) {
            tvTitle.setText(stringId);
        }

        public void setTitle(CharSequence stringId) {
            tvTitle.setText(stringId);
        }

        public void setMessage(int stringId) {
            tvMessage.setText(stringId);
        }

        public void setMessage(CharSequence stringId) {
            tvMessage.setText(stringId);
        }

        public void setPositive(int positiveId) {
            btnPositive.setText(positiveId);
        }

        public void setPositive(CharSequence positiveId) {
            btnPositive.setText(positiveId);
        }

        public void setNegative(int negativeId) {
            btnNegative.setText(negativeId);
        }

        public void setNegative(CharSequence negativeId) {
            btnNegative.setText(negativeId);
        }

        /**
         * 设置标题是否显示
         *
         * @param visibleTitle
         */
        public void setVisibleTitle(boolean visibleTitle) {

            // GONE rather than INVISIBLE, so a hidden row also gives up its space in the layout.
            if (visibleTitle) {
                llTitle.setVisibility(View.VISIBLE);
            } else {
                llTitle.setVisibility(View.GONE);
            }
        }

        /**
         * 设置确定按钮是否显示
         *
         * @param visiblePositiveButton
         */
        public void setVisiblePositiveButton(boolean visiblePositiveButton) {

            if (visiblePositiveButton) {
                llPositive.setVisibility(View.VISIBLE);
            } else {
                llPositive.setVisibility(View.GONE);
            }
        }


        /**
         * 设置取消按钮是否显示
         *
         * @param visibleNegativeButton
         */
        public void setVisibleNegativeButton(boolean visibleNegativeButton) {

            if (visibleNegativeButton) {
                llNegative.setVisibility(View.VISIBLE);
            } else {
                llNegative.setVisibility(View.GONE);
            }
        }

        /**
         * 设置右上角取消按钮是否显示
         *
         * @param visibleIvCancel
         */
        public void setVisibleIvCancel(boolean visibleIvCancel) {
            // Controls only the corner icon; its click handler is attached whatever this flag is.
            if (visibleIvCancel) {
                ivCancel.setVisibility(View.VISIBLE);
            } else {
                ivCancel.setVisibility(View.GONE);
            }
        }

    }

}
