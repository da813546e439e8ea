/*
 * Asks the user to confirm removing one cart item and, on confirmation, posts a delete request for
 * it. The group and child positions are fixed when the listener is built, but they are checked
 * against the CartListener's current sizes only when OK is pressed, so a stale position just
 * closes the dialog. The request carries the item's cart_id and nums. The response, parsed as a
 * ShoppingCartBottomBean, is rebroadcast on the default EventBus as new totals and a select-all
 * state.
 */
package phone.old;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.shoppingcart.CBoxAllChoose;
import phone.activity.shoppingcart.PayForZongShu;

public class OldDeleteDialogV2 implements View.OnClickListener, DHttp.DHttpCallBack {
    private Context context;
    private DHttp http;
    /**
     * Supplies the live cart data; it is queried on confirmation and again when the response
     * arrives.
     */
    private OldDeleteDialogV2.CartListener cartListener;
    private int groupPosition;
    private int childPosition;

    public OldDeleteDialogV2(Context context, DHttp http, OldDeleteDialogV2.CartListener cartListener, int groupPosition, int childPosition) {
        this.cartListener = cartListener;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.context = context;
        this.http = http;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh confirmation dialog; nothing is sent unless the positive
        // button is pressed, and the negative button only dismisses it.
        new MaterialDialog(context).setVisibleNegativeButton(true)
                .setTitle(context.getString(R.string.confirm_msg))
                .setVisibleTitle(true).setMessage(context.getString(R.string.delete_goods_notice)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                RequestParam param = new RequestParam();
                param.setUrl(URLS.SHOPPING_CART_DELETE);
                Map<String, String> map = param.getPostBody();
                // An empty cart closes the dialog without sending a request.
                if (cartListener.getGroupSize() == 0) {
                    di.dismiss();
                    return;
                }
                // Bounds checks guard against the cart shrinking after this listener was created;
                // for example groupPosition 2 with a group size of 2 fails here and the dialog is
                // dismissed instead.
                if (groupPosition < cartListener.getGroupSize()) {
                    List<ShoppingCartGoodsBean> list = cartListener.getGoodsList(groupPosition);
                    if (childPosition < list.size()) {
                        ShoppingCartGoodsBean childGoodsBean = list.get(childPosition);
                        map.put("id", childGoodsBean.cart_id);
                        map.put("nums", childGoodsBean.nums);
                        // Declaring the result type lets onHttpOk cast getInfo() to
                        // ShoppingCartBottomBean.
                        param.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
                        }.getType());
                        http.post(param, OldDeleteDialogV2.this);
                    } else {
                        di.dismiss();
                    }
                } else {
                    di.dismiss();
                }
            }
        }).setNegativeButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {
        ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) result.getInfo();
        // Count, sum and value from the response are published as new totals; the second event
        // pairs the listener's current all-groups-checked state with the same value.
        EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum,shoppingCartBottomBean.value));
        EventBus.getDefault().post(new CBoxAllChoose(cartListener.isGroupAllTrue(),shoppingCartBottomBean.value));
    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult result) {

    }

    /**
     * Implemented by the owner of the cart data; getGroupSize bounds groupPosition and
     * getGoodsList(groupPosition).size() bounds childPosition.
     */
    public interface CartListener {
        boolean isGroupAllTrue();

        List<ShoppingCartGoodsBean> getGoodsList(int position);

        int getGroupSize();
    }
}
