/*
 * Registers the device with JPush under the alias and the comma-separated tags saved in SPUtils,
 * both read as strings with an empty default.
 */
package library.jpush;

import android.content.Context;

import com.calmemex.cfseller.BaseApplication;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import library.utils.SPUtils;
import library.utils.StringUtils;

/**
 * 极光推送: 按登录时保存的别名(alisa)和标签(tag, 逗号分隔)注册
 */
public class JPushUtil {

    public static void setJPush() {
        Context context = BaseApplication.getmContext();
        String alias = String.valueOf(SPUtils.get(context, "alisa", ""));
        String tag = String.valueOf(SPUtils.get(context, "tag", ""));
        Set<String> tags = new HashSet<>();
        if (!StringUtils.isEmpty(tag)) {
            // Each piece is trimmed and blank pieces are dropped, and the set removes duplicates:
            // " a, b,,a" gives {a, b}.
            for (String t : tag.split(",")) {
                if (t.trim().length() > 0) {
                    tags.add(t.trim());
                }
            }
        }
        // No callback is passed, so the outcome of the registration is not reported here.
        JPushInterface.setAliasAndTags(context, alias, tags, null);
    }
}
