/*
 * Fetches one seller's profile from URLS.SELLER_DETAIL using extra "seller_id" and fills the logo,
 * name, goods count, address, phone and introduction. The answer is kept in a field so that a
 * later tap on the phone number can dial it through DUtils.call.
 */
package phone.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.SellerBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;

/**
 * 商家详情: the profile of the supplier in extra "seller_id" (logo, name, goods count, address,
 * phone, introduction). A tap on the phone number dials it.
 */
public class SellerDetailActivity extends BaseActivity {
    /**
     * Null until onHttpOk runs, and null again if the answer has no info.
     */
    private SellerBean seller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_seller_detail);
        onInitTitleView();
        setTitleText("商家详情");
        setLeftHeadIcon(0);
        // Registered before the request, so a tap that arrives before the answer, or with no
        // number, does nothing.
        findViewById(R.id.tv_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seller != null && !StringUtils.isEmpty(seller.mobile)) {
                    DUtils.call(SellerDetailActivity.this, seller.mobile);
                }
            }
        });

        RequestParam param = new RequestParam();
        param.setUrl(URLS.SELLER_DETAIL);
        // The id goes to the server exactly as it came in the extra.
        param.getPostBody().put("seller_id", getIntent().getStringExtra("seller_id"));
        param.setResultType(new TypeToken<HttpResult<SellerBean>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        seller = (SellerBean) result.getInfo();
        // Without a profile the views keep their layout contents.
        if (seller == null) return;
        // The logo is a path on the server, as on SellerHomeActivity.
        if (!StringUtils.isEmpty(seller.logo)) {
            // The logo path is joined to URLS.baseUrl, and sortlogo shows while it loads or if it
            // fails.
            LoadImage.displayImage(URLS.baseUrl + seller.logo, (ImageView) findViewById(R.id.iv_logo), R.drawable.sortlogo);
        }
        ((TextView) findViewById(R.id.tv_shop_name)).setText(seller.shop_name);
        ((TextView) findViewById(R.id.tv_goods_num)).setText(seller.goods_num + " " + getString(R.string.goods));
        ((TextView) findViewById(R.id.tv_location)).setText("地址：" + (seller.location == null ? "" : seller.location));
        ((TextView) findViewById(R.id.tv_mobile)).setText("电话：" + (seller.mobile == null ? "" : seller.mobile));
        ((TextView) findViewById(R.id.tv_summary)).setText(seller.summary);
    }
}
