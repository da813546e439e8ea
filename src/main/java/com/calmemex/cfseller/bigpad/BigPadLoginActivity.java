/*
 * Login screen for the pad layout. It checks the username and password input and posts the
 * MD5-hashed password to the login endpoint. On success it saves the account data to preferences
 * and opens BPHomeActivity when the shop status is "3". Password recovery runs through
 * SafeSetDialogUtil together with EventBus strings: "code_<phone>" requests an SMS code and
 * "psw_<newpass>_<phone>" submits a reset. Every request carries a reqCode (0 login, 1 code, 2
 * reset), and onHttpOk and onHttpFailed switch on that value.
 */
package com.calmemex.cfseller.bigpad;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.bean.LoginInfoBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.jpush.JPushUtil;
import library.utils.DT;
import library.utils.MD5Util;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.view.ClearableEditText;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */
public class BigPadLoginActivity extends BaseActivity {
    @Bind(R.id.userName)
    ClearableEditText userName;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.tv_find_psw)
    TextView tvFindPsw;
    @Bind(R.id.regist)
    TextView regist;
    /**
     * Password-recovery dialog helper. It is created in onCreate and then used by onClick and both
     * HTTP callbacks.
     */
    private SafeSetDialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        // The registration link stays hidden on this screen.
        regist.setVisibility(View.GONE);
        dialogUtil = new SafeSetDialogUtil(this);

        // Registration lets onEventMainThread receive string events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Password input drops emoji, passes through RegexUtils.stringOneFilter and is capped at
        // 16 characters. Together with the minimum of 6 checked in onClick, this gives the 6–16
        // range. The username gets only the emoji filter and the 16-character cap.
        InputFilter[] filters = {RegexUtils.emojiFilter, RegexUtils.stringOneFilter, new InputFilter.LengthFilter(16)};
        password.setFilters(filters);
        InputFilter[] filter = {RegexUtils.emojiFilter, new InputFilter.LengthFilter(16)};
        userName.setFilters(filter);
    }

    @Subscribe
    public void onEventMainThread(String message) {
        // Messages are split on underscores and read by position. For example, "code_13800000000"
        // calls getCodeFromNet("13800000000"), and "psw_abc123_13800000000" calls
        // updatePsw("abc123", "13800000000"). Messages with any other prefix are ignored.
        String[] split = message.split("_");
        if (split[0].equals("code")) {
            getCodeFromNet(split[1]);
        } else if (split[0].equals("psw")) {
            updatePsw(split[1], split[2]);
        }

    }

    /**
     * Sends reqCode 2 with the MD5 of the new password and the phone number. No result type is
     * set, because the success branch only opens a dialog.
     */
    private void updatePsw(String psw, String phoneNumber) {
        RequestParam request = new RequestParam();
        request.setReqCode(2);
        request.setUrl(URLS.mainUrl + URLS.findPsw);
        request.setNeedBaseUrl(false);
        // showLoading and showError are fields of the shared http helper rather than of the
        // request. That is why they are set again before every post in this class.
        http.showLoading = false;
        http.showError = false;
        Map<String, String> params = request.getPostBody();
        params.put("newpass", MD5Util.getMD5String(psw));
        params.put("mobilenum", phoneNumber);
        http.post(request, this);
    }

    /**
     * Sends reqCode 1 to ask for an SMS verification code. The reply is parsed as ConfirmCodeBean,
     * which onHttpOk passes to the dialog.
     */
    private void getCodeFromNet(String phone) {
        RequestParam request = new RequestParam();
        request.setReqCode(1);
        request.setUrl(URLS.mainUrl + "webapi/index.php?controller=send_sms&action=verifyCodeForExistUser");
        request.setNeedBaseUrl(false);
        http.showLoading = false;
        http.showError = false;
        request.getPostBody().put("mobile", phone);
        request.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Stamps BaseApplication.touchTime with the current time on every finish, including the
        // finish after a successful login.
        BaseApplication.touchTime = System.currentTimeMillis();
    }

    @OnClick({R.id.tv_find_psw, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_psw:
                // isFastDoubleClick stops rapid repeated taps from opening the recovery dialog
                // more than once.
                if (!dialogUtil.isFastDoubleClick()) {
                    dialogUtil.showMyDialog(true, findViewById(R.id.father), "false");
                }
                break;
            case R.id.btn:
                // Checks run in order: empty username, then empty password, then a trimmed
                // password length below 6. For example, "  abc  " trims to length 3 and shows the
                // 6–16 message.
                if (TextUtils.isEmpty(userName.getText())) {
                    DT.showShort(this, getString(R.string.login_user_name));
                } else if (TextUtils.isEmpty(password.getText())) {
                    DT.showShort(this, getString(R.string.please_input_pwd));
                } else if (password.getText().toString().trim().length() < 6) {
                    DT.showShort(this, getString(R.string._6_16_pwd));
                } else {
                    LoginIn();
                }
                break;
        }
    }

    /**
     * Sends reqCode 0. The username goes as typed, untrimmed, and the password as the MD5 of its
     * untrimmed text. The loading spinner is shown, and errors are reported from onHttpFailed.
     */
    private void LoginIn() {
        RequestParam request = new RequestParam();
        request.setReqCode(0);
        request.setUrl(URLS.mainUrl + "webapi/index.php?controller=login&action=loginOn");
        request.setNeedBaseUrl(false);
        http.showLoading = true;
        http.showError = false;
        Map<String, String> params = request.getPostBody();
        params.put("username", userName.getText().toString());
        params.put("password", MD5Util.getMD5String(password.getText().toString()));
        request.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 0:
                // This unchecked assignment depends on the LoginInfoBean result type set in
                // LoginIn.
                HttpResult<LoginInfoBean> loginBean = result;
                LoginInfoBean info = loginBean.getInfo();
                // If info is null, nothing is saved and no message is shown.
                if (info != null) {

                    // These values are saved before the status check, so login_success becomes
                    // "true" even for statuses "0", "1" and "2", which then stop the login.
                    SPUtils.put(this, "login_success", "true");
                    SPUtils.put(this, "head_ico", info.getHead_ico());
                    SPUtils.put(this, "key", info.getKey());
                    SPUtils.put(this, "name", info.getName());
                    SPUtils.put(this, "phone_number", info.getMobile());
                    SPUtils.put(this, "login_person", info.getUsername());
                    SPUtils.put(this, "contact_addr", info.getContact_addr());
                    SPUtils.put(this, "true_name", info.getTrue_name());
                    SPUtils.put(this, "loginusername", userName.getText().toString().trim());
                    SPUtils.put(this, "service_phone", info.getService_phone());
                    String push_prefix = info.getPush_prefix();
                    SPUtils.put(this, "alisa", push_prefix);
                    SPUtils.put(this, "tag", info.getPush_tags());
                    // This stores the MD5 of the trimmed password, whereas LoginIn sent the MD5 of
                    // the untrimmed text. The two match whenever the password has no leading or
                    // trailing spaces.
                    SPUtils.put(this, "pass_word", MD5Util.getMD5String(password.getText().toString().trim()));
                    // The session key is also kept in memory on BaseApplication, besides the copy
                    // in preferences.
                    BaseApplication.key = info.getKey();

                    JPushUtil.setJPush();

                    String status = info.getShop_status();
                    // Any status other than "0" saves the returned base URL and applies it,
                    // including "1" and "2", which return right after. A null status also takes
                    // this branch.
                    if (!"0".equals(status)) {
                        SPUtils.put(this, "baseUrl", info.getUrl());
                        URLS.setBaseUrl(this);
                    }
                    if ("0".equals(status)) {
                        DT.showShort(this, getString(R.string.account_not_certificate));
                        return;
                    }
                    if ("1".equals(status)) {
                        DT.showShort(this, getString(R.string.account_is_certificating));
                        return;
                    }
                    if ("2".equals(status)) {
                        DT.showShort(this, getString(R.string.account_refused));
                        return;
                    }
                    // Only status "3" opens the home screen and closes the login. Any other value,
                    // such as "4", ends here without a message.
                    if ("3".equals(status)) {
                        pushView(BPHomeActivity.class, false);
                        this.finish();
                    }
                }
                break;
            case 1:
                HttpResult<ConfirmCodeBean> codeBean = result;
                ConfirmCodeBean codeInfo = codeBean.getInfo();
                String verifyCode = codeInfo.getVerifyCode();
                // The "" + concatenation turns a null verify code into the text "null" before it
                // reaches the dialog.
                dialogUtil.setCode("" + verifyCode);
                break;
            case 2:
                // A successful reset needs no response body; only the success dialog is shown.
                dialogUtil.showSuccessDiaLog(R.layout.layout_change_success_dialog, getString(R.string.Login_psw_write_success), false);
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // After the base handling, each request reports its own failure. For reqCode 1 the dialog
        // is told the code request failed before the server message is toasted.
        super.onHttpFailed(reqCode, result);
        switch (reqCode) {
            case 0:
                String dataMsg = result.getMsg();
                DT.showShort(this, dataMsg);
                break;
            case 1:
                dialogUtil.setFaile();
                String data = result.getMsg();
                DT.showShort(this, data);
                break;
            case 2:
                String msg = result.getMsg();
                dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so string events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
