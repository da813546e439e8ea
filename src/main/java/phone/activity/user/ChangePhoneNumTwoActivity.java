/*
 * Second step of changing the phone number: the user types a new number, requests a code for it,
 * and submits; the number is saved only after the server accepts the update. One TextWatcher
 * enables the send button while a number is typed, and the commit button while both fields are
 * filled. Sending starts the same kind of Handler countdown as step one and posts reqCode 0,
 * recording the number in requestedNum. A successful reply copies that number to verifyNum along
 * with the code. Commit checks the code, and checks that the number still equals verifyNum, before
 * posting reqCode 1; success stores the number in preferences and shows a dialog.
 */
package phone.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import library.utils.DUtils;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.view.dialog.SafeSetDialogUtil;

/**
 * 更改手机号码第二步
 */

public class ChangePhoneNumTwoActivity extends BaseActivity {
    @BindView(R.id.return_ll)
    LinearLayout headerLeftIcon;
    @BindView(R.id.title)
    TextView headerTitle;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_confirm_code)
    EditText etConfirmCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Server verification code. It starts as "", and commit requires non-empty input, so no input
     * matches until a code reply arrives.
     */
    private String code = "";
    /**
     * Number sent in the update request. It is written to preferences only when the reply has
     * errcode "0".
     */
    private String mPhone = "";
    /**
     * requestedNum is set when a code is requested. verifyNum takes that value only when the
     * request succeeds with errcode "0", so commit can tell which number the held code belongs to.
     */
    private String verifyNum = "";
    private String requestedNum = "";
    private int time = 60;
    /**
     * Most recent dialog from showSuccessDiaLog. Its tv_know button dismisses whatever dialog is
     * stored here at click time.
     */
    private AlertDialog dialog;
    private SafeSetDialogUtil dialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_change_phone_number_two);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.change_phone_number);
        dialogUtil = new SafeSetDialogUtil(this);
        textChange text = new textChange();
        etPhoneNumber.addTextChangedListener(text);
        etConfirmCode.addTextChangedListener(text);

    }

    /**
     * Attached to both fields, and it re-reads both on every change, so both buttons follow
     * whichever field changed. For example, number "138" with an empty code enables send and keeps
     * commit disabled.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isPhone = etPhoneNumber.getText().length() > 0 ? true : false;
            boolean isCode = etConfirmCode.getText().length() > 0 ? true : false;
            if (isPhone) {
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(ContextCompat.getColor(ChangePhoneNumTwoActivity.this, R.color.c_fe8d25));
                tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code);
            } else {
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(ContextCompat.getColor(ChangePhoneNumTwoActivity.this, R.color.c_999999));
                tvSendCode.setBackgroundResource(R.drawable.btn_bg_send_code_unselect);
            }
            if (isPhone && isCode) {
                btnCommit.setEnabled(true);
                btnCommit.setBackgroundResource(R.drawable.btn_red_border);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setBackgroundResource(R.drawable.btn_change_psw_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    @OnClick({R.id.tv_send_code, R.id.btn_commit, R.id.return_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Checks run in this order: empty, then format, then equal to the stored number. A
                // number equal to the stored one gives the repeated-number toast, and break skips
                // the request.
                String phoneNum = etPhoneNumber.getText().toString().trim();
                if (phoneNum != null && phoneNum.length() != 0) {
                    if (RegexUtils.checkMobile(phoneNum)) {
                        // SPUtils.get defaults to "", so the comparison still works when no number
                        // is stored.
                        if (phoneNum.equals(SPUtils.get(this, "phone_number", ""))) {
                            DT.showShort(this, getString(R.string.repeated_phone_num));
                            break;
                        } else {
                            // The first tick comes after 300 ms and later ticks come each second;
                            // the text shows "60" until the first tick.
                            handler.sendEmptyMessageDelayed(1, 300);
                            tvSendCode.setFocusable(false);
                            tvSendCode.setClickable(false);
                            tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
                            tvSendCode.setText("60");
                            // Passes the untrimmed text, which getCodeFromNet trims only for
                            // requestedNum. "false" selects URLS.getUnregisterConfirmCode.
                            getCodeFromNet(etPhoneNumber.getText().toString(), "false");
                        }
                    } else {
                        DT.showShort(this, getString(R.string.wrong_phone_num_format));
                    }
                } else {
                    DT.showShort(this, getString(R.string.please_enter_phone_num));
                }
                break;
            case R.id.btn_commit:
                String confirm_code = etConfirmCode.getText().toString().trim();
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                // The number format is checked before the code, so a malformed number gives the
                // format toast even when a code is typed.
                if (phoneNumber != null && RegexUtils.checkMobile(phoneNumber)) {
                    if (confirm_code != null && !confirm_code.isEmpty()) {
                        postToNet(confirm_code, phoneNumber);
                    } else {
                        DT.showShort(this, getString(R.string.please_input_confirm_code));
                    }
                } else {
                    DT.showShort(this, getString(R.string.wrong_phone_num_format));
                }
                break;
            case R.id.return_ll:
                animFinish();
                break;
        }
    }

    private void postToNet(String confirm_code, String input_phoneNum) {

        // Three gates run in order: the code equals the server's code, isFastDoubleClick returns
        // false, and the typed number equals verifyNum. If a code is received for one number and
        // the field is then edited to another, commit shows phone_not_match_code.
        if (!confirm_code.equals(code)) {
            DT.showShort(this, getString(R.string.wrong_verification_code));
        } else {
            /** 防止重复提交*/
            if (dialogUtil.isFastDoubleClick()) {
                return;
            }
            if (verifyNum.equals(input_phoneNum)) {
                updatePhone(input_phoneNum);
            } else {
                DT.showShort(this, getString(R.string.phone_not_match_code));
            }
        }

    }

    /*修改手机号码*/
    private void updatePhone(String input_phoneNum) {
        // reqCode 1 sends the reply to the update branches in onHttpOk and onHttpFailed. mPhone is
        // set before posting so that onHttpOk saves the number that was actually sent.
        RequestParam param = new RequestParam();
        //setUrl请求接口链接,setReqCode请求码,可以多个接口返回不同的数据
        param.setReqCode(1);
        param.setUrl(URLS.UpdateVIPPSw);
        http.showLoading = false;
        http.showError = false;
        //添加请求链接所要的参数
        param.getPostBody().put("mobilenum", input_phoneNum);
        mPhone = input_phoneNum;
        http.post(param, this);
    }

    /*获取验证码*/
    private void getCodeFromNet(String phone, String isForongetPsw) {
        RequestParam param = new RequestParam();
        //setUrl请求接口链接,setReqCode请求码,可以多个接口返回不同的数据
        param.setReqCode(0);
        if ("true".equals(isForongetPsw)) {
            param.setUrl(URLS.getRegisterConfirmCode);
        } else {
            param.setUrl(URLS.getUnregisterConfirmCode);
        }
        http.showLoading = false;
        http.showError = false;
        //添加请求链接所要的参数
        param.getPostBody().put("mobile", phone);
        // Recorded at request time. It becomes verifyNum only if the reply carries errcode "0".
        requestedNum = phone.trim();
        param.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * Countdown like the one in the first step: each tick decrements time and shows it with "s",
     * and at zero the send button's clickability, text and text color are restored and time
     * returns to 60.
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
                    tvSendCode.setTextColor(ContextCompat.getColor(ChangePhoneNumTwoActivity.this, R.color.c_fe8d25));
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
                // Only errcode "0" accepts the code. Any other errcode shows the server message in
                // the dialog, and code and verifyNum stay unchanged.
                if ("0".equals(result.getErrcode())) {
                    ConfirmCodeBean mData = (ConfirmCodeBean) result.getInfo();
                    code = mData.getVerifyCode();
                    verifyNum = requestedNum;
                } else {
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, result.getMsg());
                }
                break;
            //修改手机号码
            case 1:
                if ("0".equals(result.getErrcode())) {
                    // On an accepted update, the new number is saved under phone_number, the key
                    // that step one and the repeated-number check read. The loginusername entry is
                    // removed before the success dialog appears.
                    SPUtils.put(this, "phone_number", mPhone);
                    SPUtils.remove(this, "loginusername");
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.phone_num_edit_success));
                } else {
                    showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, result.getMsg());
                }
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        // This local code shadows the field and holds the failure message.
        String code = result.getMsg();
        switch (reqCode) {
            //获取验证码
            case 0:
                DT.showShort(this, code);
                // Stops pending ticks and resets time to 60, so another tap starts the countdown
                // from 60.
                handler.removeMessages(1);
                time = 60;
                tvSendCode.setFocusable(true);
                tvSendCode.setClickable(true);
                tvSendCode.setText(R.string.send_confirm_code);
                tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.c_fe8d25));
                break;
            //修改手机号码
            case 1:
                // Update failures go to dialogUtil's failure dialog rather than to a toast.
                dialogUtil.showFailureDiaLog(R.layout.phone_layout_change_failure_dialog, code);
                break;
        }
    }

    /**
     * 显示提示信息的弹窗
     */
    public void showSuccessDiaLog(int layout, String message) {
        // Inflates the given layout, which must contain tv_know and tv_psw_write_success, and puts
        // message in the latter. The dialog is not cancelable, so tv_know is the only way to close
        // it; tapping it dismisses the dialog and calls DUtils.clear with this activity. It serves
        // success and error messages alike.
        View view = View.inflate(this, layout, null);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        TextView tv_psw_write_success = (TextView) view.findViewById(R.id.tv_psw_write_success);
        tv_psw_write_success.setText(message);

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DUtils.clear(ChangePhoneNumTwoActivity.this);
            }
        });

        // Each call replaces the dialog field, and the listener above reads the field when
        // clicked.
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the handler does not update views after the activity is
        // destroyed.
        handler.removeMessages(1);
    }
}
