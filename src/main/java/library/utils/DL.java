/*
 * Debug logging wrappers. Every method writes to android.util.Log only while isDebug is true,
 * using the shared tag unless one is given, and String.valueOf turns a null message into "null".
 */
package library.utils;

import android.util.Log;

/**
 * 日志
 */
public class DL {
    public static boolean isDebug = true;
    private static final String TAG = "CFSeller";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, String.valueOf(msg));
    }
}
