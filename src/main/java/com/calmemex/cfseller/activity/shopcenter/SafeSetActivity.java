/*
 * Lets the user start changing the login password, setting or changing the pay password, or
 * changing the phone number, and sends the matching server requests when string events arrive on
 * EventBus. Clicks on the four bound rows open other screens. Events reaching onEventMainThread
 * become POST requests tagged with request code 0, 1 or 2, and the http helper reports back
 * through onHttpOk or onHttpFailed, which switch on that same code to update the dialog or show a
 * result. EventBus registration happens in onCreate and is undone in onDestroy.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.MD5Util;
import library.utils.SPUtils;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.user.ChangePasswordActivity;
import phone.activity.user.ChangePhoneNumOneActivity;
import phone.activity.user.SetPayPasswordActivity;

public class SafeSetActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_pay_psw)
    TextView tvPayPsw;

    /**
     * Chooses which password field updatePsw sends and which success dialog onHttpOk shows; false
     * selects the pay-password handling.
     */
    private boolean isLogin = false;
    /**
     * Supplies the double-click guard and the verification and result dialogs that the HTTP
     * callbacks update.
     */
    private SafeSetDialogUtil dialogUtil;
    /**
     * Holds the dialog built by showSuccessDiaLog so that its OK listener can dismiss it later.
     */
    private AlertDialog dialog;
    /**
     * Cached "true"/"false" flag set in onResume; onClick reads it so the pay-password row opens
     * the change screen only when a pay password is already recorded.
     */
    private String psw;
    /**
     * Read once from preferences in onCreate and sent with both update requests; it is an empty
     * string when the preference is absent.
     */
    private String key;
    /**
     * Number submitted by updatePhone, kept until the success callback so it can be written to
     * preferences.
     */
    private String mPhone ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_safe_set_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        headerTitle.setText(R.string.pwd_set);
        dialogUtil = new SafeSetDialogUtil(this);
        key= (String) SPUtils.get(this,"key","");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否设置支付密码
        psw= (String) SPUtils.get(this, "is_save_pay_password","false");
        if ("true".equals(psw)) {
            tvPayPsw.setText(getString(R.string.change_pay_psw));
        } else {
            tvPayPsw.setText(getString(R.string.set_pay_pwd));
        }

    }

    @OnClick({R.id.header_left_icon, R.id.ll_change_login_psw, R.id.ll_change_pay_psw, R.id.ll_change_phone_num})
    public void onClick(View view) {
        // A second tap arriving too soon after the first is dropped, so one gesture cannot open a
        // screen twice.
        if (dialogUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.header_left_icon://头部左边的图标
                animFinish();
                break;
            case R.id.ll_change_login_psw://改变登陆密码
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                // The login row sends type "1" and the pay-password row below sends "2" to the
                // same ChangePasswordActivity; both pass isLogin as the string "true".
                intent.putExtra("type","1");
                intent.putExtra("isLogin","true");
                startActivity(intent);
                break;
            case R.id.ll_change_pay_psw://设置支付密码
                if ("true".equals(psw)) {
                    Intent paywordintent = new Intent(this, ChangePasswordActivity.class);
                    paywordintent.putExtra("type","2");
                    paywordintent.putExtra("isLogin","true");
                    startActivity(paywordintent);
                } else {
                    startActivity(new Intent(this, SetPayPasswordActivity.class));
                }
                break;
            case R.id.ll_change_phone_num://改变手机
                pushView(ChangePhoneNumOneActivity.class, false);
                break;
        }
    }

    /**
     * Events are underscore-separated strings whose first part picks the action:
     * "code_<mobile>_<flag>" asks for a verification code, "psw_<password>" submits a new password
     * and "phone_<number>" submits a new number. A "code" event needs three parts and a "phone"
     * event two, or the array lookup throws.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // The password is later taken with substring rather than str[1], so underscores inside it
        // survive: "psw_ab_c" yields "ab_c".
        String[] str = event.split("_");
        if (str[0].equals("code")) {
            //请求验证码
            getCodeFromNet(str[1], str[2]);
        } else if (str[0].equals("psw")) {
            //输入完新密码，向服务器提交用户新密码
            updatePsw(event.substring("psw_".length()));
        } else if (str[0].equals("phone")) {
            //输入完新手机号，向服务器提交
            updatePhone(str[1]);
        }
    }

    /**
     * 网络请求修改手机号
     * @param phone
     */
    private void updatePhone(String phone) {
        // Request code 2 routes the reply to the phone branches of onHttpOk and onHttpFailed; the
        // URL is the one used for password updates, and the mobilenum field is what differs.
        RequestParam param =new RequestParam();
        param.setReqCode(2);
        param.setUrl(URLS.UpdateVIPPSw);
        //不显示dialog，在自定义dialog中进行选择框的关闭
        http.showLoading=false;
        //不显示错误提示
        http.showError=false;
        Map<String,String> map =param.getPostBody();
        map.put("key",key);
        map.put("mobilenum",phone);
        // Saved before posting because the success callback gets no phone number and needs it for
        // the preferences write.
        mPhone =phone;
        http.post(param,this);
    }

    /**
     * 网络请求修改密码
     * @param pswString  新密码
     */
    private void updatePsw(String pswString) {
        // Request code 1 routes the reply to the password branches of both callbacks.
        RequestParam param =new RequestParam();
        //请求类型
        param.setReqCode(1);
        param.setUrl(URLS.UpdateVIPPSw);
        //不显示dialog，在自定义dialog中进行选择框的关闭
        http.showLoading=false;
        //不显示错误提示
        http.showError=false;
        Map<String,String> map =param.getPostBody();
        // Only the MD5 hash of the new password goes into the body, under loginpass or paypass
        // depending on isLogin.
        if (isLogin){
            //修改的是否为登录密码
            map.put("loginpass", MD5Util.getMD5String(pswString));
        }else {
            map.put("paypass",MD5Util.getMD5String(pswString));
        }
        map.put("key",key);
        http.post(param,this);
    }

    /**
     * 获取验证码
     *
     * @param s
     * @param isregister 是否为注册
     */
    private void getCodeFromNet(String s, String isregister) {
        // Request code 0 routes the reply to the verification-code branches; only the exact string
        // "true" for isregister selects the registered-number endpoint, and any other value
        // selects the other one.
        RequestParam param = new RequestParam();
        //请求类型
        param.setReqCode(0);
        if ("true".equals(isregister)) {
            param.setUrl(URLS.getRegisterConfirmCode);
        } else {
            param.setUrl(URLS.getUnregisterConfirmCode);
        }
        //不显示dialog，在自定义dialog中进行选择框的关闭
        http.showLoading = false;
        //不显示错误提示
        http.showError = false;
        Map<String, String> body = param.getPostBody();
        body.put("mobile", s);
        // The TypeToken makes the parsed reply carry a ConfirmCodeBean, which onHttpOk case 0
        // casts back out of result.getInfo().
        param.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            case 0://请求验证码成功,
                ConfirmCodeBean confirmCodeBean = (ConfirmCodeBean) result.getInfo();
                String verifyCode = confirmCodeBean.getVerifyCode();
                // Concatenating with "" hands the dialog the text "null" rather than null when the
                // reply has no code.
                dialogUtil.setCode("" + verifyCode);
                break;
            case 1://修改密码成功
                if (isLogin){
                    //登录密码修改成功
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.Login_psw_write_success));
                }else {
                    //支付密码修改成功
                    dialogUtil.showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.pay_pwd_edit_success),false);
                }
                break;
            case 2://修改手机号成功
                // Stores the new number kept in mPhone and removes the saved login username before
                // the success dialog appears.
                SPUtils.put(this,"phone_number",mPhone);
                SPUtils.remove(this,"loginusername");
                showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.phone_num_edit_success));
                break;
        }
    }

    /**
     * Builds a non-cancelable AlertDialog from the given layout, putting title into
     * tv_psw_write_success; the layout must contain tv_know and tv_psw_write_success. Only the OK
     * button closes it, after which DUtils.clear runs on this activity.
     */
    public void showSuccessDiaLog(int layoutId, String title) {
        View view = View.inflate(this, layoutId, null);//获取View的布局文件
        TextView textViewOk = (TextView) view.findViewById(R.id.tv_know);//获取TextView
        TextView tvMeg = (TextView) view.findViewById(R.id.tv_psw_write_success);
        tvMeg.setText(title);

        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DUtils.clear(SafeSetActivity.this);
            }
        });

        // Kept in the field so the OK listener, which runs later, dismisses this instance.
        dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // Used by the failure dialogs; for code 0 the code dialog is reset with setFaile and the
        // same message is shown as a short toast.
        String msg = result.getMsg();
        switch (reqCode) {
            case 0://获取验证码失败
                dialogUtil.setFaile();
                DT.showShort(this, result.getMsg());
                break;
            case 1://修改密码失败
                if (isLogin) {
                    //修改登录密码
                    dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                } else {
                    //修改支付密码失败了
                    dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                }

                break;
            case 2://修改手机失败
                dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity and keep a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
