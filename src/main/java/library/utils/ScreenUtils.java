/*
 * Reads display sizes in pixels from the WindowManager and resources, and converts between dp, px
 * and sp with the display density.
 */
package library.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the area usable by apps, which can leave out system bars;
        // getVirtualBarHeight compares it with getRealMetrics.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * 屏幕高度(px), 不含虚拟按键
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 if it is not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 虚拟按键高度(px), 没有时为 0
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        // For example, a real height of 2340 and a usable height of 2210 give 130; the max keeps
        // the result from going negative.
        return Math.max(0, real.heightPixels - getScreenHeight(context));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Divides by the font scale density and rounds: 45px at 3.0 gives 15.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
