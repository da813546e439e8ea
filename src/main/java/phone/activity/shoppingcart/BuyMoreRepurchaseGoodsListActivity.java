/*
 * Shows, in a list, the goods that belong to one buy-more or repurchase rule in a cart. onCreate
 * reads the intent extras and sets the title, then requests the goods when the type is "4" or "3".
 * onHttpOk replaces the contents of mList in place and tells the adapter, which was built over
 * that same list, to redraw. Any other type leaves the title unset and sends no request.
 */
package phone.activity.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BuyMoreRePurchaseGoodsBean;
import com.calmemex.cfseller.common.DConfig;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;

import phone.adapter.BuyMRepGoodsListAdapter;

public class BuyMoreRepurchaseGoodsListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.goods_list_lv)
    ListView mGoodsListLv;
    private BuyMRepGoodsListAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BuyMoreRePurchaseGoodsBean> mList = new ArrayList<>();
    private String mType = "4";

    public static final int FROM_CART = 1; //来自购物车
    public static final int FROM_ORDER = 2; //来自订单
    /**
     * Overwritten by the "from" extra in onCreate, where getInt yields 0 if that extra is absent;
     * the value is passed on to the adapter.
     */
    private int mFrom = FROM_CART;
    private String mId; //(促销/回购)规则 Id
    private String mCartId; //购物车 Id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_goods_list_layout);
        ButterKnife.bind(this);
        // The type picks both the title and which endpoint getData calls.
        mType = getIntent().getExtras().getString("type");
        mId = getIntent().getExtras().getString("activity_id");
        mCartId = getIntent().getExtras().getString(DConfig.cartId);
        mFrom = getIntent().getExtras().getInt("from");
        switch (mType) {
            //type=3 查询回购商品列表  type=4 查询促销商品列表
            case "4":
                mTitleTv.setText(getString(R.string.buy_more_goods_list));
                getData();
                break;
            case "3":
                mTitleTv.setText(getString(R.string.repurchase_goods_list));
                getData();
                break;
            default:
                break;
        }
        mAdapter = new BuyMRepGoodsListAdapter(this, mList, mFrom);
        mGoodsListLv.setAdapter(mAdapter);
    }

    @OnClick({R.id.return_ll})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.return_ll) {
            animFinish();
        }
    }

    private void getData() {
        RequestParam param = new RequestParam();
        Map<String, String> postBody = param.getPostBody();
        // Type "3" queries by repurchase_rule_id and type "4" by buy_rule_id, each with a request
        // code equal to its type.
        if ("3".equals(mType)) {
            param.setUrl("/api.php?controller=goods_common&action=repurchaseCartDetail");
            param.setReqCode(3);
            postBody.put("repurchase_rule_id", mId);
        } else if ("4".equals(mType)) {
            param.setUrl("/api.php?controller=goods_common&action=buyCartDetail");
            param.setReqCode(4);
            postBody.put("buy_rule_id", mId);
        }
        // cart_id is sent for either type.
        postBody.put("cart_id", mCartId);
        // The anonymous TypeToken keeps the generic type, so onHttpOk can cast the reply's info to
        // a list of goods beans.
        param.setResultType(new TypeToken<HttpResult<List<BuyMoreRePurchaseGoodsBean>>>() {
        }.getType());
        http.post(param, this);
    }


    @Override
    public void onHttpFailed(int code, HttpResult info) {
        super.onHttpFailed(code, info);
        // Passes the failed result's message to DT.showShort.
        DT.showShort(this, info.getMsg());
    }

    @Override
    public void onHttpOk(int code, HttpResult info) {
        super.onHttpOk(code, info);
        // Replaces rather than appends, so a repeated response does not duplicate rows.
        mList.clear();
        mList.addAll((List<BuyMoreRePurchaseGoodsBean>) info.getInfo());
        mAdapter.notifyDataSetChanged();
    }
}
