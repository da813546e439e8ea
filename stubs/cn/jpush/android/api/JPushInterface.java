// Stand-in for JPush (not served by a registry): only the members this app calls; no push service, calls are accepted and ignored.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /**
     * 设置别名和标签（空别名、空标签即清除）；没有推送服务，只回调成功
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
