/*
 * Package-private pass-throughs to library.utils.ScreenUtils for the floating button code, each
 * returning pixels.
 */
package library.view.FloatingButton;

import android.content.Context;

/**
 * 拖动按钮用的屏幕尺寸, 取自 library.utils.ScreenUtils
 */
class ScreenUtils {

    static int getScreenWidth(Context context) {
        return library.utils.ScreenUtils.getScreenWidth(context);
    }

    static int getScreenHeight(Context context) {
        return library.utils.ScreenUtils.getScreenHeight(context);
    }

    static int getStatusHeight(Context context) {
        return library.utils.ScreenUtils.getStatusBarHeight(context);
    }

    /**
     * Returns 0 when the usable height equals the real display height.
     */
    static int getVirtualBarHeigh(Context context) {
        return library.utils.ScreenUtils.getVirtualBarHeight(context);
    }
}
