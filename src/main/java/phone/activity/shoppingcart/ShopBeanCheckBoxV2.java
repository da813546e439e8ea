/*
 * Same shop-checkbox handler as ShopBeanCheckBox, but for ShoppingCartListAdapterV2, whose
 * ShopBean list comes from getData(). A click posts the opposite of shop_checked to
 * GROUP_OR_ALL_SELECT. A successful reply toggles the bean, pushes its state to its goods, and
 * posts the select-all and totals events. A failure puts the checkbox back to match the bean.
 */
package phone.activity.shoppingcart;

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

import phone.adapter.shopcart.ShoppingCartListAdapterV2;

/*
店铺选择框的监听事件
 */
public class ShopBeanCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {
    private DHttp http;
    private ShopBean mShopBean;
    private ShoppingCartListAdapterV2 shoppingCartListAdapter;
    private CheckBox checkBox;

    public ShopBeanCheckBoxV2(DHttp http, ShoppingCartListAdapterV2 adapter, int groupPosition, CheckBox checkBox) {
        shoppingCartListAdapter = adapter;
        this.http = http;
        // The bean is taken once at construction, so the position must be valid at that moment and
        // later list changes are not seen.
        mShopBean = shoppingCartListAdapter.getData().get(groupPosition);
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // 不显示加载框
        http.showLoading = false;
        RequestParam rp = new RequestParam();
        rp.setUrl(URLS.GROUP_OR_ALL_SELECT); // 店铺选择调用的的接口
        Map postBody = rp.getPostBody();
        postBody.put("shop_id", mShopBean.shop_id);
        // Example: a shop with shop_checked 1 sends "0", asking for the shop and its goods to be
        // unselected.
        postBody.put("is_checked", "" + (mShopBean.shop_checked == 0 ? "1" : "0"));
        rp.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>(){}.getType());
        http.post(rp, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // The ShopBean changes only after the server confirms. checkChildBox reads shop_checked
        // after toggle(), so the two calls cannot be swapped.
        ShoppingCartBottomBean mShoppingCartBottomBean = (ShoppingCartBottomBean) result.getInfo();
        //点击的checkbox状态改变
        mShopBean.toggle();
        //将点击的checkbox的状态给子节点
        checkChildBox();
        //判断是不是所有的都被选择
        // 下面的选中框
        EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(), mShoppingCartBottomBean.value));
        //更新支付的界面
        EventBus.getDefault().post(new PayForZongShu(mShoppingCartBottomBean.count, mShoppingCartBottomBean.sum, mShoppingCartBottomBean.value));
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
          // The box changed on the tap, but the bean did not, so its shop_checked gives the state
          // to restore.
          if(mShopBean.shop_checked == 0) {
              checkBox.setChecked(false);
          }else {
              checkBox.setChecked(true);
          }
    }

    /*
    将点击的checkbox的状态给子节点
     */
    public void checkChildBox() {
        // Every good in the shop receives the shop's state; an empty goodsInfo leaves nothing to
        // change.
        int size = mShopBean.goodsInfo.size();
        int shop_checked = mShopBean.shop_checked;
        for (int i = 0; i < size; i++) {
            mShopBean.goodsInfo.get(i).is_checked = shop_checked ;
        }
    }

}
