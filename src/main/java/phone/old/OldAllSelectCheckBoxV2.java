/*
 * Handles taps on a select-all checkbox by posting its new checked state to the server as
 * is_checked "1" or "0". On success the returned count, sum and value are sent on EventBus as a
 * PayForZongShu event, so the screen showing the payment total can update. On failure the checkbox
 * is flipped back, which undoes the toggle the tap already made.
 */
package phone.old;

import android.view.View;
import android.widget.CheckBox;

import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

import phone.activity.shoppingcart.PayForZongShu;

/**
 * 全选CheckBox的按钮
 *
 */
public class OldAllSelectCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {

    private CheckBox mAllSelectCb;
    private DHttp http;
    private OldShoppingCartListAdapterV2 shoppingCartListAdapter;

    public OldAllSelectCheckBoxV2(OldShoppingCartListAdapterV2 shoppingCartListAdapter, DHttp http, CheckBox mAllSelectCb) {
        this.mAllSelectCb = mAllSelectCb;
        this.http = http;
        this.shoppingCartListAdapter = shoppingCartListAdapter;
    }

    @Override
    public void onClick(View v) {
        // Turns off the loading dialog, so ticking the box shows no spinner.
        this.http.showLoading = false;
        RequestParam params = new RequestParam();
        params.setUrl(URLS.GROUP_OR_ALL_SELECT);
        Map<String, String> map = params.getPostBody();
        // By the time onClick runs, the CheckBox has already toggled, so isChecked is the new
        // state the user chose.
        String isChecked = (mAllSelectCb.isChecked()) ? "1" : "0";
        map.put("is_checked", isChecked);
        Type type = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {}.getType();
        params.setResultType(type);
        this.http.post(params, this);
    }

    @Override
    public void onHttpOk(int resultCode, HttpResult result) {
        ShoppingCartBottomBean bean = (ShoppingCartBottomBean) result.getInfo();
        EventBus.getDefault().post(new PayForZongShu(bean.count, bean.sum,bean.value));
    }

    @Override
    public void onHttpFailed(int resultCode, HttpResult result) {
        mAllSelectCb.setChecked(!mAllSelectCb.isChecked());
    }
}
