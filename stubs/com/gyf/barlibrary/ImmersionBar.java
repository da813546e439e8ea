// Stand-in for gyf ImmersionBar 2.x (not served by a registry): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：默认内容延伸到透明状态栏下面（沉浸式），
 * fitsSystemWindows(true) 时内容在状态栏下方，状态栏用 statusBarColor 的颜色。
 */
public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor;
    private boolean transparentNavigationBar;
    private boolean fits;
    private boolean keyboardEnable;
    private View titleBar;
    private View statusBarView;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Builds a fresh instance with blank settings on every call, whereas the library keeps one
        // instance per activity, so earlier settings carry over there.
        return new ImmersionBar(activity);
    }

    /**
     * 恢复默认设置
     */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        transparentNavigationBar = false;
        fits = false;
        keyboardEnable = false;
        titleBar = null;
        statusBarView = null;
        return this;
    }

    public ImmersionBar transparentBar() {
        statusBarColor = Color.TRANSPARENT;
        transparentNavigationBar = true;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        // Ignores its argument in this stub; in the library it decides whether the navigation bar
        // is handled on Android 4.4.
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * 标题栏加上状态栏的高度，避免被状态栏盖住
     */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /**
     * 把这个 View 的高度设为状态栏高度，用来占位
     */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (!fits) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (transparentNavigationBar) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(statusBarColor);
            window.getDecorView().requestApplyInsets();
        } else if (fits) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (titleBar != null) {
            setTitleBar(activity, titleBar);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            lp.height = getStatusBarHeight(activity);
            statusBarView.setLayoutParams(lp);
        }
    }

    /**
     * Empty here; the library's destroy releases the state it keeps for the activity.
     */
    public void destroy() {
    }

    public static void setTitleBar(Activity activity, View view) {
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
