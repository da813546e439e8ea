/*
 * Keeps at most one live toast in a static field. Each show path calls stopToast before building a
 * new one, so messages replace each other instead of queuing. showInfo builds a centered dark
 * panel with an icon above the text, and stopToast can also be called on its own to hide the
 * current toast.
 */
package library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 提示, 共用一个 Toast, 新提示替换旧提示
 */
public class DT {
    private static Toast toast;

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // Null or empty messages are ignored, and any current toast keeps showing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        stopToast();
        // The application context keeps the static toast from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    /**
     * 居中显示带图标的提示
     *
     * @param iconRes 图标
     */
    public static void showInfo(Context context, int iconRes, String msg) {
        stopToast();
        Context app = context.getApplicationContext();
        int pad = ScreenUtils.dip2px(app, 16);
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(app);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        text.setText(msg);
        layout.addView(text);
        // A toast built with new needs setView before show; this path always uses the short
        // duration.
        toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void stopToast() {
        if (toast != null) {
            // After the field is cleared, a later stopToast does nothing.
            toast.cancel();
            toast = null;
        }
    }
}
