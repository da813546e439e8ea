/*
 * Drives phone-number registration. The user enters a phone number, requests an SMS code, picks a
 * city and ticks the agreement; the form is then checked locally and posted to the server. Both
 * network requests share one pair of callbacks and are told apart by request code: 0 fetches the
 * code, and 1 registers and returns login data. A Handler counts the send-code button down from 60
 * seconds, and both the failure paths and reaching zero reset it. After a successful registration,
 * the returned account data goes into shared preferences and the user is routed by shop status
 * before this screen closes.
 */
package phone.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.bean.LoginInfoBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.jpush.JPushUtil;
import library.start.WebOpenUtil;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.PermissionUtils;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.dialog.AlertDialog;

import phone.activity.certification.LocationCityActivity;
import phone.activity.certification.PhoneConfirmJumpActivity;
import phone.activity.other.MainActivity;

/**
 * 手机注册页面
 */


public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone_number)
    EditText tvPhoneNumber;//手机号
    @BindView(R.id.et_confirm_code)
    EditText etConfirmCode;//验证码
    @BindView(R.id.et_invite_phone)
    EditText etInvitePhone;//邀请人
    @BindView(R.id.et_please_input_psw)
    EditText etPleaseInputPsw;//请输入密码
    @BindView(R.id.btn_register)
    Button btnRegister;//注册
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;//发送验证码
    @BindView(R.id.tv_select_write)
    TextView tvSelectWrite;
    @BindView(R.id.iv_psw_hint)
    ImageView ivPswHint;
    /**
     * 选择城市布局
     */
    @BindView(R.id.location_city_layout)
    RelativeLayout layoutLocationCity;
    /**
     * 选择城市名称
     */
    @BindView(R.id.city_tv)
    TextView tvCity;
    /**
     * 勾选协议按钮
     */
    @BindView(R.id.cb_register)
    CheckBox cbRegister;

    /**
     * Filled only by a successful code request (reqCode 0); register() requires the typed code to
     * equal it.
     */
    private String verifyCode = "";//获取的验证码
    /**
     * Phone number read from the field when the code response arrives; register() rejects the form
     * if the field no longer matches it.
     */
    private String verifyNum = "";//接收验证码的手机号
    /**
     * True while the password is masked; each tap on the show/hide toggle flips it and swaps the
     * transformation method and icon together.
     */
    private boolean showPsw = true;//是否显示密码
    /**
     * Seconds left on the send-code countdown; the handler takes one off per tick and every reset
     * path puts it back to 60.
     */
    private int time = 60;

    /**
     * Binds the views, asks for coarse location permission, and wires the listeners that enable
     * the buttons as fields fill up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.phone_register_activity);
        ButterKnife.bind(this);
        title.setText(R.string.regist_by_phone);

        PermissionUtils.requestPermissions(this, 16,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});

        textChange change = new textChange();
        // The phone field has its own watcher. Any non-empty text enables and colours the
        // send-code button, and an empty field disables and greys it. The number's format is
        // checked only when the button is tapped.
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean isInpur = tvPhoneNumber.getText().length() > 0;
                if (isInpur) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.c_fe8d25));
                    tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code);
                } else {
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.c_999999));
                    tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code_unselect);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // These three fields share one textChange watcher, which recomputes the register button on
        // each edit. The phone field is not attached to it, so the register button state changes
        // only when one of these three fields is edited.
        etConfirmCode.addTextChangedListener(change);
        etInvitePhone.addTextChangedListener(change);
        etPleaseInputPsw.addTextChangedListener(change);
        // Password input passes through the emoji filter, then the RegexUtils single-string
        // filter, then a 16-character cap. For example, pasting 20 accepted characters keeps only
        // the first 16.
        InputFilter[] filters = {RegexUtils.emojiFilter, RegexUtils.stringOneFilter,
                new InputFilter.LengthFilter(16)};
        etPleaseInputPsw.setFilters(filters);
    }




    /**
     * One handler serves all six bound clickable views and dispatches on the view id.
     */
    @OnClick({R.id.return_ll, R.id.btn_register, R.id.tv_send_code, R.id.tv_register_agreement,
            R.id.ll_show_psw, R.id.location_city_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                finish();
                break;
            case R.id.tv_send_code:
                //判断手机格式
                if (!RegexUtils.checkMobile(tvPhoneNumber.getText().toString())) {
                    DT.showShort(this, getString(R.string.wrong_phone_num_format));
                } else {
                    // Starts the countdown after 300 ms; the handler then reschedules itself every
                    // second until time reaches 0. The button is made non-clickable before the
                    // request goes out, so taps during the wait send nothing.
                    handler.sendEmptyMessageDelayed(1, 300);
                    tvSendCode.setFocusable(false);
                    tvSendCode.setClickable(false);
                    tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
                    // Also greys the register button; textChange puts its drawable back on the
                    // next edit of the code, inviter or password field.
                    btnRegister.setBackgroundColor(ContextCompat.getColor(this, R.color.c_999999));
                    getCodeFromNet(tvPhoneNumber.getText().toString());
                }
                break;
            case R.id.btn_register:
                //注册
                register();
                break;
            case R.id.ll_show_psw:
                //显示隐藏密码
                if (showPsw) {
                    showPsw = false;
                    // HideReturnsTransformationMethod shows the password as plain text; the other
                    // branch restores masking.
                    etPleaseInputPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPswHint.setImageResource(R.drawable.password_hidden);
                } else {
                    showPsw = true;
                    etPleaseInputPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPswHint.setImageResource(R.drawable.password_reveal);
                }
                break;
            case R.id.tv_register_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webTitle", getString(R.string.regist_agreement));
                // Language code "zh" selects the REGISTER_AGREEMENT page; every other language
                // gets REGISTER_AGREEMENT_YN.
                if (DUtils.getLanguage(this).equals("zh")) {

                    intent.putExtra("webUrl", URLS.mainUrl + URLS.REGISTER_AGREEMENT);
                } else {
                    intent.putExtra("webUrl", URLS.mainUrl + URLS.REGISTER_AGREEMENT_YN);

                }
                startActivity(intent);
                break;
            case R.id.location_city_layout:
                // Request code 100 is matched in onActivityResult, which fills the city label from
                // the returned "name" extra.
                pushViewForResult(LocationCityActivity.class, 100, false);
                break;
        }

    }

    /**
     * Checks the form in a fixed order and toasts the first rule that fails: phone format, typed
     * code equals the received code, phone equals the number that code was read with, optional
     * inviter format, city chosen, agreement ticked. Only when all six pass is the request sent.
     * Example: typing the correct code after editing the phone number fails the third check.
     */
    private void register() {
        //判断手机格式
        if (!RegexUtils.checkMobile(tvPhoneNumber.getText().toString())) {
            DT.showShort(this, getString(R.string.wrong_phone_num_format));
        } else if (!etConfirmCode.getText().toString().equals(verifyCode)) {
            DT.showShort(this, getString(R.string.wrong_verification_code));
        } else if (!verifyNum.equals(tvPhoneNumber.getText().toString())) {
            DT.showShort(this, getString(R.string.phone_not_match_code));
        } else if (etInvitePhone.getText().toString().length() != 0 &&
                !RegexUtils.checkMobile(etInvitePhone.getText().toString())) {
            DT.showShort(this, getString(R.string.wrong_inviter_phone));
        } else if (tvCity.getText().length() == 0) {
            DT.showShort(this, getString(R.string.please_choose_city));
        } else if (!cbRegister.isChecked()) {
            DT.showShort(this, "请阅读勾选协议");
        } else {
            registerToNet();
        }
    }

    //注册
    private void registerToNet() {
        // Request code 1 routes the reply to the registration branches of onHttpOk and
        // onHttpFailed; the full URL is built here, so the base URL is switched off.
        RequestParam mParam = new RequestParam();
        mParam.setReqCode(1);
        mParam.setNeedBaseUrl(false);
        mParam.setUrl(URLS.mainUrl + URLS.REGISTER_NEW);
        // The loading indicator is shown; showError is off, and onHttpFailed presents the failure
        // messages itself.
        http.showLoading = true;
        http.showError = false;
        Map<String, String> map = mParam.getPostBody();
        map.put("mobile", tvPhoneNumber.getText().toString());
        map.put("area", tvCity.getText().toString());
        // bd_mobile is sent only when an inviter number was entered; an empty field leaves the key
        // out of the body.
        if (etInvitePhone.getText().toString().length() != 0)
            map.put("bd_mobile", etInvitePhone.getText().toString());
        // The TypeToken makes the HTTP layer parse the reply as HttpResult<LoginInfoBean>, which
        // onHttpOk casts back from getInfo().
        mParam.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {
        }.getType());
        http.post(mParam, this);
    }

    /**
     * Shown when registration fails with errcode "2". The skip button clears the inviter field, so
     * the next attempt goes without bd_mobile. The input-again button's listener does nothing,
     * which leaves the number in place for correction.
     */
    private void showAlertDialog(final String msg) {
        new AlertDialog(this).builder().setTitle(getString(R.string.notice_msg)).
                setMsg(msg).setPositiveButton(getString(R.string.skip), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etInvitePhone.setText("");
            }
        }).setNegativeButton(getString(R.string.input_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    //获取验证码数据
    private void getCodeFromNet(String phone) {
        // Request code 0; no loading indicator is shown, and failures are handled in onHttpFailed
        // case 0.
        RequestParam mParam = new RequestParam();
        mParam.setReqCode(0);
        mParam.setNeedBaseUrl(false);
        mParam.setUrl(URLS.mainUrl + "/api.php?controller=send_sms&action=verifyCodeForNoExistUser");
        http.showLoading = false;
        http.showError = false;
        Map<String, String> map = mParam.getPostBody();
        map.put("mobile", phone);
        mParam.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(mParam, this);
    }

    /**
     * For code 0 it stores the received code together with the number now in the phone field;
     * register() checks both later. For code 1 it passes the login data to loginSuccess with type
     * 0.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            case 0:
                ConfirmCodeBean codeBean = (ConfirmCodeBean) result.getInfo();
                verifyCode = codeBean.getVerifyCode();
                verifyNum = tvPhoneNumber.getText().toString();
                break;
            case 1:
                LoginInfoBean loginInfoBean = (LoginInfoBean) result.getInfo();
                loginSuccess(loginInfoBean, 0);
                break;
        }
    }

    /**
     * Persists the account returned by registration to shared preferences, sets the key and branch
     * data on BaseApplication, sets up push, then picks the next screen and closes this one. Type
     * 1 would pass a bundle with tab 1 to MainActivity; this class calls it only with type 0.
     */
    private void loginSuccess(LoginInfoBean loginInfoBean, int type) {
        // A null payload leaves preferences untouched and keeps the screen open.
        if (loginInfoBean == null)
            return;
        Log.e("TAG", "loginSuccess================================" + loginInfoBean);
        // Fixed default values for these six keys are written on every successful registration,
        // replacing any stored values.
        SPUtils.put(this, "category_list_num", 2);
        SPUtils.put(this, "tag_list_num", 2);
        SPUtils.put(this, "common_list_num", 2);
        SPUtils.put(this, "is_new_version", 0);
        SPUtils.put(this, "default_goods_sort", 4);
        SPUtils.put(this, "is_fast_cart", 3);
        SPUtils.put(this, "head_ico", loginInfoBean.getHead_ico());
        SPUtils.put(this, "key", loginInfoBean.getKey());
        SPUtils.put(this, "name", loginInfoBean.getName());
        SPUtils.put(this, "phone_number", loginInfoBean.getMobile());
        SPUtils.put(this, "login_person", loginInfoBean.getUsername());
        SPUtils.put(this, "contact_addr", loginInfoBean.getContact_addr());
        // A missing true name is stored as an empty string rather than null.
        if (loginInfoBean.getTrue_name() != null) {
            SPUtils.put(this, "true_name", loginInfoBean.getTrue_name());
        } else {
            SPUtils.put(this, "true_name", "");
        }
        // Only is_bd values "1" or "2" store the branch id and update the shop icon and name views
        // held in BaseApplication; any other value, including null, skips this block.
        if (loginInfoBean.getIs_bd() != null && (loginInfoBean.getIs_bd().equals("1") ||
                loginInfoBean.getIs_bd().equals("2"))) {
            SPUtils.put(this, "is_bd", loginInfoBean.getIs_bd());
            SPUtils.put(this, "bd_id_shop", loginInfoBean.getBd_id());
            BaseApplication.mBdId = loginInfoBean.getBd_id();
            LoadImage.displayImage(loginInfoBean.getHead_ico(), BaseApplication.iv_bd_shop_icon,
                    R.drawable.sortlogo);
            BaseApplication.tv_bd_shop_name.setText(loginInfoBean.getName());
        }
        SPUtils.put(this, DConfig.username, loginInfoBean.getUsername());
        SPUtils.put(this, "service_phone", loginInfoBean.getService_phone());
        SPUtils.put(this, "alisa", loginInfoBean.getPush_prefix());
        SPUtils.put(this, "tag", loginInfoBean.getPush_tags());
        SPUtils.put(this, "area_id", loginInfoBean.getArea_id());
        SPUtils.put(this, "area_name", loginInfoBean.getArea_name());
        // BaseApplication.key is set before push setup; baseUrl is saved to preferences before
        // URLS.setBaseUrl(this) is called.
        BaseApplication.key = loginInfoBean.getKey();

        JPushUtil.setJPush();
        String shop_status = loginInfoBean.getShop_status();
        SPUtils.put(this, "shop_status", shop_status);
        SPUtils.put(this, "baseUrl", loginInfoBean.getUrl());
        URLS.setBaseUrl(this);
        Intent intent = new Intent(this, PhoneConfirmJumpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 1);
        Uri uri = null;
        // A "Uri" string extra on the launching intent, when present, is parsed so the user can be
        // sent to that link instead of the normal flow.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getString("Uri") != null)
            uri = Uri.parse(getIntent().getExtras().getString("Uri"));
        // With a link and type 0, the link is opened. Otherwise: shop_status "0" with an empty url
        // goes to PhoneConfirmJumpActivity; "0" with a url, or "1", "2" or "3", goes to
        // MainActivity. Every path except PhoneConfirmJumpActivity sets auto_login to "true". Any
        // other status opens nothing, though finish() still runs.
        if (uri != null && type == 0) {
            WebOpenUtil.schemePushView(this, uri);
            SPUtils.put(this, "auto_login", "true");
        } else if ("0".equals(shop_status)) {//未认证
            if (StringUtils.isEmpty(loginInfoBean.getUrl())) {
                intent.putExtra("shop_status", "0");
                startActivity(intent);
            } else {
                SPUtils.put(this, "auto_login", "true");
                if (type == 1) {
                    pushView(MainActivity.class, bundle, false);
                } else {
                    pushView(MainActivity.class, false);
                }
            }
        } else if ("3".equals(shop_status) || "1".equals(shop_status) || "2".equals(shop_status)) {//已认证
            SPUtils.put(this, "auto_login", "true");
            if (type == 1) {
                pushView(MainActivity.class, bundle, false);
            } else {
                pushView(MainActivity.class, false);
            }
        }
        // Runs on every non-null path, so this screen closes after any non-null registration
        // result.
        finish();
    }

    /**
     * Both request codes restore the send-code button: the countdown stops, time goes back to 60,
     * and the button is clickable again with its original label and colour.
     */
    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        String msg = "";
        msg = result.getMsg();
        switch (reqCode) {
            // A failed code request shows the server message; verifyCode and verifyNum keep any
            // earlier values.
            case 0:
                DT.showShort(RegisterActivity.this, msg);
                handler.removeMessages(1);
                time = 60;
                tvSendCode.setFocusable(true);
                tvSendCode.setClickable(true);
                tvSendCode.setText(R.string.obtain_confirm_code);
                tvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.c_fe8d25));
                break;
            case 1:
                // errcode "1" shows a toast and "2" opens the dialog offering to drop the inviter;
                // other errcodes show nothing. The reset block below runs in all three cases.
                String errcode = result.getErrcode();
                if ("1".equals(errcode)) {
                    DT.showShort(RegisterActivity.this, result.getMsg());
                } else if ("2".equals(errcode)) {//显示弹窗
                    showAlertDialog(result.getMsg());
                }
                {
                    handler.removeMessages(1);
                    time = 60;
                    tvSendCode.setFocusable(true);
                    tvSendCode.setClickable(true);
                    tvSendCode.setText(R.string.obtain_confirm_code);
                    tvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.c_fe8d25));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Countdown driver on the main thread. Each message 1 takes one second off time and shows it,
     * so 60 becomes "59s". At 0 it restores the send-code button instead of rescheduling;
     * otherwise it posts the next tick 1000 ms later. A full run lasts about 60 seconds after the
     * initial 300 ms delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                time--;
                tvSendCode.setText(time + "s");
                if (time == 0) {
                    handler.removeMessages(1);
                    time = 60;
                    tvSendCode.setFocusable(true);
                    tvSendCode.setClickable(true);
                    tvSendCode.setText(R.string.obtain_confirm_code);
                    tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code);
                    tvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.c_fe8d25));
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the handler no longer updates views after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

    /**
     * Shared watcher for the code, inviter and password fields. The tvSelectWrite hint hides while
     * an inviter number is entered. Only the phone and code lengths decide whether the register
     * button is enabled, and an empty one of either greys it.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            boolean codeInput = etConfirmCode.getText().length() > 0;
            boolean invitePhone = etInvitePhone.getText().length() > 0;
            boolean pswInput = etPleaseInputPsw.getText().length() > 0;
            boolean isInput = tvPhoneNumber.getText().length() > 0;
            if (invitePhone)
                tvSelectWrite.setVisibility(View.INVISIBLE);
            else
                tvSelectWrite.setVisibility(View.VISIBLE);
            if (isInput && codeInput) {
                btnRegister.setEnabled(true);
                btnRegister.setBackgroundResource(R.drawable.btn_red_border);
            } else {
                btnRegister.setEnabled(false);
                btnRegister.setBackgroundResource(R.drawable.btn_change_psw_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Sets the city label from the "name" extra returned to request 100; a null data intent leaves
     * the label as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data == null)
                    return;
                //设置选择城市名称
                tvCity.setText(data.getStringExtra("name"));
            default:
                break;
        }
    }
}
