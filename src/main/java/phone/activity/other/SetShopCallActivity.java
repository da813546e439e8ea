/*
 * Lets the seller edit the shop's contact phone and saves it to the server. The screen is
 * pre-filled with the number passed in the "call" intent extra, and the commit button is enabled
 * only while the field has text. On commit, an empty field raises a toast. An unchanged number
 * just closes the screen, and any other number is posted with request code 1. When the server
 * answers, the reply message is shown as a toast, and on success the screen also closes.
 */
package phone.activity.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.StringUtils;

public class SetShopCallActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleTv;

    @BindView(R.id.shop_call_et)
    EditText mShopCallEt;

    @BindView(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * Number the screen was opened with, or null if no "call" extra was passed; commit() compares
     * against it to skip needless requests.
     */
    private String mCallStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_set_shopcall);
        ButterKnife.bind(this);

        mCallStr = getIntent().getStringExtra("call");

        mTitleTv.setText(R.string.set_shop_call);

        // The prefill happens before the watcher is attached, so it does not change the button's
        // state; that starts from the layout.
        mShopCallEt.setText(mCallStr);
        mShopCallEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggles both the enabled flag and the look, so an empty field shows a
                // disabled-style button that also ignores clicks.
                if (s.length() > 0) {
                    mCommitBtn.setEnabled(true);
                    mCommitBtn.setBackgroundResource(R.drawable.btn_red_border);
                } else {
                    mCommitBtn.setEnabled(false);
                    mCommitBtn.setBackgroundResource(R.drawable.btn_change_psw_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.return_ll, R.id.btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String shopCallStr = mShopCallEt.getText().toString();

        // Guards against a click that reaches commit() with an empty field, since the button's
        // initial state comes from the layout.
        if (StringUtils.isEmpty(shopCallStr)) {
            DT.showShort(SetShopCallActivity.this, getString(R.string.set_shop_call_hint));
            return;
        }

        // Posts only when there was no original number or the text differs: original "123" with
        // entry "123" just closes, entry "124" sends a request.
        if (StringUtils.isEmpty(mCallStr) || !shopCallStr.equals(mCallStr)) {
            RequestParam param = new RequestParam();
            param.setReqCode(1);
            param.setUrl("/api.php?controller=member&action=setShopPhone");
            // These flags are set on the shared http helper before posting; the toast in
            // onHttpFailed shows the server's message in their place.
            http.showLoading = false;
            http.showError = false;
            param.getPostBody().put("phone", shopCallStr);
            http.post(param, this);
        } else {
            animFinish();
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        DT.showShort(SetShopCallActivity.this, result.getMsg());
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // Closes only after success, so a failed save leaves the user's entry on screen to retry.
        super.onHttpOk(reqCode, result);
        DT.showShort(SetShopCallActivity.this, result.getMsg());
        animFinish();
    }
}
