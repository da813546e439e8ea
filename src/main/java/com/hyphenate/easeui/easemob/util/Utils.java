package com.hyphenate.easeui.easemob.util;

import android.app.Activity;
import android.content.Context;

/**
 * Chat session glue. The chat service is a plain stand-in in this build: the account that the
 * server hands out (init_config/huanxinConfig) is kept, login opens the session with it and
 * logout (on leaving the app's session) closes it.
 */
public class Utils {
    private static String userName;
    private static String password;
    private static boolean loggedIn;

    /**
     * Keeps the account for later logins.
     */
    public static void setParams(Activity activity, String user, String pwd) {
        userName = user;
        password = pwd;
    }

    public static void login(Activity activity, String user, String pwd) {
        setParams(activity, user, pwd);
        loggedIn = user != null && !user.isEmpty();
    }

    public static void logout(Context context) {
        loggedIn = false;
        userName = null;
        password = null;
    }

    /**
     * The account the session is open with, or null when there is none.
     */
    public static String getUserName() {
        return loggedIn ? userName : null;
    }
}
