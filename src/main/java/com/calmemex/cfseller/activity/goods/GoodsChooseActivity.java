/*
 * Shows a sheet, narrower than the screen, where the user picks a product's spec values and a
 * quantity and then adds the item to the cart. onCreate reads the product passed in the intent.
 * With no specs it asks the server for the single SKU at once; otherwise it fills the sheet from
 * the passed product and requests the spec groups. All three requests share one callback,
 * onHttpOk, which tells them apart by request code 0, 1 or 2. The goods field holds the resolved
 * SKU: it is cleared after the first fill and set again only when a complete spec selection comes
 * back, and confirm checks it before adding to the cart.
 */
package com.calmemex.cfseller.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.GoodsSpec;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.OnTagSelectListener;
import library.view.flowlayout.TagAdapter;
import library.view.flowlayout.TagBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsChooseActivity extends BaseActivity {
    @Bind(R.id.goodsType)
    LinearLayout goodsType;
    @Bind(R.id.goodsCount)
    EditText goodsCount;
    @Bind(R.id.goods_img)
    ImageView goodsImg;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_price)
    TextView goodsPrice;
    @Bind(R.id.goods_kc)
    TextView goodsKc;
    @Bind(R.id.qp_count)
    TextView qpCount;
    @Bind(R.id.okBtn)
    Button okBtn;
    @Bind(R.id.market_price)
    TextView marketPrice;
    @Bind(R.id.market_price_title)
    TextView marketPriceTitle;

    /**
     * Holds the SKU that the cart request uses. It is null whenever the current selection has not
     * been resolved by the server, and confirm treats that as no choice made.
     */
    GoodsInfoBean goods;
    /**
     * One slot per spec group in gsl, null until a tag in that group is picked. It is created by
     * initTypes, so it stays null for products without specs.
     */
    TagBean[] goodsTypes;
    /**
     * Product family id taken from the intent and sent as common_id on both lookup requests.
     */
    String goods_common_id = "";
    // 0 – 没有规格 1 – 有规格
    int isSpec = -1;
    /**
     * Spec groups from request 0; the response replaces the whole list, so it can become null if
     * the reply carries no list.
     */
    List<GoodsSpec> gsl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStatusBar = false;
        setContentView(R.layout.goodschooseactivity);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // Example: on a screen 1080 pixels wide the window becomes (int)(1080 * 0.8) = 864 pixels
        // wide.
        int width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = width;
        getWindow().setAttributes(p);
        // Binding comes after setContentView so that the views exist to be found.
        ButterKnife.bind(this);
        animation = false;
        // The product arrives as a Serializable under the key goods; getExtras() is expected to be
        // non-null.
        goods = (GoodsInfoBean) getIntent().getExtras().getSerializable("goods");
        if (goods != null && goods.getGoods_common_id() != null) {
            goods_common_id = goods.getGoods_common_id();
            isSpec = goods.is_spec;
            // With no specs the SKU is fetched at once with an empty spec id, and the sheet is
            // filled only when that reply arrives. Clearing goods keeps confirm inert until then.
            if (isSpec == 0) {
                getGoodsBySpec();
                goods = null;
            } else {
                // With specs, the sheet is first filled from the passed product so prices and
                // limits show while the groups load. goods is then cleared, so no SKU counts as
                // chosen until every group is picked.
                initGoodsInfo();
                goods = null;
                getGoodsSpec();
            }
        } else {
            DT.showShort(this, getResources().getString(R.string.data_error));
        }
    }


    /**
     * Fills the sheet from goods, which must be non-null; callers set goods just before calling. A
     * single price shows when the min price is empty or equals the max; otherwise a range shows,
     * e.g. min 12 and max 20 give formatted 12, then ~, then formatted 20.
     */
    private void initGoodsInfo() {
        goodsName.setText(goods.getGoods_name());
        goodsPrice.setText(goods.getSell_price());
        if (StringUtils.isEmpty(goods.getMin_sell_price()) || goods.getMin_sell_price().equals(goods.getMax_sell_price())) {
            goodsPrice.setText(DUtils.formatMoney(goods.getSell_price()));
        } else {
            goodsPrice.setText(DUtils.formatMoney(goods.getMin_sell_price()) + "~" + DUtils.formatMoney(goods.getMax_sell_price()));
        }

        // The market price and its label hide only when all three market-price values are empty;
        // INVISIBLE keeps their space in the layout.
        if (StringUtils.isEmpty(goods.getMin_market_price()) && StringUtils.isEmpty(goods.getMax_market_price()) &&
                StringUtils.isEmpty(goods.getMarket_price())) {
            marketPrice.setVisibility(View.INVISIBLE);
            marketPriceTitle.setVisibility(View.INVISIBLE);
        } else {
            marketPrice.setVisibility(View.VISIBLE);
            marketPriceTitle.setVisibility(View.VISIBLE);
        }
        // A market-price range shows only when the min is set and differs from the max; otherwise
        // the single market price shows. Both branches strike through the text.
        if (!StringUtils.isEmpty(goods.getMin_market_price()) && !goods.getMin_market_price().equals(goods.getMax_market_price())) {
            marketPrice.setText(DUtils.formatMoney(goods.getMin_market_price()) + "~" + DUtils.formatMoney(goods.getMax_market_price()));
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            marketPriceTitle.setText(getString(R.string.rmb));
            marketPriceTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            marketPrice.setText(DUtils.formatMoney(goods.getMarket_price()));
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            marketPriceTitle.setText(getString(R.string.rmb));
            marketPriceTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (goods.store_nums + "" != null && !"".equals(goods.store_nums + "")) {
            goodsKc.setVisibility(View.VISIBLE);
            goodsKc.setText(getResources().getString(R.string.stork) + goods.store_nums);
        } else {
            goodsKc.setVisibility(View.INVISIBLE);
        }
        // An empty minimum is written back onto goods as 1, so later minimum checks in onClick see
        // 1. A minimum of 0 still appears in the label, but the count starts at 1.
        if (goods.getMinmumal() == null || "".equals(goods.getMinmumal())) {
            qpCount.setVisibility(View.INVISIBLE);
            goods.setMinmumal("1");
            goodsCount.setText("1");
        } else {
            qpCount.setVisibility(View.VISIBLE);
            // A maximum that is empty or 0 means no limit, so the label shows only the minimum.
            if (StringUtils.isEmpty(goods.getMaxmumal()) || "0".equals(goods.getMaxmumal())) {
                qpCount.setText(getResources().getString(R.string.min_num) + goods.getMinmumal());
            } else {
                qpCount.setText(getResources().getString(R.string.min_num) + goods.getMinmumal() + " , " + getResources().getString(R.string.max_num) + goods.getMaxmumal());
            }
            if (!"0".equals(goods.getMinmumal())) {
                goodsCount.setText(goods.getMinmumal());
            } else {
                goodsCount.setText("1");
            }
        }
        // Requests a 260 by 260 variant of the thumbnail URL.
        String padUrl = StringUtils.splitDiffSizeImageUrl(goods.getThumb(), 260, 260);
        LoadImage.displayImage(padUrl, goodsImg, R.drawable.normal318);
    }

    /**
     * Posts request code 0 for the spec groups of goods_common_id. The reply is parsed as a list
     * of GoodsSpec and handled in onHttpOk without a loading indicator.
     */
    private void getGoodsSpec() {
        RequestParam request = new RequestParam();
        request.setReqCode(0);
        request.setUrl(URLS.getSpecByCommon);
        Map<String, String> params = request.getPostBody();
        params.put("common_id", goods_common_id);
        request.setResultType(new TypeToken<HttpResult<List<GoodsSpec>>>() {
        }.getType());
        http.showLoading = false;
        http.post(request, this);
    }

    /**
     * Posts request code 1 to resolve the SKU for the current selection. The confirm button is
     * disabled first and is enabled again only in onHttpOk, once a SKU comes back.
     */
    private void getGoodsBySpec() {
        okBtn.setEnabled(false);
        okBtn.setBackgroundResource(R.drawable.btn_change_psw_bg);
        RequestParam request = new RequestParam();
        request.setReqCode(1);
        request.setUrl(URLS.getGoodsBySpec);
        Map<String, String> params = request.getPostBody();
        params.put("common_id", goods_common_id);
        if (isSpec == 0) {
            // 此时没有规格，spec_value_id = ""
            params.put("spec_value_id", "");
        } else {
            // Joins the picked tag ids in group order with commas, e.g. ids 3 and 17 give 3,17.
            // getTagId is called on every slot, so every slot must be filled; the select listener
            // calls only in that state.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsTypes.length; i++) {
                sb.append(goodsTypes[i].getTagId());
                if (i != goodsTypes.length - 1) {
                    sb.append(",");
                }
            }
            params.put("spec_value_id", sb.toString());
        }
        request.setResultType(new TypeToken<HttpResult<GoodsInfoBean>>() {
        }.getType());
        http.showLoading = false;
        http.post(request, this);
    }

    /**
     * Posts request code 2 with the resolved SKU's goods id, its seller id and the typed count. It
     * runs only after onClick has validated the count, and it is the one request that shows a
     * loading indicator.
     */
    private void addToCart() {
        RequestParam request = new RequestParam();
        request.setReqCode(2);
        request.setUrl(URLS.addGoodsToCart);
        Map<String, String> params = request.getPostBody();
        params.put("goods_id", goods.getGoods_id());
        params.put("shop_id", goods.getSeller_id());
        params.put("nums", goodsCount.getText().toString());
        http.showLoading = true;
        http.post(request, this);
    }

    /**
     * Single callback for all three requests, dispatched on the request code set when each request
     * was built.
     */
    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        switch (reqCode) {
            case 0:
                HttpResult<List<GoodsSpec>> specResult = obj;
                gsl = specResult.getInfo();
                // Groups are drawn only when the list is non-empty; otherwise nothing is drawn and
                // goodsTypes stays null.
                if (gsl != null && gsl.size() > 0) {
                    initTypes(goodsType);
                }
                break;
            case 1:
                HttpResult<GoodsInfoBean> goodsResult = obj;
                // A reply is kept only if the selection is still complete when it arrives. After a
                // tag has been unpicked, goods stays null and the button stays disabled.
                goods = isSpecComplete() ? goodsResult.getInfo() : null;
                if (goods != null) {
                    okBtn.setEnabled(true);
                    okBtn.setBackgroundResource(R.drawable.btn_red_border);
                    initGoodsInfo();
                }
                break;
            case 2:
                DT.showShort(this, obj.getMsg());
                // If the reply info has no readable nums field, the cart count sent back is 0.
                int nums = 0;
                try {
                    nums = new JSONObject(obj.getInfo().toString()).getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The new cart count goes back to the caller as cartNum with RESULT_OK, and then
                // the sheet closes.
                Intent i = new Intent();
                i.putExtra("cartNum", nums);
                setResult(Activity.RESULT_OK, i);
                finish();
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
        // goodsTypes is null until the spec groups have loaded, and that counts as incomplete.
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
     * Builds one block per spec group: a title, a single-choice tag row of that group's values,
     * and a 2-pixel divider, all appended to the goodsType layout. Each row's listener writes its
     * pick into goodsTypes at the group's index, captured in typeIndex. Once every slot is filled,
     * it asks the server for the SKU.
     */
    private void initTypes(View root) {
        goodsTypes = new TagBean[gsl.size()];
        // root is goodsType itself, and findViewById on a view also matches that view, so types is
        // the same layout.
        LinearLayout types = (LinearLayout) root.findViewById(R.id.goodsType);
        for (int i = 0; i < gsl.size(); i++) {
            final int typeIndex = i;
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            // This params object is also given to the tag row below, so the bottom margin of 10
            // set there applies to the title as well.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            text.setLayoutParams(layoutParams);
            text.setPadding(0, 15, 0, 0);
            text.setText(gsl.get(i).getTitle());
            // The dimension is read in pixels, and setTextSize takes sp by default, hence the
            // conversion.
            text.setTextSize(ScreenUtils.px2sp(this, getResources().getDimension(R.dimen.s_12)));
            text.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            layout.addView(text);
            FlowTagLayout flow_layout = new FlowTagLayout(this);
            // 单选
            flow_layout.setTagCheckedMode(1);
            layoutParams.setMargins(0, 0, 0, 10);
            flow_layout.setLayoutParams(layoutParams);
            final TagAdapter<TagBean> tagAdapter = new TagAdapter<>(this);
            tagAdapter.setTagType(2);
            tagAdapter.setBgColor(R.drawable.round_rectangle_bg_red);
            tagAdapter.setTextColor(R.drawable.tag_text_color);
            flow_layout.setAdapter(tagAdapter);
            flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // A pick records the tag. An unpick clears the slot, refills the sheet from
                    // the product in the intent, and clears goods again so no SKU stays chosen.
                    if (selectedList.size() > 0) {
                        goodsTypes[typeIndex] = (TagBean) tagAdapter.getItem(selectedList.get(0));
                        DL.e(goodsTypes[typeIndex].getTagId() + "/" + goodsTypes[typeIndex].getTagName());
                    } else {
                        goodsTypes[typeIndex] = null;
                        goods = (GoodsInfoBean) getIntent().getExtras().getSerializable("goods");
                        initGoodsInfo();
                        goods = null;
                    }
                    // Waits until every group has a pick; after that, each further pick sends
                    // another SKU request.
                    for (TagBean tag : goodsTypes) {
                        if (tag == null) {
                            return;
                        }
                    }
                    getGoodsBySpec();
                }
            });
            // Each tag id is the value's typeid, which is what gets joined into spec_value_id.
            List<TagBean> tags = new ArrayList<>();
            for (GoodsSpec.KeysBean bean : gsl.get(i).getKeys()) {
                TagBean tag = new TagBean();
                tag.setTagId(bean.getTypeid());
                tag.setTagName(bean.getName());
                tags.add(tag);
            }
            tagAdapter.clearAndAddAll(tags);
            layout.addView(flow_layout);
            View line = new View(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            line.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f0f0f0));
            layout.addView(line);
            types.addView(layout);
        }
    }

    @OnClick({R.id.deleteCount, R.id.addCount, R.id.okBtn, R.id.close_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Minus lowers the count by one unless the count equals the resolved SKU's minimum or
            // is 1. E.g. with minimum 3, a count of 3 stays 3 and 5 becomes 4. Any exception
            // leaves the text unchanged.
            case R.id.deleteCount:
                try {
                    int count = DUtils.parseInt(goodsCount.getText().toString());
                    if (!(goods != null && goods.getMinmumal().equals(count + ""))) {
                        if (count != 1) {
                            goodsCount.setText((count - 1) + "");
                        }
                    }
                } catch (Exception e) {

                }

                break;
            // Plus raises the count by one, clamped to the maximum when one is set. E.g. with
            // maximum 5, a count of 5 gives 6, which exceeds 5, so the field is set to 5 and a
            // notice shows.
            case R.id.addCount:
                try {
                    int count = DUtils.parseInt(goodsCount.getText().toString());
                    count++;
                    //等于0为不限制
                    if (StringUtils.isEmpty(goods.getMaxmumal()) || "0".equals(goods.getMaxmumal()) || count <= DUtils.parseInt(goods.getMaxmumal())) {
                        goodsCount.setText(count + "");
                    } else {
                        goodsCount.setText(goods.getMaxmumal());
                        DT.showShort(this, getResources().getString(R.string.max_num_notice));
                    }
                } catch (Exception e) {

                }
                break;
            // Confirm needs a resolved SKU. The count must then be non-empty, positive and at
            // least the minimum, and at most the maximum when the maximum is not 0; e.g. minimum 2
            // and maximum 10 accept 2 through 10. Any exception while parsing shows the input
            // hint.
            case R.id.okBtn:
                if (goods == null) {
                    DT.showShort(this, getResources().getString(R.string.goods_type_choose_hint));
                    break;
                }
                try {
                    if ("".equals(goodsCount.getText().toString())) {
                        DT.showShort(this, getResources().getString(R.string.goods_num_input_hint));
                        break;
                    }
                    int count = DUtils.parseInt(goodsCount.getText().toString());
                    int maxMumal = DUtils.parseInt(goods.getMaxmumal());
                    int minMumal = DUtils.parseInt(goods.getMinmumal());
                    if (count <= 0) {
                        DT.showShort(this, getResources().getString(R.string.goods_num_input_hint));
                        break;
                    }

                    if (count < minMumal) {
                        DT.showShort(this, getResources().getString(R.string.min_num_notice));
                        break;
                    }

                    //0为不限
                    if (maxMumal != 0 && count > maxMumal) {
                        DT.showShort(this, getResources().getString(R.string.max_num_notice));
                        break;
                    }
                } catch (Exception e) {
                    DT.showShort(this, getResources().getString(R.string.goods_num_input_hint));
                    break;
                }
                addToCart();
                break;
            // Close uses the base class's animated finish and sets no result here.
            case R.id.close_btn:
                animFinish();
                break;
        }
    }
}
