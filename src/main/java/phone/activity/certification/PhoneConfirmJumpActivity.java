/*
 * Shows a shop's certification state after login and sends the user to the screen that matches it.
 * onCreate reads the saved username and password and the status passed in the intent. Every
 * onResume repeats the login request with those credentials, and a reply with errcode "0" replaces
 * the status and updates the icon. Tapping the icon opens the certification, result or failure
 * screen for status 0, 1 or 2. A success flag returned from the certification or failure screen
 * moves the state to 1.
 */
package phone.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.bean.LoginInfoBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.SPUtils;

/**
 * 从登录跳转进行审核跳转
 */

public class PhoneConfirmJumpActivity extends BaseActivity {
    @BindView(R.id.iv_confirm_icon)
    ImageView ivConfirmIcon;
    @BindView(R.id.ll_father)
    LinearLayout llFather;
    private String psw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRoot = true;
        setContentView(R.layout.phone_confirm_jump_activity);
        ButterKnife.bind(this);
        // The stored credentials are reused for the status query; an empty string is sent for any
        // value that was never saved.
        name = (String) SPUtils.get(this, "loginusername", "");
        psw = (String) SPUtils.get(this, "pass_word", "");
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getStringExtra("shop_status");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs again on every resume, including after returning from a child screen, so
        // the server's status replaces the local update made in onActivityResult.
        getStatus();
    }

    /**
     * 掉登录接口获取当前状态
     */
    private void getStatus() {
        RequestParam params = new RequestParam();
        params.setUrl(URLS.mainUrl + "/api.php?controller=login&action=loginOn");
        params.setNeedBaseUrl(false);
        Map<String, String> requestParams = params.getPostBody();
        requestParams.put("username", name);
        requestParams.put("password", psw);
        params.setResultType(new TypeToken<HttpResult<LoginInfoBean>>() {}.getType());
        http.post(params, this);
    }

    private String name;

    @Override
    public void onHttpOk(int taskCode, HttpResult result) {
        super.onHttpOk(taskCode, result);
        // A reply with any other errcode leaves the status and the icon unchanged.
        if ("0".equals(result.getErrcode())) {
            LoginInfoBean bean = (LoginInfoBean) result.getInfo();
            status = bean.getShop_status();
            setImage(status);
        }
    }

    /**
     * 设置界面显示状态
     */
    private void setImage(String status) {
        // Any status other than 0, 1 or 2, null included, counts as certified: the code shows a
        // toast, opens the login screen and finishes this activity.
        if ("0".equals(status)) {
            ivConfirmIcon.setImageResource(R.mipmap.certification_prompt);
        } else if ("1".equals(status)) {
            ivConfirmIcon.setImageResource(R.mipmap.certification_audit);
        } else if ("2".equals(status)) {
            ivConfirmIcon.setImageResource(R.mipmap.certification_failure);
        } else {
            DT.showShort(this, getString(R.string.certification_success_please_login));
            pushView(LoginActivity.class, false);
            finish();
        }
    }

    /**
     * Starts from the intent extra, then is replaced by the server reply or by a successful child
     * result.
     */
    private String status;

    @OnClick(R.id.iv_confirm_icon)
    public void onClick() {
        // Status values other than 0, 1 and 2 do nothing on tap.
        if ("0".equals(status)) {
            pushViewForResult(CertificationActivity.class, 111, false);
        } else if ("1".equals(status)) {
            pushView(CertificationResultActivity.class, false);
        } else if ("2".equals(status)) {
            pushViewForResult(CertificationFailedActivity.class, 222, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the certification screen (111) and the failure screen (222) report back; with no
        // data, or with isSuccess false, the state stays as it was.
        if (requestCode == 111||requestCode==222) {
            if (data == null) {
                return;
            }
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                status="1";
                ivConfirmIcon.setImageResource(R.mipmap.certification_audit);
            }
        }
    }
}
