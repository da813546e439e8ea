/*
 * Loads the goods' coupons with request 0 and shows them as titled sections. A claim sends request
 * 1, and its success reloads the whole list. Both responses arrive in onHttpOk, told apart only by
 * the request code. The section type set there is what onSubViewClick later receives to choose
 * between claiming a coupon and opening its goods list.
 */
package phone.activity.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CouponBean;
import com.calmemex.cfseller.bean.GoodsCanUseCouponBean;
import com.calmemex.cfseller.bean.GoodsCouponWithTitleBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;

import phone.activity.goods.TagListActivity;
import phone.adapter.coupon.GoodsCouponListAdapter;

/**
 * Sheet over the goods detail with the coupons of the goods in extra "common_id": a section of
 * coupons still to claim (type 0: a tap claims it) and one of coupons already held (type 1: a
 * tap lists the goods the coupon applies to). The mask and the confirm button close it.
 */
public class GoodsCouponActivity extends BaseActivity implements GoodsCouponListAdapter.OnSubClickListener {
    @BindView(R.id.goods_coupon_rv)
    RecyclerView mGoodsCouponRv;

    private GoodsCouponListAdapter adapter;
    private String commonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_coupon);
        ButterKnife.bind(this);
        // Read once; every later reload sends the same value.
        commonId = getIntent().getStringExtra("common_id");
        adapter = new GoodsCouponListAdapter(this);
        adapter.setOnSubClickListener(this);
        mGoodsCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodsCouponRv.setAdapter(adapter);
        getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().init();
    }

    private void getData() {
        RequestParam param = new RequestParam();
        // Request code 0 marks the list load in onHttpOk, and the TypeToken makes the result's
        // info a GoodsCanUseCouponBean.
        param.setReqCode(0);
        param.setUrl(URLS.GOODS_CAN_USE_COUPON);
        param.getPostBody().put("common_id", commonId);
        param.setResultType(new TypeToken<HttpResult<GoodsCanUseCouponBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * The mask around the sheet and the confirm button both just close it, with no result set.
     */
    @OnClick({R.id.flMaskLayer, R.id.btn_confirm})
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onSubViewClick(String id, int type) {
        // type is the section type from addSection. 0 claims the coupon by prop_id; any other
        // value opens TagListActivity with coupon_detail_id.
        if (type == 0) {
            RequestParam param = new RequestParam();
            param.setReqCode(1);
            param.setUrl(URLS.LEADING_COUPON);
            param.getPostBody().put("prop_id", id);
            param.setResultType(new TypeToken<HttpResult<CouponBean>>() {
            }.getType());
            http.post(param, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("coupon_detail_id", id);
            bundle.putString("title", getString(R.string.coupon_goods));
            pushView(TagListActivity.class, bundle, false);
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        // Any code other than 0 is handled as a successful claim.
        if (reqCode == 0) {
            GoodsCanUseCouponBean bean = (GoodsCanUseCouponBean) result.getInfo();
            List<GoodsCouponWithTitleBean> list = new ArrayList<>();
            // Claimable coupons come first. Empty sections are left out, so the list may hold two
            // sections, one, or none.
            addSection(list, "可领取优惠券", 0, bean.canReceiveCouponData);
            addSection(list, "可使用优惠券", 1, bean.canUseCouponData);
            adapter.setList(list);
        } else {
            // A claimed coupon moves from the first section to the second.
            DT.showShort(this, getString(R.string.receive_success));
            getData();
        }
    }

    private void addSection(List<GoodsCouponWithTitleBean> list, String title, int type, List<CouponBean> coupons) {
        // A null or empty list adds no section, so no title appears without rows beneath it.
        if (coupons == null || coupons.isEmpty()) return;
        GoodsCouponWithTitleBean section = new GoodsCouponWithTitleBean();
        section.title = title;
        section.type = type;
        section.couponList = coupons;
        list.add(section);
    }
}
