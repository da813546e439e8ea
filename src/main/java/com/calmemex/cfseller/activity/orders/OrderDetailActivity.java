/*
 * Shows one order's details after a single post of its id. The response handler fills a header
 * view with order number, status, shipping state, payment and time lines, and address. It then
 * sets an expandable adapter over the order and expands every goods group so none can collapse.
 * Last it appends a footer with one block per delivery bill. getStatusStr both returns the status
 * text and shows or hides header views, so the header fields must be assigned before it runs.
 * mData, set on success, is the state that the header, footer and status logic all read.
 */
package com.calmemex.cfseller.activity.orders;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.OrderDetailGoodListAdapter;
import com.calmemex.cfseller.bean.DeliveryBillBean;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.StringUtils;

public class OrderDetailActivity extends BaseActivity implements DHttp.DHttpCallBack {


    @Bind(R.id.title)
    TextView mTitleTv;
    @Bind(R.id.goods_list_el)
    ExpandableListView mGoodsListEl;

    /**
     * Read from the "order_id" extra and sent as the only post parameter; it is null if the extra
     * is absent.
     */
    private String mOrderId;
    private OrderDetailGoodListAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Each successful response appends that response's goodsData here; the adapter itself is built
     * from mData.
     */
    private List<OrderGoodsBean> mOrderGoodsList = new ArrayList<>();
    /**
     * Assigned in onHttpOk before addHeaderView and addFooterView run, since both read it without
     * a null check.
     */
    private OrderDataBean mData;
    /**
     * Found in addHeaderView; getStatusStr makes some of them visible depending on the status, and
     * their click handlers get the http client and order data.
     */
    private TextView afterGuideBtn, cancelOrderBtn, goToPayBtn;
    private int mType; //为1 时加载完成后定位到列表底部
    /**
     * Assigned in addHeaderView and shown per status by getStatusStr, so these stay null until the
     * first response arrives.
     */
    private TextView mOrderTimeTv, mPayTypeTv, mPayTimeTv, mDealTime, mSendTime, mCancelTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_layout);
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("order_id");
        // Defaults to 0 when the extra is absent, so only an explicit 1 scrolls to the bottom
        // after loading.
        mType = getIntent().getIntExtra("type", 0);
        mTitleTv.setText(getString(R.string.order_detail));
        mInflater = LayoutInflater.from(this);
        //拦截分组点击，分组不可收起
        mGoodsListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // With groups locked open, the expand/collapse arrow is hidden.
        mGoodsListEl.setGroupIndicator(null);
        getData();
    }

    @OnClick({R.id.return_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            default:
                break;
        }
    }


    private void getData() {
        RequestParam request = new RequestParam();
        request.setUrl(URLS.ORDER_DETAIL);
        Map<String, String> params = request.getPostBody();
        params.put("order_id", mOrderId);
        // The anonymous TypeToken subclass keeps the full generic type, so the parsed info is an
        // OrderDataBean and onHttpOk can cast it directly.
        request.setResultType(new TypeToken<HttpResult<OrderDataBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        // Only request code 0 is acted on; any other code is ignored.
        switch (reqCode) {
            case 0:
                mData = (OrderDataBean) obj.getInfo();
                // A null goodsData would throw here before any view is built.
                mOrderGoodsList.addAll(mData.goodsData);
                // The header is added before the adapter is set and before the count is read, so
                // getCount below includes it.
                addHeaderView();
                if (mAdapter == null) {
                    mAdapter = new OrderDetailGoodListAdapter(this, mData);
                    mGoodsListEl.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                //列表数量包含头部view
                int groupCount = mGoodsListEl.getCount();
                // Stopping at groupCount - 1 leaves out the header. For example, 3 collapsed
                // groups plus the header give a count of 4, and groups 0, 1 and 2 are expanded.
                for (int i = 0; i < groupCount - 1; i++) {
                    mGoodsListEl.expandGroup(i);
                }
                // The footer is added after the expand loop so it is not counted there; each
                // successful response adds another header and footer.
                addFooterView(mData.delivery_data);
                if (mType == 1) {
                    // The last position is the footer just added, so type 1 opens the screen
                    // scrolled to the delivery bills.
                    mGoodsListEl.setSelection(mGoodsListEl.getCount() - 1);
                }
                break;
            default:
                break;
        }
    }

    //添加头部的view
    private void addHeaderView() {
        View headerView = mInflater.inflate(R.layout.order_detail_header_layout, null);
        TextView mOrderNumTv = (TextView) headerView.findViewById(R.id.order_num_tv);
        TextView mOrderStatusTv = (TextView) headerView.findViewById(R.id.order_status_tv);
        TextView mSendTypeTv = (TextView) headerView.findViewById(R.id.send_type_tv);
        TextView mAddressNameTv = (TextView) headerView.findViewById(R.id.address_name_tv);
        TextView mReceiveNameTv = (TextView) headerView.findViewById(R.id.receive_name_tv);
        // These are assigned before getStatusStr runs, because that method changes their
        // visibility and would otherwise hit null fields.
        mPayTypeTv = (TextView) headerView.findViewById(R.id.pay_type_tv);
        mPayTimeTv = (TextView) headerView.findViewById(R.id.pay_time_tv);
        mOrderTimeTv = (TextView) headerView.findViewById(R.id.order_time_tv);
        mDealTime = (TextView) headerView.findViewById(R.id.deal_time_tv);
        mSendTime = (TextView) headerView.findViewById(R.id.send_time_tv);
        mCancelTime = (TextView) headerView.findViewById(R.id.cancel_time_tv);

        afterGuideBtn = (TextView) headerView.findViewById(R.id.after_guide);
        cancelOrderBtn = (TextView) headerView.findViewById(R.id.cancel_order);
        goToPayBtn = (TextView) headerView.findViewById(R.id.go_to_pay);
        afterGuideBtn.setOnClickListener(new AfterGuideBtn(this));
        goToPayBtn.setOnClickListener(new GoToPayBtn(this, http, mData.id));
        // The cancel handler receives the same pay button, cancel button and status text view that
        // this header displays.
        cancelOrderBtn.setOnClickListener(new CancelOrderBtn(this, http, mData, cancelOrderBtn, goToPayBtn, mOrderStatusTv));


        mGoodsListEl.addHeaderView(headerView);
        mOrderNumTv.setText(mData.order_no);//订单号
        // getStatusStr is called for its visibility side effects as well as for the returned text.
        mOrderStatusTv.setText(getStatusStr(mData.status));//订单状态
        //订单的发货状态
        if (mData.status == 22) {
            mSendTypeTv.setText(getString(R.string.order_send_type_part));
            mSendTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_e72a2a));
        } else if (mData.status == 31 || mData.status == 30 || mData.status == 41) {
            mSendTypeTv.setText(getString(R.string.order_send_type_all));
            mSendTypeTv.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
        } else {
            mSendTypeTv.setVisibility(View.GONE);
        }
        // An empty pay_type leaves the line blank. An unrecognised code shows only the label and
        // two spaces. For example, "2" gives the pay_style label, two spaces, then the wx_pay
        // text.
        String typeStr = "";
        if (!StringUtils.isEmpty(mData.pay_type)) {//支付方式
            typeStr = getString(R.string.pay_style) + "  ";
            if ("1".equals(mData.pay_type)) {
                typeStr += getString(R.string.ali_pay);
            } else if ("2".equals(mData.pay_type)) {
                typeStr += getString(R.string.wx_pay);
            } else if ("3".equals(mData.pay_type)) {
                typeStr += getString(R.string.nation_pay);
            } else if ("4".equals(mData.pay_type)) {
                typeStr += getString(R.string.cash_on_delivery);
            } else if ("5".equals(mData.pay_type)) {
                typeStr += getString(R.string.balance_pay);
            }
        }

        mPayTypeTv.setText(typeStr);
        // Each time line is label, two spaces and the raw value; a null value shows as the text
        // "null".
        mPayTimeTv.setText(getString(R.string.pay_time) + "  " + mData.pay_time);//支付时间
        mOrderTimeTv.setText(getString(R.string.order_time) + "  " + mData.create_time);
        mDealTime.setText(getString(R.string.deal_time) + "  " + mData.completion_time);
        mSendTime.setText(getString(R.string.send_time) + "  " + mData.delivery_time);
        mCancelTime.setText(getString(R.string.cancel_time) + "  " + mData.cancel_time);
        // Payee and mobile are joined by four spaces on one line.
        mAddressNameTv.setText(mData.payee + "    " + mData.mobile);
        mReceiveNameTv.setText(getString(R.string.receive_adress) + "：" + mData.address);
    }

    //添加footerView
    private void addFooterView(List<DeliveryBillBean> list) {
        final LinearLayout footerView = new LinearLayout(this);
        // AbsListView.LayoutParams is used because the container becomes a direct child of the
        // list as its footer.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setLayoutParams(lp);

        View divider = new View(this);
        // The divider height of 16 is in pixels, not density-independent units.
        AbsListView.LayoutParams dividerLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16);
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.c_eeeeee));
        divider.setLayoutParams(dividerLp);
        footerView.addView(divider);

        // list must be non-null; an empty list yields a footer holding only the divider.
        for (int i = 0; i < list.size(); i++) {
            final DeliveryBillBean item = list.get(i);

            View footerItem = mInflater.inflate(R.layout.way_bill_list_item_layout, null);
            TextView wayBillNumTv = (TextView) footerItem.findViewById(R.id.way_bill_num_tv);
            wayBillNumTv.setText(getString(R.string.delivery_no) + "：" + item.delivery_code);
            TextView timeTv = (TextView) footerItem.findViewById(R.id.time_tv);
            timeTv.setText(item.time);
            final TextView confirmBtn = (TextView) footerItem.findViewById(R.id.confirm_receive_btn);
            final TextView completeTv = (TextView) footerItem.findViewById(R.id.bill_status_tv);
            // Visibility depends on the order's status, not the bill's, so every bill shows the
            // same state. Statuses in neither group keep whatever visibility the item layout
            // declares.
            switch (mData.status) {
                case 10:
                case 11:
                case 12:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 30:
                case 31:
                case 44:
                case 61:
                case 62:
                case 63:
                case 251:
                case 261:
                    confirmBtn.setVisibility(View.GONE);
                    completeTv.setVisibility(View.GONE);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 45:
                case 50:
                case 51:
                case 52:
                case 53:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                    confirmBtn.setVisibility(View.GONE);
                    completeTv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The confirm listener is attached even when the status cases above have hidden the
            // button.
            confirmBtn.setOnClickListener(new ConfirmReceiveBtn(this, item.delivery_id, confirmBtn, completeTv));
            LinearLayout goodsList = (LinearLayout) footerItem.findViewById(R.id.goods_layout);
            for (int j = 0; j < list.get(i).data.size(); j++) {
                View goodsLayout = mInflater.inflate(R.layout.way_bill_goods_item_layout, null);
                OrderGoodsBean goodsItem = item.data.get(j);
                TextView nameTv = (TextView) goodsLayout.findViewById(R.id.goods_name_tv);
                nameTv.setText(goodsItem.name);
                TextView specTv = (TextView) goodsLayout.findViewById(R.id.spec_tv);
                specTv.setText(goodsItem.spec);
                TextView numTv = (TextView) goodsLayout.findViewById(R.id.num_tv);
                // The amount label is followed directly by the count, with no separator.
                numTv.setText(getString(R.string.amount) + goodsItem.nums);
                goodsList.addView(goodsLayout);
            }
            footerView.addView(footerItem);
        }
        mGoodsListEl.addFooterView(footerView);
    }

    //得到订单状态
    private String getStatusStr(int status) {
        // Unknown statuses return the wait_order text and change no visibility. Every case only
        // sets views to VISIBLE, so views not named keep the state the header layout gives them.
        int statusResId = R.string.wait_order;
        switch (status) {
            case 10://等待支付
                statusResId = R.string.wait_order;
                cancelOrderBtn.setVisibility(View.VISIBLE);
                goToPayBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                break;
            case 11://未发货
            case 12:
            case 21:
            case 24:
            case 26:
            case 28:
            case 261:
                statusResId = R.string.wait_send_goods;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                break;
            case 20:
            case 23:
            case 25:
            case 27:
            case 251:
                statusResId = R.string.wait_send_goods;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                mPayTimeTv.setVisibility(View.VISIBLE);
                break;
            // Statuses 22 and 30 also show the pay time, which 31 and 44 below do not.
            case 22://已发货
            case 30:
                statusResId = R.string.wait_receiver_goods;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mPayTimeTv.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                break;
            case 31:
            case 44:
                statusResId = R.string.wait_receiver_goods;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                break;
            case 40://订单完成
            case 42:
            case 43:
            case 45:
            case 50:
            case 51:
            case 52:
            case 53:
                statusResId = R.string.already_complete;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                mPayTimeTv.setVisibility(View.VISIBLE);
                mDealTime.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                break;
            // Status 41 shows the waiting-to-receive text without a pay time, while the footer
            // switch puts 41 in the group that shows the completed label.
            case 41:
                statusResId = R.string.wait_receiver_goods;
                afterGuideBtn.setVisibility(View.VISIBLE);
                mPayTypeTv.setVisibility(View.VISIBLE);
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mSendTime.setVisibility(View.VISIBLE);
                break;
            case 61://已取消
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
                statusResId = R.string.already_close;
                mOrderTimeTv.setVisibility(View.VISIBLE);
                mCancelTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return getString(statusResId);
    }
}
