/*
 * Shows the cart goods passed in the intent's "goods" extra as a list and opens the matching
 * promotion page when a row is tapped. A row's group_goods_id, repurchase_rule_id and buy_rule_id
 * are tried in that order, each counting only when non-empty and not "0", and the first match
 * decides the target screen; rows with none of them do nothing. The return button closes the
 * screen through animFinish.
 */
package phone.old;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.DConfig;

import java.util.List;

import library.base.BaseActivity;
import library.utils.StringUtils;

import phone.activity.shoppingcart.BuyMoreRepurchaseGoodsListActivity;
import phone.activity.shoppingcart.PortfolioGoodsListActivity;
import phone.adapter.other.GoodsListAdapter;

public class OldGoodsListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.goods_list_lv)
    ListView mGoodsListLv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.phone_activity_goods_list_layout);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.goods_list));
        // The same list instance backs the adapter and the click handler, so a click position
        // indexes directly into it.
        final List<ShoppingCartGoodsBean> list = (List<ShoppingCartGoodsBean>) getIntent().getSerializableExtra("goods");
        GoodsListAdapter adapter = new GoodsListAdapter(this, list);
        mGoodsListLv.setAdapter(adapter);
        mGoodsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShoppingCartGoodsBean goodsBean = list.get(position);
                // Combination goods open PortfolioGoodsListActivity with isShowBottom "0" and the
                // row's cart id.
                if (!StringUtils.isEmpty(goodsBean.group_goods_id) && !"0".equals(goodsBean.group_goods_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("group_goods_id", goodsBean.group_goods_id);
                    bundle.putString("isShowBottom", "0");
                    bundle.putString(DConfig.cartId, goodsBean.cart_id);
                    pushView(PortfolioGoodsListActivity.class, bundle, false);

                } else if (!StringUtils.isEmpty(goodsBean.repurchase_rule_id) && !"0".equals(goodsBean.repurchase_rule_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("activity_id", goodsBean.repurchase_rule_id);
                    bundle.putString(DConfig.cartId, goodsBean.cart_id);
                    bundle.putInt("from", 2);
                    pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle, false);

                } else if (!StringUtils.isEmpty(goodsBean.buy_rule_id) && !"0".equals(goodsBean.buy_rule_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("activity_id", goodsBean.buy_rule_id);
                    bundle.putString(DConfig.cartId, goodsBean.cart_id);
                    bundle.putInt("from", 2);
                    pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle, false);
                }
            }
        });
    }


    @OnClick(R.id.return_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
        }
    }
}
