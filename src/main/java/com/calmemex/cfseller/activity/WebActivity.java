package com.calmemex.cfseller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;
import library.utils.StringUtils;

/**
 * 网页界面. Loads extra "webUrl" and shows extra "webTitle", or the page's own title when that is
 * empty. Back steps through the page history before it closes the screen.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleTv = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);

        String title = null, url = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("webTitle");
            url = bundle.getString("webUrl");
        }
        final boolean fixedTitle = !StringUtils.isEmpty(title);
        titleTv.setText(title);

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
                // Other schemes (tel:, weixin:, alipays:) go to the app that handles them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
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

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle) {
                    titleTv.setText(title);
                }
            }
        });
        webView.addJavascriptInterface(new WebResult(), "webResult");
        // Some callers pass a url that has not arrived yet (e.g. the lottery page): the page
        // then stays empty.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        findViewById(R.id.return_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            animFinish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Exposed to page scripts as "webResult". A page closes the screen with a result code, e.g.
     * the rating page calls setResult(101) once the rating is submitted, and
     * PhoneOrderDetailActivity then hides its rate button.
     */
    public class WebResult {
        @JavascriptInterface
        public void setResult(final int resultCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebActivity.this.setResult(resultCode);
                    animFinish();
                }
            });
        }
    }
}
