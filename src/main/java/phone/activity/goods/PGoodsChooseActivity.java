/*
 * Shows a bottom-anchored panel where the user picks spec options and a quantity for one goods
 * item, then adds it to the cart. initView reads the goods and any preselected spec ids from the
 * intent. Goods without specs are fetched directly (request 1). Spec goods first show the intent's
 * data, then load the spec groups (request 0), build one single-choice tag row per group in
 * initTypes, and fetch the matching goods (request 1) once every group has a choice. onHttpOk
 * routes responses by request code. The shared goods field stays null until a goods is resolved,
 * and confirm refuses to add while it is null; addToCart (request 2) then posts EventBus updates
 * and either finishes or shows a dialog.
 */
package phone.activity.goods;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.GoodsSpec;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.OnTagSelectListener;
import library.view.flowlayout.TagAdapter;
import library.view.flowlayout.TagBean;

import org.greenrobot.eventbus.EventBus;

public class PGoodsChooseActivity extends BaseActivity {
    @BindView(R.id.btn_add_count)
    Button         btnAddCount;
    @BindView(R.id.btn_delete_count)
    Button         btnDeleteCount;
    @BindView(R.id.btn_sure)
    Button         btnSure;
    @BindView(R.id.et_goods_count)
    EditText       etGoodsCount;
    @BindView(R.id.iv_close)
    ImageView      ivClose;
    @BindView(R.id.iv_goods_img)
    ImageView      ivGoodsImg;
    @BindView(R.id.ll_goods_spec)
    LinearLayout   llGoodsSpec;
    @BindView(R.id.tv_goods_name)
    TextView       tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView       tvGoodsPrice;
    @BindView(R.id.ll_stepped)
    LinearLayout   llStepped;
    @BindView(R.id.tv_platform_price)
    TextView       tvPlatformPrice;
    @BindView(R.id.tv_goods_retail_price)
    TextView       tvGoodsRetailPrice;
    @BindView(R.id.tv_goods_code)
    TextView       tvGoodsCode;
    @BindView(R.id.tv_batch)
    TextView       tvBatch;
    @BindView(R.id.tv_purchase_times)
    TextView       tvPurchaseTimes;
    @BindView(R.id.ll_goods_retail_price)
    LinearLayout   llGoodsRetailPrice;
    @BindView(R.id.ll_platform_price)
    LinearLayout   llPlatformPrice;
    @BindView(R.id.ll_goods_code)
    LinearLayout   llGoodsCode;
    @BindView(R.id.tv_stock)
    TextView       tvStock;
    @BindView(R.id.tv_limit_purchase)
    TextView       tvLimitPurchase;
    @BindView(R.id.tv_quota_rule)
    TextView       tvQuotaRule;
    @BindView(R.id.ll_quota_rule)
    LinearLayout   llQuotaRule;
    @BindView(R.id.points_tv)
    TextView         pointsTv;
    @BindView(R.id.ll_points)
    LinearLayout      llPoints;

