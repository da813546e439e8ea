/*
 * Builds a one-line dialog from an inflated layout that holds an icon, a text and a dismiss view.
 * The setters return the same instance so calls can chain, and show() wraps the layout in a new
 * AlertDialog. The listener added by setClick() reads the dialog field, which only show() assigns,
 * so a tap dismisses correctly once show() has run.
 */
package library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;

/**
 * 介绍：单行alertDialog
 */

public class OneLineAlertDialogUtil {
    private Context mContext;
    private final View dialog_result;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvKnow;

    private AlertDialog dialog;

    public OneLineAlertDialogUtil(Context context) {
        this.mContext = context;

        dialog_result = View.inflate(context, R.layout.layout_change_success_dialog, null);
        ivIcon = (ImageView) dialog_result.findViewById(R.id.iv_icon);
        tvName = (TextView) dialog_result.findViewById(R.id.tv_psw_write_success);
        tvKnow = (TextView) dialog_result.findViewById(R.id.tv_know);
    }

    public OneLineAlertDialogUtil setIcon(int drawable) {
        ivIcon.setImageResource(drawable);
        return this;
    }

    /**
     * Passing true hides the icon with GONE, so it takes no layout space; false makes it visible
     * again.
     */
    public OneLineAlertDialogUtil setIconVisibilit(boolean isGone) {
        if (isGone) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public OneLineAlertDialogUtil setAlertName(String name) {
        tvName.setText(name);
        return this;
    }

    /**
     * Must be called for the dismiss view to react at all; without it a tap on that view does
     * nothing and only the back key or outside taps close the dialog.
     */
    public OneLineAlertDialogUtil setClick() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // The layout is inflated once and reused, so a second show() must detach it from the
        // earlier dialog's parent before setView, since an Android view may have only one parent.
        if (dialog_result.getParent() != null) {
            ((ViewGroup) dialog_result.getParent()).removeView(dialog_result);
        }
        // Each call builds a new dialog and overwrites the field, so the dismiss listener always
        // closes the most recent one.
        dialog = new AlertDialog.Builder(mContext).setView(dialog_result).setCancelable(true).show();
    }

}
