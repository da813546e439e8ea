/*
 * Chooses and opens a destination activity from the "page" query parameter of a launch URI,
 * copying further query parameters into the extras.
 */
package library.start;

import android.net.Uri;
import android.os.Bundle;

import library.base.BaseActivity;
import library.utils.StringUtils;

import phone.activity.coupon.PLeadingCenterActivity;
import phone.activity.goods.SalesPromotionListActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.other.MainActivity;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;

public class WebOpenUtil {
    public static void schemePushView(BaseActivity activity, Uri data){
        // A null URI or an empty page parameter opens the main screen; a non-empty page that
        // matches none of the values below opens nothing.
        if (data!=null&&!StringUtils.isEmpty(data.getQueryParameter("page"))){
            String page = data.getQueryParameter("page");
            if (page.equals("mian")){
                activity.pushView(MainActivity.class, false);
            }else if (page.equals("pleadingcenter")){
                activity.pushView(PLeadingCenterActivity.class,false);
            }else if (page.equals("tag")){
                // For example, page=tag&id=7&title=Fruit opens TagListActivity with tag_id "7" and
                // title "Fruit"; missing parameters are stored as null.
                Bundle bundle = new Bundle();
                bundle.putString("title", data.getQueryParameter("title"));
                bundle.putString("tag_id", data.getQueryParameter("id"));
                activity.pushView(TagListActivity.class, bundle, false);
            }else if (page.equals("sales")){
                Bundle bundle = new Bundle();
                // The id parameter becomes group_id here and in the next branch; only this branch
                // also passes type.
                bundle.putString("group_id", data.getQueryParameter("id"));
                bundle.putString("type", data.getQueryParameter("type"));
                activity.pushView(SalesPromotionListActivity.class, bundle, false);
            }else if (page.equals("full")){//满赠
                Bundle bundle = new Bundle();
                bundle.putString("group_id", data.getQueryParameter("id"));
                activity.pushView(FullGiftPromotionListActivity.class, bundle, false);
            }
        }else {
            activity.pushView(MainActivity.class, false);
        }
    }
}
