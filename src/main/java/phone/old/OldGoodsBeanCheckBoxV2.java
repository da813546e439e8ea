/*
 * Handles one shopping-cart row's quantity buttons, quantity editor and check box, turning each
 * press into a cart update request. Every instance is bound to one action type and to the goods
 * bean taken from the adapter's list at construction; onClick reads the current count and purchase
 * step from that bean, then either opens the quantity dialog or computes a new value. Plus-button
 * and editor quantities pass through quatoBuy, which may ask the user to confirm exceeding the
 * quota, then editNum, which clamps to the min and max, before shoppingCartUpate posts the
 * request; the minus button and check box post directly. Success broadcasts new totals on
 * EventBus, while an error or failure restores the check box and count text from the bean.
 */
package phone.old;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.activity.shoppingcart.PayForZongShu;

public class OldGoodsBeanCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {


    private OldShoppingCartGoodsAdapter shoppingCartListAdapter;
    private Context context;
    private int groupPosition;
    /**
     * Each constructor sets either checkBox or editText and leaves the other null, which is why
     * the revert code checks both for null.
     */
    private CheckBox checkBox;
    private int actionType;
    private TextView editText;
    /**
     * Action types chosen by the caller; the value given at construction selects the branch in
     * onClick and is forwarded to the request methods.
     */
    public static final int REDUCE_NUM = 101;
    public static final int ADD_NUM = 102;
    public static final int ITEM_CHECK_SELECT = 103;
    public static final int ITEM_CHECK_UNSELECT = 104;
    public static final int EDIT_NUM = 105;


    private ShoppingCartGoodsBean shoppingCartGoodsBean;
    private DHttp http;
    /**
     * Time of the last plus or minus press that went on to change the count; a second press within
     * 500 ms of it opens the editor instead.
     */
    private long lastClick;
    private Dialog dialog;
    private EditText et;
    private int finalActionType;

    /**
     * Holds the requested count while the quota confirmation is open; the positive button reads
     * this field when pressed, so it uses the latest value stored by this instance.
     */
    private long editNum = 0L;

    public OldGoodsBeanCheckBoxV2(Context context, DHttp http, OldShoppingCartGoodsAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, CheckBox checkBox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.checkBox = checkBox;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        // The bean is looked up once here, so later clicks act on this object, not on whatever
        // occupies the position afterwards.
        shoppingCartGoodsBean = (ShoppingCartGoodsBean) shoppingCartListAdapter.getGoodsList().get(position);
    }

