/*
 * Shows one goods item's basic details in a full-width window pinned to the bottom of the screen.
 * onCreate sets the layout, binds the views, adjusts the window, then calls initView. initView
 * reads a GoodsInfoBean from the intent and the shop status from preferences. It fills the text
 * views and hides each optional row whose value is empty. Prices appear only when the status is
 * "3"; any other status shows a "***" mask. The confirm button closes the window.
 */
package phone.activity.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;

import library.base.BaseActivity;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

public class PGoodsBaseInfoActivity extends BaseActivity {

    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_action_market_price_symbol)
    TextView tvActionMarketPriceSymbol;
    @BindView(R.id.tv_action_market_price)
    TextView tvActionMarketPrice;
    @BindView(R.id.ll_action_market_price)
    LinearLayout llActionMarketPrice;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.ll_retail_price)
    LinearLayout llRetailPrice;
    @BindView(R.id.tv_date_manufacture)
    TextView tvDateManufacture;
    @BindView(R.id.ll_date_manufacture)
    LinearLayout llDateManufacture;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_carton)
    TextView tvCarton;
    @BindView(R.id.ll_carton)
    LinearLayout llCarton;
    @BindView(R.id.tv_package_type)
    TextView tvPackageType;
    @BindView(R.id.ll_package_type)
    LinearLayout llPackageType;
    @BindView(R.id.tv_term_validity)
    TextView tvTermValidity;
    @BindView(R.id.ll_term_validity)
    LinearLayout llTermValidity;


    /**
     * Set from the intent in initView; every row below reads from it.
     */
    GoodsInfoBean goodsDetailBean;

    /**
     * Shop status read from preferences; only the value "3" reveals real prices.
     */
    private String status;
    /**
     * Mask text shown in place of any price when the status is not "3".
     */
    private String star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // views and fails on a missing id.
        setContentView(R.layout.p_goods_detail_baseinfo);
        ButterKnife.bind(this);
        // full-width window anchored to the bottom
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        // animation and mImmersionBar are inherited from BaseActivity and are set here after the
        // window changes.
        animation = false;
        mImmersionBar.fitsSystemWindows(true);
        initView();//控件赋值
    }



    private void initView() {
        // The extras must carry a Serializable GoodsInfoBean under "goods"; without extras,
        // getExtras() returns null and this chain throws.
        goodsDetailBean = (GoodsInfoBean) getIntent()
                .getExtras().getSerializable("goods");
        // The default "0" applies when the key is unset; the cast assumes any stored value is a
        // String.
        status = (String) SPUtils.get(PGoodsBaseInfoActivity.this, "shop_status", "0");
        star = "***";

        tvUnit.setText(goodsDetailBean.getUnit());

        // Stock text comes straight from the bean field; a null value shows an empty text.
        tvStock.setText(goodsDetailBean.store_nums_v26);

        // An empty minimum market price hides only the amount text; the symbol view and
        // llActionMarketPrice are left as they are.
        if (!StringUtils.isEmpty(goodsDetailBean.getMarket_min_price())) {
            tvActionMarketPrice.setVisibility(View.VISIBLE);
            // Equal min and max show one price, otherwise a range; for example min "10", max "12"
            // with status "3" shows formatMoney(10) + "~" + formatMoney(12), while any other
            // status shows "***".
            if (goodsDetailBean.getMarket_min_price().equals(goodsDetailBean.getMarket_max_price())) {
                if (status.equals("3")) {
                    tvActionMarketPrice.setText(DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.getMarket_min_price()));
                } else {
                    tvActionMarketPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvActionMarketPrice.setText(DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.getMarket_min_price()) + "~" + DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.getMarket_max_price()));
                } else {
                    tvActionMarketPrice.setText(star);
                }
            }
            // setFlags replaces the whole paint flag set, so both symbol and amount are drawn
            // struck through and anti-aliased.
            tvActionMarketPriceSymbol.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvActionMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvActionMarketPrice.setVisibility(View.GONE);
        }

        //零售价(最大最小)
        if(StringUtils.isEmpty(goodsDetailBean.retail_min_price)){
            // Unlike the market price, an empty retail minimum hides the whole retail row; the
            // single-price or range rule and the status mask work the same way.
            llRetailPrice.setVisibility(View.GONE);
        }else {
            llRetailPrice.setVisibility(View.VISIBLE);
            if (goodsDetailBean.retail_min_price.equals(goodsDetailBean.retail_max_price)) {
                if (status.equals("3")) {
                    tvRetailPrice.setText(DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.retail_min_price));
                } else {
                    tvRetailPrice.setText(star);
                }
            } else {
                if (status.equals("3")) {
                    tvRetailPrice.setText(DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.retail_min_price) + "~" + DUtils.formatMoney(PGoodsBaseInfoActivity.this, goodsDetailBean.retail_max_price));
                } else {
                    tvRetailPrice.setText(star);
                }
            }
        }

        //生产日期
        if (StringUtils.isEmpty(goodsDetailBean.getProduced_time())){
            // The production time is shown as stored, with no formatting; an empty value hides its
            // row.
            llDateManufacture.setVisibility(View.GONE);
        }else {
            llDateManufacture.setVisibility(View.VISIBLE);
            tvDateManufacture.setText(goodsDetailBean.getProduced_time());
        }

        //供应商
        if (StringUtils.isEmpty(goodsDetailBean.getSupplier_name())){
            llSupplier.setVisibility(View.GONE);
        }else {
            llSupplier.setVisibility(View.VISIBLE);
            tvSupplier.setText(goodsDetailBean.getSupplier_name());
        }

        // Carton, packaging and validity date are read as bean fields rather than getters, and
        // each row hides when its value is empty.
        if(StringUtils.isEmpty(goodsDetailBean.carton)){
            llCarton.setVisibility(View.GONE);
        }else {
            llCarton.setVisibility(View.VISIBLE);
            tvCarton.setText(goodsDetailBean.carton);
        }

        if(StringUtils.isEmpty(goodsDetailBean.packaging)){
            llPackageType.setVisibility(View.GONE);
        }else {
            llPackageType.setVisibility(View.VISIBLE);
            tvPackageType.setText(goodsDetailBean.packaging);
        }



        if(StringUtils.isEmpty(goodsDetailBean.validity_date)){
            llTermValidity.setVisibility(View.GONE);
        }else {
            llTermValidity.setVisibility(View.VISIBLE);
            tvTermValidity.setText(goodsDetailBean.validity_date);
        }
    }

    private void initGoodsInfo() {
    }


    /**
     * Only btn_sure is bound here; it closes the window without setting a result.
     */
    @OnClick(R.id.btn_sure)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                this.finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset() discards whatever the superclass configured on the bar before init() applies it.
        mImmersionBar.reset().init();
    }
}