    /**
     * Spec value ids passed in the intent; initTypes clicks the matching tags to restore a
     * previous choice. When null or empty, initTypes instead auto-selects groups that have a
     * single option.
     */
    private List<String> spec_value_id;
    /**
     * Currently resolved goods. It briefly holds the intent's goods so initGoodsInfo can render,
     * then is set back to null and later replaced by the request 1 response. Confirm, addToCart
     * and the quantity buttons all read it.
     */
    GoodsInfoBean goods;
    //    保存商品规格是否为规格商品的字段
    private int     isSpec        = -1;
    /**
     * Sent as the "limit" field by addToCart. It starts at "1", is set to "2" before the dialog's
     * resend, and is reset to "1" when the activity closes without a dialog.
     */
    private String  httpTime      = "1";
    /**
     * Cleared when the add-to-cart response carries a message, so the activity stays open while
     * the dialog shows.
     */
    private Boolean isShow        = true;
    /**
     * Spec groups from request 0. initTypes builds one tag row per entry, in list order.
     */
    List<GoodsSpec> gsl           = new ArrayList<>();
    /**
     * One slot per spec group holding the selected tag, or null when that group has no choice. It
     * stays null until initTypes runs. getGoodsBySpec joins the tag ids in slot order.
     */
    TagBean[]       goodsTypes;
    /**
     * Kept so onDestroy can dismiss it.
     */
    private        MaterialDialog dialog;
    /**
     * Sent as common_id in requests 0 and 1. It stays empty when the intent goods or its common id
     * is missing.
     */
    private        String         goods_common_id        = "";
    /**
     * Shop status from SharedPreferences, defaulting to "0". Prices are shown only when it equals
     * "3" and are masked with star otherwise.
     */
    private        String         status;
    /**
     * Mask text shown in place of prices.
     */
    private        String         star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_goods_choose);
        // Binding must happen before initView, which uses etGoodsCount and the other bound views.
        ButterKnife.bind(this);
        animation = false;
        mImmersionBar.fitsSystemWindows(true);
        initView();
    }

    /**
     * Sizes the window, reads the intent extras and starts the request path that fits the goods
     * type. It finally hooks quantity edits to the ladder-price display.
     */
    private void initView() {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;//设置宽度
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);//设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置居底部
        // Read once here. initGoodsInfo and showSteppedPrice compare it on every render.
        status = (String) SPUtils.get(this, "shop_status", "0");
        star = "***";
        goods = (GoodsInfoBean) getIntent().getExtras().getSerializable("goods");
        spec_value_id = getIntent().getExtras().getStringArrayList("spec_value_id");
        // Without a common id no request is sent, and only a data-error toast shows.
        if (goods != null && goods.getGoods_common_id() != null) {
            goods_common_id = goods.getGoods_common_id();
            isSpec = goods.is_spec;
            // Goods without specs: request 1 runs with an empty spec_value_id. getGoodsBySpec
            // reads only goods_common_id and isSpec, so nulling goods right after it does not
            // affect the request.
            if (isSpec == 0) {
                getGoodsBySpec();
                goods = null;
            } else {
                // Spec goods: the intent data is rendered as a placeholder. goods is then nulled
                // so confirm is refused until a full spec is resolved, and the spec groups are
                // requested.
                initGoodsInfo();
                goods = null;
                getGoodsSpec();
            }
        } else {
            DT.showShort(this, getResources().getString(R.string.data_error));
        }
        // Reprices on every edit, whether typed or set by the buttons. Empty text is skipped, so
        // clearing the field keeps the last price.
        etGoodsCount.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!StringUtils.isEmpty(etGoodsCount.getText().toString().trim())) {
                            // For example, typing "12" calls showSteppedPrice(12), which picks the
                            // ladder tier that contains 12.
                            int buyNum = Integer.valueOf(etGoodsCount.getText().toString().trim());
                            showSteppedPrice(buyNum);
                        }
                    }
                });
    }

    /**
     * Fills every section from goods, so callers must set goods first and may null it afterwards.
     * Each call resets the quantity field to the minimum and rebuilds the ladder rows, so a spec
     * change discards the quantity the user entered.
     */
    private void initGoodsInfo() {
        //图片
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(goods.getThumb(), 260, 260), ivGoodsImg, R.drawable.normal318);
        //商品单价
        if (!StringUtils.isEmpty(goods.getActivity_price())) {//限时抢购活动
            // Activity-price case: the main price shows the activity price and the platform row
            // shows the regular price. The platform text set just below is replaced by the
            // single-price or range branch that follows.
            llPlatformPrice.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.getActivity_price())));
                tvPlatformPrice.setText(getString(R.string.money_flag, goods.getSell_price()));
            } else {
                tvGoodsPrice.setText(star);
                tvPlatformPrice.setText(star);
            }
            // A single price is used when the minimum is empty or equals the maximum. Otherwise
            // the text is "min~max", each side formatted separately.
            if (StringUtils.isEmpty(goods.getMin_sell_price()) || (goods.getMin_sell_price().equals(goods.getMax_sell_price()))) {
                if (status.equals("3")) {
                    tvPlatformPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.getSell_price())));
                } else {
                    tvPlatformPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvPlatformPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.getMin_sell_price()) + "~" + DUtils.formatMoney(goods.getMax_sell_price())));
                } else {
                    tvPlatformPrice.setText(star);
                }
            }
        } else {//其他情况
            // No activity price: the platform row is hidden and the main price is set twice. The
            // second write, using the context-taking formatMoney overload, is the one that stays.
            llPlatformPrice.setVisibility(View.GONE);
            if (status.equals("3")) {
                tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.getSell_price())));
            } else {
                tvGoodsPrice.setText(star);
            }

            if (StringUtils.isEmpty(goods.getMin_sell_price()) || (goods.getMin_sell_price().equals(goods.getMax_sell_price()))) {
                if (status.equals("3")) {
                    tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(this, goods.getSell_price())));
                } else {
                    tvGoodsPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(this, goods.getMin_sell_price()) + "~" + DUtils.formatMoney(this,goods.getMax_sell_price())));
                } else {
                    tvGoodsPrice.setText(star);
                }
            }
        }

        //        零售价
        if (StringUtils.isEmpty(goods.retail_min_price)) {
            // The retail row shows only when retail_min_price has a value, using the
            // context-taking formatter.
            llGoodsRetailPrice.setVisibility(View.GONE);
        } else {
            llGoodsRetailPrice.setVisibility(View.VISIBLE);
            if (status.equals("3")) {
                tvGoodsRetailPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(this, goods.retail_min_price)));
            } else {
                tvGoodsRetailPrice.setText(star);
            }
        }

        //        货号
        if (StringUtils.isEmpty(goods.getCode_shop())) {
            // The shop code row is hidden when the code is empty.
            llGoodsCode.setVisibility(View.GONE);
        } else {
            llGoodsCode.setVisibility(View.VISIBLE);
            tvGoodsCode.setText(goods.getCode_shop());
        }

        //        起批量
        if (StringUtils.isEmpty(goods.getMinmumal())) {
            // INVISIBLE keeps the label's space. Storing "1" as the minimum lets the later onClick
            // checks parse a real floor instead of an empty string.
            tvBatch.setVisibility(View.INVISIBLE);
            goods.setMinmumal("1");
            etGoodsCount.setText("1");
        } else {
            tvBatch.setVisibility(View.VISIBLE);
            tvBatch.setText(getResources().getString(R.string.min_num) + goods.getMinmumal());
            // Setting the text fires the watcher, so the ladder price for the minimum quantity
            // shows at once.
            etGoodsCount.setText(goods.getMinmumal());
        }

        //        限购数量
        if (StringUtils.isEmpty("" + goods.quota_num) || goods.quota_num == 0) {
            // The label is hidden only when quota_num is 0, because "" plus a number is never
            // empty.
            tvLimitPurchase.setVisibility(View.INVISIBLE);
        } else {
            tvLimitPurchase.setVisibility(View.VISIBLE);
            tvLimitPurchase.setText(getString(R.string.max_num_new, goods.quota_num));
        }

        //        库存数量
        if (StringUtils.isEmpty(goods.store_nums_v26)) {
            // The displayed stock comes from store_nums_v26, while the limit checks in onClick use
            // store_nums.
            tvStock.setVisibility(View.GONE);
        } else {
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText(getResources().getString(R.string.stork) + goods.store_nums_v26);
        }
        //        起购倍数
        if (StringUtils.isEmpty("" + goods.buy_times) || goods.buy_times == 0 || goods.buy_times == 1) {
            // A multiple of 0 or 1 means single steps, so no hint is shown.
            tvPurchaseTimes.setVisibility(View.GONE);
        } else {
            tvPurchaseTimes.setVisibility(View.VISIBLE);
            tvPurchaseTimes.setText(getString(R.string.purchase_times) + goods.buy_times);
        }

        //        阶梯价
        if (null != llStepped) {
            // Removing old rows keeps repeated calls, after a spec change or deselection, from
            // stacking duplicate tiers.
            llStepped.removeAllViews();
        }
        // One row per ladder tier. A max_num of 0 marks an open-ended tier, shown as "≥ min unit".
        // For example, a tier with min 10 and max 0 reads "≥ 10" followed by the unit, while min 1
        // and max 9 reads "1 - 9" followed by the unit.
        if (null != goods.ladder_price && goods.ladder_price.size() > 0) {
            for (int i = 0; i < goods.ladder_price.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.p_add_stepped_price, null, false);
                TextView tvSteppedPrice = (TextView) v.findViewById(R.id.tv_stepped_price);
                TextView tvQuantityRange = (TextView) v.findViewById(R.id.tv_quantity_range);
                v.setPadding(0,16,0,0);
                tvSteppedPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(this, goods.ladder_price.get(i).price)));
                if (goods.ladder_price.get(i).max_num == 0) {
                    tvQuantityRange.setText("≥ " + goods.ladder_price.get(i).min_num + " " + goods.getUnit());
                } else {
                    tvQuantityRange.setText(goods.ladder_price.get(i).min_num + " - " +
                            goods.ladder_price.get(i).max_num + " " + goods.getUnit());
                }
                llStepped.addView(v);
            }
        }
