/*
 * Shows a dialog with two text lines and a dismiss control, inflated once in the constructor and
 * sized to the screen width minus 64. Chained setters fill the lines, and can make the second line
 * dial a number and the control close the dialog. show() creates an AlertDialog on first use,
 * swaps its window content for the inflated layout, and on later calls re-shows that same dialog.
 */
package library.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

public class TwoLineAlertDialog {
    private TextView tvTextOne;
    private TextView tvTextTwo;
    private TextView tvInput;

    private Dialog dialog;
    private Window mAlertDialogWindow;

    private Context mContext;
    private View dialog_result;

    public TwoLineAlertDialog(Context context) {
        mContext = context;
        dialog_result = View.inflate(context, R.layout.phone_layout_input_dialog_result, null);
        // The width is 64 less than ScreenUtils.getScreenWidth reports, with wrap-content height.
        dialog_result.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) - 64, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvTextOne = (TextView) dialog_result.findViewById(R.id.tv_text_one);
        tvTextTwo = (TextView) dialog_result.findViewById(R.id.tv_text_two);
        tvInput = (TextView) dialog_result.findViewById(R.id.tv_input);
    }

    public TwoLineAlertDialog setIcon(int resid) {
        return this;
    }

    public TwoLineAlertDialog setTextOneAlertName(String name) {
        tvTextOne.setText(name);
        return this;
    }

    public TwoLineAlertDialog setTextTwoAlertName(String name) {
        tvTextTwo.setText(name);
        return this;
    }

    /**
     * This overload keeps styled spans, such as a coloured part of the text, which the String
     * version does not carry.
     */
    public TwoLineAlertDialog setTextTwoAlertName(SpannableStringBuilder name) {
        tvTextTwo.setText(name);
        return this;
    }

    /**
     * phone is captured by the listener, so tapping the second line always dials the number passed
     * here, whatever text the line shows.
     */
    public TwoLineAlertDialog setCall(final String phone) {
        tvTextTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DUtils.call(mContext, phone);
            }
        });
        return this;
    }

    /**
     * tvInput closes the dialog only once this has been called; dialog is assigned in show(),
     * which must come before any tap.
     */
    public TwoLineAlertDialog setClick() {
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        if (dialog == null) {
            // The builder gets no view; the content is set on the window after show(), replacing
            // the default AlertDialog body with the custom background and layout.
            dialog = new AlertDialog.Builder(mContext).setCancelable(true).show();
            mAlertDialogWindow = dialog.getWindow();
            mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            mAlertDialogWindow.setContentView(dialog_result);
        } else {
            dialog.show();
        }
    }
}
