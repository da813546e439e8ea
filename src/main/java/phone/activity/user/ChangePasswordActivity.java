/*
 * Lets a user set a new login or payment password after confirming a verification code that the
 * server returns for a phone number. onCreate reads the "type" and "isLogin" extras, relabels the
 * form and wires one TextWatcher that enables the submit button only when all four fields are
 * filled. Tapping send-code checks the phone, starts a 60-second countdown driven by the handler
 * and posts request 0. onHttpOk stores the returned code and phone in fields. Submit then checks
 * the typed values against those fields and posts request 1, whose result selects a success or
 * failure dialog, so a code must be fetched before a submit can pass.
 */
package phone.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.MD5Util;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.view.dialog.SafeSetDialogUtil;

/**
 * 更改密码界面
 */


public class ChangePasswordActivity extends BaseActivity{

    @BindView(R.id.tv_phone_number)
    EditText tvPhoneNumber; //手机号
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;    //发送验证码
    @BindView(R.id.et_confirm_code)
    EditText etConfirmCode;   //从网络上获取的确认码
    @BindView(R.id.et_new_login_psw)
    EditText etNewLoginPsw; //新登陆密码
    @BindView(R.id.et_confirm_again)
    EditText etConfirmAgain; //再次输入密码确认
    @BindView(R.id.btn_commit)
    Button btnCommit;   //提交按钮
    @BindView(R.id.tv_new_login_psw)
    TextView tvNewLoginPsw; //新的登陆密码提示
    @BindView(R.id.title)
    TextView headerTitle;   //改变登陆密码或者支付密码时的标题栏
    @BindView(R.id.ll_is_show)
    LinearLayout llIsShow;
    @BindView(R.id.tv_confirm_again)
    TextView tvConfirmAgain;    //在设置登陆密码时布局 再次确认密码文字提示

    /**
     * Only "1" and "2" relabel the form; in updatePsw any value other than "1", including null
     * from a missing extra, sends the password as "paypass".
     */
    private String type = "";//    1  为登陆密码 2 为支付密码
    /**
     * Compared only against "true"; a missing extra leaves null, which every check treats as
     * logged out.
     */
    private String login ="";//"true" 为已登录
    /**
     * Stays empty until request 0 succeeds, so postToNet rejects any typed code before then.
     */
    private String code = ""; //给后台发送校验时 校验的验证码，这里为从网络上获取的确认码
    /**
     * Filled from the phone field when the code response arrives and compared with the submitted
     * phone when logged out.
     */
    private String verifyNum = "";// 验证码时使用的手机号
    private String verifyCode;//从网络上获取的confirmCode

    /**
     * Seconds left on the countdown; reset to 60 when it ends or when the code request fails.
     */
    private int time = 60;

    //验证码倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each "what == 1" message is one tick; for example 60 becomes 59 and shows "59s", and
            // the sixtieth tick reaches 0.
            if (msg.what == 1) {
                time --;
                tvSendCode.setText(time + "s");

                if(time == 0){

                    // At zero, pending ticks are dropped and the button is made clickable again
                    // with its original text and colour.
                    handler.removeMessages(1);
                    time = 60;

                    tvSendCode.setFocusable(true);
                    tvSendCode.setClickable(true);
                    tvSendCode.setText(R.string.send_confirm_code);

                    tvSendCode.setTextColor(ContextCompat.getColor(ChangePasswordActivity.this,R.color.c_fe8d25));

                }else{

                    // Schedules the next tick one second later, so the chain keeps running only
                    // while time is above zero.
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };
    /**
     * Kept as a field so the click listener in showSuccessDiaLog can dismiss the dialog it sits
     * in.
     */
    private AlertDialog dialog;
    /**
     * Supplies both the rapid-click guard in postToNet and the failure dialog for request 1.
     */
    private SafeSetDialogUtil dialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_change_password_activity);
        // Must run before any bound view field is used below, or those fields are still null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        dialogUtil = new SafeSetDialogUtil(this);
        if (intent != null) {
            type = intent.getStringExtra("type");
            login = intent.getStringExtra("isLogin");
            // "2".equals(type) stays false for a null type, so a missing extra leaves the layout's
            // default text.
            if("2".equals(type)){//type 为2 设置支付密码 需要将支付密码提示修改
                tvNewLoginPsw.setText(R.string.new_pay_pwd);
                headerTitle.setText(R.string.change_pay_psw);
                tvConfirmAgain.setText(R.string.confirm_pwd);//再次确认密码
                btnCommit.setText(R.string.save);
                etNewLoginPsw.setHint(R.string.please_input_pay_pwd);
                etConfirmAgain.setHint(R.string.please_confirm_pwd);
            } else if("1".equals(type)){//type 为1 设置登录密码 需要将登录密码提示修改
                headerTitle.setText(R.string.change_login_psw);
                btnCommit.setText(R.string.confirm_submit);
                tvNewLoginPsw.setText(R.string.new_login_psw);
                tvConfirmAgain.setText(R.string.confirm_pwd);
                etNewLoginPsw.setHint(R.string.please_input_login_pwd);
                etConfirmAgain.setHint(R.string.please_confirm_pwd);
            }
        }

