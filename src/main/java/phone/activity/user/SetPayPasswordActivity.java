/*
 * Lets the user set a payment password from two input fields. The commit button is enabled only
 * while both fields are non-empty. On commit, the entries are checked for emptiness, then
 * equality, then a minimum length of six, and the MD5 hash of the password is posted with request
 * code 1. The base class delivers the response to onHttpOk or onHttpFailed, which branch on that
 * same code. Success stores a "true" flag in shared preferences and shows a dialog whose button
 * closes the screen; failure shows the server message through the dialog helper.
 */
package phone.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.URLS;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.MD5Util;
import library.utils.RegexUtils;
import library.utils.SPUtils;
import library.view.dialog.SafeSetDialogUtil;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView headerTitle;
    @BindView(R.id.et_new_login_psw)
    EditText etNewLoginPsw;
    @BindView(R.id.et_confirm_again)
    EditText etConfirmAgain;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Used here only to show the failure dialog in onHttpFailed.
     */
    private SafeSetDialogUtil dialogUtil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_set_pay_password_activity);
        ButterKnife.bind(this);
        dialogUtil = new SafeSetDialogUtil(this);
        headerTitle.setText(R.string.set_pay_pwd);
        //输入过滤：表情、字符规则，最长16位
        InputFilter[] filters = {RegexUtils.emojiFilter, RegexUtils.stringOneFilter, new InputFilter.LengthFilter(16)};
        etNewLoginPsw.setFilters(filters);
        etConfirmAgain.setFilters(filters);
        // One watcher instance serves both fields because it reads the current text of both
        // fields, not just the edited sequence.
        textChange textChange = new textChange();
        etConfirmAgain.addTextChangedListener(textChange);
        etNewLoginPsw.addTextChangedListener(textChange);
    }

    @OnClick({R.id.return_ll, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.btn_commit:
                // These checks use trimmed text, while the button watcher counts untrimmed text. A
                // field holding only spaces enables the button but fails the empty check here, and
                // "12345 " trims to 5 characters and fails the length rule.
                String password = etNewLoginPsw.getText().toString().trim();
                String passwordAgain = etConfirmAgain.getText().toString().trim();
                if (password == null || password.isEmpty() || passwordAgain == null || passwordAgain.isEmpty()) {
                    DT.showShort(this, getString(R.string.pwd_cant_empty));
                    return;
                }
                // Equality is checked before length, so two short entries that differ report a
                // mismatch rather than the length message.
                if (!password.equals(passwordAgain)) {
                    DT.showShort(this, getString(R.string.pwd_not_same));
                    return;
                }
                if (etNewLoginPsw.getText().toString().trim().length() < 6) {//小于6位 不可通过
                    DT.showShort(this, getString(R.string._6_16_pwd));
                    return;
                }
                // Reached only when both entries are non-empty, equal and at least six characters
                // long.
                updatePsw(password);
                break;
        }
    }

    private void updatePsw(String password) {
        RequestParam param = new RequestParam();
        // Code 1 is what onHttpOk and onHttpFailed match on, so a change here must be made in both
        // callbacks as well.
        param.setReqCode(1);
        param.setUrl(URLS.UpdateVIPPSw);
        // These flags are set on the shared http helper, so they stay off for any later request
        // made through it. Failure feedback comes from the dialog in onHttpFailed instead.
        http.showLoading = false;
        http.showError = false;
        // Only the MD5 digest of the password is sent, under the key "paypass".
        param.getPostBody().put("paypass", MD5Util.getMD5String(password));
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult info) {
        super.onHttpOk(reqCode, info);
        if (reqCode == 1) {
            // 支付密码设置成功
            SPUtils.put(this, "is_save_pay_password", "true");
            showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.pay_pwd_edit_success));
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult info) {
        super.onHttpFailed(reqCode, info);
        // The message is read before the request code is checked, so info must not be null for any
        // failure reaching this method.
        String msg = info.getMsg();
        if (reqCode == 1) {
            // 支付密码设置失败
            dialogUtil.showFailureDiaLog(R.layout.phone_layout_change_failure_dialog, msg);
        }
    }


    /**
     * Kept in a field so the button listener can dismiss the dialog. The listener is attached
     * before the dialog exists, but it only runs after show() has assigned this field.
     */
    private AlertDialog dialog;

    /**
     * 支付密码设置成功弹出dialog
     *
     * @param layout
     * @param dialogText
     */
    public void showSuccessDiaLog(int layout, String dialogText) {
        // The layout must contain tv_know and tv_psw_write_success; if either is missing,
        // findViewById returns null and the next calls throw.
        View inflate = View.inflate(SetPayPasswordActivity.this, layout, null);
        TextView tvKnow = (TextView) inflate.findViewById(R.id.tv_know);
        TextView tvPswWriteSuccess = (TextView) inflate.findViewById(R.id.tv_psw_write_success);
        tvPswWriteSuccess.setText(dialogText);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // Not cancelable, so back and outside touches leave it open; only tv_know closes it, and
        // that also finishes the activity.
        dialog = new AlertDialog.Builder(SetPayPasswordActivity.this).setView(inflate).setCancelable(false).show();
    }

    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Despite the "old" in its name, this flag reflects the confirm field.
            boolean oldPswHasInput = etConfirmAgain.getText().length() > 0;//有没有输入
            boolean newPswHasInput = etNewLoginPsw.getText().length() > 0;//有没有输入

            // Example: with both fields filled, the button is enabled with the red border.
            // Clearing either field disables it and restores btn_change_psw_bg.
            if (oldPswHasInput && newPswHasInput) {//都有输入变色可点击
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
}
