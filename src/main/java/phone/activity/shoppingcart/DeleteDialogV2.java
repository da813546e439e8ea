/*
 * Runs the same confirm-then-delete flow as DeleteDialog, but reads the cart through the
 * CartListener interface instead of a concrete adapter, and sends the item's quantity along with
 * its cart id. A tap on the bound view shows the dialog. On confirm, the stored group and child
 * positions are rechecked against the listener's current data, and only an in-range item leads to
 * a request. This object is also the HTTP callback: a successful reply becomes two EventBus events
 * with the new totals and the select-all state, and a failed one is ignored.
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

/**
 * 文件描述：删除购物车商品的dialog
 */

public class DeleteDialogV2 implements View.OnClickListener, DHttp.DHttpCallBack {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 定位
     */
    private int groupPosition;
    /**
     * Index within the goods list returned for groupPosition.
     */
    private int childPosition;

    /**
     * Queried at confirm time and at reply time, not at construction, so it reflects the cart as
     * it is then.
     */
    private CartListener cartListener;

    private DHttp http;

    /**
     * Only references are stored; nothing is read from the listener until the dialog is confirmed.
     */
    public DeleteDialogV2(Context context, DHttp http, CartListener shoppingCartListAdapter,
                          int groupPosition, int childPosition) {

        this.cartListener = shoppingCartListAdapter;

        this.groupPosition = groupPosition;
        this.childPosition = childPosition;

        this.context = context;
        this.http = http;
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

                        // Zero groups means an empty cart, so the dialog closes with no request.
                        if (cartListener.getGroupSize() == 0) {
                            dialog.dismiss();
                            return;
                        }

                        // Example: a getGroupSize() of 3 accepts groupPosition 0 to 2, and
                        // groupPosition 3 closes the dialog. childPosition is checked the same way
                        // against the size of that group's goods list.
                        if (groupPosition < cartListener.getGroupSize()) {
                            // 如果这个组移除后没有商品 那么就不能 这些代码了
                            List<ShoppingCartGoodsBean> goodsBeans =
                                    cartListener.getGoodsList(groupPosition);

                            if (childPosition < goodsBeans.size()) {
                                ShoppingCartGoodsBean shoppingCartGoodsBean = goodsBeans.get(childPosition);
                                postBody.put("id", shoppingCartGoodsBean.cart_id);
                                // Unlike DeleteDialog, the item's current nums is sent as well.
                                postBody.put("nums", shoppingCartGoodsBean.nums);
                            } else {
                                dialog.dismiss();
                                return;
                            }
                        } else {
                            dialog.dismiss();
                            return;
                        }

                        param.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
                        }.getType());
                        // The reply comes back to this object's onHttpOk or onHttpFailed.
                        http.post(param, DeleteDialogV2.this);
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
        ShoppingCartBottomBean mShoppingCartBottomBean = (ShoppingCartBottomBean) info.getInfo();
        // 去计算
        EventBus.getDefault().post(
                new PayForZongShu(mShoppingCartBottomBean.count,
                        mShoppingCartBottomBean.sum, mShoppingCartBottomBean.value));

        // 全选功能标记
        EventBus.getDefault().post(new CBoxAllChoose(cartListener.isGroupAllTrue(), mShoppingCartBottomBean.value));
    }

    /**
     * A failed delete posts no events, so subscribers keep the totals and select-all state they
     * already had.
     */
    @Override
    public void onHttpFailed(int code, HttpResult info) {

    }

    /**
     * Implemented by whatever holds the cart data, so the dialog depends only on these three
     * calls.
     */
    public interface CartListener {
        /**
         * @return 获取分组数量
         */
        int getGroupSize();

        /**
         * @return:某一个分组的全部商品
         * @para groupPosition：分组位置
         */
        List<ShoppingCartGoodsBean> getGoodsList(int groupPosition);

        /**
         * Its result becomes the first argument of the CBoxAllChoose event posted after a
         * successful delete.
         */
        boolean isGroupAllTrue();
    }
}
