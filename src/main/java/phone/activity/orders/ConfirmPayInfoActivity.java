/*
 * Shows an order confirmation screen before payment, listing the order's goods, any refunded goods
 * and the amount due, and leads on to choosing a payment type. onCreate binds views and sets up
 * the RecyclerView with an adapter over mList. Every onResume posts the order id, and onHttpOk
 * rebuilds mList as typed rows, hands the header and totals to the adapter, and shows the real
 * amount. A failed load returns result code 100 and closes the screen, and the pay button needs
 * loaded data, which it passes to SelectPayTypeActivity.
 */
package phone.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmPayInfoBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;

import org.json.JSONArray;

import phone.activity.payrecharge.SelectPayTypeActivity;
import phone.adapter.order.ConfirmPayInfoListAdapter;

public class ConfirmPayInfoActivity extends BaseActivity {

    /**
     * Read from the launching intent's "order_id" extra and posted on each load.
     */
    private String mOrderId;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.content_layout)
    RecyclerView mContentLayout;
    @BindView(R.id.total_money)
    TextView mTotalTv;

    private LayoutInflater mInflater;
    /**
     * Holds the rows the adapter shows, each tagged through style_type; onHttpOk clears and
     * refills it.
     */
    private List<OrderGroupGoodsBean> mList = new ArrayList<>();
    private ConfirmPayInfoListAdapter mAdapter;
    /**
     * Stays null until the first successful load, and the pay button does nothing while it is
     * null.
     */
    private ConfirmPayInfoBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay_info);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        mTitleTv.setText(getString(R.string.confirm_order_info));
        mOrderId = getIntent().getStringExtra("order_id");
        mAdapter = new ConfirmPayInfoListAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mContentLayout.setLayoutManager(linearLayoutManager);
        mContentLayout.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen each time it comes back to the
        // front, for example after the user leaves the payment screen.
        getData();
    }

    private void getData() {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=order&action=confirmCodOrder");
        // Request code 0 is the only one onHttpOk handles.
        param.setReqCode(0);
        param.getPostBody().put("order_id", mOrderId);
        // The TypeToken tells the HTTP layer to parse the info part into a ConfirmPayInfoBean,
        // which onHttpOk then casts back.
        param.setResultType(new TypeToken<HttpResult<ConfirmPayInfoBean>>() {
        }.getType());
        http.post(param, this);
    }


    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        // Result code 100 lets the calling screen tell a failed load apart from a normal close.
        super.onHttpFailed(reqCode, result);
        setResult(100);
        finish();
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode == 0) {
            mData = (ConfirmPayInfoBean) result.getInfo();
            // onResume loads again: the rows are built anew
            mList.clear();

            // 提取多组商品数据，外围套一次盒bean
            List<OrderGroupGoodsBean> mUpData = mData.groupGoodsData;
            // Rows are tagged by style_type 1 to 7 in the order built here: a head row of 1, a
            // goods section of 2 to 4, and a refund section of 5 to 7. For example, one group with
            // group_goods_id "0", one with id "8" holding two goods, and no refunds give types 1,
            // 2, 3, 3, 3, 4.
            OrderGroupGoodsBean headRealOrderGoods = new OrderGroupGoodsBean();
            headRealOrderGoods.style_type = 1;
            mList.add(headRealOrderGoods);
            // The head row is always added, but the goods opener and closer rows are added only
            // when there is at least one group.
            if (mUpData.size() > 0) {
                OrderGroupGoodsBean bean = new OrderGroupGoodsBean();
                bean.style_type = 2;
                mList.add(bean);
                for (OrderGroupGoodsBean am : mUpData) {
                    // A group with an id other than "0" is flattened into its member goods, one
                    // row each; an id of "0" means the entry itself is a single goods row.
                    if (!"0".equals(am.group_goods_id)) {
                        for (OrderGroupGoodsBean g : am.group_goods) {
                            g.style_type = 3;
                            mList.add(g);
                        }
                    } else {
                        am.style_type = 3;
                        mList.add(am);
                    }
                }
                OrderGroupGoodsBean bean1 = new OrderGroupGoodsBean();
                bean1.style_type = 4;
                mList.add(bean1);
            }

            // 提取多组退单商品数据，外围套一次盒bean
            List<OrderGroupGoodsBean> mDwonData = new ArrayList<OrderGroupGoodsBean>();
            // Refund rows need refundData present with a non-empty goods list. Otherwise no rows
            // of type 5, 6 or 7 appear, and the refund totals below are passed as null.
            if (mData.refundData != null && mData.refundData.refundGoodsData.size() > 0) {
                mDwonData.addAll(mData.refundData.refundGoodsData);
                OrderGroupGoodsBean bean1 = new OrderGroupGoodsBean();
                bean1.style_type = 5;
                mList.add(bean1);
                for (OrderGroupGoodsBean am : mDwonData) {
                    am.style_type = 6;
                    mList.add(am);
                }
                OrderGroupGoodsBean bean2 = new OrderGroupGoodsBean();
                bean2.style_type = 7;
                mList.add(bean2);
            }
            // The header and totals go to the adapter separately from mList, before the single
            // refresh.
            mAdapter.setHeader(mData.order_no, mData.shop_name, mData.logo);
            mAdapter.setParams(mData.total_nums, mData.total_discounts, mData.payable_amount,
                    mData.refundData != null ? mData.refundData.total_refund_num : null,
                    mData.refundData != null ? mData.refundData.total_amount : null);
            mAdapter.notifyDataSetChanged();

            // The bottom total uses real_amount, not the payable_amount given to the adapter.
            mTotalTv.setText(DUtils.setMoneyFlag(this, mData.real_amount));
        }
    }

    @OnClick({R.id.pay_now_btn, R.id.return_ll})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.pay_now_btn:
                // The click is ignored until data has loaded, since every extra comes from mData.
                if (mData == null) {
                    break;
                }
                Intent intent = new Intent(ConfirmPayInfoActivity.this, SelectPayTypeActivity.class);
                intent.putExtra("order_id", mData.id);
                // The extras carry the order id, the "from" marker "1", the order number, and the
                // seller id as a one-element JSON array string.
                intent.putExtra("from", "1");
                intent.putExtra("order_no",mData.order_no);
                JSONArray array = new JSONArray();
                array.put(mData.seller_id);
                intent.putExtra("shop_id", array.toString());
                startActivity(intent);
                break;
            case R.id.return_ll:
                // The back row closes the screen through animFinish.
                animFinish();
                break;
        }
    }
}
