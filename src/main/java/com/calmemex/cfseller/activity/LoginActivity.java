/*
 * Signs a seller in by SMS code, by a WeChat credential from the launch intent, or by a token and
 * user id from the intent extras, and serves a password-reset dialog through EventBus string
 * events. Each network call is posted through the inherited http helper with a numeric request
 * code, and onHttpOk and onHttpFailed switch on that code to route the result. Every successful
 * login ends in loginSuccess, which stores the account in preferences and BaseApplication fields,
 * opens the next screen and finishes this one. A Handler drives the send-code countdown, and
 * loginStaus picks which login panel is visible.
 */
package com.calmemex.cfseller.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.bean.LoginInfoBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.wxapi.WXUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.DActivityManager;
import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.jpush.JPushUtil;
import library.start.WebOpenUtil;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.MD5Util;
import library.utils.PermissionUtils;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.ClearableEditText;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.activity.certification.PhoneConfirmJumpActivity;
import phone.activity.other.MainActivity;
import phone.activity.user.ChangePasswordActivity;
import phone.activity.user.RegisterActivity;

/**
 * The bound view fields are injected by ButterKnife.bind in onCreate, so they are null until that
 * call has run.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.father)
    LinearLayout father;
    @BindView(R.id.login_iv)
    ImageView loginIv;
    @BindView(R.id.userName)
    ClearableEditText userName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.tv_change_log)
    TextView changeLoginTv;
    @BindView(R.id.confirm_code_new)
    EditText etConfirmCode;
    @BindView(R.id.tv_send_code_Login)
    TextView tvSendCode;
    @BindView(R.id.phone_num_new)
    ClearableEditText tvPhoneNumber;
    @BindView(R.id.ll_phone_login)
    LinearLayout phone_login;
    @BindView(R.id.ll_wx_login)
    LinearLayout wx_login;
    /**
     * Loading panel made visible when a WeChat login starts from onCreate, and hidden again when
     * request 0, 5 or 6 fails.
     */
    @BindView(R.id.ll_lodShow)
    LinearLayout llLoadShow;
    /**
     * Shared by three flows: the fast-double-click guard on buttons, the code sent for password
     * reset, and the reset result dialogs.
     */
    private SafeSetDialogUtil dialogUtil;
    /**
     * Filled only when request 6 succeeds: the code returned by the server and the phone number
     * shown at that moment.
     */
    private String verifyCodeLogin = "";
    private String verifyNumLogin = "";
    /**
     * Set from the "bd_id" extra on token login; when non-empty it overrides the BD fields that
     * loginSuccess writes from the response.
     */
    String driverBdId;

    /**
     * Compares the root view height with the father layout height on every layout pass; with
     * ADJUST_RESIZE the difference grows while the soft keyboard is open.
     */
    ViewTreeObserver.OnGlobalLayoutListener messageRootListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Example: root 1920, father 1200 gives 720, above 250, so the logo is hidden; when
            // the keyboard closes the two heights come back close together and it shows again.
            int heightDiff = father.getRootView().getHeight() - father.getHeight();
            DL.i("heightDiff === " + heightDiff);
            if (heightDiff > 250) {
                loginIv.setVisibility(View.GONE);
            } else {
                loginIv.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_login);
        // Runs before ButterKnife.bind, so the notice view is looked up with findViewById instead
        // of through a bound field.
        if (!DUtils.getLanguage(this).equals("zh")) {//非中文环境隐藏登录提示
            findViewById(R.id.tv_login_notice).setVisibility(View.GONE);
        }
        ButterKnife.bind(this);
        dialogUtil = new SafeSetDialogUtil(this);
        EventBus.getDefault().register(this);
        // Prefills the last login name, which loginSuccess saves under the same key from this
        // field.
        String userNameStaus = (String) SPUtils.get(this, "loginusername", "");
        if (!userNameStaus.equals("")) {
            userName.setText(userNameStaus);
        }
        DActivityManager.finishOtherAllActivity(this);
        //设置密码格式
        InputFilter[] key_filters = {RegexUtils.emojiFilter, RegexUtils.stringOneFilter, new InputFilter.LengthFilter(16)};
        // The password accepts at most 16 characters through LengthFilter and also passes the
        // emoji and stringOne filters; the user name below gets the emoji filter and the same cap.
        password.setFilters(key_filters);
        // Returning false leaves the editor action to the default handling.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        InputFilter[] name_filters = {RegexUtils.emojiFilter, new InputFilter.LengthFilter(16)};
        userName.setFilters(name_filters);

        // Asks for camera, storage, location, audio and phone-state permissions at startup,
        // passing 16 as the request code.
        PermissionUtils.requestPermissions(this, 16, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE});

        // 软键盘弹出时隐藏顶部图片并调整布局
        father.getViewTreeObserver().addOnGlobalLayoutListener(messageRootListener);
        // Resize mode shrinks the window for the keyboard, which produces the height difference
        // that messageRootListener measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Token login runs only when the extras carry an empty "path" and a non-empty "token";
        // "id" and "bd_id" come with it.
        Bundle b = getIntent().getExtras();
        if (b != null && StringUtils.isEmpty(b.getString("path")) && !StringUtils.isEmpty(b.getString("token"))) {
            String user_id = b.getString("id");
            String token = b.getString("token");
            driverBdId = b.getString("bd_id");
            Log.e("TAG", "司机版BDID======================" + b.getString("bd_id"));
            exLoginIn(token, user_id);
        }

        // A non-empty "log_wx" extra starts the WeChat login right away and is also added to any
        // later SMS-code login request.
        if (b != null) {
            wxLog = getIntent().getExtras().getString("log_wx");
        }

        if (!TextUtils.isEmpty(wxLog)) {
            llLoadShow.setVisibility(View.VISIBLE);
            wxLogin();
        }

    }

    /**
     * Request 5 posts the WeChat value to the same loginOnWx endpoint as the SMS-code login;
     * success goes to loginSuccess with type 0.
     */
    private void wxLogin() {
        RequestParam rp = new RequestParam();
        rp.setReqCode(5);
        rp.setUrl(URLS.mainUrl + "/api.php?controller=login&action=loginOnWx");
        rp.setNeedBaseUrl(false);
        // showLoading and showError sit on the shared http helper, so every request method sets
        // both right before its post.
        http.showLoading = true;
        http.showError = false;
        rp.getPostBody().put("app_wx", wxLog);
        rp.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {
        }.getType());
        http.post(rp, this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    /**
     * Events are underscore-separated: "code_<mobile>" asks for a reset code, and
     * "psw_<newPassword>_<mobile>" submits the new password, with the password before the number.
     */
    @Subscribe
    public void onEventMainThread(String str) {
        String[] content = str.split("_");
        if (content[0].equals("code")) {
            getCodeFromNet(content[1]);
        } else if (content[0].equals("psw")) {
            updatePsw(content[1], content[2]);
        }
    }

    /**
     * Request 2 sends the MD5 of the new password, not the plain text, together with the mobile
     * number; the result opens a success or failure dialog.
     */
    private void updatePsw(String passWord, String userName) {
        RequestParam rp = new RequestParam();
        rp.setReqCode(2);
        rp.setUrl(URLS.mainUrl + URLS.findPsw);
        rp.setNeedBaseUrl(false);
        http.showLoading = false;
        http.showError = false;
        Map<String, String> postBody = rp.getPostBody();
        postBody.put("newpass", MD5Util.getMD5String(passWord));
        postBody.put("mobilenum", userName);
        http.post(rp, this);
    }

    /**
     * Request 1 asks for a code for an existing user; onHttpOk passes the returned code to the
     * dialog, and a failure calls dialogUtil.setFaile.
     */
    private void getCodeFromNet(String phoneNum) {
        RequestParam rp = new RequestParam();
        rp.setReqCode(1);
        rp.setUrl(URLS.mainUrl + "/api.php?controller=send_sms&action=verifyCodeForExistUser");
        rp.setNeedBaseUrl(false);
        http.showLoading = false;
        http.showError = false;
        rp.getPostBody().put("mobile", phoneNum);
        rp.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(rp, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Records when the screen closed in BaseApplication.touchTime; loginSuccess and the
        // failure of request 3 both pass through here.
        BaseApplication.touchTime = System.currentTimeMillis();
    }

    @OnClick({R.id.tv_change_log, R.id.tv_send_code_Login, R.id.btn, R.id.regist, R.id.ll_wx_login, R.id.tv_find_psw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_psw:
                // Repeated taps inside the dialog helper's fast-click window are ignored, so only
                // one reset screen opens.
                if (dialogUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("isLogin", "false");
                startActivity(intent);
                break;
            // 登录 需要验证码
            case R.id.tv_send_code_Login:
                //校验手机号格式后获取短信验证码

                Log.e("TAG", "==============tv_send_code==========");
                // The number is checked before any countdown starts or request goes out; an
                // invalid number only shows a toast.
                if (!RegexUtils.checkMobile(tvPhoneNumber.getText().toString())) {
                    DT.showShort(this, getString(R.string.wrong_phone_num_format));
                } else {
                    //启动获取验证码倒计时
                    handler.sendEmptyMessageDelayed(1, 300);

                    //禁用获取验证码按钮
                    tvSendCode.setFocusable(false);
                    // The button stays disabled until the countdown reaches zero or request 0, 5
                    // or 6 fails, which stops repeated SMS sends.
                    tvSendCode.setClickable(false);
                    tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
                    //获取验证码
                    getCodeLogin(tvPhoneNumber.getText().toString());
                }
                break;
            case R.id.btn:
                LoginIn();
                break;
            case R.id.regist:
                if (dialogUtil.isFastDoubleClick()) {
                    return;
                }
                pushView(RegisterActivity.class, false);
                break;
            case R.id.tv_change_log:
                // Flips between "0" and "1" on each tap, and changeLogin shows the matching panel.
                if (loginStaus.equals("0")) {
                    loginStaus = "1";//切换验证码登录
                    changeLogin();
                } else {
                    loginStaus = "0";//切换微信登录
                    changeLogin();
                }
                break;

            case R.id.ll_wx_login:
                WXUtils.longWx(LoginActivity.this);


                break;

        }

    }

    /**
     * Request 6 sends the code for SMS login; onHttpOk keeps the code and number, and a failure
     * resets the countdown and button.
     */
    private void getCodeLogin(String phoneNum) {//获取短信验证码
        RequestParam rp = new RequestParam();
        rp.setReqCode(6);
        rp.setUrl(URLS.mainUrl + URLS.getRegisterConfirmCode);
        rp.setNeedBaseUrl(false);
        http.showLoading = false;
        http.showError = false;
        rp.getPostBody().put("mobile", phoneNum);
        rp.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(rp, this);
    }


    /**
     * Checks run in order: empty number, empty code, then number format, and the first failure
     * shows a toast and stops.
     */
    private void LoginIn() {
        if (TextUtils.isEmpty(tvPhoneNumber.getText().toString())) {
            DT.showShort(this, "手机号不可为空！");
            return;
        }
        if (TextUtils.isEmpty(etConfirmCode.getText().toString())) {
            DT.showShort(this, "验证码不可为空！");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(tvPhoneNumber.getText().toString())) {
            DT.showShort(this,  getString(R.string.wrong_phone_num_format));
            return;
        }
        RequestParam rp = new RequestParam();
        rp.setReqCode(0);
        rp.setUrl(URLS.mainUrl + "/api.php?controller=login&action=loginOnWx");
        rp.setNeedBaseUrl(false);
        http.showLoading = true;
        http.showError = false;
        Map<String, String> postBody = rp.getPostBody();
        postBody.put("mobile", tvPhoneNumber.getText().toString());
        postBody.put("captcha", etConfirmCode.getText().toString());
        // Sent only when the screen was opened with a WeChat value, so both credentials go to the
        // server in one request.
        if (!TextUtils.isEmpty(wxLog)) {
            postBody.put("app_wx", wxLog);
        }
        rp.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {
        }.getType());
        http.post(rp, this);
    }

    /**
     * Clears DUtils and SPUtils data, the session key and the BD id before sending request 3, so
     * nothing from an earlier account is left.
     */
    private void exLoginIn(String code, String user_id) {
        DUtils.clear(LoginActivity.this);
        SPUtils.clear(LoginActivity.this);
        BaseApplication.key = "";
        BaseApplication.mBdId = "";
        //判断APP网络地址
        if (StringUtils.isEmpty(URLS.mainUrl)) {
            // Sets the main URL only when none is set, choosing option 1 for a Chinese locale and
            // 2 for any other.
            if ("zh".equals(DUtils.getLanguage(this))) {
                URLS.setMainUrl(1);
            } else {
                URLS.setMainUrl(2);
            }
        }
        RequestParam rp = new RequestParam();
        rp.setReqCode(3);
        rp.setUrl(URLS.mainUrl + "/api.php?controller=login&action=loginOn");
        rp.setNeedBaseUrl(false);
        http.showLoading = true;
        http.showError = false;
        Map<String, String> postBody = rp.getPostBody();
        postBody.put("token", code);
        postBody.put("user_id", user_id);
        rp.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {
        }.getType());
        http.post(rp, this);
    }

    /**
     * Routes each successful response by request code: 0, 3 and 5 log in, 6 keeps the SMS code,
     * and 1 and 2 feed the password-reset dialog.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 0://验证码登录
                loginSuccess((LoginInfoBean) result.getInfo(), 0);
                break;
            case 6://获取验证码登录
                // The number is read from the field when the response arrives, so it is whatever
                // the field holds at that moment.
                verifyCodeLogin = ((ConfirmCodeBean) result.getInfo()).getVerifyCode();
                verifyNumLogin = tvPhoneNumber.getText().toString();
                break;
            case 3:
                loginSuccess((LoginInfoBean) result.getInfo(), 1);
                break;
            case 1://找回密码
                String code = ((ConfirmCodeBean) result.getInfo()).getVerifyCode();
                dialogUtil.setCode("" + code);
                break;
            case 2://找回密码
                dialogUtil.showSuccessDiaLog(R.layout.layout_change_success_dialog, getString(R.string.Login_psw_write_success), false);
                break;

            case 5://微信登录
                loginSuccess((LoginInfoBean) result.getInfo(), 0);
                break;
        }
    }

    //登录成功判断状态
    private void loginSuccess(LoginInfoBean info, int type) {
        // A response without info returns before anything is stored, so the screen stays open.
        if (info == null) {
            return;
        }
        Log.e("TAG", "loginSuccess================================" + info);
        // Fixed display and cart defaults are written on every login, replacing any earlier
        // values.
        SPUtils.put(this, "category_list_num", 2);
        SPUtils.put(this, "tag_list_num", 2);
        SPUtils.put(this, "common_list_num", 2);
        SPUtils.put(this, "is_new_version", 0);
        SPUtils.put(this, "default_goods_sort", 4);
        SPUtils.put(this, "is_fast_cart", 3);
        SPUtils.put(this, "head_ico", info.getHead_ico());
        SPUtils.put(this, "key", info.getKey());
        SPUtils.put(this, "name", info.getName());
        SPUtils.put(this, "phone_number", info.getMobile());
        SPUtils.put(this, "login_person", info.getUsername());//登陆人账户
        SPUtils.put(this, "contact_addr", info.getContact_addr());//联系地址
        if (info.getTrue_name() != null) {
            SPUtils.put(this, "true_name", info.getTrue_name());//登录人姓名
        } else {
            SPUtils.put(this, "true_name", "");//登录人姓名
        }
        // Only "1" and "2" count as BD accounts; their id and shop header are copied into
        // BaseApplication.
        if (info.getIs_bd() != null && (info.getIs_bd().equals("1") || info.getIs_bd().equals("2"))) {
            SPUtils.put(this, "is_bd", info.getIs_bd());
            SPUtils.put(this, "bd_id_shop", info.getBd_id());
            BaseApplication.mBdId = info.getBd_id();
            LoadImage.displayImage(info.getHead_ico(), BaseApplication.iv_bd_shop_icon, R.drawable.sortlogo);
            BaseApplication.tv_bd_shop_name.setText(info.getName());
        }
        // Runs after the response check, so a "bd_id" passed in on token login wins, and is_bd
        // becomes "1" either way.
        if (driverBdId != null && !StringUtils.isEmpty(driverBdId)) {
            SPUtils.put(this, "is_bd", "1");
            SPUtils.put(this, "bd_id_shop", driverBdId);
            BaseApplication.mBdId = driverBdId;
            LoadImage.displayImage(info.getHead_ico(), BaseApplication.iv_bd_shop_icon, R.drawable.sortlogo);
            BaseApplication.tv_bd_shop_name.setText(info.getName());
        }
        SPUtils.put(this, DConfig.username, info.getUsername());
        SPUtils.put(this, "loginusername", userName.getText().toString().trim());
        SPUtils.put(this, "service_phone", info.getService_phone());
        SPUtils.put(this, "alisa", info.getPush_prefix());
        SPUtils.put(this, "tag", info.getPush_tags());
        // Stores the MD5 of the trimmed password field text.
        SPUtils.put(this, "pass_word", MD5Util.getMD5String(password.getText().toString().trim()));
        SPUtils.put(this, "area_id", info.getArea_id());
        SPUtils.put(this, "area_name", info.getArea_name());
        BaseApplication.key = info.getKey();
        JPushUtil.setJPush();//jpush开启消息推送

        String shopStatus = info.getShop_status();
        SPUtils.put(this, "shop_status", shopStatus);
        SPUtils.put(this, "baseUrl", info.getUrl());
        URLS.setBaseUrl(this);

        Intent paramIntent = new Intent(LoginActivity.this, PhoneConfirmJumpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 1);
        Uri uri = null;
        // A "Uri" extra is parsed here, but it only decides the next screen when type is 0, the
        // SMS-code and WeChat logins.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("Uri") != null) {
                uri = Uri.parse(getIntent().getExtras().getString("Uri"));
            }
        }
        // Example: a WeChat login with a Uri extra opens that scheme and skips the shop_status
        // checks below.
        if (uri != null && type == 0) {//如果url不为空,则按scheme跳转
            WebOpenUtil.schemePushView(LoginActivity.this, uri);
            SPUtils.put(this, "auto_login", "true");
        } else if ("0".equals(shopStatus)) {//进入认证页面
            // With status "0" and no URL from the server the user goes to the confirmation screen
            // without auto_login; with a URL the user goes to the main screen like statuses 1 to
            // 3.
            if (StringUtils.isEmpty(info.getUrl())) {
                paramIntent.putExtra("shop_status", "0");
                LoginActivity.this.startActivity(paramIntent);
            } else {
                SPUtils.put(this, "auto_login", "true");
                if (type == 1) {
                    pushView(MainActivity.class, bundle, false);
                } else {
                    pushView(MainActivity.class, false);
                }
            }
        } else if ("3".equals(shopStatus) || "1".equals(shopStatus) || "2".equals(shopStatus)) {
            // Token login (type 1) passes tab 1 in the bundle to MainActivity; other logins open
            // it without extras.
            SPUtils.put(this, "auto_login", "true");
            if (type == 1) {
                pushView(MainActivity.class, bundle, false);
            } else {
                pushView(MainActivity.class, false);
            }
        }
        // Runs for every non-null response, so the login screen also closes when shop_status
        // matches none of the branches.
        finish();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // The base class gets the failure first, and then each request code gets its own handling.
        super.onHttpFailed(reqCode, result);
        switch (reqCode) {
            // A failed token login shows the message and closes the screen, since it was opened
            // only to run that login.
            case 3:
                DT.showShort(this, result.getMsg());
                finish();
                break;
            case 1://验证短信验证码网络请求错误时
                dialogUtil.setFaile();
                DT.showShort(this, result.getMsg());
                break;

            // Request 0 has no statements and falls through into the shared handling for 6 and 5.
            case 0://验证短信验证码登录

            case 6://获取验证码登录
            case 5:
                llLoadShow.setVisibility(View.GONE);
                Log.e("TAG", "onHttpFailed================================" + result.getMsg());
                DT.showLong(this, result.getMsg());
                handler.removeMessages(1);
                // Stops the pending tick and sets time back to 60 so the next send starts a full
                // countdown.
                time = 60;
                tvSendCode.setFocusable(true);
                tvSendCode.setClickable(true);
                tvSendCode.setText(R.string.obtain_confirm_code);
                tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                // After any of these failures the screen moves to the SMS-code panel, whichever
                // panel was shown before.
                loginStaus = "1";
                changeLogin();
                break;
            case 2://找回密码
                String cont = result.getMsg();
                dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, cont);
                break;
        }
    }

    /**
     * Seconds left on the send-code countdown; set back to 60 when it reaches zero or a login
     * request fails.
     */
    private int time = 60;
    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * activity, where it may update the send-code view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //验证码倒计时
                case 1:

                    // The first tick arrives 300 ms after the tap and shows "59s"; each later tick
                    // is queued one second after the one before.
                    time--;
                    tvSendCode.setText(time + "s");
                    // After 60 ticks time reaches 0, the button text and color are restored and no
                    // further message is queued.
                    if (time == 0) {
                        handler.removeMessages(1);
                        time = 60;
                        tvSendCode.setFocusable(true);
                        tvSendCode.setClickable(true);
                        tvSendCode.setText(R.string.obtain_confirm_code);
                        tvSendCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.c_ff2018));
                    } else {
                        //1秒后继续倒计时
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any queued tick so the countdown does not update the view after the activity is
        // destroyed.
        handler.removeMessages(1);
    }


    //行为控制滑上去
    private void scrollToShowSubmitBtn(final ScrollView scrollView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollVertical(scrollView, ScreenUtils.getScreenHeight(LoginActivity.this) * 1 / 4);
            }
        }, 300);
    }

    private void scrollVertical(final ScrollView scrollView, final int to) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, to);
            }
        }, 300);
    }

    String wxLog;


    /**
     * Changed by tv_change_log and set to "1" when request 0, 5 or 6 fails.
     */
    private String loginStaus = "0"; //0微信登录，1验证码登录

    /**
     * Exactly one of the two panels is visible, and the toggle label names the mode the next tap
     * switches to.
     */
    private void changeLogin() {
        if (loginStaus.equals("1")) {
            phone_login.setVisibility(View.VISIBLE);
            wx_login.setVisibility(View.GONE);
            changeLoginTv.setText("微信登录");
        } else {
            phone_login.setVisibility(View.GONE);
            wx_login.setVisibility(View.VISIBLE);
            changeLoginTv.setText("验证码登录");
        }

    }
}
