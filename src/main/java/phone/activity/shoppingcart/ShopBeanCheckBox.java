/*
 * Click listener for one shop's checkbox in ShoppingCartListAdapter. onClick asks the server to
 * set the shop to the opposite of its current shop_checked. On success it toggles the ShopBean,
 * copies the new state to every good in the shop, and posts CBoxAllChoose and PayForZongShu events
 * carrying the server's totals. On failure it resets the checkbox from the unchanged bean.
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

import phone.adapter.shopcart.ShoppingCartListAdapter;

/**
 店铺选择框的监听事件
 */
public class ShopBeanCheckBox implements View.OnClickListener, DHttp.DHttpCallBack {

    private DHttp http;
    private ShopBean mShopBean;
    private ShoppingCartListAdapter shoppingCartListAdapter;
    private CheckBox checkBox;

    public ShopBeanCheckBox(DHttp http, ShoppingCartListAdapter adapter, int groupPosition, CheckBox checkBox) {
        shoppingCartListAdapter = adapter;
        this.http = http;
        // The ShopBean is looked up once here, so the listener keeps acting on this bean even if
        // the adapter's list is replaced.
        mShopBean = shoppingCartListAdapter.getmList().get(groupPosition);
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
        // Sends the requested new state: shop_checked 0 sends "1", and any other value sends "0".
        postBody.put("is_checked", "" + (mShopBean.shop_checked == 0 ? "1" : "0"));
        rp.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType());
        http.post(rp, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // The bean is changed only after the server agrees. checkChildBox copies shop_checked as
        // it stands after toggle(), so these steps must stay in this order.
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
        // A CheckBox flips itself when tapped. Because the bean was left unchanged, reading
        // shop_checked puts the box back to its earlier look.
        if (mShopBean.shop_checked == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    /*
    将点击的checkbox的状态给子节点
     */
    public void checkChildBox() {
        // Copies the shop's state to each good's is_checked. An empty goodsInfo does nothing, and
        // a null one throws.
        int size = mShopBean.goodsInfo.size();
        int shop_checked = mShopBean.shop_checked;
        for (int i = 0; i < size; i++) {
            mShopBean.goodsInfo.get(i).is_checked = shop_checked;
        }
    }

}
