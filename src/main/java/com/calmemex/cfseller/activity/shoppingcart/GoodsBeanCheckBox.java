/*
 * Drives one goods row in the shopping cart: the minus and plus buttons, typing a quantity in a
 * dialog, and checking or unchecking the item. Each click works out the new quantity or checked
 * flag from the goods bean, posts it to the cart-update URL, and passes itself as the HTTP
 * callback. The action is saved in finalActionType so that onHttpOk knows how to apply the
 * server's answer. On success it changes the shared bean in the adapter's list, recomputes the
 * shop's checked flag, and posts EventBus events carrying the returned totals. On a non-zero
 * errcode or a failure it redraws the checkbox and the count from the unchanged bean.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.ShoppingCartListAdapter;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

//   点击事件
public class GoodsBeanCheckBox implements View.OnClickListener, DHttp.DHttpCallBack {
    /**
     * Quantity label. Only the TextView constructor sets it; when it is null, setEditStr does
     * nothing.
     */
    private TextView editText;
    private ShoppingCartListAdapter shoppingCartListAdapter;
    private int groupPosition;
    /**
     * Only the CheckBox constructor sets this. The error and failure paths test it for null before
     * using it.
     */
    private CheckBox checkBox;
    /**
     * Action codes. The one given to the constructor picks the branch in onClick, and a copy in
     * finalActionType picks the branch in onHttpOk.
     */
    public static final int REDUCE_NUM = 101;//减
    public static final int ADD_NUM = 102;//加
    public static final int ITEM_CHECK_SELECT = 103;//选中
    public static final int ITEM_CHECK_UNSELECT = 104;//取消选中
    private int actionType;
    private DHttp http;
    private Context context;
    private ShoppingCartGoodsBean shoppingCartGoodsBean;
    private Dialog dialog;
    public static final int EDIT_NUM = 105;//编辑
    private EditText et;
    /**
     * Action of the most recent request, read when a reply arrives. If a second request starts
     * before the first reply, both replies are handled with the later action.
     */
    private int finalActionType;
    /**
     * Time of the last accepted minus or plus click. A second click within 500 ms opens the
     * quantity dialog instead of changing the count.
     */
    private long lastClick;

    public GoodsBeanCheckBox(Context context, DHttp http,
                             ShoppingCartListAdapter shoppingCartListAdapter,
                             int groupPosition, int childPosition, int action, CheckBox checkox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
       // 店铺位置
        this.groupPosition  = groupPosition;
        this.checkBox = checkox;

        this.actionType = action;
        this.http = http;
        this.context = context;
        // The bean is looked up by shop index (group) and goods index (child). It is the same
        // object the adapter holds, so changes made to it here show in the list.
        this.shoppingCartGoodsBean = shoppingCartListAdapter.getmList().get(groupPosition).goodsInfo.get(childPosition);
    }

    public GoodsBeanCheckBox(Context context, DHttp http,
                             ShoppingCartListAdapter shoppingCartListAdapter,
                             int groupPosition, int childPosition, int action, TextView editText) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        // 店铺位置
        this.groupPosition  = groupPosition;
        this.editText = editText;
        this.actionType = action;
        this.http = http;
        this.context = context;
        this.shoppingCartGoodsBean = shoppingCartListAdapter.getmList().get(groupPosition).goodsInfo.get(childPosition);
    }

    @Override
    public void onClick(View v) {
        // An empty nums string is treated as a count of 0.
        Long editNums = DUtils.parseLong("0");
        if(!"".equals(shoppingCartGoodsBean.nums)){
            editNums = DUtils.parseLong(shoppingCartGoodsBean.nums);
        }
        switch (actionType) {
            case REDUCE_NUM:
                // This fast second click does not update lastClick, so the next slow click steps
                // the count as usual.
                if(System.currentTimeMillis()-lastClick < 500){
                    showEditDialog();
                    break;
                }
                lastClick = System.currentTimeMillis();
                //点击减
                if(!"".equals(shoppingCartGoodsBean.minmumal) && editNums <= DUtils.parseInt(shoppingCartGoodsBean.minmumal)
                        || editNums <= 1){
                    DT.showShort(context,context.getString(
                            R.string.min_num_notice));
                    break;
                }else{
                    editNums = editNums-1;
                    // A maximum of "0" or "" means no upper limit. Otherwise the result is clamped:
                    // with max 5 and count 8, 7 becomes 5.
                    if(!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)){
                        if(editNums > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)){
                            editNums = DUtils.parseLong(shoppingCartGoodsBean.maxmumal);
                        }
                    }
                    // data_type "1" tells the server the value is a quantity. The bean itself is
                    // only changed when onHttpOk runs.
                    shoppingCartUpate(shoppingCartGoodsBean.cart_id,""+editNums,"1",REDUCE_NUM);
                    break;
                }

            case ADD_NUM:
                //点击加
                if(System.currentTimeMillis()-lastClick < 500){
                    showEditDialog();
                    break;
                }

                // The maximum is checked before adding. With max "5" and count 5 the notice shows
                // and nothing is sent.
                if(!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)){
                    if(editNums >= DUtils.parseLong(shoppingCartGoodsBean.maxmumal)){
                        DT.showShort(context,context.getString(
                                R.string.max_num_notice));
                        break;
                    }
                }
                lastClick = System.currentTimeMillis();
                editNums = editNums+1;
                // The new count is raised to the minimum if it falls below it. With minimum "10"
                // and count 0, 1 becomes 10.
                if(!"0".equals(shoppingCartGoodsBean.minmumal)){
                    if(editNums < DUtils.parseLong(shoppingCartGoodsBean.minmumal)){
                        editNums = DUtils.parseLong(shoppingCartGoodsBean.minmumal);
                    }
                }
                shoppingCartUpate(shoppingCartGoodsBean.cart_id,""+editNums,"1",ADD_NUM);
                break;

            case ITEM_CHECK_SELECT:
                //选中
                shoppingCartUpate(shoppingCartGoodsBean.cart_id,"1","0",ITEM_CHECK_SELECT);
                break;
            case ITEM_CHECK_UNSELECT:
                //取消选中
                shoppingCartUpate(shoppingCartGoodsBean.cart_id,"0","0",ITEM_CHECK_UNSELECT);
                break;
            case EDIT_NUM:
                showEditDialog();
                break;
        }
    }

    // 编辑数量
    private void showEditDialog() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);//初始化视图
        dialog.setContentView(dialogView);

        LinearLayout lLayout_bg = (LinearLayout) dialogView.findViewById(R.id.lLayout_bg);
        int width = ScreenUtils.getScreenWidth(context);
        // The dialog body is 55% of the screen width, for example 594 px on a 1080 px screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * 0.55), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(params);

        et = (EditText) dialogView.findViewById(R.id.num_et);
        String nums = shoppingCartGoodsBean.nums;
        et.setText(nums);//设置默认的数量
        // The cursor is placed at the end only when the current text is at most 10 characters.
        if (nums.length() <= 10) {
            et.setSelection(nums.length());
        }

        Button btn_neg = (Button) dialogView.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) dialogView.findViewById(R.id.btn_pos);
        btn_neg.setOnClickListener(new View.OnClickListener() {   //取消按钮监听
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {   //确定按钮监听
            @Override
            public void onClick(View v) {
                String editNum = et.getText().toString();
                // Empty or "0" input shows a notice and leaves the dialog open.
                if ("".equals(editNum.trim())||"0".equals(editNum.trim())) {
                    DT.showShort(context, context.getString(R.string.edit_num_notice));
                } else {
                    // An unchanged value sends nothing but still closes the dialog. A value below
                    // the minimum resets the label. With no upper limit, a value above 2147483647
                    // is sent as 2147483647.
                    if (!"".equals(editNum)&& !editNum.equals(shoppingCartGoodsBean.nums)) {
                        if(DUtils.parseLong(editNum)<DUtils.parseLong(shoppingCartGoodsBean.minmumal)){
                            DT.showShort(context, context.getString(R.string.min_num_notice));
                            setEditStr(shoppingCartGoodsBean.nums);
                        }else if(DUtils.parseLong(editNum) > 2147483647L && ("".equals(shoppingCartGoodsBean.maxmumal) || "0".equals(shoppingCartGoodsBean.maxmumal))){
                            //数值大于此
                            shoppingCartUpate(shoppingCartGoodsBean.cart_id,"2147483647","1",EDIT_NUM);
                        }else{
                            // When a limit is set, a value above it only shows the notice.
                            // Otherwise the typed text is sent exactly as entered.
                            if(!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)){
                                if(DUtils.parseLong(editNum) > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)){
                                    DT.showShort(context, context.getString(R.string.max_num_notice));
                                }else{
                                    shoppingCartUpate(shoppingCartGoodsBean.cart_id,editNum,"1",EDIT_NUM);
                                }
                            }else{
                                shoppingCartUpate(shoppingCartGoodsBean.cart_id,editNum,"1",EDIT_NUM);
                            }
                        }
                    }
                    // The dialog closes after any non-empty, non-zero entry, whether or not a
                    // request was sent.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

        });

        dialog.show();
    }


    /**
     * 向后台请求更新
     *
     * @param id              购物车id
     * @param nums_or_check   数量 选中或取消
     * @param data_type       1-更新数量 0-更新选中状态
     * @param actionTypeToGet 当前操作类型
     */
    private void shoppingCartUpate(String id, String nums_or_check,
                                   String data_type, int actionTypeToGet) {
        // Saved for onHttpOk, which reads it when the reply arrives.
        finalActionType = actionTypeToGet;
        http.showLoading = false;
        RequestParam param = new RequestParam();
        param.setUrl(URLS.SHOPPING_CART_UPDATE);
        Map<String, String> requestData = param.getPostBody();
        requestData.put("id", id);
        requestData.put("nums_or_checked", nums_or_check);
        requestData.put("data_type", data_type);
        // Tells the HTTP layer to parse the reply as HttpResult<ShoppingCartBottomBean>. onHttpOk
        // casts getInfo() to that type.
        Type t = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {}.getType();
        param.setResultType(t);
        http.post(param, this);
    }


    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        // "0" is success. After the switch, the count, sum and value from the reply are posted as
        // PayForZongShu. Any other code takes the restore branch.
        String code = obj.getErrcode();
        if ("0".equals(code)) {
            Long compareNums = DUtils.parseLong("0");
            ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) obj.getInfo();
            if(!"".equals(shoppingCartGoodsBean.nums)){
                compareNums = DUtils.parseLong(shoppingCartGoodsBean.nums);
            }
            switch (finalActionType) {
                case REDUCE_NUM:
                    // Repeats onClick's decrement and clamp so the bean holds the value that was
                    // sent. With count 8 and max 5, the stored value is 5.
                    compareNums = compareNums - 1;
                    if(!"".equals(shoppingCartGoodsBean.maxmumal) && !"0".equals(shoppingCartGoodsBean.maxmumal)){
                        if(compareNums > DUtils.parseLong(shoppingCartGoodsBean.maxmumal)){
                            compareNums = DUtils.parseLong(shoppingCartGoodsBean.maxmumal);
                        }
                    }
                    shoppingCartGoodsBean.nums = compareNums + "";
                    setEditStr(shoppingCartGoodsBean.nums);
                    break;
                case ADD_NUM:
                    compareNums = compareNums+1;
                    // Repeats onClick's raise to the minimum so the stored count matches the
                    // request.
                    if(!"0".equals(shoppingCartGoodsBean.minmumal)){
                        if(compareNums < DUtils.parseLong(shoppingCartGoodsBean.minmumal)){
                            compareNums = DUtils.parseLong(shoppingCartGoodsBean.minmumal);
                        }
                    }
                    shoppingCartGoodsBean.nums = compareNums + "";
                    setEditStr(shoppingCartGoodsBean.nums);
                    break;
                case ITEM_CHECK_SELECT:
                case ITEM_CHECK_UNSELECT:
                    // Flips the bean's flag. The shop is then marked checked only if every child
                    // has is_checked other than 0, and a shop with no children stays checked.
                    shoppingCartGoodsBean.toggle();
                    int count = shoppingCartListAdapter.getChildrenCount(groupPosition);
                    boolean flage = true;
                    for (int i = 0; i < count; i++) {
                        ShoppingCartGoodsBean acb = (ShoppingCartGoodsBean) shoppingCartListAdapter.getChild(groupPosition, i);
                        if (acb.is_checked == 0) {
                            flage = false;
                            break;
                        }
                    }
                    shoppingCartListAdapter.getmList().get(groupPosition).shop_checked = flage ? 1 : 0;
                    // Tells listeners whether every shop group is fully checked, together with the
                    // value from the reply.
                    EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(), shoppingCartBottomBean.value));
                    // The checkbox is set from the bean after the toggle, so it matches what the
                    // server accepted.
                    if(1 == shoppingCartGoodsBean.is_checked){
                        //选中
                        checkBox.setChecked(true);
                    }else{
                        checkBox.setChecked(false);
                    }
                    break;
                case EDIT_NUM:
                    // Reads the dialog text again when the reply arrives and applies the same
                    // 2147483647 cap used when sending.
                    if(DUtils.parseLong(et.getText().toString()) > 2147483647L){
                        //手动输入最大值
                        shoppingCartGoodsBean.nums = "2147483647";
                    }else{
                        shoppingCartGoodsBean.nums = et.getText().toString();
                    }
                    setEditStr(shoppingCartGoodsBean.nums);
                    break;
            }
            //数量
            EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));
        }else{
            // A tap on a CheckBox has already flipped it, so it is reset to the bean's unchanged
            // flag. The label is redrawn the same way.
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
    public void onHttpFailed(int reqCode, HttpResult obj) {
        // A failed request restores the checkbox and label from the bean, as a non-zero errcode
        // does.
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
     * Counts longer than 5 characters are shown as their first 4 characters plus "..", so "123456"
     * becomes "1234..". The text comes from the bean's nums, which every caller also passes as the
     * argument.
     */
    private void setEditStr(String appearranceStr) {
        if (editText != null) {
            if(appearranceStr.length()>5){
                String viewStr = shoppingCartGoodsBean.nums.substring(0,4);
                editText.setText(viewStr+"..");
            }else{
                editText.setText(""+shoppingCartGoodsBean.nums);
            }
        }
    }
}
