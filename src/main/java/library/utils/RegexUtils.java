/*
 * Validates phone numbers against precompiled patterns and supplies two InputFilters that reject
 * whole pieces of typed or pasted text.
 */
package library.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 格式校验与输入过滤
 */
public class RegexUtils {
    /**
     * Either 1 plus ten digits, or 0 plus nine or ten digits, with nothing before or after.
     */
    private static final Pattern MOBILE = Pattern.compile("^(1\\d{10}|0\\d{9,10})$");
    /**
     * The second digit must be 3 to 9, so 12812345678 fails while 13812345678 passes.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LETTER_DIGIT = Pattern.compile("^[a-zA-Z0-9]*$");

    /**
     * 手机号: 中国 11 位(1 开头)或越南 10/11 位(0 开头)
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 中国大陆手机号
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * 禁止输入表情
     */
    public static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // 代理对(表情等补充字符)及杂项符号、装饰符号
                if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27bf)) {
                    // Returning "" drops the whole inserted range, so pasting "ab" followed by an
                    // emoji inserts nothing; returning null keeps the input as typed.
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * 只允许字母和数字(密码)
     */
    public static InputFilter stringOneFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the newly inserted span is tested, and the star allows an empty span, so
            // deletions always pass.
            if (!LETTER_DIGIT.matcher(source.subSequence(start, end)).matches()) {
                return "";
            }
            return null;
        }
    };
}
