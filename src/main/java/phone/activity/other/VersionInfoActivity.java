/*
 * Shows the app's version information fetched from the server. Creation runs DUtils.checkVersion,
 * then sets the title and posts request code 0 for the latest version data. When the reply
 * arrives, the version name and code are combined into one label and the description text is
 * filled in. The return area simply closes the screen.
 */
package phone.activity.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.VersionCodeBean;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;

public class VersionInfoActivity extends BaseActivity {

    @BindView(R.id.return_ll)
    LinearLayout returnLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_version_desc)
    TextView tvVersionDesc;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_version_info);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // The version check runs before the title is set and this screen's own request is sent.
        DUtils.checkVersion(this);
        initTitle();
    }

    /**
     * Also starts the data load, so the request goes out as soon as the title is set.
     */
    private void initTitle() {
        title.setText(getString(R.string.software_update));
        getData();
    }

    @OnClick(R.id.return_ll)
    public void onClick() {
        animFinish();
    }
    private void getData() {
        RequestParam param=new RequestParam();
        param.setReqCode(0);
        param.setUrl("/api.php?controller=app_module&action=appCheckUpdate");
        param.setResultType(new TypeToken<HttpResult<VersionCodeBean>>(){}.getType());
        http.post(param,this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            // Only request code 0 is handled; other codes reach just the base class handling
            // above.
            case 0:
                VersionCodeBean bean=(VersionCodeBean) result.getInfo();
                if (bean!=null){
                    // Name and code are joined as name(code), so name "2.1" with code 21 shows
                    // "2.1(21)".
                    tvVersionCode.setText(bean.getVersion_name()+"("+bean.getVersion_code()+")");
                    tvVersionDesc.setText(bean.getVersion_content());
                }
                break;
        }
    }
}
