/*
 * Shows the delivery history of an order passed in through the intent: the carrier name and order
 * number go to a header and the track entries to a vertical RecyclerView. The header is hidden
 * when no carrier name is given, and the copy button copies whatever the number view holds.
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
import com.calmemex.cfseller.bean.OrderTrackBean;

import java.util.Collections;
import java.util.List;

import library.base.BaseActivity;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.adapter.order.OrderTrackListAdapter;

public class PhoneOrderTrackActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.freight_layout)
    LinearLayout mFreightLayout;
    @BindView(R.id.freight_name_tv)
    TextView mFreightNameTv;
    @BindView(R.id.order_num_tv)
    TextView mOrderNumTv;
    @BindView(R.id.order_track_rv)
    RecyclerView mOrderTrackRv;
    private OrderTrackListAdapter mAdapter;
    private List<OrderTrackBean> mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_track_layout);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.order_track));
        Bundle extras = getIntent().getExtras();
        String orderNum = (String) extras.get("orderNum");
        String freightName = (String) extras.get("freightName");
        // Without a carrier name the whole freight header is hidden and the number view is not
        // filled.
        if (StringUtils.isEmpty(freightName)) {
            mFreightLayout.setVisibility(View.GONE);
        } else {
            mOrderNumTv.setText(orderNum);
            mFreightNameTv.setText(freightName);
        }
        // Track entries arrive as a serializable list under "track"; when absent the RecyclerView
        // gets no adapter and stays empty.
        mData = (List<OrderTrackBean>) extras.getSerializable("track");
        if (mData != null) {
            // The list is reversed in place before display, so the last entry in the extra is
            // shown first.
            Collections.reverse(mData);
            mAdapter = new OrderTrackListAdapter(this, mData);
            mOrderTrackRv.setLayoutManager(new LinearLayoutManager(this));
            mOrderTrackRv.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.return_ll, R.id.copy_order_no_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.copy_order_no_btn:
                // Copies the text of the number view, not a stored value, and shows the copy
                // notice string.
                DUtils.copyStr(this, mOrderNumTv.getText().toString(), getString(R.string.copy_delivery_no_notice));
                break;
        }
    }
}
