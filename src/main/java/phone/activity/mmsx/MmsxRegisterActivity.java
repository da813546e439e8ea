/*
 * Shows the opening agreement in a WebView from URLS.mainUrl plus URLS.MMSX_AGREEMENT and
 * registers the shop's mini program when the register button is tapped with the agree box ticked.
 * A reply with a non-empty v1_id is stored through SPUtils under "v1_id". MmsxCenterActivity is
 * then opened and this screen finishes; any other reply leaves the user here.
 */
package phone.activity.mmsx;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MmsxRegBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.SPUtils;
import library.utils.StringUtils;

/**
 * 开通小程序店铺: shows the opening agreement; once it is accepted the shop is registered
 * (connect_v1/v1_register), its new v1_id is stored, which turns the entries on the home and
 * shop centre tabs into the centre, and the mini-shop centre opens.
 */
public class MmsxRegisterActivity extends BaseActivity {
    /**
     * Read on each tap of the register button, never cached.
     */
    private CheckBox agreeCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_mmsx_register);
        onInitTitleView();
        setTitleText("开通小程序店铺");
        setLeftHeadIcon(0);
        agreeCb = (CheckBox) findViewById(R.id.cb_agree);
        WebView webView = (WebView) findViewById(R.id.wv_agreement);
        // With a WebViewClient set, links inside the agreement load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URLS.mainUrl + URLS.MMSX_AGREEMENT);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box stops the tap with a toast, and no request is sent.
                if (!agreeCb.isChecked()) {
                    DT.showShort(MmsxRegisterActivity.this, "请先阅读并同意开通协议");
                    return;
                }
                RequestParam param = new RequestParam();
                param.setUrl(URLS.MMSX_REGISTER);
                param.setResultType(new TypeToken<HttpResult<MmsxRegBean>>() {
                }.getType());
                // Every tap with the box ticked sends a fresh request.
                http.post(param, MmsxRegisterActivity.this);
            }
        });
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        MmsxRegBean bean = (MmsxRegBean) result.getInfo();
        // A missing or empty v1_id stores nothing and keeps this screen open.
        if (bean == null || StringUtils.isEmpty(bean.v1_id)) return;
        // The key is "v1_id", the value the other screens read to tell a registered shop.
        SPUtils.put(this, "v1_id", bean.v1_id);
        // The centre is pushed before finish, so going back from it skips this screen.
        pushView(MmsxCenterActivity.class, false);
        finish();
    }
}