//        积分+钱购买
        if ("0".equals(goods.points)) {
            // The row is hidden only when points equals "0". Otherwise it shows the points
            // together with the formatted point_price.
            llPoints.setVisibility(View.GONE);
        } else {
            llPoints.setVisibility(View.VISIBLE);
            pointsTv.setText(getString(R.string.points_price,goods.points,DUtils.formatMoney(goods.point_price)));
        }

//        限购规则
        if (StringUtils.isEmpty(goods.quota_rule)) {
            // The quota rule text is shown verbatim when present.
            llQuotaRule.setVisibility(View.GONE);
        } else {
            llQuotaRule.setVisibility(View.VISIBLE);
            tvQuotaRule.setText(goods.quota_rule);
        }
    }

    /**
     * Request code 0 routes the response to case 0 of onHttpOk. The TypeToken makes
     * result.getInfo() a List of GoodsSpec. No loading indicator is shown.
     */
    private void getGoodsSpec() {
        RequestParam param = new RequestParam();
        param.setReqCode(0);
        param.setUrl(URLS.getSpecByCommon);
        param.getPostBody().put("common_id", goods_common_id);
        param.setResultType(new TypeToken<HttpResult<List<GoodsSpec>>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, this);
    }

    /**
     * 获取规格商品查询对应库存
     */
    private void getGoodsBySpec() {
        // Confirm is disabled and greyed before the request. Case 1 of onHttpOk re-enables it only
        // when the resolved goods has is_present other than 1.
        btnSure.setEnabled(false);
        btnSure.setBackgroundResource(R.drawable.btn_hs_round_top);
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl(URLS.getGoodsBySpec);
        Map<String, String> postBody = param.getPostBody();
        postBody.put("common_id", goods_common_id);
        // Spec goods send the selected tag ids joined by commas in group order; for example, tags
        // "5" and "9" give "5,9". Every goodsTypes slot must be non-null here, which the tag
        // listener checks before calling.
        if (isSpec != 0) {
            StringBuilder spec_value_id = new StringBuilder();
            for (int i = 0; i < goodsTypes.length; i++) {
                spec_value_id.append(goodsTypes[i].getTagId());
                if (i != goodsTypes.length - 1) {
                    spec_value_id.append(",");
                }
            }
            postBody.put("spec_value_id", spec_value_id.toString());
        } else {
            postBody.put("spec_value_id", "");
        }
        param.setResultType(new TypeToken<HttpResult<GoodsInfoBean>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, this);
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Request code 2 reaches case 2 of onHttpOk. goods must be resolved first. nums is the raw
        // field text, already validated by onClick, and limit carries httpTime.
        RequestParam param = new RequestParam();
        param.setReqCode(2);
        param.setUrl(URLS.addGoodsToCart);
        Map<String, String> postBody = param.getPostBody();
        postBody.put("goods_id", goods.getGoods_id());
        postBody.put("shop_id", goods.getSeller_id());
        postBody.put("nums", etGoodsCount.getText().toString());
        postBody.put("limit", httpTime);
        param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
        }.getType());
        http.showLoading = true;
        http.post(param, this);
    }

    /**
     * Response router for the activity's own requests; codes 0, 1 and 2 match getGoodsSpec,
     * getGoodsBySpec and addToCart.
     */
    @Override
    public void onHttpOk(int code, HttpResult result) {
        switch (code) {
            //        查询商品所有规格
            case 0:
                // Rows are built only for a non-empty list. Otherwise goodsTypes stays null and no
                // spec choice is possible.
                gsl = (List<GoodsSpec>) result.getInfo();
                if (gsl != null && gsl.size() > 0) {
                    initTypes(llGoodsSpec);
                }
                break;
            //        查询单个规格商品
            case 1:
                // The selection is checked again when the response arrives, so a goods fetched
                // before a group was deselected is dropped and goods stays null.
                goods = isSpecComplete() ? (GoodsInfoBean) result.getInfo() : null;
                if (goods != null) {
                    if (goods.is_present != 1) {
                        //                        如果没有赠品
                        btnSure.setEnabled(true);
                        btnSure.setBackgroundResource(R.drawable.btn_red_top);
                    }
                    // Rendering the resolved goods also resets the quantity to its minimum and
                    // reprices the ladder.
                    initGoodsInfo();
                }
                break;
            case 2:
                // The server message is toasted unless show_msg equals DHttp.SHOW_MSG.
                if (!DHttp.SHOW_MSG.equals(result.show_msg)) {
                    DT.showShort(PGoodsChooseActivity.this, result.getMsg());
                }
                isShow = true;
                // A non-empty message in the result opens a confirmation dialog. Cancel only
                // dismisses it and leaves the activity open.
                if (!TextUtils.isEmpty(((AddCartResultBean) result.getInfo()).msg)) {
                    isShow = false;
                    dialog = new MaterialDialog(PGoodsChooseActivity.this);
                    dialog.setVisibleNegativeButton(true)
                            .setTitle(getString(R.string.notice_msg))
                            .setVisibleTitle(true)
                            .setMessage(((AddCartResultBean) result.getInfo()).msg)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // The resend carries limit "2". finish runs right after
                                    // posting, without waiting for that response.
                                    PGoodsChooseActivity.this.httpTime = "2";
                                    addToCart();
                                    finish();
                                }
                            })
                            .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                //        刷新tabs购物车数量
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, ((AddCartResultBean) result.getInfo()).nums));
                //        刷新首页对应商品的购物车数量
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_GOODS_NUM, ((AddCartResultBean) result.getInfo()).count, goods.getGoods_id(), ((AddCartResultBean) result.getInfo()).cart_id));
                // When no dialog opened, httpTime goes back to "1" and the panel closes. The two
                // EventBus updates above are posted in both cases, carrying nums, then count,
                // goods id and cart id.
                if (isShow) {
                    httpTime = "1";
                    finish();
                }
                break;
        }
    }

    /**
     * True when there are no specs, or when every spec group has a selection.
     */
    private boolean isSpecComplete() {
        if (isSpec == 0) {
            return true;
        }
        // goodsTypes is still null before initTypes runs, for example when the spec list has not
        // arrived, so this counts as incomplete.
        if (goodsTypes == null) {
            return false;
        }
        for (TagBean tag : goodsTypes) {
            if (tag == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化商品规格
     */
    private void initTypes(View view) {
        // Slots start null, so no group counts as chosen until its tag is clicked.
        goodsTypes = new TagBean[gsl.size()];
        // Called with llGoodsSpec itself, and View.findViewById returns the view itself when its
        // id matches, so ll_type is llGoodsSpec.
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_goods_spec);
        for (int i = 0; i < gsl.size(); i++) {
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(lp);
            text.setPadding(0, 15, 0, 0);
            text.setText(gsl.get(i).getTitle());
            text.setTextSize(ScreenUtils.px2sp(this, getResources().getDimension(R.dimen.s_12)));
            text.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            layout.addView(text);

            final FlowTagLayout flowTagLayout = new FlowTagLayout(this);
            // 单选模式
            flowTagLayout.setTagCheckedMode(1);
            lp.setMargins(0, 0, 0, 10);
            flowTagLayout.setLayoutParams(lp);
            // The group index is captured so each listener writes only to its own slot.
            final int typeIndex = i;
            final TagAdapter tagAdapter = new TagAdapter<>(this);
            tagAdapter.setTagType(2);
            tagAdapter.setBgColor(R.drawable.round_rectangle_bg_red);
            tagAdapter.setTextColor(R.drawable.tag_text_color);
            flowTagLayout.setAdapter(tagAdapter);
            flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // A selection stores the tag in this group's slot. Deselection clears the
                    // slot, re-renders the intent's goods, and nulls goods again, which blocks
                    // confirm.
                    if (selectedList.size() > 0) {
                        goodsTypes[typeIndex] = (TagBean) tagAdapter.getItem(selectedList.get(0));
                        DL.e(goodsTypes[typeIndex].getTagId() + "/" + goodsTypes[typeIndex].getTagName());
                    } else {
                        goodsTypes[typeIndex] = null;
                        goods = (GoodsInfoBean) getIntent().getExtras().getSerializable("goods");
                        initGoodsInfo();
                        goods = null;
                    }
                    // The fetch fires only when every slot is filled. With a colour group and a
                    // size group, choosing a colour alone returns here, and choosing a size
                    // afterwards calls getGoodsBySpec.
                    for (TagBean goodsType : goodsTypes) {
                        if (goodsType == null) {
                            return;
                        }
                    }
                    getGoodsBySpec();
                }
            });
            // Each key becomes a tag, with typeid as the tag id and name as the label. The clicks
            // below locate children by their position in keys, which matches this list's order.
            List<TagBean> tagList = new ArrayList<>();
            for (GoodsSpec.KeysBean keysBean : gsl.get(i).getKeys()) {
                TagBean tagBean = new TagBean();
                tagBean.setTagId(keysBean.getTypeid());
                tagBean.setTagName(keysBean.getName());
                tagList.add(tagBean);
            }
            tagAdapter.clearAndAddAll(tagList);
            layout.addView(flowTagLayout);

            View viewLine = new View(this);
            viewLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            viewLine.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f0f0f0));
            layout.addView(viewLine);

            ll_type.addView(layout);

