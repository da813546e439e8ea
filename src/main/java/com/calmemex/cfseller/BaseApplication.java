package com.calmemex.cfseller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.common.URLS;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import library.utils.DUtils;
import library.utils.SPUtils;

/**
 * Application: holds the login key, the current language and the views of the "current BD
 * shop" badge that every screen refreshes in BaseActivity.onResume.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static Context mContext;

    /**
     * 登录 key, 未登录时为 null
     */
    public static String key;
    /**
     * 当前 BD 店铺 id
     */
    public static String mBdId;
    /**
     * 最后一次触摸屏幕的时间
     */
    public static long touchTime;
    /**
     * 语言: zh / en / vi
     */
    public static String mLanguge;
    /**
     * 当前 BD 店铺标识及其中的名称、头像, 没有 BD 店铺时隐藏
     */
    public static View newBDShopShow;
    public static TextView tv_bd_shop_name;
    public static ImageView iv_bd_shop_icon;
    /**
     * goods_id -> 已确认过限购提示. 购物车刷新时边遍历边删除, 所以用 ConcurrentHashMap
     */
    public static Map<String, Boolean> mShowLimitMap = new ConcurrentHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        mLanguge = DUtils.getLanguage(this);

        // 自动登录时沿用上次登录的 key 和服务器地址
        String savedKey = (String) SPUtils.get(this, "key", "");
        key = savedKey.length() > 0 ? savedKey : null;
        URLS.setBaseUrl(this);

        initBDShopShow();

        // app id 取自 AndroidManifest 的 BUGLY_APPID
        CrashReport.initCrashReport(mContext);
    }

    private void initBDShopShow() {
        LinearLayout layout = new LinearLayout(this);
        iv_bd_shop_icon = new ImageView(this);
        tv_bd_shop_name = new TextView(this);
        // the icon keeps the placeholder's 48dp square whatever picture loads, so the name keeps its room
        float density = getResources().getDisplayMetrics().density;
        layout.addView(iv_bd_shop_icon, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        layout.addView(tv_bd_shop_name);
        // its own card, so the name does not mix with the list text under it
        int pad = (int) (6 * density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.image_bg);
        layout.setVisibility(View.GONE);
        newBDShopShow = layout;
        // the badge goes with the screen in front
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (newBDShopShow.getParent() != null) {
                    ((ViewGroup) newBDShopShow.getParent()).removeView(newBDShopShow);
                }
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(newBDShopShow, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                View content = activity.findViewById(android.R.id.content);
                if (content != null && newBDShopShow.getParent() == content) {
                    ((ViewGroup) content).removeView(newBDShopShow);
                }
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }
}
