/*
 * Handles one click on a shopping-cart item control (minus, plus, select, unselect or edit
 * quantity) for the goods bean picked at construction, and sends the result to the cart update
 * endpoint. Quantity changes step by buy_times, are checked against minmumal and maxmumal, and may
 * pass through a quota confirmation in quatoBuy before editNum clamps them and shoppingCartUpate
 * posts them with this object as the callback. On success the new totals go out as EventBus
 * events; on an error code or a failed request the checkbox and quantity text are reset from the
 * unchanged bean. BaseApplication.mShowLimitMap is shared across instances and records, per
 * goods_id, that the quota warning was accepted, so it is shown only once per goods.
 */
package phone.activity.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.BaseApplication;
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

import phone.adapter.shopcart.ShoppingCartListAdapter;

/**
 * Two constructors differ only in the view they keep: the checkbox one leaves editText null and
 * the text one leaves checkBox null, which is why the callbacks null-check both before restoring
 * them.
 */
public class GoodsBeanCheckBox implements View.OnClickListener, DHttp.DHttpCallBack {
    private ShoppingCartListAdapter shoppingCartListAdapter;
    private int finalActionType;
    private int groupPosition; //监听哪个item
    private CheckBox checkBox;
    private TextView editText;
    private int actionType;
    private DHttp http;
    private Context context;
    private Dialog dialog;
    private EditText et;
    private ShoppingCartGoodsBean shoppingCartGoodsBean;
    private long editNum = 0; //记录要编辑的数量，限购提示确认后使用
    /**
     * Time of the last plus or minus click that sent a change; a second click within 500 ms opens
     * the edit dialog instead of stepping again.
     */
    private long lastClick;

    public static final int REDUCE_NUM = 101; //减少数量
    public static final int ADD_NUM = 102; //添加数量
    public static final int ITEM_CHECK_SELECT = 103; //item选中
    public static final int ITEM_CHECK_UNSELECT = 104; //item取消选中
    public static final int EDIT_NUM = 105; //编辑数量

    /**
     * @param actionType : 添加、减、选中、取消选中、编辑
     */
    public GoodsBeanCheckBox(Context context, DHttp http, ShoppingCartListAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, CheckBox checkBox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.checkBox = checkBox;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        // The bean is looked up once here, so later clicks act on this same object even if the
        // adapter's list changes afterwards.
        shoppingCartGoodsBean = shoppingCartListAdapter.getActivityGoodsList(groupPosition).get(position);
    }

