/*
 * Stores objects in SharedPreferences by Java-serializing them to bytes, Base64-encoding the bytes
 * and saving the string under a key; reading runs the same chain backwards. Both directions open
 * the named preferences file in private mode, and the shorter overloads use the file name as the
 * key as well. Failures are printed and swallowed: a failed save writes nothing, and a failed read
 * returns null.
 */
package library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description：SharedPreferences 存储 对象
 */
public class SPObjUtils {

    /**
     * @param t       要保存的对象
     * @param spName  文件名
     * @param keyName 保存的Key值
     */
    public static <T> void saveObj2SP(Context context, T t, String spName, String keyName) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(baos);
            // t and every object it references must be Serializable; otherwise a
            // NotSerializableException, which is an IOException, skips the write to preferences.
            out.writeObject(t);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; the read side decodes with the
            // same flag, so both sides must change together.
            String string64 = Base64.encodeToString(baos.toByteArray(), 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(keyName, string64);
            // commit() writes synchronously, so the value is persisted when this method returns,
            // at the cost of blocking the calling thread.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static <T> void saveObj2SP(Context context, T t, String spName) {
        saveObj2SP(context, t, spName, spName);
    }


    public static <T> T getObjFromSp(Context context, String spName, String keyNme) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        String temp = sp.getString(keyNme, "");
        T t = null;
        byte[] base64Bytes = Base64.decode(temp, 0);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream out = null;
        try {
            out = new ObjectInputStream(bais);
            // The cast is unchecked, so a stored object of another type is not caught here; the
            // ClassCastException appears at the caller's assignment.
            t = (T) out.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null whenever the stream could not be opened, read or its class resolved.
        return t;
    }

    public static <T> T getObjFromSp(Context context, String spName) {
        return getObjFromSp(context, spName, spName);
    }

}
