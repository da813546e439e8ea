/*
 * Shows the details of one order. onCreate reads order_id and type from the intent and posts a
 * detail request. onHttpOk stores the returned OrderDataBean in mData, builds a header with
 * address, status, track and stop info, and flattens combo goods for the list adapter. It then
 * appends a footer listing the delivery bills. The order's status code decides which bottom
 * buttons show and which text describes the order. The buttons open the rating, cancel, track and
 * block screens, and result codes 101 and 100 coming back update this screen or close it.
 */
package phone.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.DeliveryBillBean;
import com.calmemex.cfseller.bean.OrderDataBean;
import com.calmemex.cfseller.bean.OrderGoodsBean;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.adapter.order.OrderDetailGoodListAdapter;

/**
 * 订单详情
 */
public class PhoneOrderDetailActivity extends BaseActivity implements DHttp.DHttpCallBack {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.goods_list_el)
    ExpandableListView mGoodsListEl;
    @BindView(R.id.cancel_order)
    TextView cancelOrderBtn;
    @BindView(R.id.after_guide)
    TextView afterGuideBtn;
    @BindView(R.id.order_again)
    TextView orderAgainBtn;
    @BindView(R.id.go_to_rate)
    TextView goToRateBtn;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.go_to_pay)
    TextView goToPayBtn;
    private LayoutInflater mInflater;
    private String mOrderId;
    /**
     * Set from the detail response in onHttpOk. The bottom buttons and header listeners read it
     * when they are tapped.
     */
    private OrderDataBean mData;
    private String mResult;
    private OrderDetailGoodListAdapter mAdapter;
    private int mType;//为1时加载后滚动到列表底部

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_detail_layout);
        ButterKnife.bind(this);
        // A missing extra leaves this null, and getData sends it unchanged.
        mOrderId = getIntent().getStringExtra("order_id");
        mType = getIntent().getIntExtra("type", 0);
        mTitleTv.setText(getString(R.string.order_detail));
        mInflater = LayoutInflater.from(this);
        // 取消group的默认展开效果
        mGoodsListEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long id) {
                // Returning true consumes the group click, so the groups expanded in onHttpOk
                // cannot be collapsed by tapping.
                return true;
            }
        });//屏蔽掉指示安钮的点击事件
        mGoodsListEl.setGroupIndicator(null);

        // Posted last because the response callback fills the views bound above.
        getData();
    }

    @OnClick({R.id.return_ll, R.id.go_to_rate, R.id.cancel_order})
    public void OnClick(View v) {
        // Only the rate and cancel cases put anything in this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.go_to_rate:// 去评价
                bundle.putString("webTitle", getString(R.string.start_rate));
                // The rating page URL carries the app key from BaseApplication and this order's
                // id. It opens in WebActivity with request code 101.
                bundle.putString("webUrl", URLS.baseUrl + "/api.php?controller=comment&action=assessment&version=5.1&key=" + BaseApplication.key + "&order_id=" + mData.id);
                pushViewForResult(WebActivity.class, 101, bundle, false);
                break;
            case R.id.cancel_order:
                bundle.putString("id", mData.id);
                bundle.putString("is_show_msg", mData.is_show_msg);
                // onActivityResult closes this screen when result code 100 comes back.
                pushViewForResult(PhoneOrderCancelActivity.class, 100, bundle, false);
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void getData() {
        RequestParam params = new RequestParam();
        params.setUrl(URLS.ORDER_DETAIL);
        params.getPostBody().put("order_id", mOrderId);
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<OrderDataBean>
        // at runtime, so the response can be parsed into an OrderDataBean.
        Type type = new TypeToken<HttpResult<OrderDataBean>>() {
        }.getType();
        params.setResultType(type);
        // onHttpOk acts only when the callback tag is 0.
        http.post(params, this);
    }

    @Override
    public void onHttpFailed(int aTag, HttpResult aResult) {
        // Failure handling is left entirely to BaseActivity.
        super.onHttpFailed(aTag, aResult);
    }

    @Override
    public void onHttpOk(int aTag, HttpResult aResult) {
        if (aTag == 0) {
            mData = (OrderDataBean) aResult.getInfo();
            // The header is added before the adapter is first set, because older Android versions
            // accept list headers only before setAdapter.
            addHeaderView();
            if (mAdapter == null) {
                // handleOrder rewrites mData.groupGoodsData in place before the adapter first
                // reads it.
                mAdapter = new OrderDetailGoodListAdapter(this, handleOrder(mData));
                mGoodsListEl.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // getCount includes the single header row, so count - 1 is the number of groups. For
            // example, a header plus 3 groups gives a count of 4, and groups 0 to 2 are expanded.
            int count = mGoodsListEl.getCount();
            for (int i = 0; i < count - 1; i++) {
                mGoodsListEl.expandGroup(i);
            }
            // Added after the loop above, so the footer is not counted in count.
            addFooterView(mData.delivery_data);
            if (mType == 1) {
                // Once the footer is added, the last position is the footer, so type 1 scrolls the
                // delivery bills into view.
                mGoodsListEl.setSelection(mGoodsListEl.getCount() - 1);    //滚动到最后一个元素
            }
            // Set again on each successful load so the listener uses the current order id.
            orderAgainBtn.setOnClickListener(new OrderAgainBtn(this, http, mData.id));
        }
    }

    /**
     * 把组合商品拆成带头尾标记的单个商品
     */
    private OrderDataBean handleOrder(OrderDataBean data) {
        // Works in place on the list. Each entry whose group_goods_id is not "0" is a combo: it is
        // removed, and its group_goods children are appended to the end. The first child is marked
        // as header, and the last is marked as footer and given the combo's total price. Example:
        // [A, C(x, y), B] becomes [A, B, x, y], with x as header and y as footer carrying C's
        // price.
        List<OrderGroupGoodsBean> groupGoodsData = data.groupGoodsData;
        List<Integer> index = new ArrayList<>();
        List<List<OrderGroupGoodsBean>> list = new ArrayList<>();
        List<String> groupTotalPrice = new ArrayList<>();
        // This first pass only records positions, children and prices, so the list is not changed
        // while it is being scanned.
        for (int i = 0; i < groupGoodsData.size(); i++) {
            OrderGroupGoodsBean item = groupGoodsData.get(i);
            if (!"0".equals(item.group_goods_id)) {
                index.add(i);
                list.add(item.group_goods);
                groupTotalPrice.add(item.group_total_price);
            }
        }
        int removed = 0;
        for (int i = 0; i < index.size(); i++) {
            List<OrderGroupGoodsBean> goods = list.get(i);
            // A combo with null or empty children stays in the list, and removed is not increased
            // for it.
            if (goods == null || goods.size() == 0)
                continue;
            goods.get(0).group_item_type_header = "1";//组装头
            goods.get(goods.size() - 1).group_item_type_footer = "1";//组装尾
            goods.get(goods.size() - 1).group_total_price = groupTotalPrice.get(i);
            // Each earlier removal shifts later entries left by one, so the saved index is reduced
            // by the number of removals so far. Example: combos at 1 and 3 remove index 1, then index 3 - 1 = 2. Appended
            // children sit past these positions and do not disturb them.
            groupGoodsData.remove(index.get(i) - removed);
            removed++;
            groupGoodsData.addAll(list.get(i));
        }
        // Returns the same object it was given, now with the rewritten list.
        return data;
    }

    /**
     * 添加header
     */
    private void addHeaderView() {
        View headerView = mInflater.inflate(R.layout.phone_order_detail_header_layout, null);
        TextView orderNumTitle = (TextView) headerView.findViewById(R.id.order_num_title);
        orderNumTitle.setText(getString(R.string.order_num));
        TextView orderNumTv = (TextView) headerView.findViewById(R.id.order_num_tv);
        TextView orderStatusTv = (TextView) headerView.findViewById(R.id.order_status_tv);
        TextView addressNameTv = (TextView) headerView.findViewById(R.id.address_name_tv);
        TextView mobileTv = (TextView) headerView.findViewById(R.id.mobile_tv);
        TextView receiveNameTv = (TextView) headerView.findViewById(R.id.receive_name_tv);
        addressNameTv.setText(mData.payee);
        // Shown as the payee, the mobile in parentheses, then " : " and the address.
        mobileTv.setText("(" + mData.mobile + ")");
        receiveNameTv.setText(" : " + mData.address);
        afterGuideBtn.setOnClickListener(new AfterGuideBtn(this));
        // The pay listener captures the order id, status and seller id now. getStatusStr later
        // decides whether the button is visible.
        goToPayBtn.setOnClickListener(new GoToPayBtn(this, http, mData.id, mData.status,mData.seller_id));
        mGoodsListEl.addHeaderView(headerView);
        orderNumTv.setText(mData.order_no);
        //物流信息
        orderStatusTv.setText(getStatusStr(mData.status, mData.cod_pay_button_show));
        RelativeLayout trackLayout = (RelativeLayout) headerView.findViewById(R.id.order_track_layout);
        // The track row is hidden for status 10, for status 62, when there is no current track
        // text, when stop_code is "1", or when current_code is "0". Codes "1" to "3" choose the
        // icon, and "2" and "3" also color the note. Any other code keeps the layout's defaults.
        if (mData.status == 10 || StringUtils.isEmpty(mData.current_track) || "1".equals(mData.stop_code)) {
            trackLayout.setVisibility(View.GONE);
        }
        if (mData.status == 62) {
            trackLayout.setVisibility(View.GONE);
        }
        ImageView trackStatusIv = (ImageView) headerView.findViewById(R.id.track_status_iv);
        TextView trackNoteTv = (TextView) headerView.findViewById(R.id.track_note_tv);
        if ("0".equals(mData.current_code)) {
            trackLayout.setVisibility(View.GONE);
        } else if ("1".equals(mData.current_code)) {
            trackStatusIv.setImageResource(R.mipmap.transform);
        } else if ("2".equals(mData.current_code)) {
            trackStatusIv.setImageResource(R.mipmap.order_status_success_icon);
            trackNoteTv.setTextColor(getResources().getColor(R.color.c_66cc33));
        } else if ("3".equals(mData.current_code)) {
            trackStatusIv.setImageResource(R.mipmap.order_status_danger_icon);
            trackNoteTv.setTextColor(getResources().getColor(R.color.c_ff2018));
        }
        trackNoteTv.setText(mData.current_track);
        TextView trackTimeTv = (TextView) headerView.findViewById(R.id.track_time_tv);
        trackTimeTv.setText(mData.current_track_time);
        trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // order_track is cast so it can go into the bundle as a Serializable. The first
                // delivery bill's code is passed as orderNum only when at least one bill exists.
                bundle.putSerializable("track", (Serializable) mData.order_track);
                if (mData.delivery_data != null && mData.delivery_data.size() > 0) {
                    bundle.putString("orderNum", mData.delivery_data.get(0).delivery_code);
                }
                bundle.putString("freightName", mData.freight_name);
                pushView(PhoneOrderTrackActivity.class, bundle, false);
            }
        });
        //阻止信息
        RelativeLayout blockLayout = (RelativeLayout) headerView.findViewById(R.id.order_block_layout);
        // The stop row is hidden for status 10 or when current_stop is empty. Its icon is always
        // the warning icon.
        if (mData.status == 10 || StringUtils.isEmpty(mData.current_stop)) {
            blockLayout.setVisibility(View.GONE);
        }
        ImageView blockStatusIv = (ImageView) headerView.findViewById(R.id.block_status_iv);
        blockStatusIv.setImageResource(R.mipmap.order_status_warning_icon);
        TextView blockNoteTv = (TextView) headerView.findViewById(R.id.block_note_tv);
        blockNoteTv.setText(mData.current_stop);
        TextView blockTimeTv = (TextView) headerView.findViewById(R.id.block_time_tv);
        blockTimeTv.setText(mData.current_stop_time);
        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The block screen receives the stop records together with the payment amount,
                // payment type name and order number.
                bundle.putSerializable("block", mData.order_stop);
                bundle.putString("payAmount", mData.pay_amount);
                bundle.putString("payType", mData.pay_type_name);
                bundle.putString("orderNum", mData.order_no);
                pushView(PhoneOrderBlockActivity.class, bundle, false);
            }
        });
        //订单复制
        headerView.findViewById(R.id.copy_order_no_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number and shows the copy_order_no_notice text.
                DUtils.copyStr(PhoneOrderDetailActivity.this, mData.order_no, getString(R.string.copy_order_no_notice));
            }
        });
    }

    /**
     * 添加footer
     */
    private void addFooterView(List<DeliveryBillBean> data) {
        // Builds a vertical container that holds a separator followed by one inflated row per
        // delivery bill. Each row lists that bill's goods.
        LinearLayout footer = new LinearLayout(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setLayoutParams(params);
        View view = new View(this);
        // The separator is 16 pixels high, since LayoutParams sizes are in pixels and not dp.
        params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 16);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.c_eeeeee));
        view.setLayoutParams(params);
        footer.addView(view);
        // data must be non-null. An empty list gives a footer with only the separator.
        for (int i = 0; i < data.size(); i++) {
            DeliveryBillBean wayBill = data.get(i);
            View wayBillLayout = mInflater.inflate(R.layout.phone_way_bill_list_item_layout, null);
            TextView wayBillNumTv = (TextView) wayBillLayout.findViewById(R.id.way_bill_num_tv);
            wayBillNumTv.setText(getString(R.string.delivery_no) + "：" + wayBill.delivery_code);
            TextView timeTv = (TextView) wayBillLayout.findViewById(R.id.time_tv);
            timeTv.setText(wayBill.time);
            TextView confirmWayBillBtn = (TextView) wayBillLayout.findViewById(R.id.confirm_receive_btn);
            TextView billStatusTv = (TextView) wayBillLayout.findViewById(R.id.bill_status_tv);
            // A shipped order (30) shows the confirm button, the second group shows the bill
            // status, the rest hide both. Statuses not listed keep the layout's default visibility.
            switch (mData.status) {
                case 30:
                    confirmWayBillBtn.setVisibility(View.VISIBLE);
                    billStatusTv.setVisibility(View.GONE);
                    break;
                case 31:
                case 251:
                case 261:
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
                case 44:
                case 61:
                case 62:
                case 63:
                    confirmWayBillBtn.setVisibility(View.GONE);
                    billStatusTv.setVisibility(View.GONE);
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
                    confirmWayBillBtn.setVisibility(View.GONE);
                    billStatusTv.setVisibility(View.VISIBLE);
                    break;
            }
            // The listener is attached even when the button is hidden. It receives the bill's
            // delivery_id along with both the button and the status view.
            confirmWayBillBtn.setOnClickListener(new ConfirmReceiveBtn(this, wayBill.delivery_id, confirmWayBillBtn, billStatusTv));
            LinearLayout goodsLayout = (LinearLayout) wayBillLayout.findViewById(R.id.goods_layout);
            // data.get(i).data is the same list as wayBill.data.
            for (int j = 0; j < data.get(i).data.size(); j++) {
                View goodsView = mInflater.inflate(R.layout.phone_way_bill_goods_item_layout, null);
                OrderGoodsBean orderGoodsBean = wayBill.data.get(j);
                TextView goodsNameTv = (TextView) goodsView.findViewById(R.id.goods_name_tv);
                goodsNameTv.setText(orderGoodsBean.name);
                TextView specTv = (TextView) goodsView.findViewById(R.id.spec_tv);
                specTv.setText(orderGoodsBean.spec);
                TextView numTv = (TextView) goodsView.findViewById(R.id.num_tv);
                // The amount label is followed directly by the quantity, with no separator.
                numTv.setText(getString(R.string.amount) + orderGoodsBean.nums);
                goodsLayout.addView(goodsView);
            }
            footer.addView(wayBillLayout);
        }
        mGoodsListEl.addFooterView(footer);
    }

    /**
     * 根据订单状态设置底部按钮，并返回状态文字
     *
     * @param status           订单状态
     * @param codPayButtonShow 为"0"时隐藏去支付按钮
     * @return 状态文字
     */
    private String getStatusStr(int status, String codPayButtonShow) {
        // Every branch reassigns str, so this initial value is never returned. Unlisted codes get
        // wait_order from the default branch.
        String str = getString(R.string.wait_send_goods);
        switch (status) {
            case 31:
            case 44:
                // For 31 and 44, the pay button shows with the go_pay_money text unless
                // codPayButtonShow is "0", and reorder is hidden.
                afterGuideBtn.setVisibility(View.VISIBLE);
                //是否显示前往支付金额按钮
                if ("0".equals(codPayButtonShow)) {
                    goToPayBtn.setVisibility(View.GONE);
                } else {
                    goToPayBtn.setText(getString(R.string.go_pay_money));
                    goToPayBtn.setVisibility(View.VISIBLE);
                }
                str = getString(R.string.wait_receiver_goods);
                orderAgainBtn.setVisibility(View.GONE);
                break;
            case 22:
            case 30:
            case 41:
                // These codes only show the guide button.
                afterGuideBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.wait_receiver_goods);
                break;
            case 10:
                // The cancel button appears only when cancel_status is "0". Here and in the 20
                // group it is never set to GONE, so otherwise it keeps its layout visibility. The
                // 11 group hides it explicitly.
                if ("0".equals(mData.cancel_status)) {
                    cancelOrderBtn.setVisibility(View.VISIBLE);
                }
                goToPayBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.wait_order);
                break;
            case 20:
            case 23:
            case 25:
            case 27:
            case 251:
                if ("0".equals(mData.cancel_status)) {
                    cancelOrderBtn.setVisibility(View.VISIBLE);
                }
                afterGuideBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.wait_send_goods);
                break;
            case 11:
            case 12:
            case 21:
            case 24:
            case 26:
            case 28:
            case 261:
                if ("0".equals(mData.cancel_status)) {
                    cancelOrderBtn.setVisibility(View.VISIBLE);
                }else{
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                afterGuideBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.wait_send_goods);
                break;
            case 40:
            case 42:
            case 43:
            case 45:
                afterGuideBtn.setVisibility(View.GONE);
                orderAgainBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.already_complete);
                // The rate button shows only while comment_status is "1". onActivityResult sets
                // that to "0" after a rating.
                if ("1".equals(mData.comment_status)) {
                    goToRateBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 50:
            case 51:
            case 52:
            case 53:
                afterGuideBtn.setVisibility(View.GONE);
                orderAgainBtn.setVisibility(View.VISIBLE);
                str = getString(R.string.already_complete);
                if ("1".equals(mData.comment_status)) {
                    goToRateBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 61:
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
                // Closed orders change only the reorder button. The other buttons keep whatever
                // visibility they already have.
                str = getString(R.string.already_close);
                orderAgainBtn.setVisibility(View.VISIBLE);
                break;
            case 99:
                str = getString(R.string.sold_out_order);
                break;
            default:
                str = getString(R.string.wait_order);
                break;
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. 101 marks the order as rated and
        // hides the rate button, and 100 closes this screen.
        if (resultCode == 101) {
            mData.comment_status = "0";
            goToRateBtn.setVisibility(View.GONE);
        } else if (resultCode == 100) {
            finish();
        }
    }
}
