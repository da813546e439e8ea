/*
 * Hashes a string's UTF-8 bytes with MD5 and renders them as lowercase hex; an empty string is
 * returned if anything throws.
 */
package library.utils;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Util {

    /**
     * 32 位小写 MD5
     */
    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so byte -1 prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
