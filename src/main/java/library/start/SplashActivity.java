/*
 * Shows a splash screen, sometimes after a privacy-consent dialog, and after a fixed delay
 * forwards to the guide, login, main or a deep-linked screen. onCreate picks the URL set by device
 * language, and initView then reads stored preferences to decide whether the dialog is needed.
 * setSplash either shows a bundled image or asks StartPresenter for splash and guide data, which
 * come back through setSplashUI and setGuideUI. mHandler later receives a delayed GO_GUIDE or
 * GO_HOME message, and goGuide falls back to goHome whenever there is no guide to show.
 */
package library.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.GuideBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.presenter.StartPresenter;
import com.calmemex.cfseller.mvp.presenter.StartPresenterImpl;
import com.calmemex.cfseller.mvp.view.StartView;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

public class SplashActivity extends BaseActivity implements StartView {
    /**
     * Message codes handled by mHandler; SPLASH_DELAY_MILLIS is the delay before either one is
     * delivered.
     */
    private static final int GO_GUIDE = 1000;
    private static final int GO_HOME = 2000;
    // 延迟1.5秒跳转
    private static final int SPLASH_DELAY_MILLIS = 1500;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;


    /**
     * Runs goGuide or goHome on the UI thread when the delayed message arrives; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_HOME:
                    goHome();
                    break;
            }
        }
    };

    private String baseUrl;
    private boolean isFirst = false;
    private StartPresenter presenter;
    private GuideBean mGuideData = null;
    private String autoLogin;
    private int device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Language code "zh" selects URL set 1 and any other language selects set 2, before the
        // presenter is created.
        if ("zh".equals(DUtils.getLanguage(this))){
            URLS.setMainUrl(1);
        }else {
            URLS.setMainUrl(2);
        }
        initView();
    }

    private void initView() {
        presenter = new StartPresenterImpl(this, this);


        //当前环境
        baseUrl = (String) SPUtils.get(this, "baseUrl", "");

        //该环境下关闭自动登录
       if (baseUrl.contains("xixilife")){
            SPUtils.put(this, "auto_login", "false");
        }

        // Defaults to true until GuideActivity stores false when the guide is left.
        isFirst = (boolean) SPUtils.get(this, "isFirst", true);
        autoLogin = (String) SPUtils.get(this, "auto_login", "false");
        device_type = 2;
        // Without auto-login, the consent dialog must be accepted before the splash timer starts.
        if (autoLogin.equals("false")) {
            showFirstDialog();
        } else {
            setSplash(R.drawable.welcome);
        }
    }

    //默认显示弹窗
    private void showFirstDialog() {
        final Dialog mDialog = new Dialog(this, R.style.Teldialog);
        mDialog.setContentView(R.layout.first_dialog_show);
        // Neither an outside tap nor back can dismiss it, so one of the two buttons must be
        // pressed.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
        TextView tvContent = (TextView) mDialog.findViewById(R.id.tv_content);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请您务必审慎阅读、充分理解隐私政策各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");//固定的字符串

        // The span starts at the opening book-title mark and covers six characters, exactly the
        // bracketed policy title, so only that title is clickable.
        int start = "请您务必审慎阅读、充分理解隐私政策各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。".indexOf("《");
        ClickableSpan clickableSpan = new ClickableSpan() {
            //这个方法是处理点击事件的方法
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("webTitle", getString(R.string.regist_agreement));
                intent.putExtra("webUrl", "http://main.example/html/agreement/index.html");
                startActivity(intent);
            }

            //这个方法是处理设置样式的方法，更新绘制状态
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_ff3b3b));
                ds.setUnderlineText(false);
            }
        };

        spannableStringBuilder.setSpan(clickableSpan, start, start + 6, 0);

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // A transparent highlight avoids a coloured block when the link is pressed.
        tvContent.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Declining closes the splash without opening any other screen.
                finish();
            }
        });

        mDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                setSplash(R.drawable.welcome);
            }
        });
    }

    //欢迎图片
    private void setSplash(int id) {
        // With no stored environment URL there is no server call: the bundled image stays and the
        // flow goes to goHome. Otherwise both requests start, and GO_GUIDE fires 1.5 s later
        // whether or not they have answered.
        if (StringUtils.isEmpty(baseUrl)) {
            ivSplash.setImageResource(id);
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            presenter.getSplashData(device_type);
            presenter.getGuideData(device_type);//延迟跳转
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    //设置首页
    @Override
    public void setSplashUI(String url) {
        // Loads the server image relative to URLS.baseUrl, keeping the bundled welcome image as
        // placeholder.
        LoadImage.displayImage(URLS.baseUrl + url, ivSplash, R.drawable.welcome);
    }

    //设置引导页
    @Override
    public void setGuideUI(GuideBean mGuideData) {
        this.mGuideData = mGuideData;
    }

    private void goHome() {
        Bundle bundle = new Bundle();
        // Forwards the launch URI, if any, and the "splash" origin marker to the login screen.
        if (getIntent() != null && getIntent().getData() != null) {
            bundle.putString("Uri", getIntent().getData().toString());
        }
        bundle.putString("path", "splash");

        if (autoLogin.equals("true")) {
            String key = (String) SPUtils.get(this, "key", "");
            if (key.length() > 0) {
                // With auto-login on and a stored key, the launch URI decides the destination; a
                // null URI leads to the main screen.
                WebOpenUtil.schemePushView(this, getIntent().getData());
            } else {
                pushView(LoginActivity.class, bundle, false);
            }
        } else {
            pushView(LoginActivity.class, bundle, false);
        }
        // The splash is finished after every branch, so back does not return here.
        finish();
    }
    /**
     * 进入引导页面
     */
    private void goGuide() {
        // Guide data is read only when the delayed message fires; if setGuideUI has not been
        // called by then, mGuideData is null and goHome is used.
        if (mGuideData != null) {
            List<String> list = mGuideData.photo_url;
            if (list!=null&&list.size()>0){
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("guideData", (ArrayList<String>) mGuideData.photo_url);
                // is_show equal to 1 forces the guide; any other value shows it only while isFirst
                // is still true, e.g. is_show 0 on a later launch leads to goHome.
                if (mGuideData.is_show==1){
                    pushView(GuideActivity.class, bundle, false);
                    finish();
                }else {
                    if (isFirst) {
                        pushView(GuideActivity.class, bundle, false);
                        finish();
                    } else {
                        goHome();
                    }
                }
            }else {
                goHome();
            }
        } else {
            goHome();
        }
    }


    @Override
    protected void onDestroy() {
        // Removes pending GO_GUIDE and GO_HOME messages so navigation cannot run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().init();
    }

}
