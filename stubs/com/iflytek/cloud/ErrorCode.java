// Stand-in for the iFlytek MSC speech SDK (not served by a registry): only the members this app calls.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** 没有语音服务 */
    public static final int ERROR_NO_SERVICE = 21001;
}