        // When logged in, the number comes from SPUtils rather than from user input.
        if("true".equals(login)){
            String phoneNum = (String) SPUtils.get(ChangePasswordActivity.this,"phone_number","");
            //如果是已经登陆，直接获取sp 里面保存的手机号
            if(phoneNum.length() == 11 && phoneNum.trim().length() > 0){
                // Masks the middle four digits for display, e.g. "12345678901" becomes
                // "123****8901"; submit and send-code read the unmasked number from SPUtils again.
                phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
            }
            tvPhoneNumber.setText(phoneNum);
            // Locks the field so the displayed number cannot be edited.
            tvPhoneNumber.setFocusable(false);
        }

        //限制editText的输入
        InputFilter[] filters = {RegexUtils.emojiFilter, RegexUtils.stringOneFilter,new InputFilter.LengthFilter(16)};

        // Both password fields share one filter array: RegexUtils.emojiFilter,
        // RegexUtils.stringOneFilter and a 16-character cap, which with the 6-character check in
        // postToNet gives a 6 to 16 length range.
        etNewLoginPsw.setFilters(filters);
        etConfirmAgain.setFilters(filters);

        // One watcher instance serves all four fields, because the button state depends on all of
        // them together.
        textChange mTextChange = new textChange();
        tvPhoneNumber.addTextChangedListener(mTextChange);
        etConfirmCode.addTextChangedListener(mTextChange);
        etConfirmAgain.addTextChangedListener(mTextChange);
        etNewLoginPsw.addTextChangedListener(mTextChange);
    }

    @OnClick({R.id.tv_send_code,R.id.btn_commit,R.id.return_ll})
    public void onClick(View v){

        switch (v.getId()){
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.tv_send_code:

                // Logged in, the field holds masked text, so the stored number is validated and
                // sent instead.
                if("true".equals(login)){
                    String phone = (String) SPUtils.get(ChangePasswordActivity.this,"phone_number","");
                    if(phone == null || phone.length() == 0){
                        DT.showShort(this,getString(R.string.please_enter_phone_num));
                        return;
                    }
                    if(!RegexUtils.checkMobile(phone)){
                        DT.showShort(this,getString(R.string.wrong_phone_num_format));
                        return;
                    }
                    // The first tick fires after 300 ms, and the "60" set below shows until then;
                    // disabling the view blocks repeat requests until the countdown ends or the
                    // request fails.
                    handler.sendEmptyMessageDelayed(1,300);

                    tvSendCode.setFocusable(false);
                    tvSendCode.setClickable(false);

                    tvSendCode.setTextColor(ContextCompat.getColor(this,R.color.c_999999));
                    tvSendCode.setText("60");
                    // Both branches pass "true", so the logged-in path of getCodeFromNet always
                    // picks getRegisterConfirmCode.
                    getCodeFromNet(phone,"true");

                }else{

                    if (tvPhoneNumber.getText().toString() == null || tvPhoneNumber.getText().toString().trim().length() == 0) {
                        DT.showShort(this,getString(R.string.please_enter_phone_num));
                        return;
                    }
                    if(!RegexUtils.checkMobile(tvPhoneNumber.getText().toString())){
                        DT.showShort(this,getString(R.string.wrong_phone_num_format));
                        return;
                    }
                    handler.sendEmptyMessageDelayed(1,300);

                    tvSendCode.setFocusable(false);
                    tvSendCode.setClickable(false);

                    tvSendCode.setTextColor(ContextCompat.getColor(this,R.color.c_999999));
                    tvSendCode.setText("60");
                    getCodeFromNet(tvPhoneNumber.getText().toString(),"true");
                }

                break;
            case R.id.btn_commit:// 点击提交按钮

                String confirmCode = etConfirmCode.getText().toString().trim();
                String pwd = etNewLoginPsw.getText().toString().trim();
                String confirmAgain = etConfirmAgain.getText().toString().trim();
                String phone;

                if("true".equals(login)){
                    phone = (String)SPUtils.get(ChangePasswordActivity.this,"phone_number","");
                } else{
                    phone = tvPhoneNumber.getText().toString();
                }

                if (confirmCode == null || confirmCode.isEmpty()) {
                    DT.showShort(this,getString(R.string.please_input_confirm_code));
                    return;
                }
                // Both password fields must be non-empty after trimming before any network step.
                if (pwd == null || pwd.isEmpty() || confirmAgain == null || confirmAgain.isEmpty()) {
                    DT.showShort(this,getString(R.string.pwd_cant_empty));
                    return;
                }
                postToNet(confirmCode, pwd, confirmAgain, phone);
                break;
        }
    }

       /*
       * 向网络发送设置密码请求
       * confirmCode  网络获取的验证码
       * pwd  新密码
       * confirmAgain  再次输入密码
       * phone  手机号码
       * */

    private void postToNet(String confirmCode, String pwd, String confirmAgain,String phone) {

        final String isLogin = "true";

        // Checked again here because the logged-out phone comes straight from the editable field.
        if(phone == null || !RegexUtils.checkMobile(phone)){
            DT.showShort(this,getString(R.string.wrong_phone_num_format));//手机号输入不合法
            return;
        }

        // The typed code must equal the one stored from the last successful request 0; before any
        // fetch code is empty and this fails.
        if (!confirmCode.equals(code)) { //确认码是否正确
            DT.showShort(this,getString(R.string.wrong_verification_code));
            return;
        }

        if (!pwd.equals(confirmAgain)) { //两次密码是否输入相同
            DT.showShort(this,getString(R.string.pwd_not_same));
            return;
        }

        // Rereads the same trimmed field as pwd; fewer than 6 characters is rejected.
        String pwd_result = etNewLoginPsw.getText().toString().trim();// 密码不能小于6位
        if(pwd_result.length() < 6){
            DT.showShort(this,getString(R.string._6_16_pwd));
            return;
        }

        // Logged out, the phone must match the one recorded when the code arrived; logged in, the
        // phone comes from storage, so the match is skipped.
        if(verifyNum.equals(phone) || isLogin.equals(login)){//解决获取验证码的手机号和提交注册信息的手机号不相同

            // Returns without sending when dialogUtil reports a rapid repeat click.
            if(dialogUtil.isFastDoubleClick())
                return;
            if(isLogin.equals(login)){
                updatePsw(pwd);
            } else{
                findPsw(pwd,phone);
            }

        } else {
            DT.showShort(this,getString(R.string.phone_not_match_code));
        }
    }

    /*
    * 登录状态下发送网络请求，修改登陆或者支付密码
    * */

    private void updatePsw(String pwd){

        RequestParam param = new RequestParam();
        // Request code 1 routes the response to case 1 in onHttpOk and onHttpFailed.
        param.setReqCode(1);
        param.setUrl(URLS.UpdateVIPPSw);
        // http comes from BaseActivity; a loading indicator is shown, and the error display is
        // turned off because onHttpFailed shows its own dialog.
        http.showLoading = true;
        http.showError = false;
        Map<String,String> postBody = param.getPostBody();
        if("1".equals(type)){
            // Only the MD5 string of the password is posted, under a key chosen by type.
            postBody.put("loginpass", MD5Util.getMD5String(pwd));
        } else{
            postBody.put("paypass", MD5Util.getMD5String(pwd));
        }
        http.post(param,this);
    }

    /*
    * 未登录状态下发送请求，找回密码
    * */
    private void findPsw(String pwd,String phone){

        RequestParam param = new RequestParam();
        param.setReqCode(1);
        // Base URL prefixing is disabled because a full URL is built from URLS.mainUrl.
        param.setNeedBaseUrl(false);
        param.setUrl(URLS.mainUrl + URLS.findPsw);
        http.showLoading = true;
        http.showError = false;
        Map<String,String> postBody = param.getPostBody();
        // Logged out, the new password and the phone number identify the account.
        postBody.put("newpass",MD5Util.getMD5String(pwd));
        postBody.put("mobilenum",phone);
        http.post(param,this);
    }

    /*
    * 验证码请求*/

    private void getCodeFromNet(String phone, String isRegister) {
        //网络请求类构造
        RequestParam param = new RequestParam();
        // Request code 0 routes the reply to the code-handling cases below.
        param.setReqCode(0);
        if("true".equals(login)){
            if ("true".equals(isRegister)) {
                param.setUrl(URLS.getRegisterConfirmCode);//获取注册匹配码
            } else {
                param.setUrl(URLS.getUnregisterConfirmCode);//获取忘记匹配码
            }
        } else {
            param.setNeedBaseUrl(false);
            param.setUrl(URLS.mainUrl + URLS.getRegisterConfirmCode);
        }
        http.showLoading = false;
        http.showError = false;
        //post数据
        param.getPostBody().put("mobile", phone);
        // Declares the reply type so result.getInfo() can be cast to ConfirmCodeBean in onHttpOk.
        param.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(param, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            case 0:

                ConfirmCodeBean confirmCodeBean = (ConfirmCodeBean) result.getInfo();

                verifyCode = confirmCodeBean.getVerifyCode();
                code = verifyCode;
                // Records the phone field's text at response time, not at request time, so editing
                // the field in between changes what is matched.
                verifyNum = tvPhoneNumber.getText().toString().trim();
                break;
            case 1://向网络中发送提交密码成功

                // Type "1" passes true, which later clears data through DUtils instead of just
                // finishing.
                if("1".equals(type)){
                    //登陆密码
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.Login_psw_write_success), true);
                } else{
                    //支付密码
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.pay_pwd_edit_success), false);
                }
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        String message = result.getMsg();
        switch (reqCode) {
            case 0:
                DT.showShort(this,message);
                //获取验证码失败，重置倒计时
                handler.removeMessages(1);
                time = 60;

                tvSendCode.setFocusable(true);
                tvSendCode.setClickable(true);
                tvSendCode.setText(R.string.send_confirm_code);
                tvSendCode.setTextColor(ContextCompat.getColor(this,R.color.c_fe8d25));
                break;
            case 1:
                // Submit failures show the server message in a dialog rather than a toast.
                dialogUtil.showFailureDiaLog(R.layout.phone_layout_change_failure_dialog, message);
                break;
        }
    }

    /**
     * Builds a non-cancelable dialog from layoutId whose tv_know view is the only way out; logged
     * in, a login-password change calls DUtils.clear and a payment change finishes; logged out,
     * the JPush alias and tags are cleared before finishing.
     */
    public void showSuccessDiaLog(int layoutId, String content, final boolean isChangeLogin) {

        View view = View.inflate(this, layoutId, null);
        TextView tvKnow = (TextView) view.findViewById(R.id.tv_know);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_psw_write_success);
        tvContent.setText(content);

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if("true".equals(login)){
                    if(isChangeLogin){
                        DUtils.clear(ChangePasswordActivity.this);
                    }else{
                        finish();
                    }
                }else{
                    // Sets an empty alias and an empty tag set with no callback.
                    JPushInterface.setAliasAndTags(ChangePasswordActivity.this, "", new HashSet<String>(), null);
                    finish();
                }
            }
        });

        dialog = new AlertDialog.Builder(this)
                .setView(view).setCancelable(false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not touch views after the activity is destroyed.
        handler.removeMessages(1);
    }

    /*
    * 设置editText输入监听
    * */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Recomputes from all four fields on every change; if any field is empty the button is
         * disabled with btn_change_psw_bg, and once all are filled it is enabled with
         * btn_red_border.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            boolean hasPhone = tvPhoneNumber.getText().length() > 0;
            boolean hasCode = etConfirmCode.getText().length() > 0;
            boolean hasConfirmPsw = etConfirmAgain.getText().length() > 0;
            boolean hasNewPsw = etNewLoginPsw.getText().length() > 0;

            if (!(hasPhone && hasCode && hasConfirmPsw && hasNewPsw)){
                btnCommit.setEnabled(false);
            }else{
                btnCommit.setEnabled(true);
            }

            if (!(hasPhone && hasCode && hasConfirmPsw && hasNewPsw)) {
                btnCommit.setBackgroundResource(R.drawable.btn_change_psw_bg);
            } else {
                btnCommit.setBackgroundResource(R.drawable.btn_red_border);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
