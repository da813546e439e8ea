/*
 * Shows why a shop's certification was refused and offers to retry or call support. On creation it
 * binds the views, sets the title and posts a status request. A successful reply whose first entry
 * has status "2" fills in the reason and title text. Retrying opens CertificationActivity for a
 * result, and a returned result code of 10 is passed up to this activity's caller before the
 * screen closes.
 */
package phone.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CertificationResultBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.view.dialog.AlertDialog;

public class CertificationFailedActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refused_reason_tv)
    TextView mRefusedReasonTv;
    @BindView(R.id.refused_title_tv)
    TextView mRefusedTitleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_failed_activity);
        // Binding must come before the title is set on the next line, which uses a bound field.
        ButterKnife.bind(this);
        mTitle.setText(this.getString(R.string.certify_result));
        getData();
    }

    private void getData() {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.CERTIFY_STATUS);
        // The anonymous TypeToken subclass keeps the full generic type so the reply's info is
        // parsed into a list of result beans, which onHttpOk then casts.
        param.setResultType(new TypeToken<HttpResult<List<CertificationResultBean>>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int tag, HttpResult http) {
        super.onHttpFailed(tag, http);
    }

    @Override
    public void onHttpOk(int tag, HttpResult http) {
        super.onHttpOk(tag, http);
        // An errcode other than "0", or an empty list, leaves the reason and title text as the
        // layout defines them.
        if ("0".equals(http.getErrcode())) {
            List<CertificationResultBean> list = (List<CertificationResultBean>) http.getInfo();
            // shop_status "2" means the certification was refused
            if (list != null && !list.isEmpty() && list.get(0) != null && "2".equals(list.get(0).shop_status)) {
                // The status is checked on the first entry while the reason message comes from the
                // last; with a single entry both are the same object.
                mRefusedReasonTv.setText(getString(R.string.certify_refused_reason) + list.get(list.size() - 1).message);
                String mRefusedTitle = getString(R.string.certification_refused_new);
                mRefusedTitleTv.setText(mRefusedTitle);
            }
        }
    }

    @OnClick({R.id.contact_service_btn, R.id.re_certify_btn, R.id.return_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.re_certify_btn:
                Intent intent = new Intent(CertificationFailedActivity.this, CertificationActivity.class);
                // CertificationActivity is started with a "type" extra of "1" and request code
                // 100; onActivityResult looks only at the result code.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.contact_service_btn:
                showDialog();
                break;
        }
    }

    /**
     * Built on first use and then reused, so the phone number read at that moment stays in the
     * dialog for the activity's lifetime.
     */
    private AlertDialog dialog;

    private void showDialog() {
        if (dialog == null) {
            // Falls back to the given default string when no service phone has been stored.
            final String phoneNum = (String) SPUtils.get(this, "service_phone", "000-00000000");
            dialog = new AlertDialog(this);
            dialog.builder().setMsg(phoneNum).setPositiveButton(getString(R.string.call), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DUtils.call(CertificationFailedActivity.this, phoneNum);
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 from any request is forwarded unchanged to this activity's caller,
        // and this screen closes so the caller sees the retry's outcome directly.
        if (resultCode == 10) {
            setResult(resultCode, data);
            finish();
        }
    }
}