//            若选中进入该界面的商品，后续继续商品规格
            if (null != spec_value_id && spec_value_id.size() > 0) {
                for (int j = 0; j < spec_value_id.size(); j++) {
                    for (int k = 0; k < gsl.get(i).getKeys().size(); k++) {
                        GoodsSpec.KeysBean keysbean = gsl.get(i).getKeys().get(k);
                        if (spec_value_id.get(j).equals(keysbean.getTypeid())) {
                            flowTagLayout.getChildAt(k).performClick();
                            break;
                        }
                    }
                }
            } else {
//                若进入该界面的商品没有选中规格，并且可选数量为1，则默认选中
                int number = 0;
                for (GoodsSpec spec : gsl) {
                    if (spec.getKeys().size() == 1) {
                        number++;
                    }
                }
                if (number == gsl.size()) {
                    flowTagLayout.getChildAt(0).performClick();
                }
            }
        }
    }

    /**
     * Handles close, confirm, minus and plus. Number parse errors and missing data fall into the
     * catch blocks and leave the screen unchanged.
     */
    @OnClick({R.id.iv_close, R.id.btn_sure, R.id.btn_delete_count, R.id.btn_add_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_sure: {
                // goods is null until request 1 resolves a complete spec.
                if (goods == null) {
                    DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.goods_type_choose_hint));
                    return;
                }
                try {
                    if ("".equals(etGoodsCount.getText().toString())) {
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.goods_num_input_hint));
                        return;
                    }
                    // The checks run in order: the count must be positive, at least the minimum,
                    // at most the maximum (0 means no maximum), at most the quota (0 means none),
                    // a multiple of buy_times, and at most store_nums. For example, with minimum
                    // 10, buy_times 5 and input 12, the minimum check passes and the multiple
                    // check rejects it.
                    int buyNum = DUtils.parseInt(etGoodsCount.getText().toString());//购买量
                    int maxNum = DUtils.parseInt(goods.getMaxmumal());//最大起批量
                    int quotaNum = goods.quota_num;//限购量
                    int minNum = DUtils.parseInt(goods.getMinmumal());//起批量
                    if (buyNum <= 0) {
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.goods_num_input_hint));
                        return;
                    }
                    if (buyNum < minNum) {
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.min_num_notice));
                        return;
                    } else if (maxNum != 0 && buyNum > maxNum) {
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.max_num_notice));
                        return;
                    } else if (quotaNum > 0 && buyNum > quotaNum) {
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.max_num_notice));
                        return;
                    } else if (goods.buy_times != 0 && (buyNum % goods.buy_times) != 0) {
                        DT.showShort(PGoodsChooseActivity.this, getString(R.string.judge_add_cart_num));
                        return;
                    } else if (buyNum > goods.store_nums) {
                        DT.showShort(PGoodsChooseActivity.this, getString(R.string.store_nums_notice));
                        etGoodsCount.setText("" + goods.store_nums);
                        return;
                    }
                    addToCart();
                } catch (Exception e) {
                    // 输入或数据异常时不处理
                }
                break;
            }
            // Stops at the minimum, compared as a string, or at 1. Otherwise it steps down by
            // buy_times, or by 1 when buy_times is 0, and raises the result back to the minimum
            // unless that is "0". For example, minimum 10, buy_times 5 and a current 12 give 7,
            // which is raised to 10 with a toast.
            case R.id.btn_delete_count:
                try {
                    int cartNum = DUtils.parseInt(etGoodsCount.getText().toString());
                    if (goods != null && goods.getMinmumal().equals("" + cartNum)) {
                        return;
                    }
                    if (cartNum == 1) {
                        return;
                    } else {
                        if (StringUtils.isEmpty("" + goods.buy_times) || goods.buy_times == 0) {
                            cartNum--;
                        } else {
                            cartNum = cartNum - goods.buy_times;
                        }
                        if (!"0".equals(goods.getMinmumal())) {
                            if ((cartNum) < DUtils.parseInt(goods.getMinmumal())) {
                                cartNum = DUtils.parseInt(goods.getMinmumal());
                                DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.min_num_notice));
                            }
                        }
                        // Unlike the plus button, this only changes the field and sends no cart
                        // request.
                        etGoodsCount.setText("" + cartNum);
                        showSteppedPrice(cartNum);
                    }
                } catch (Exception e) {
                    // 输入或数据异常时不处理
                }
                break;
            case R.id.btn_add_count:
                try {
                    int cartNum = DUtils.parseInt(etGoodsCount.getText().toString());
                    // The step up is buy_times when set, else 1. Caps are applied after it in
                    // order: maximum (skipped for "0" or empty), quota, then stock. A later cap
                    // overwrites the text set by an earlier one.
                    if (StringUtils.isEmpty("" + goods.buy_times) || goods.buy_times == 0) {
                        cartNum++;
                    } else {
                        cartNum = cartNum + goods.buy_times;
                    }

                    // For example, with maximum 20, quota 15, stock 12, buy_times 5 and a current
                    // 10, the step gives 15. It passes the maximum and quota checks, then the
                    // stock check sets the field to "12".
                    if (!StringUtils.isEmpty(goods.getMaxmumal()) && !"0".equals(goods.getMaxmumal()) && (cartNum) > DUtils.parseInt(goods.getMaxmumal())) {
                        etGoodsCount.setText(goods.getMaxmumal());
                        DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.max_num_notice));
                    } else {
                        etGoodsCount.setText("" + cartNum);
                        showSteppedPrice(cartNum);
                    }

