/*
 * Handles one tap on a shopping-cart row control: minus, plus, select, unselect or edit-quantity,
 * picked by the action code given at construction. On a tap it reads the row's current quantity
 * and its step size from buy_times. Selection changes and decreases go straight to
 * shoppingCartUpate. Increases and typed quantities first pass quatoBuy (quota prompt) and editNum
 * (min/max clamp). Each path ends in one POST whose callbacks, which are this object, either
 * broadcast the new cart totals on EventBus or roll the row's checkbox and quantity text back to
 * the bean's stored values.
 */
package phone.activity.shoppingcart;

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
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import phone.adapter.shopcart.ShoppingCartGoodsAdapter;

public class GoodsBeanCheckBoxV2 implements View.OnClickListener, DHttp.DHttpCallBack {

    private Context context;
    private int groupPosition;
    private ShoppingCartGoodsAdapter shoppingCartListAdapter;
    private CheckBox checkBox;
    /**
     * One of the five codes below; it chooses the branch taken in onClick and never changes after
     * construction.
     */
    private int actionType;
    /**
     * These codes are passed as actionType and are also forwarded to shoppingCartUpate, which
     * records them in finalActionType.
     */
    public static final int ADD_NUM = 102;
    public static final int REDUCE_NUM = 101;
    public static final int ITEM_CHECK_SELECT = 103;
    public static final int ITEM_CHECK_UNSELECT = 104;
    public static final int EDIT_NUM = 105;
    private DHttp http;
    private ShoppingCartGoodsBean shoppingCartGoodsBean;
    private Dialog dialog;
    private  int finalActionType;
    /**
     * Time of the last accepted plus or minus tap, in milliseconds. It starts at 0, so the first
     * tap always passes the 500 ms check.
     */
    private long lastClick;

    /**
     * Constructor for a checkbox row. It keeps a reference to the bean at position in the
     * adapter's list, so later changes to the list do not retarget this listener. editText stays
     * null, so setEditStr does nothing for this row.
     */
    public GoodsBeanCheckBoxV2(Context context, DHttp http, ShoppingCartGoodsAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, CheckBox checkBox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.checkBox = checkBox;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        shoppingCartGoodsBean = shoppingCartListAdapter.getGoodsList().get(position);
    }