    public OldGoodsBeanCheckBoxV2(Context context, DHttp http, OldShoppingCartGoodsAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, TextView et) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.editText = et;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        shoppingCartGoodsBean = (ShoppingCartGoodsBean) shoppingCartListAdapter.getGoodsList().get(position);
    }

    @Override
    public void onClick(View v) {
        // The current count prefers nums1 over nums when nums1 is non-empty; for example nums1 "5"
        // and nums "3" give 5, and an empty nums leaves it at 0.
        Long num = DUtils.parseLong("0");
        if (!"".equals(shoppingCartGoodsBean.nums)) {
            if (shoppingCartGoodsBean.nums1 != null && !TextUtils.isEmpty(shoppingCartGoodsBean.nums1)) {
                num = DUtils.parseLong(shoppingCartGoodsBean.nums1);
            } else {
                num = DUtils.parseLong(shoppingCartGoodsBean.nums);
            }
        }
        // The step per press comes from buy_times, defaulting to 1 when it is empty or "0";
        // buy_times "2" makes the plus button request num + 2.
        int num1 = 1;
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            num1 = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }

        switch (actionType) {
            case ADD_NUM:
                // A second press within 500 ms of the last accepted one is treated as a request to
                // type the quantity.
                if ((System.currentTimeMillis() - lastClick) < 500) {
                    showEditDialog();
                } else {
                    // Reaching the maximum shows a toast, sends nothing and leaves lastClick
                    // unchanged. Example: maxmumal "10" with a count of 10 blocks the press, while
                    // a count of 8 with step 2 requests 10. An empty or "0" maxmumal skips this
                    // check.
                    if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)) {
                        if (num >= DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                            DT.showShort(context, context.getString(R.string.max_num_notice));
                        } else {
                            lastClick = System.currentTimeMillis();
                            quatoBuy(num + num1, ADD_NUM);
                        }

                    } else {
                        lastClick = System.currentTimeMillis();
                        quatoBuy(num + num1, ADD_NUM);
                    }
                }
                break;
            case REDUCE_NUM:
                if ((System.currentTimeMillis() - lastClick) < 500) {
                    showEditDialog();
                } else {
                    lastClick = System.currentTimeMillis();
                    // Dropping below minmumal sends 0 rather than the minimum: count 5, step 2 and
                    // minmumal "4" give 3, which is under 4, so 0 is sent. This path skips the
                    // quota dialog and editNum clamping.
                    Long num2 = num - num1;
                    if (num2 < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
                        num2 = DUtils.parseLong("0");
                    }
                    shoppingCartUpate(shoppingCartGoodsBean.cart_id, num2 + "", "1", REDUCE_NUM);
                }
                break;
            case ITEM_CHECK_SELECT:
                // Check box changes send data_type "0", with "1" for selected and "0" for
                // unselected.
                shoppingCartUpate(shoppingCartGoodsBean.cart_id, "1", "0", ITEM_CHECK_SELECT);
                break;
            case ITEM_CHECK_UNSELECT:
                shoppingCartUpate(shoppingCartGoodsBean.cart_id, "0", "0", ITEM_CHECK_UNSELECT);
                break;
            case EDIT_NUM:
                showEditDialog();
                break;

        }
    }


    private void showEditDialog() {

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(view);
        et = ((EditText) view.findViewById(R.id.num_et));
        String num = shoppingCartGoodsBean.nums;
        et.setText(num);
        if (num.length() <= 10) {
            et.setSelection(num.length());//将光标移至文字末尾
        }
        int buyTimes = 1;
        // Same step rule as onClick; the entered quantity must be a multiple of it.
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            buyTimes = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }

        final int finalBuyTimes = buyTimes;

        ((Button) view.findViewById(R.id.btn_neg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((Button) view.findViewById(R.id.btn_pos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editStr = et.getText().toString();
                // Empty or "0" input shows a toast and keeps the dialog open.
                if (!"".equals(editStr.trim()) && !"0".equals(editStr.trim())) {
                    // Input not divisible by the step is rejected with the dialog left open; with
                    // buy_times "3", entering 10 fails because 10 % 3 is 1.
                    if ((DUtils.parseLong(editStr) % finalBuyTimes) != 0) {
                        DT.showShort(context, context.getString(R.string.judge_add_cart_num));
                        return;
                    }
                    // Input equal to the current nums sends nothing but still falls through to
                    // dismiss the dialog.
                    if (!"".equals(editStr) && !editStr.equals(shoppingCartGoodsBean.nums)) {
                        if ((DUtils.parseLong(editStr)) < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
                            DT.showShort(context, context.getString(R.string.min_num_notice));
                            setEditStr(shoppingCartGoodsBean.nums);
                        } else if (DUtils.parseLong(editStr) > Integer.MAX_VALUE) {
                            quatoBuy(Integer.MAX_VALUE, EDIT_NUM);
                        } else if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)) {
                            if (DUtils.parseLong(editStr) > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                                // Exceeding the maximum only shows a toast; the dialog is still
                                // dismissed below without a request.
                                DT.showShort(context, context.getString(R.string.max_num_notice));
                            } else {
                                quatoBuy(Long.parseLong(editStr), EDIT_NUM);
                            }

                        } else {
                            quatoBuy(Long.parseLong(editStr), EDIT_NUM);
                        }
                    }
                    // Reached after any input that passed the step check, whether or not a request
                    // was sent.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                } else {
                    DT.showShort(context, context.getString(R.string.edit_num_notice));
                }
            }
        });


        dialog.show();
    }

    /**
     * @param cartId               购物车Id
     * @param nums_or_checked      修改时为新的数量，绑定时为选中状态，0=no ,1 =yes
     * @param data_type            1=nums，0=checked
     * @param actionType           触发本次更新的操作类型
     */
    private void shoppingCartUpate(String cartId, String nums_or_checked, String data_type, int actionType) {
        finalActionType = actionType;
        // Turns off showLoading on the DHttp instance shared with the caller; nothing here sets it
        // back.
        http.showLoading = false;
        RequestParam param = new RequestParam();
        // Unlike the delete request, this one uses an absolute URL, with needBaseUrl switched off
        // alongside it.
        param.setUrl("https://shop.example" + URLS.SHOPPING_CART_UPDATE);
        param.setNeedBaseUrl(false);
        Map<String, String> map = param.getPostBody();
        map.put("id", cartId);
        map.put("nums_or_checked", nums_or_checked);
        map.put("data_type", data_type);
        param.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {
        // Only errcode "0" counts as success; any other code is handled like a network failure.
        if ("0".equals(result.getErrcode())) {
            ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) result.getInfo();

            EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));

            // The follow-up UpdateEvent carries the new count parsed to an int plus this item's
            // goods_id and cart_id.
            EventBus.getDefault().post(new UpdateEvent(9, DUtils.parseInt(shoppingCartBottomBean.count),shoppingCartGoodsBean.goods_id,shoppingCartGoodsBean.cart_id));
        } else {
            // The request does not change the bean, so its is_checked and nums still hold the
            // values from before the press, and the view is reset to them.
            if (checkBox != null) {
                if (shoppingCartGoodsBean.is_checked == 0) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
            setEditStr(shoppingCartGoodsBean.nums);
        }
    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult result) {
        if (checkBox != null) {
            if (shoppingCartGoodsBean.is_checked == 0) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        }
        setEditStr(shoppingCartGoodsBean.nums);
    }

    /**
     * The length of s picks the format while the text is built from the bean's nums; every caller
     * passes nums, so both agree. Counts longer than four characters are cut to three plus two
     * dots, so "12345" shows as "123..".
     */
    private void setEditStr(String s) {
        if (editText != null) {
            if (s.length() > 4) {
                String substring = shoppingCartGoodsBean.nums.substring(0, 3);
                editText.setText(substring + "..");
            } else {
                String nums = "" + shoppingCartGoodsBean.nums;
                editText.setText(nums);
            }
        }
    }

    // 超出可限购数量时先弹窗提示，确认后再修改数量
    private void quatoBuy(final long mEditNum, final int actionType) {
        // A quota applies only when can_quota_num is non-empty and positive; can_quota_num "5"
        // with a request of 8 asks for confirmation, while "0" or a request of 5 goes straight to
        // editNum. Cancelling sends nothing.
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.can_quota_num)) {
            final long qutoNum = Long.parseLong(shoppingCartGoodsBean.can_quota_num);
            if (qutoNum > 0 && mEditNum > qutoNum) {
                editNum = mEditNum;
                new MaterialDialog(context).setVisibleNegativeButton(true)
                        .setTitle(context.getString(R.string.notice_msg))
                        .setVisibleTitle(true)
                        .setMessage(shoppingCartGoodsBean.quota_msg)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editNum(editNum, actionType);
                            }
                        }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                editNum(mEditNum, actionType);
            }

        } else {
            editNum(mEditNum, actionType);
        }
    }

    private void editNum(long mEditNum, int actionType) {
        // Clamps to the bounds before sending, minimum first: minmumal "2" turns a request of 1
        // into 2, and maxmumal "10" turns 12 into 10. A minmumal of "0", or an empty or "0"
        // maxmumal, disables that bound.
        if (!"0".equals(shoppingCartGoodsBean.minmumal) && mEditNum < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
            mEditNum = DUtils.parseLong(shoppingCartGoodsBean.minmumal);
        } else if (!StringUtils.isEmpty(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && mEditNum > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
            mEditNum = DUtils.parseLong(shoppingCartGoodsBean.maxmumal);
        }
        shoppingCartUpate(shoppingCartGoodsBean.cart_id, mEditNum + "", "1", actionType);

    }
}
