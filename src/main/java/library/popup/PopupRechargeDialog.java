/*
 * Presents a centred payment method chooser in a PopupWindow over the given activity and reports
 * the choice through RechargeTypeCallBack. showMyDialog inflates the layout, wires all five
 * buttons to onClick and dims the activity window to 0.3 alpha. The dismiss listener restores full
 * alpha. onClick maps three buttons to type codes and opens ReChargeAlertDialogUtil for the line
 * button, and every button then closes the popup.
 */
package library.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calmemex.cfseller.R;

import library.utils.ReChargeAlertDialogUtil;

public class PopupRechargeDialog implements View.OnClickListener{

    private Context context;
    private ReChargeAlertDialogUtil util;
    private PopupWindow popupWindow;
    private Activity activity;
    View popupView;
    private RechargeTypeCallBack callBack;

    public PopupRechargeDialog(Context context, RechargeTypeCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        // The context must be an Activity; any other Context fails here with ClassCastException,
        // because dimming reads the activity window.
        activity = (Activity) context;
    }

    public void showMyDialog(View view) {
        // Because popupView is reset, each call inflates a new layout and builds a new PopupWindow
        // with fresh listeners.
        popupView = null;
        if (popupView == null) {
            popupView = View.inflate(context, R.layout.phone_popup_pay_dialog_layout, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Button alipayButton = (Button) popupView.findViewById(R.id.btn_zfb_pay);
            Button wechatButton = (Button) popupView.findViewById(R.id.btn_wx_pay);
            Button bank = (Button) popupView.findViewById(R.id.btn_bank_pay);
            Button line = (Button) popupView.findViewById(R.id.btn_line_pay);
            Button cancelButton = (Button) popupView.findViewById(R.id.cancel_btn);

            alipayButton.setOnClickListener(this);
            wechatButton.setOnClickListener(this);
            bank.setOnClickListener(this);
            line.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setBackgroundDrawable(new StateListDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // Dimming is paired with the dismiss listener below, so any way the popup closes,
            // including an outside touch, brings alpha back to 1.0.
            makeWindowDark();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    makeWindowLight();
                }
            });
            InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard tied to the anchor's window so it does not cover the
            // chooser.
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
            popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not the popup, so everything behind the
     * chooser fades.
     */
    public void makeWindowDark() {
        WindowManager.LayoutParams td;
        Window alertDialogWindow = activity.getWindow();
        td = alertDialogWindow.getAttributes();
        td.alpha = 0.3f;
        alertDialogWindow.setAttributes(td);
    }
    private void makeWindowLight() {
        WindowManager.LayoutParams td;
        Window alertDialogWindow = activity.getWindow();
        td = alertDialogWindow.getAttributes();
        td.alpha = 1.0f;
        alertDialogWindow.setAttributes(td);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Codes sent to the callback are bank 13, wx 12 and zfb 11. The line button sends no
            // code and instead shows a dialog that is created once and reused.
            case R.id.btn_bank_pay : callBack.setType(13); break;
            case R.id.btn_line_pay :
            {
                if (util == null) {
                    util = new ReChargeAlertDialogUtil(context);
                }
                util.show();
            }
            break;
            case R.id.btn_wx_pay : callBack.setType(12);
                break;
            case R.id.btn_zfb_pay : callBack.setType(11);
                break;
        }
        // Runs for every button, including cancel, which has no case of its own; for the line
        // button the popup closes while the other dialog stays up.
        popupWindow.dismiss();
    }

    public interface RechargeTypeCallBack {
        void setType(int type);
    }
}
