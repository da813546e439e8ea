package phone.activity.payrecharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;
import library.utils.DT;

/**
 * Web pay page (DLB Alipay / WeChat) from extra "url". The page reports the outcome through the
 * "payResult" bridge: paid returns 103 with result=true, so the caller reports the payment and
 * opens the success screen; anything else, or leaving the page, finishes without data, which the
 * caller treats as not paid.
 */
public class WebPayActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_web_pay_layout);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_pay_wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    return false;
                }
                // alipays:// and weixin://wap/pay open the wallet app.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    DT.showShort(WebPayActivity.this, "未检测到支付客户端，请安装后重试");
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        webView.addJavascriptInterface(new PayResult(), "payResult");
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Exposed to page scripts as "payResult", as on HXWebPayActivity.
     */
    public class PayResult {
        @JavascriptInterface
        public void setPayResult(final boolean result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result) {
                        Intent intent = new Intent();
                        intent.putExtra("result", true);
                        setResult(103, intent);
                    }
                    animFinish();
                }
            });
        }
    }
}