//                        判断是否是限购商品
                    if (goods.quota_num > 0) {
                        if (cartNum > goods.quota_num) {
                            etGoodsCount.setText("" + goods.quota_num);
                            DT.showShort(PGoodsChooseActivity.this, getResources().getString(R.string.max_num_notice));
                        }
                    }

                    if (cartNum > goods.store_nums) {
                        DT.showShort(PGoodsChooseActivity.this, getString(R.string.store_nums_notice));
                        etGoodsCount.setText("" + goods.store_nums);
                    }
                    // After capping, the final field text is posted to the cart with limit "3"
                    // through an inline callback instead of the activity's onHttpOk. So there is
                    // no request code, no EventBus update and no finish; only a returned message
                    // is toasted.
                    RequestParam param = new RequestParam();
                    param.setUrl(URLS.addGoodsToCart);
                    Map<String, String> postBody = param.getPostBody();
                    postBody.put("goods_id", goods.getGoods_id());
                    postBody.put("shop_id", goods.getSeller_id());
                    postBody.put("nums", etGoodsCount.getText().toString());
                    postBody.put("limit", "3");
                    param.setResultType(new TypeToken<HttpResult<AddCartResultBean>>() {
                    }.getType());
                    http.post(param, new DHttp.DHttpCallBack() {
                        @Override
                        public void onHttpOk(int code, HttpResult result) {
                            if (!TextUtils.isEmpty(((AddCartResultBean) result.getInfo()).msg)) {
                                Toast.makeText(PGoodsChooseActivity.this, ((AddCartResultBean) result.getInfo()).msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onHttpFailed(int code, HttpResult result) {

                        }
                    });
                } catch (Exception e) {
                    // 输入或数据异常时不处理
                }
                break;
        }
    }

    //    显示阶梯价格
    public void showSteppedPrice(int cartNum) {
        // Uses the first tier, in list order, that contains cartNum. A bounded tier needs min_num
        // ≤ cartNum ≤ max_num, and an open tier with max_num 0 needs only min_num ≤ cartNum. For
        // tiers 1–9 and 10 upwards, a count of 12 picks the second. With no match, or goods null,
        // the price text is left unchanged.
        if (goods != null && null != goods.ladder_price && goods.ladder_price.size() > 0) {
            for (int i = 0; i < goods.ladder_price.size(); i++) {
                if (goods.ladder_price.get(i).max_num != 0) {
                    if (goods.ladder_price.get(i).min_num <= cartNum && cartNum <= goods.ladder_price.get(i).max_num) {
                        if (status.equals("3")) {
                            tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.ladder_price.get(i).price)));
                        } else {
                            tvGoodsPrice.setText(star);
                        }
                        break;
                    }
                } else {
                    if (goods.ladder_price.get(i).min_num <= cartNum) {
                        if (status.equals("3")) {
                            tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(goods.ladder_price.get(i).price)));
                        } else {
                            tvGoodsPrice.setText(star);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps its window from outliving the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().init();
    }
}