    public GoodsBeanCheckBox(Context context, DHttp http, ShoppingCartListAdapter shoppingCartListAdapter, int groupPosition, int position, int actionType, TextView editText) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.editText = editText;
        this.actionType = actionType;
        this.http = http;
        this.context = context;
        shoppingCartGoodsBean = shoppingCartListAdapter.getActivityGoodsList(groupPosition).get(position);
    }

    @Override
    public void onClick(View v) {
        // An empty nums string counts as a current quantity of 0.
        Long number = DUtils.parseLong("0");
        if (!"".equals(shoppingCartGoodsBean.nums)) {
            number = DUtils.parseLong(shoppingCartGoodsBean.nums);
        }
        // Step size is buy_times when it is set and not "0", else 1; e.g. buy_times "6" and nums
        // "12" make minus send 6 and plus try 18.
        int minmumal = 1;
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            minmumal = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }
        switch (actionType) {
            case REDUCE_NUM:
                if (System.currentTimeMillis() - lastClick < 500) {
                    showEditDialog();
                } else {
                    lastClick = System.currentTimeMillis();
                    Long nums = number - minmumal;
                    // Going below the minimum purchase sends 0 instead; e.g. minmumal "10", nums
                    // "10", step 1 gives 9, which is sent as 0. This path goes straight to the
                    // request without quatoBuy or editNum.
                    if (nums < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {//不能小于最小购买数
                        nums = DUtils.parseLong("0");
                    }
                    shoppingCartUpate(shoppingCartGoodsBean.cart_id, nums + "", "1", REDUCE_NUM);
                }
                break;
            case ADD_NUM:
                if (System.currentTimeMillis() - lastClick < 500) {
                    showEditDialog();
                } else {
                    // An empty or "0" maxmumal means no upper limit; at or above the limit only a
                    // notice is shown, no request is sent and lastClick stays unchanged.
                    if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && number >= DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                        DT.showShort(context, context.getString(R.string.max_num_notice));
                    } else {
                        lastClick = System.currentTimeMillis();
                        Long nums = number + minmumal;
                        // Plus goes through the quota check and then the min/max clamp in editNum.
                        quatoBuy(nums, ADD_NUM);
                    }
                }
                break;
            case ITEM_CHECK_SELECT:
                // data_type "0" makes the server treat nums_or_checked as the checked state ("1"
                // or "0") rather than a quantity.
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
     * Builds a fresh dialog on each call, prefilled with the bean's current quantity.
     */
    private void showEditDialog() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.phone_edit_dialog_layout, null);
        dialog.setContentView(dialogLayout);
        et = (EditText) dialogLayout.findViewById(R.id.num_et);
        String num = shoppingCartGoodsBean.nums;
        et.setText(num);
        // The cursor is moved to the end only for text of at most 10 characters.
        if (num.length() <= 10) {
            et.setSelection(num.length());
        }
        int minmumal = 1;
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) && !"0".equals(shoppingCartGoodsBean.buy_times)) {
            minmumal = DUtils.parseInt(shoppingCartGoodsBean.buy_times);
        }
        final int buyTimes = minmumal;//设置每次购买的倍数
        Button btnNeg = (Button) dialogLayout.findViewById(R.id.btn_neg);
        Button btnPos = (Button) dialogLayout.findViewById(R.id.btn_pos);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et.getText().toString();
                // Checks run in order: empty or zero, multiple of buyTimes, unchanged value,
                // minimum, the int range when no maximum is set, then the maximum; an empty or
                // zero input keeps the dialog open.
                if ("".equals(num.trim()) || "0".equals(num.trim())) {
                    DT.showShort(context, context.getString(R.string.edit_num_notice));
                } else {
                    // A value that is not a multiple of the step keeps the dialog open; e.g.
                    // buyTimes 6 and input 15 leave remainder 3.
                    if (DUtils.parseLong(num) % buyTimes != 0) {
                        DT.showShort(context, context.getString(R.string.judge_add_cart_num));
                    } else {
                        // An unchanged value sends nothing, but the dialog is still dismissed
                        // below.
                        if (!"".equals(num.toString()) && !num.toString().equals(shoppingCartGoodsBean.nums)) {
                            if (DUtils.parseLong(num) < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {//判断是否达到最小购买数
                                DT.showShort(context, context.getString(R.string.min_num_notice));
                                setEditStr(shoppingCartGoodsBean.nums);
                            } else if (DUtils.parseLong(num) > 2147483647 && ("".equals(shoppingCartGoodsBean.maxmumal) || "0".equals(shoppingCartGoodsBean.maxmumal))) {//若超过2147483647则自动转为不超过2147483647的最大倍数
                                quatoBuy(2147483647L / buyTimes * buyTimes, EDIT_NUM);
                            } else {
                                // Exceeding a set maximum shows a notice, and the dialog then
                                // closes without a request.
                                if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && DUtils.parseLong(num) > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
                                    DT.showShort(context, context.getString(R.string.max_num_notice));
                                } else {
                                    quatoBuy(Long.parseLong(num), EDIT_NUM);
                                }
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * @param cartId         : 购物车id
     * @param numsOrChecked  : 数量或者选择状态
     * @param dataType(1 校验数量,或者  0购物车选中状态 )
     */
    private void shoppingCartUpate(String cartId, String numsOrChecked, String dataType, int finalActionType) {
        this.finalActionType = finalActionType;
        // Turns off the loading flag on the shared http object before this request is posted.
        http.showLoading = false;
        RequestParam param = new RequestParam();
        param.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> map = param.getPostBody();
        map.put("id", cartId);
        map.put("nums_or_checked", numsOrChecked);
        map.put("data_type", dataType);
        // The anonymous TypeToken subclass keeps the generic type, so the reply is parsed as
        // HttpResult<ShoppingCartBottomBean>, which onHttpOk casts getInfo back to.
        Type resultType = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType();
        param.setResultType(resultType);
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int i, HttpResult httpResult) {
        // errcode "0" is success: the cart totals (count, sum, value) are posted for the summary,
        // then an UpdateEvent with REFRESH_GOODS_NUM carries the count plus goods_id and cart_id
        // so the list can refresh.
        if ("0".equals(httpResult.getErrcode())) {
            ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) httpResult.getInfo();
            EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));
            UpdateEvent event1 = new UpdateEvent(Constant.REFRESH_GOODS_NUM, DUtils.parseInt(shoppingCartBottomBean.count), shoppingCartGoodsBean.goods_id, shoppingCartGoodsBean.cart_id);
            EventBus.getDefault().post(event1);//刷新列表数据
        } else {
            // The bean is never changed by a click, so is_checked and nums still hold the state
            // from before it, and the views are reset to that.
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
    public void onHttpFailed(int i, HttpResult httpResult) {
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
     * 设置修改数量框
     */
    private void setEditStr(String setNums) {
        if (editText != null) {
            // Quantities longer than 4 characters show their first 3 characters and "..", e.g.
            // "123456" becomes "123..". Every caller here passes the bean's own nums, so the
            // length checked matches the text shown.
            if (setNums.length() > 4) {
                String nums = shoppingCartGoodsBean.nums.substring(0, 3);
                editText.setText(nums + "..");
            } else {
                editText.setText(shoppingCartGoodsBean.nums + "");
            }
        }
    }

    /**
     * 限量购买
     */
    private void quatoBuy(final long editNum, final int actionType) {
        // An empty can_quota_num skips the quota check. Otherwise the prompt appears only when the
        // limit is positive, the new quantity exceeds it and this goods_id has not yet been
        // confirmed; e.g. limit "5" and quantity 6 prompts the first time only.
        if (!StringUtils.isEmpty(shoppingCartGoodsBean.can_quota_num)) {
            long limitNum = Long.parseLong(shoppingCartGoodsBean.can_quota_num);
            boolean quotaConfirmed = false;
            if (BaseApplication.mShowLimitMap.containsKey(shoppingCartGoodsBean.goods_id)) {
                quotaConfirmed = BaseApplication.mShowLimitMap.get(shoppingCartGoodsBean.goods_id);
            }
            if (limitNum > 0 && editNum > limitNum && !quotaConfirmed) {
                // Stored in the field so the confirm listener below can read the requested
                // quantity.
                this.editNum = editNum;
                new MaterialDialog(context)
                        .setVisibleNegativeButton(true)
                        .setTitle(context.getString(R.string.notice_msg))
                        .setVisibleTitle(true)
                        .setMessage(shoppingCartGoodsBean.quota_msg)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Marking the goods as confirmed makes later quatoBuy calls for
                                // the same goods_id skip the prompt, in this and other instances.
                                BaseApplication.mShowLimitMap.put(shoppingCartGoodsBean.goods_id, true);
                                editNum(GoodsBeanCheckBox.this.editNum, actionType);
                            }
                        })
                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling sends nothing and leaves the map unchanged, so the
                                // prompt appears again next time.
                                dialog.dismiss();
                            }
                        }).show();

            } else {
                editNum(editNum, actionType);
            }
        } else {
            editNum(editNum, actionType);
        }
    }

    /**
     * Clamps the quantity into range, then sends it with data_type "1". Below minmumal (unless
     * minmumal is "0") it is raised to minmumal; otherwise above a set maxmumal it is lowered to
     * maxmumal. For example, minmumal "3" turns 2 into 3.
     */
    private void editNum(long editNum, int actionType) {
        if (!"0".equals(shoppingCartGoodsBean.minmumal) && editNum < DUtils.parseLong(shoppingCartGoodsBean.minmumal)) {
            editNum = DUtils.parseLong(shoppingCartGoodsBean.minmumal);
        } else if (!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal) && editNum > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)) {
            editNum = DUtils.parseLong(shoppingCartGoodsBean.maxmumal);
        }
        shoppingCartUpate(shoppingCartGoodsBean.cart_id, editNum + "", "1", actionType);
    }
}
