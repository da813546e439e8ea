/*
 * Builds a PopupDialog from a Popup and returns it unshown. It inflates the layout and sizes the
 * dialog from the config. It then applies the focus, outside-touch, background and animation
 * settings and the optional touch listener.
 */
package library.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按 Popup 配置创建弹窗
 */
public class PopupUtils {

    public static PopupDialog createPopupDialog(Context context, Popup popup) {
        // Inflated with no parent, so the root's layout params are dropped and the size comes from
        // the Popup.
        View view = LayoutInflater.from(context).inflate(popup.getContentView(), null);
        PopupDialog dialog = new PopupDialog(view, popup.getvWidth(), popup.getvHeight());
        dialog.setFocusable(popup.isClickable());
        dialog.setOutsideTouchable(popup.isClickable());
        // 透明背景, 使外部点击和返回键可以关闭弹窗
        dialog.setBackgroundDrawable(new ColorDrawable(0));
        // Zero keeps the dialog's default animation.
        if (popup.getAnimFadeInOut() != 0) {
            dialog.setAnimationStyle(popup.getAnimFadeInOut());
        }
        if (popup.getTouchListener() != null) {
            view.setOnTouchListener(popup.getTouchListener());
        }
        return dialog;
    }
}
