/*
 * Stores and reads single values in the private "share_data" preferences file. The typed putter or
 * getter is chosen from the runtime class of the value or of the default. Writes use commit, so
 * each call blocks until the value is saved.
 */
package library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmemex.cfseller.BaseApplication;

/**
 * SharedPreferences 存取, 值的类型由传入的对象(或默认值)决定
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 取应用的 Context: 列表适配器在构造时 mContext 还是 null
     */
    private static SharedPreferences sp(Context context) {
        // The context argument is ignored and the application context from BaseApplication is
        // always used, so even a null context works.
        return BaseApplication.getmContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据(同步写入, 调用后可立即结束进程), String/Integer/Boolean/Float/Long 按原类型保存, 其他类型保存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Strings and every other type are stored as text, and putString with null removes the
            // key; a Double 1.5 is stored as "1.5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.commit();
    }

    /**
     * 读取数据, 返回值类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default picks the getter; if the stored value has another type, SharedPreferences
        // throws ClassCastException, for example when reading an int key with a Long default.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default an absent key returns null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 移除某个key值对应的值
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }
}
