/*
 * Shows the refusal and refund details of one order, all read from the launching Intent: order
 * number, paid amount, pay type and a serialized OrderBlockBean under "block". onCreate binds the
 * views, sets the title and calls initData. initData fills the text fields, hides the block-type
 * and refund sections when no pay type is given, and lists the refund items in a RecyclerView. The
 * return button closes the screen.
 */
package phone.activity.orders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderBlockBean;

import library.base.BaseActivity;
import library.utils.StringUtils;

import phone.adapter.order.OrderBlockListAdapter;

/**
 * 订单的拒单
 */
public class PhoneOrderBlockActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView mTitleTv;

	@BindView(R.id.order_num_tv)
	TextView mOrderNumTv;

	@BindView(R.id.block_type_layout)
	LinearLayout mBlockTypeLayout;

	@BindView(R.id.block_type_tv)
	TextView mBlockTypeTv;

	@BindView(R.id.block_reason_tv)
	TextView mBlockReasonTv;

	@BindView(R.id.block_status_tv)
	TextView mBlockStatusTv;

	@BindView(R.id.refund_layout)
	LinearLayout mRefundLayout;

	@BindView(R.id.pay_amount_title)
	TextView mPayAmountTitle;

	@BindView(R.id.pay_amount_tv)
	TextView mPayAmountTv;

	@BindView(R.id.refund_amount_tv)
	TextView mRefundAmountTv;

	@BindView(R.id.order_block_rv)
	RecyclerView mOrderBlockRv;

	private OrderBlockBean mData;

    private OrderBlockListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_order_block);
		ButterKnife.bind(this);
		mTitleTv.setText(getString(R.string.block_process));
		initData();
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		// Values are read by key and cast, so an extra stored under one of these keys as a
		// non-String throws ClassCastException.
		String orderNum = (String) extras.get("orderNum");
		String payAmount = (String) extras.get("payAmount");
		String payType = (String) extras.get("payType");
		mData = (OrderBlockBean) extras.getSerializable("block");
        // Without a block bean nothing is filled in, not even the order number, and the layout's
        // default texts remain.
        if(mData!=null){
            mOrderNumTv.setText(orderNum);
            // refund_type "2" shows the partial-return label; any other value, null included,
            // shows the full-return label.
            String blockType ="2".equals(mData.refund_type)?getString(R.string.return_part):getString(R.string.return_all);
            mBlockTypeTv.setText(blockType);
            mBlockReasonTv.setText(mData.cancel_reason);
            mBlockStatusTv.setText(mData.refund_status);
            // A non-empty pay type titles the paid-amount row and the amount goes through the
            // money_flag pattern; an empty or missing one hides both the block-type row and the
            // refund section.
            if(!StringUtils.isEmpty(payType)){
                mPayAmountTitle.setText(payType);
                mPayAmountTv.setText(String.format(getString(R.string.money_flag),payAmount));
            }else{
                mBlockTypeLayout.setVisibility(View.GONE);
                mRefundLayout.setVisibility(View.GONE);
            }

            // The refund amount is set even when its section has just been hidden.
            mRefundAmountTv.setText(String.format(getString(R.string.money_flag),mData.refund_money));
            // A null list leaves the RecyclerView without adapter or layout manager, so it shows
            // nothing.
            if(mData.refund_list!=null){
                mAdapter = new OrderBlockListAdapter(this,mData.refund_list);
                mOrderBlockRv.setLayoutManager(new LinearLayoutManager(this));
                mOrderBlockRv.setAdapter(mAdapter);
            }
        }
	}

	@OnClick({R.id.return_ll})
	public void OnClick(View v) {
		// Only the return button is routed here; it closes the screen through animFinish.
		switch (v.getId()) {
		case R.id.return_ll:
			animFinish();
			break;
		}
	}
}
