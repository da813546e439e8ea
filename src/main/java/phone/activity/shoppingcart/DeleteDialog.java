/*
 * Acts as the click listener for a cart item's delete control: a tap opens a confirm dialog, and
 * confirming posts a delete request for the cart item at the stored group and child positions. The
 * positions are fixed when the listener is built and are checked against the adapter's lists only
 * when the user confirms. An out-of-range position closes the dialog without a request. The same
 * object receives the HTTP reply and turns the returned totals and the select-all state into two
 * EventBus events; failures post nothing.
 */
package phone.activity.shoppingcart;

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

import phone.adapter.shopcart.ShoppingCartListAdapter;

public class DeleteDialog implements View.OnClickListener, DHttp.DHttpCallBack {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 定位
     */
    private int groupPosition;
    /**
     * Index of the goods row inside the group at groupPosition.
     */
    private int childPosition;

    private ShoppingCartListAdapter shoppingCartListAdapter;

    /**
     * Sends the request and, with this object as callback, delivers the reply.
     */
    private DHttp http;

    public DeleteDialog(Context context,DHttp http ,ShoppingCartListAdapter shoppingCartListAdapter,
                        int groupPosition,int childPosition) {

        this.shoppingCartListAdapter = shoppingCartListAdapter;

        this.groupPosition =groupPosition;
        this.childPosition =childPosition;

        this.context = context;
        this.http =http;
    }

    @Override
    public void onClick(View view) {

        // A new dialog is built on every tap.
        MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setVisibleNegativeButton(true)
                .setTitle(context.getString(R.string.confirm_msg))
                .setVisibleTitle(true)
                .setMessage(context.getString(R.string.delete_goods_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParam param = new RequestParam();
                        param.setUrl(URLS.SHOPPING_CART_DELETE);
                        Map<String, String> postBody = param.getPostBody();

                        // An empty cart leaves nothing to delete, so the dialog just closes.
                        if(shoppingCartListAdapter.getmList().size() ==0){
                            dialog.dismiss();
                            return;
                        }

                        // Example: with two groups, groupPosition 2 fails this check and no
                        // request is sent; with groupPosition 1 and a group of three goods,
                        // childPosition 3 fails the inner check the same way.
                        if(groupPosition <shoppingCartListAdapter.getmList().size()){
                            // 如果这个组移除后没有商品 那么就不能 这些代码了
                            List<ShoppingCartGoodsBean> goodsBeans =
                                    shoppingCartListAdapter.getActivityGoodsList(groupPosition);

                            if(childPosition < goodsBeans.size()){
                                // Only that goods row's cart_id is sent, under the key id.
                                postBody.put("id",goodsBeans.get(childPosition).cart_id);
                            }else
                            {
                                dialog.dismiss();
                                return;
                            }
                        }else{
                            dialog.dismiss();
                            return;
                        }

                        param.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
                        }.getType());
                        // The reply comes back to this object's onHttpOk or onHttpFailed.
                        http.post(param, DeleteDialog.this);
                    }
                })
                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onHttpOk(int code, HttpResult info) {
        // The info is a ShoppingCartBottomBean because of the result type set before the post.
        ShoppingCartBottomBean mShoppingCartBottomBean = (ShoppingCartBottomBean)info.getInfo();
        // 去计算
        EventBus.getDefault().post(
                new PayForZongShu(mShoppingCartBottomBean.count,
                        mShoppingCartBottomBean.sum, mShoppingCartBottomBean.value));

        // 全选功能标记
        EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(),mShoppingCartBottomBean.value));
    }

    /**
     * A failed delete posts no events, so subscribers keep the totals and select-all state they
     * already had.
     */
    @Override
    public void onHttpFailed(int code, HttpResult info) {

    }

}