    /**
     * Constructor for a quantity-text row. It sets editText so failed updates can restore the
     * displayed quantity; checkBox stays null.
     */
    public GoodsBeanCheckBoxV2(Context context, DHttp http, ShoppingCartGoodsAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, TextView textView) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.editText = textView;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        shoppingCartGoodsBean = shoppingCartListAdapter.getGoodsList().get(position);
    }

    @Override
    public void onClick(View v) {
        // Quantity starts at 0 and stays 0 when nums is the empty string. Otherwise a non-empty
        // nums1 wins over nums, e.g. nums "5", nums1 "" gives 5.
        Long aLong = DUtils.parseLong("0");
        if (!"".equals(shoppingCartGoodsBean.nums)) {
            if (shoppingCartGoodsBean.nums1 != null && !TextUtils.isEmpty(shoppingCartGoodsBean.nums1)) {
                aLong = DUtils.parseLong(shoppingCartGoodsBean.nums1);
            } else {
                aLong = DUtils.parseLong(shoppingCartGoodsBean.nums);
            }
        }
        // Step per tap: buy_times when set and not "0", otherwise 1. For example, buy_times "6"
        // makes each plus or minus move by 6.
        int nums = 1;
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            nums = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }
        switch (actionType) {
            case REDUCE_NUM:
                // A second minus tap within 500 ms opens the edit dialog and sends nothing;
                // lastClick is left unchanged on this path.
                if (System.currentTimeMillis() - lastClick < 500) {
                    showEditDialog();
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The step is subtracted, and anything under minmumal drops to 0. With step 6 and
                // minmumal 6: quantity 12 becomes 6 and is sent, while quantity 6 becomes 0 and 0
                // is sent.
                aLong = aLong - nums;
                if (aLong < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
                    aLong = DUtils.parseLong("0");
                }
                shoppingCartUpate(shoppingCartGoodsBean.cart_id, aLong + "", "1", REDUCE_NUM);
                break;
            case ADD_NUM:
                if (System.currentTimeMillis() - lastClick < 500) {
                    showEditDialog();
                    return;
                }
                // The max check is skipped when maxmumal is empty or "0". It blocks the tap when
                // the current quantity is already at or above the max, before the step is added.
                if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)) {
                    if (aLong >= DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                        DT.showShort(context, context.getString(R.string.max_num_notice));
                        return;
                    }
                }
                lastClick = System.currentTimeMillis();
                // The new quantity still passes through the quota prompt and the min/max clamp.
                // For example, quantity 8, step 6, max 10 gives 14, which editNum lowers to 10.
                quatoBuy(aLong + nums, ADD_NUM);
                break;
            case ITEM_CHECK_SELECT:
                // Selection updates send the checked flag ("1" or "0") with data_type "0";
                // quantity updates use data_type "1".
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

    /**
     * et is the quantity field of the edit dialog. editNum holds the quantity waiting for
     * confirmation in the quota prompt and is overwritten by the next prompt.
     */
    private EditText et;
    private long editNum = 0;

    private void showEditDialog() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(view);
        et = (EditText) view.findViewById(R.id.num_et);
        // The dialog is prefilled from nums, not nums1. The cursor is moved to the end only when
        // the text is 10 characters or shorter.
        String stringBuffer = shoppingCartGoodsBean.nums;
        et.setText(stringBuffer);
        if (stringBuffer.length() <= 10) {
            et.setSelection(stringBuffer.length());
        }
        int buyTimes = 1;
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            buyTimes = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }

        Button btnNeg = (Button) view.findViewById(R.id.btn_neg);
        Button btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copied into a separate local so the click listener below can capture it.
        int finalBuyTimes = buyTimes;
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // Empty input or "0" only shows a notice; the dialog stays open.
                if ("".equals(s.trim()) || "0".equals(s.trim())) {
                    DT.showShort(context, context.getString(R.string.edit_num_notice));
                } else {
                    // The typed value must be a multiple of the step, e.g. step 6 and "10" gives
                    // 10 % 6 = 4, so it is rejected and the dialog stays open.
                    if (DUtils.parseLong(s) % finalBuyTimes != 0) {
                        DT.showShort(context, context.getString(R.string.judge_add_cart_num));
                        return;
                    }
                    // An unchanged value sends no request. Below-min input shows a notice and
                    // resets the row text. Above-max input only shows a notice. Values over
                    // 2147483647 are capped to that number. In all of these cases the dialog is
                    // then dismissed.
                    if (!"".equals(s) && !s.equals(shoppingCartGoodsBean.nums)) {
                        if (DUtils.parseLong(s) < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
                            DT.showShort(context, context.getString(R.string.min_num_notice));
                            setEditStr(shoppingCartGoodsBean.nums);
                        } else if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && DUtils.parseLong(s) > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                            DT.showShort(context, context.getString(R.string.max_num_notice));
                        } else if (DUtils.parseLong(s) > 2147483647L) {
                            quatoBuy(2147483647L, EDIT_NUM);
                        } else {
                            quatoBuy(Long.parseLong(s), EDIT_NUM);
                        }
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    private TextView editText;


    /**
     * Sends the update as a POST with the cart id, the quantity or checked flag, and data_type.
     * The result type is set to HttpResult<ShoppingCartBottomBean> so onHttpOk can cast getInfo().
     * It sets showLoading to false on the shared DHttp instance before posting.
     */
    private void shoppingCartUpate(String cartId, String num, String data_type, int finalActionType) {
        this.finalActionType = finalActionType;
        http.showLoading = false;
        RequestParam params = new RequestParam();
        params.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> paramsMap = params.getPostBody();
        paramsMap.put("id", cartId);
        paramsMap.put("nums_or_checked", num);
        paramsMap.put("data_type", data_type);
        Type type = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType();
        params.setResultType(type);
        http.post(params, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {

        // errcode "0" means success: the cart totals and an UpdateEvent carrying the new count,
        // goods id and cart id are broadcast. The bean itself is not modified here.
        if ("0".equals(result.getErrcode())) {
            ShoppingCartBottomBean bean = (ShoppingCartBottomBean) result.getInfo();
            EventBus.getDefault().post(new PayForZongShu(bean.count, bean.sum, bean.value));
            EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_GOODS_NUM, DUtils.parseInt(bean.count), shoppingCartGoodsBean.goods_id, shoppingCartGoodsBean.cart_id));

        } else {
            // A non-zero errcode puts the checkbox back to is_checked, undoing the state the tap
            // toggled, and restores the quantity text from nums.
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
        // A transport failure gets the same rollback as an error response.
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
     * Acts only for text rows. Values longer than 4 characters show their first 3 followed by
     * "..", e.g. "12345" shows "123..". The length test uses the argument, while the text shown is
     * read from shoppingCartGoodsBean.nums; every caller passes that same field.
     */
    private void setEditStr(String nums) {
        if (editText != null) {
            if (nums.length() > 4) {
                String s = shoppingCartGoodsBean.nums.substring(0, 3);
                editText.setText(s + "..");
            } else {
                editText.setText("" + shoppingCartGoodsBean.nums);
            }
        }
    }

    /***
     * 提交数据
     *
     * @param addNum       提交数据
     * @param finalActionType 判断更改商品重量数量
     */
    private void quatoBuy(long addNum, int finalActionType) {
        // The quota prompt appears only when can_quota_num is non-empty and positive and the
        // requested amount exceeds it. Confirming still submits the requested amount, limited only
        // by editNum's clamp. Cancelling sends nothing. A non-numeric can_quota_num makes
        // Long.parseLong throw NumberFormatException.
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.can_quota_num)) {
            long canBuyNum = Long.parseLong(shoppingCartGoodsBean.can_quota_num);
            if (canBuyNum > 0 && addNum > canBuyNum) {
                // Stored in a field because the positive-button listener reads it later.
                editNum = addNum;
                MaterialDialog materialDialog = new MaterialDialog(context);
                materialDialog.setVisibleNegativeButton(true).setTitle(context.getString(R.string.notice_msg))
                        .setVisibleTitle(true)
                        .setMessage(shoppingCartGoodsBean.quota_msg)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editNum(editNum, finalActionType);
                            }
                        }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                editNum(addNum, finalActionType);
            }
        } else {
            editNum(addNum, finalActionType);
        }
    }

    /**
     * Clamps and submits the quantity. A value below minmumal (unless minmumal is "0") is raised
     * to it; otherwise a value above a non-empty, non-"0" maxmumal is lowered to it. With min 3
     * and max 10: 1 becomes 3, 15 becomes 10, and 7 stays 7.
     */
    private void editNum(long shuliang, int finalActionType) {
        if (!"0".equals(shoppingCartGoodsBean.minmumal) && shuliang < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
            shuliang = DUtils.parseLong(shoppingCartGoodsBean.minmumal);
        } else if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && shuliang > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
            shuliang = DUtils.parseLong(shoppingCartGoodsBean.maxmumal);
        }
        shoppingCartUpate(shoppingCartGoodsBean.cart_id, shuliang + "", "1", finalActionType);
    }
}
