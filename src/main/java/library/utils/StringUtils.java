/*
 * String helpers: an emptiness check, list joining with a separator, and phone masking.
 */
package library.utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空白串及服务器返回的 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        // Only the exact text "null" counts here; " null " is not trimmed before this comparison,
        // so it is not empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 取指定尺寸的图片地址。服务器只提供原图一种尺寸, 原样返回
     *
     * @param url    图片地址
     * @param width  需要的宽
     * @param height 需要的高
     */
    public static String splitDiffSizeImageUrl(String url, int width, int height) {
        // width and height are ignored, and a null url becomes "".
        return url == null ? "" : url;
    }

    /**
     * 用分隔符连接字符串列表
     */
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list gives "", and null elements appear as "null".
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 以逗号连接, 如 id 列表 [1,2,3] -> "1,2,3"
     */
    public static String parseListToStr(List<String> list) {
        return listToString(list, ",");
    }

    /**
     * 每项一行
     */
    public static String parseListToStrNext(List<String> list) {
        return listToString(list, "\n");
    }

    /**
     * 隐藏手机号中间四位, 如 13812345678 -> 138****5678
     */
    public static String hideString(String phone) {
        // Seven characters is the shortest input that gets masked: "1234567" becomes
        // "123****4567", longer than the input because the kept parts are not shortened.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
