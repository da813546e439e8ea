/*
 * First step of changing the account phone number: it shows the stored number partly masked, sends
 * a verification code to that number, and opens ChangePhoneNumTwoActivity once the typed code
 * matches the one the server returned. onCreate builds the view and makes the Next button enabled
 * only while the code field has text. Tapping send starts a Handler countdown on the send button
 * and posts the code request. onHttpOk keeps the returned code in the field code, which next
 * compares with the input. onHttpFailed stops the countdown and restores the button.
 */
package phone.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.RegexUtils;
import library.utils.SPUtils;

/**
 * 更改手机号码第一步
 */

 public class ChangePhoneNumOneActivity extends BaseActivity {
    @BindView(R.id.return_ll)
    LinearLayout headerLeftIcon;
    @BindView(R.id.title)
    TextView headerTitle;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_confirm_code)
    EditText etConfirmCode;
    @BindView(R.id.warn_alert_tv)
    TextView alertTv;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Verification code from the last successful request with reqCode 0. It stays null until a
     * reply arrives, so next rejects every input before then.
     */
    private String code;
    /**
     * Seconds left in the resend countdown. The handler decrements it and puts it back to 60 at
     * zero, and onHttpFailed also resets it to 60.
     */
    private int time = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_change_phone_number_one);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.change_phone_number);
        String warmString = getString(R.string.warm_alert);
        // The first character of the warning text gets one color and the rest another, using the
        // ranges [0,1) and [1,length).
        SpannableString style = new SpannableString(warmString);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2018")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertTv.setText(style);
        // Stored number read from preferences with "" as default. An 11-character value keeps its
        // first 3 and last 4 characters, so "13812345678" becomes "138****5678"; a value of any
        // other length is shown as is.
        String phone = (String) SPUtils.get(this, "phone_number", "");
        String phoneNum;

        if (phone.length() == 11) {
            phoneNum = phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            phoneNum = phone;
        }
        tvPhoneNumber.setText(phoneNum);
        etConfirmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. Any non-empty text enables Next with the
                // active background, and clearing the field disables it again.
                boolean isCode = etConfirmCode.getText().length() > 0 ? true : false;
                if (isCode) {
                    btnNext.setEnabled(true);
                    btnNext.setBackgroundResource(R.drawable.btn_red_border);
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundResource(R.drawable.btn_change_psw_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * Single handler for the three bound views, dispatched by view id.
     */
    @OnClick({R.id.tv_send_code, R.id.btn_next, R.id.return_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.tv_send_code:
                // The code is sent to the stored number, not to typed input. An empty value gives
                // the enter-number toast, and a value failing RegexUtils.checkMobile gives the
                // format toast.
                String phone = (String) SPUtils.get(this, "phone_number", "");
                if (phone != null && phone.length() != 0) {
                    if (RegexUtils.checkMobile(phone)) {
                        // The first tick arrives after 300 ms and turns the "60" set below into
                        // "59s"; later ticks follow every second. The button is made unclickable
                        // so a running countdown can't be restarted.
                        handler.sendEmptyMessageDelayed(1, 300);
                        tvSendCode.setFocusable(false);
                        tvSendCode.setClickable(false);
                        tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
                        tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code_unselect);
                        tvSendCode.setText("60");
                        // "true" makes getCodeFromNet use URLS.getRegisterConfirmCode.
                        getCodeFromNet(phone, "true");
                    } else {
                        DT.showShort(this, getString(R.string.wrong_phone_num_format));
                    }
                } else {
                    DT.showShort(this, getString(R.string.please_enter_phone_num));
                }
                break;
            case R.id.btn_next:
                // Trimmed, so input made only of spaces counts as empty and gives the please-input
                // toast.
                String confirmCode = etConfirmCode.getText().toString().trim();
                if (confirmCode != null && !confirmCode.isEmpty()) {
                    next(confirmCode);
                } else {
                    DT.showShort(this, getString(R.string.please_input_confirm_code));
                }
                break;
        }
    }

    private void next(String confirm_code) {
        // Compared with the code from the last server reply. On a match the next step opens and
        // this activity finishes, so going back from step two does not return here.
        if (confirm_code.equals(code)) {
            pushView(ChangePhoneNumTwoActivity.class, false);
            finish();
        } else {
            DT.showShort(this, getString(R.string.wrong_verification_code));
        }
    }


    /*获取验证码*/
    private void getCodeFromNet(String phone, String isForongetPsw) {
        // reqCode 0 is the value onHttpOk and onHttpFailed switch on to recognise this reply. The
        // result type HttpResult<ConfirmCodeBean> is what lets onHttpOk cast result.getInfo.
        RequestParam param = new RequestParam();
        //setUrl请求接口链接,setReqCode请求码,可以多个接口返回不同的数据
        param.setReqCode(0);
        // Any value other than exactly "true" selects the unregister URL.
        if ("true".equals(isForongetPsw)) {
            param.setUrl(URLS.getRegisterConfirmCode);
        } else {
            param.setUrl(URLS.getUnregisterConfirmCode);
        }
        // Loading and error display are turned off on the shared http object. Failure feedback
        // comes from the toast in onHttpFailed.
        http.showLoading = false;
        http.showError = false;
        //添加请求链接所要的参数
        param.getPostBody().put("mobile", phone);
        param.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * Countdown driver. Each message with what == 1 decrements time and shows it with "s". At zero
     * it restores the send button and resets time; otherwise it schedules the next tick one second
     * later. Trace: 59s at 300 ms, 58s at 1.3 s, and so on, until 0 after about 59.3 s, when the
     * text returns to send_confirm_code.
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
                    tvSendCode.setText(R.string.send_confirm_code);
                    tvSendCode.setTextColor(ContextCompat.getColor(ChangePhoneNumOneActivity.this, R.color.c_fe8d25));
                    tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            //获取验证码
            case 0:
                // Keeps the server's code for the comparison in next. No errcode is checked here,
                // unlike in the second step.
                ConfirmCodeBean mData = (ConfirmCodeBean) result.getInfo();
                code = mData.getVerifyCode();
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // This local code shadows the field and holds the failure message for the toast. The field
        // keeps its earlier value.
        String code = result.getMsg();
        switch (reqCode) {
            //获取验证码
            case 0:
                DT.showShort(this, code);
                // Cancels pending ticks and resets time to 60, so the next tap starts a fresh
                // countdown from 60.
                handler.removeMessages(1);
                time = 60;
                tvSendCode.setFocusable(true);
                tvSendCode.setClickable(true);

                tvSendCode.setText(R.string.send_confirm_code);
                tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_fe8d25));
                tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code);

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the handler does not update views after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

}
