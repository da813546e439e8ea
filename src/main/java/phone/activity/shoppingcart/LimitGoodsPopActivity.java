package phone.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.URLS;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import phone.adapter.other.LimitGoodsListAdapter;

/**
 * 限购商品: the goods short of stock or off the shelf when the cart or an order is confirmed (extra
 * "data": the answer's goods, then its shop entries; "limit": is_all_limit).
 * Return answers 105 (the order screen closes). Removing them takes the plain goods out of the
 * cart (cart/delLimitGoods with their cart ids) and answers 104 with what the next confirmation
 * must leave out: "key", the presents as {goods_id: number still allowed}, and "fullGift", the
 * shop entries' full-gift suits as {shop_id: suit_id}.
 * When every line is short ("limit" 1) nothing would be left, so only Return is offered.
 */
public class LimitGoodsPopActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView recyclerView;
    @BindView(R.id.btn_return)
    Button btnReturn;
    @BindView(R.id.btn_del_goods)
    Button btnDelGoods;

    private List<ShoppingCartGoodsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_limit_goods_pop);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        List<ShoppingCartGoodsBean> data = (List<ShoppingCartGoodsBean>) bundle.getSerializable("data");
        if (data != null) {
            list.addAll(data);
        }
        tvTitle.setText("以下商品库存不足或已下架");
        if ("1".equals(bundle.getString("limit"))) {
            btnDelGoods.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LimitGoodsListAdapter(this, list));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().init();
    }

    @OnClick({R.id.btn_return, R.id.btn_del_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                setResult(105);
                finish();
                break;
            case R.id.btn_del_goods:
                String cartIds = "";
                for (ShoppingCartGoodsBean bean : list) {
                    if (!"1".equals(bean.is_present) && StringUtils.isEmpty(bean.suit_id) && !StringUtils.isEmpty(bean.cart_id)) {
                        cartIds += (cartIds.isEmpty() ? "" : ",") + bean.cart_id;
                    }
                }
                if (cartIds.isEmpty()) {
                    returnExcluded();
                } else {
                    RequestParam param = new RequestParam();
                    param.setUrl(URLS.RM_LIMIT_GOODS);
                    param.getPostBody().put("cart_ids", cartIds);
                    http.post(param, this);
                }
                break;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        returnExcluded();
    }

    private void returnExcluded() {
        JSONObject present = new JSONObject();
        JSONObject fullGift = new JSONObject();
        try {
            for (ShoppingCartGoodsBean bean : list) {
                if (!StringUtils.isEmpty(bean.suit_id)) {
                    fullGift.put(bean.shop_id, bean.suit_id);
                } else if ("1".equals(bean.is_present)) {
                    present.put(bean.goods_id, StringUtils.isEmpty(bean.can_quota_num) ? "0" : bean.can_quota_num);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("key", present.toString());
        intent.putExtra("fullGift", fullGift.toString());
        setResult(104, intent);
        finish();
    }
}
