package phone.activity.shoppingcart;

import android.view.View;
import android.widget.CheckBox;

import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

import phone.adapter.shopcart.ShoppingCartListAdapterV2;

/**
 * 全选CheckBox的按钮
 */
public class AllSelectCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {

    private CheckBox mAllSelectCb;
    private DHttp http;
    private ShoppingCartListAdapterV2 shoppingCartListAdapter;

    /**
     * Handles clicks on the select-all box and sends the new state to the server. On success
     * every shop and goods takes that state and the cart totals are broadcast.
     */
    public AllSelectCheckBoxV2(ShoppingCartListAdapterV2 shoppingCartListAdapter, DHttp http, CheckBox mAllSelectCb) {
        this.mAllSelectCb = mAllSelectCb;
        this.http = http;
        this.shoppingCartListAdapter = shoppingCartListAdapter;
    }

    @Override
    public void onClick(View v) {
        this.http.showLoading = false;
        RequestParam params = new RequestParam();
        params.setUrl(URLS.GROUP_OR_ALL_SELECT);
        Map<String, String> map = params.getPostBody();
        // The click arrives after the box has toggled, so this is the new state.
        map.put("is_checked", mAllSelectCb.isChecked() ? "1" : "0");
        params.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType());
        this.http.post(params, this);
    }

    @Override
    public void onHttpOk(int resultCode, HttpResult result) {
        ShoppingCartBottomBean bean = (ShoppingCartBottomBean) result.getInfo();
        int checked = mAllSelectCb.isChecked() ? 1 : 0;
        for (ShopBean shop : shoppingCartListAdapter.getData()) {
            shop.shop_checked = checked;
            if (shop.goodsInfo != null) {
                for (ShoppingCartGoodsBean goods : shop.goodsInfo) {
                    goods.is_checked = checked;
                }
            }
        }
        shoppingCartListAdapter.notifyDataSetChanged();
        // ShoppingCartFragmentV2 reloads the cart and its totals on this event.
        EventBus.getDefault().post(new PayForZongShu(bean.count, bean.sum, bean.value));
    }

    @Override
    public void onHttpFailed(int resultCode, HttpResult result) {
        // Undo the toggle so the box shows its state from before the click.
        mAllSelectCb.setChecked(!mAllSelectCb.isChecked());
    }
}
