/*
 * Maps a string to an index label for the city picker, based only on its first character.
 */
package library.citypicker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calmemex.cfseller.R;

import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * 获取参数内容的第一个字首字母并且转化为大写的
     *
     * @param str 字符串
     * @return 首字母大写
     */
    public static String getFirstLetter(Context context, String str) {

        // Null or empty input goes to the "#" group.
        if (TextUtils.isEmpty(str)) {
            return "#";
        }

        String firstChar = str.substring(0, 1);

        // Only ASCII letters count here, so "beijing" gives "B", and a leading Chinese character
        // falls through to "#".
        if (Pattern.compile("^[A-Za-z]+$").matcher(firstChar).matches()) {
            return firstChar.toUpperCase();
        }

        if ("0".equals(firstChar)) {
            return "#";
        }

        // A leading "1" marks the hot group, whose label comes from a string resource; this is the
        // only use of the context.
        if ("1".equals(firstChar)) {
            return context.getString(R.string.hot);
        }

        return "#";

    }

}
