/*
 * Shows the goods in one combination, identified by group_goods_id, and can add the whole
 * combination to the cart. onCreate reads extras, sets the title and bottom bar, disables the cart
 * button when stock is short, and sends request 1. onHttpOk routes request 1 to setUI, which fills
 * the list, takes shopId from the first good and shows the total price and count. A cart click
 * sends request 2 using that shopId, then posts a cart-count event with the returned nums.
 */
package phone.activity.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.bean.PortfolioListBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsDetailActivity;
import phone.adapter.shopcart.PortfolioGoodsListAdapter;

/**
 * 视图中出现的portfolio，就是代表接口中group_goods_id类型为组合商品id
 */
public class PortfolioGoodsListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.goods_list_lv)
    ListView mGoodsListLv;
    @BindView(R.id.portfolio_layout)
    RelativeLayout mPortfolioLayout;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.goods_car_iv)
    ImageView mCarIv;

    private List<PortfolioGoodsBean> list = new ArrayList<PortfolioGoodsBean>();
    /**
     * Stays "" until setUI receives a non-empty list, so adding to the cart before that sends an
     * empty shop_id.
     */
    private String shopId = "";
    private String group_goods_id = "";
    private String mIsShowBottom = "";
    private String mCartId = "";

    /**
     * Defaults to 1 only when there are no extras; with a bundle, the value from onCreate replaces
     * it.
     */
    private int mGroupStoreEnough = 1;  //组合中商品库存全部充足的标识，0不充足，1充足

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_goods_list_layout);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null ){
            group_goods_id = bundle.getString("group_goods_id");
            // Bundle.getInt returns 0 for a missing key, so a bundle without store_enough disables
            // the cart button.
            mGroupStoreEnough = bundle.getInt("store_enough"); //1是库存充足，0是库存不足
            mIsShowBottom = bundle.getString("isShowBottom");
            // Falls back to "", so the isEmpty checks treat a missing cart id as "not from a
            // cart".
            mCartId = bundle.getString(DConfig.cartId,"");
        }
        // Only the exact string "0" hides the bottom bar. Any other value, including a missing one
        // (null), shows it.
        if("0".equals(mIsShowBottom)){
            mPortfolioLayout.setVisibility(View.GONE);
            mTitleTv.setText(getString(R.string.group_goods_list));

        }else{
            mTitleTv.setText(R.string.portfolio_list);
            mPortfolioLayout.setVisibility(View.VISIBLE);
        }

        // Disabling the image view blocks clicks, so addCar cannot run for a combination with
        // short stock.
        if (mGroupStoreEnough == 0) {   //库存不足时加入购物车按钮不可用
            mCarIv.setEnabled(false);
            mCarIv.setImageResource(R.mipmap.cart_gray_btn_64);

        }

        getData();
    }

    private void getData() {
        RequestParam rp = new RequestParam();
        // reqCode 1 makes onHttpOk pass the result to setUI.
        rp.setReqCode(1);
        rp.setUrl("/api.php?controller=goods_common&action=group_goods_detail");
        Map<String, String> map = rp.getPostBody();
        // cartId is sent only when the screen was opened with one.
        if(!StringUtils.isEmpty(mCartId)) {
            map.put(DConfig.cartId,mCartId);
        }
        map.put("group_goods_id", group_goods_id);
        rp.setPostBody(map);
        rp.setResultType(new TypeToken<HttpResult<PortfolioListBean>>() {
        }.getType());

        http.post(rp, this);
    }

    @OnClick({R.id.return_ll, R.id.goods_car_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;

            case R.id.goods_car_iv:
                addCar();
                break;
            default:
                break;
        }

    }

    private void addCar() {
        RequestParam rp = new RequestParam();
        // reqCode 2 makes onHttpOk show the message and post the new cart count.
        rp.setReqCode(2);
        rp.setUrl(URLS.addGoodsToCart);
        Map<String, String> postBody = rp.getPostBody();
        // goods_id is sent as "0", the combination is named by group_goods_id, and the quantity is
        // one.
        postBody.put("goods_id", "0");
        postBody.put("shop_id", shopId);
        postBody.put("nums", "1");
        postBody.put("group_goods_id", group_goods_id);
        http.showLoading = true;
        http.post(rp, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 1:
                setUI((PortfolioListBean) result.getInfo());
                break;
            case 2:
                DT.showShort(this, result.getMsg());
                int nums = 0;
                try {
                    // The info object's toString must be JSON with an integer nums. On failure
                    // nums stays 0 and the event still posts 0.
                    JSONObject object = new JSONObject(result.getInfo().toString());
                    nums = object.getInt("nums");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Other screens listening on the default EventBus update their cart badge from
                // this count.
                EventBus.getDefault().post(new UpdateEvent(Constant.REFRESH_SHOPCART_NUM, nums));
                break;
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 1:

                // A failed detail request is ignored, so the list stays empty and shopId stays "".
                break;
            case 2:
                DT.showShort(this, result.getMsg());
                break;
        }
    }

    private void setUI(PortfolioListBean bean) {
        // A null or empty goods_list keeps the previous list and shopId, but the price and count
        // are still overwritten.
        if (bean.goods_list != null && !bean.goods_list.isEmpty()) {
            list.clear();
            list.addAll(bean.goods_list);
            shopId = list.get(0).seller_id;
        }
        // A new adapter is made on every call, wrapping the same list object.
        PortfolioGoodsListAdapter adapter = new PortfolioGoodsListAdapter(this, list);
        mGoodsListLv.setAdapter(adapter);
        mGoodsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks open goods details only when there is no cart id. Opened from a
                // cart, the rows do nothing.
                if (StringUtils.isEmpty(mCartId)) {
                    PortfolioGoodsBean bean = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", bean.goods_common_id);
                    pushView(PGoodsDetailActivity.class, bundle, false);
                }
            }
        });
        mPriceTv.setText(String.format(getString(R.string.money_flag), DUtils.formatMoney(this, bean.group_total_price)));
        mNumTv.setText(getString(R.string.total) + bean.group_total_num);
    }
}
