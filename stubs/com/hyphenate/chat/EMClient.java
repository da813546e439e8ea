// Stand-in for the Hyphenate (EaseMob) chat SDK (not served by a registry): only the members this app calls; no chat service.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private String appkey;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void changeAppkey(String appkey) {
        this.appkey = appkey;
    }
}
