/*
 * Hosts a web payment page in a WebView and works out the result when the user comes back. The
 * URL, pay id and order number come from the extras, and page progress drives a progress bar.
 * Non-http links for Alipay or WeChat pay are handed to the external app. A JavaScript bridge
 * named "payResult" lets the page report success and close the screen. The isFirst flag is shared
 * by onResume and onDestroy. Every resume after the first one posts api_pay_id to checkOrder and
 * either opens the success page or finishes.
 */
package phone.activity.payrecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.HXaliPay;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;

public class HXWebPayActivity extends BaseActivity {
    //当前网页加载的URL
    private String url, api_pay_id, order_no;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_pay_wv)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_web_pay_layout);
        ButterKnife.bind(this);
        // The extras are used without a null check: url is loaded, api_pay_id is sent to
        // checkOrder and order_no is passed on to the success screen.
        url = getIntent().getExtras().getString("url");
        api_pay_id = getIntent().getExtras().getString("api_pay_id");
        order_no = getIntent().getExtras().getString("order_no");
        webView.setWebViewClient(getClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView reports progress from 0 to 100, which fits the bar's default
                // maximum.
                mProgressBar.setProgress(newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the payResult bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE is passed so that this setting puts no app-side cap on the cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21 on, so older devices keep their default
        // mixed-content behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // LOLLIPOP=21
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //添加js
        webView.addJavascriptInterface(new payResult(), "payResult");
        // The bridge is registered before loading, so it can be reached from the first page.
        webView.loadUrl(url);
    }

    private WebViewClient getClient() {

        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown when each page starts and hidden when it finishes, and
                // redirects repeat this.
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (which includes "https") gets the default WebView
                // handling; every other scheme is handled in this branch.
                if (!url.startsWith("http")
                        && !url.startsWith("https")) {
                    // Alipay links go to ACTION_VIEW; if startActivity throws because no app
                    // handles them, a dialog offers to open the Alipay download page in a browser.
                    if (url.contains("alipays:") || url.contains("alipay")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);

                            // Returning true stops the WebView from trying to load the app scheme
                            // itself.
                            return true;
                        } catch (Exception e) {
                            final Activity context = HXWebPayActivity.this;
                            new AlertDialog.Builder(HXWebPayActivity.this)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);

                            return true;
                        } catch (Exception e) {
                            DT.showShort(HXWebPayActivity.this, getString(R.string.install_wx_notice));
                        }
                    }
                } else
                    return super.shouldOverrideUrlLoading(view, url);

                // Every non-http URL ends here, even when nothing was launched: a "tel:" link or a
                // failed Alipay launch returns true and the WebView does not load it.
                return true;
            }
        };
    }

    /**
     * The first onResume comes right after onCreate and only sets this to true, so the order check
     * runs only on later resumes, such as a return from the payment app.
     */
    private Boolean isFirst = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "=====================onResume");
        if (isFirst) {
            Log.e("TAG", "=====================isFirst");
            RequestParam param = new RequestParam();
            param.setUrl("/api.php?controller=pay_center&action=checkOrder");
            Map<String, String> body = param.getPostBody();
            body.put("api_pay_id", api_pay_id);
            param.setResultType(new TypeToken<HttpResult<HXaliPay>>() {
            }.getType());
            // The loading indicator is turned off before this background status check is posted.
            http.showLoading = false;
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int what, HttpResult result) {
                    HXaliPay hxaliPay = (HXaliPay) result.getInfo();
                    // Only payResult "1" counts as paid; any other value just closes the screen.
                    if (hxaliPay.payResult.equals("1")) {
                        paySuccess();
                    } else {
                        payFailed();
                    }
                }

                @Override
                public void onHttpFailed(int what, HttpResult result) {
                    // A failed status request is handled like an unpaid order, and the activity
                    // just finishes.
                    payFailed();
                }
            });
        }
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag means a new instance of this screen skips its first check again.
        isFirst = false;
        webView.destroy();//释放webview，防止内存泄漏
    }

    private void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PhonePaySuccessActivity.class);
        intent.putExtra("order_no", order_no);
        this.startActivity(intent);
        this.finish();
    }

    private void payFailed() {
        this.finish();
    }

    /**
     * The page calls this bridge as payResult.setPayResult(bool). A true value sets result code
     * 103 with the extra result=true; any call then finishes the screen through animFinish.
     * WebView runs bridge methods on a background thread, not on the UI thread.
     */
    public class  payResult{
        @JavascriptInterface
        public void setPayResult(boolean result){
            if (result){
                Intent intent = new Intent();
                intent.putExtra("result",true);
                setResult(103,intent);
            }
            animFinish();
        }
    }
}
