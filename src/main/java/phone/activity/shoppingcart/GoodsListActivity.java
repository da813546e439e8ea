/*
 * Shows the cart goods passed in the "goods" intent extra and opens a follow-up list when an entry
 * is tapped. The target depends on which id the tapped bean carries. The checks run in order:
 * group_goods_id, then repurchase_rule_id, then buy_rule_id. The first id that is non-empty and
 * not "0" wins; if none qualifies, the tap does nothing. The return control finishes the screen
 * with its exit animation.
 */
package phone.activity.shoppingcart;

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

import phone.adapter.other.GoodsListAdapter;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.goods_list_lv)
    ListView mGoodsListLv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_goods_list_layout);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.goods_list));
        // The same list feeds both the adapter and the click handler, so the tap position indexes
        // the entry that was shown.
        final List<ShoppingCartGoodsBean> list = (List<ShoppingCartGoodsBean>) getIntent().getSerializableExtra("goods");
        GoodsListAdapter adapter = new GoodsListAdapter(this, list);
        mGoodsListLv.setAdapter(adapter);
        mGoodsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShoppingCartGoodsBean goodsBean = list.get(position);
                // The group id takes priority. A bean with group_goods_id "12" and buy_rule_id "7"
                // opens the portfolio list, never the rule list.
                if (!StringUtils.isEmpty(goodsBean.group_goods_id) && !"0".equals(goodsBean.group_goods_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("group_goods_id", goodsBean.group_goods_id);
                    // Passes "0" for isShowBottom along with the cart id.
                    bundle.putString("isShowBottom", "0");
                    bundle.putString(DConfig.cartId, goodsBean.cart_id);
                    pushView(PortfolioGoodsListActivity.class, bundle, false);
                } else if (!StringUtils.isEmpty(goodsBean.repurchase_rule_id) && !"0".equals(goodsBean.repurchase_rule_id)) {
                    Bundle bundle1 = new Bundle();
                    // Both rule branches open the same activity; type "3" (repurchase) and "4"
                    // (buy rule) tell them apart, and from is 2 in both.
                    bundle1.putString("type", "3");
                    bundle1.putString("activity_id", goodsBean.repurchase_rule_id);
                    bundle1.putString(DConfig.cartId, goodsBean.cart_id);
                    bundle1.putInt("from", 2);
                    pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle1, false);
                } else if (!StringUtils.isEmpty(goodsBean.buy_rule_id) && !"0".equals(goodsBean.buy_rule_id)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "4");
                    bundle2.putString("activity_id", goodsBean.buy_rule_id);
                    bundle2.putString(DConfig.cartId, goodsBean.cart_id);
                    bundle2.putInt("from", 2);
                    pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle2, false);
                }
            }
        });
    }

    /**
     * Wired to return_ll through the view binding below.
     */
    @OnClick(R.id.return_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
        }
    }
}
