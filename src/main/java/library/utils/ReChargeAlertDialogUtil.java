/*
 * Shows a cancelable dialog with an icon, a message line, an acknowledge button and a phone
 * number; the number comes from a POST request sent as soon as the object is built. The instance
 * is both the click listener and the HTTP callback: a successful response writes the returned tel
 * into tv_phone, and tapping that view dials whatever it shows. The AlertDialog is created on the
 * first show() and reused on later calls.
 */
package library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopCenterBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

public class ReChargeAlertDialogUtil implements View.OnClickListener,
        DHttp.DHttpCallBack {

    private Context mContext;
    private AlertDialog dialog;
    private final View dialog_result;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvKnow;
    private final TextView tv_phone;


    private final DHttp http;

    public ReChargeAlertDialogUtil(Context context) {
        mContext = context;
        // http must exist before getPhoneNumber() runs at the end of the constructor, and all
        // views must be bound by then so the callback can write into tv_phone.
        http = new DHttp(context);
        dialog_result = View.inflate(context, R.layout.layout_recharge_dialog, null);

        ivIcon = (ImageView) dialog_result.findViewById(R.id.iv_icon);
        tvName = (TextView) dialog_result.findViewById(R.id.tv_psw_write_success);
        tvKnow = (TextView) dialog_result.findViewById(R.id.tv_know);
        tv_phone = (TextView) dialog_result.findViewById(R.id.tv_phone);

        tvKnow.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        // The request starts at construction, so the number may arrive before or after show();
        // tv_phone keeps its layout text until onHttpOk fills it.
        getPhoneNumber();
    }

    private void getPhoneNumber() {
        RequestParam param = new RequestParam();
        param.setReqCode(4);
        param.setUrl(URLS.GET_PHONE);
        // These flags are fields on the DHttp instance and are set just before post, so they apply
        // to this request.
        http.showLoading = false;
        http.showError = true;
        // The TypeToken captures the full generic type HttpResult<ShopCenterBean>, which lets
        // onHttpOk cast getInfo() to ShopCenterBean.
        Type type = new TypeToken<HttpResult<ShopCenterBean>>() {
        }.getType();
        param.setResultType(type);
        http.post(param, this);
    }

    public ReChargeAlertDialogUtil setIcon(int resid) {
        ivIcon.setImageResource(resid);
        return this;
    }

    /**
     * true hides the icon with GONE, so it gives up its layout space; false makes it VISIBLE
     * again. Like the other setters, it returns this so calls can be chained before show().
     */
    public ReChargeAlertDialogUtil setIconVisibilit(boolean isGone) {
        if (isGone) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);

        }
        return this;
    }

    public ReChargeAlertDialogUtil setAlertName(String name) {
        tvName.setText(name);
        return this;
    }


    /**
     * Because the same dialog and inflated view are reused, setters called after an earlier show()
     * still change what the next show() displays.
     */
    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mContext)
                    .setView(dialog_result).setCancelable(true)
                    .show();
        } else {
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                dialog.dismiss();
                break;
            case R.id.tv_phone:
                // The number is read from the label rather than from the response, so a tap before
                // the response arrives, or after an empty tel, uses whatever text is showing;
                // empty text gives the format toast instead of a call.
                String phone_num = tv_phone.getText().toString();
                if (null != phone_num && phone_num.length() > 0) {
                    DUtils.call(mContext, phone_num);
                } else {
                    DT.showShort(mContext, mContext.getString(R.string.wrong_phone_num_format));
                }
                break;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult httpResult) {
        // A response with no info leaves the current phone text unchanged.
        ShopCenterBean bean = (ShopCenterBean) httpResult.getInfo();
        if (bean == null) return;
        tv_phone.setText(bean.getTel());
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult httpResult) {
        // Failures surface only as a short toast with the server's message; the phone text is left
        // as it was.
        DT.showShort(mContext,httpResult.getMsg());
    }
}
