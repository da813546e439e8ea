/*
 * Handles taps on a shop's checkbox in the shopping cart list and also serves as the callback for
 * the request that tap starts. onClick asks GROUP_OR_ALL_SELECT to set the shop to the opposite of
 * its current shop_checked. On success the ShopBean is toggled and its state is copied to every
 * goods item. Two EventBus events then carry the response's totals and whether every group is now
 * checked. On failure the checkbox is reset to the unchanged bean state.
 */
package phone.old;

import android.view.View;
import android.widget.CheckBox;

import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

import phone.activity.shoppingcart.CBoxAllChoose;
import phone.activity.shoppingcart.PayForZongShu;

public class OldShopBeanCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {

    private ShopBean mShopBean;
    private DHttp http;
    private OldShoppingCartListAdapterV2 shoppingCartListAdapter;
    private CheckBox checkBox;

    public OldShopBeanCheckBoxV2(DHttp http, OldShoppingCartListAdapterV2 shoppingCartListAdapter, int position, CheckBox checkBox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.http = http;
        // The bean is looked up once by position and must be a ShopBean; later changes to the
        // adapter's list do not change which bean this instance updates.
        mShopBean = (ShopBean) shoppingCartListAdapter.getData().get(position);
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // This turns off the loading indicator on the shared DHttp object; nothing here turns it
        // back on.
        http.showLoading = false;
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.GROUP_OR_ALL_SELECT);
        Map map = requestParam.getPostBody();
        map.put("shop_id", mShopBean.shop_id);
        // A shop_checked of 0 sends "1"; any other value sends "0".
        map.put("is_checked", mShopBean.shop_checked == 0 ? "1" : "0");
        requestParam.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType());
        http.post(requestParam, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {
        ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) result.getInfo();
        // Toggle must come before checkChildBox so the goods copy the new state; reversing them
        // would copy the old one.
        mShopBean.toggle();
        checkChildBox();
        // isGroupAllTrue runs after the toggle, so it reflects this shop's new state.
        EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(), shoppingCartBottomBean.value));
        EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));
    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult result) {
        // The CheckBox already flipped itself when tapped, so this puts it back to match the bean,
        // which was not toggled.
        if (mShopBean.shop_checked == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    /**
     * 同步子CheckBox状态
     */
    public void checkChildBox() {
        // goodsInfo must not be null; an empty list simply skips the loop.
        int qty = mShopBean.goodsInfo.size();
        int state = mShopBean.shop_checked;
        for (int i = 0; i < qty; i++) {
            mShopBean.goodsInfo.get(i).is_checked = state;
        }
    }
}
