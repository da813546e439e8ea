/*
 * Shows the gift list of one promotion as a sheet, with its tips text and a row per gift, all read
 * from the PresentInfo in extra "data". Tapping a gift opens PGoodsDetailActivity for it; the mask
 * and the close button both finish the sheet.
 */
package phone.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;

import library.base.BaseActivity;

import phone.adapter.goods.ActionAdapter;

/**
 * Sheet over the goods detail listing the gifts of its promotion (extra "data", the goods'
 * PresentInfo). A gift opens its own detail page; the mask or the button closes the sheet.
 */
public class MarketingActionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_marketing_action);
        // The tips text and the gift list both come from this one extra.
        final GoodsInfoBean.PresentInfo info = (GoodsInfoBean.PresentInfo) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_present_tips)).setText(info.present_tips);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_present);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionAdapter adapter = new ActionAdapter(this);
        adapter.setData(info.present_list);
        adapter.setClickListener(new ActionAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes the same present_list the adapter was given, and the gift's
                // goods_common_id travels as "good_id".
                bundle.putString("good_id", info.present_list.get(position).goods_common_id);
                pushView(PGoodsDetailActivity.class, bundle, false);
            }
        });
        recyclerView.setAdapter(adapter);
        // The mask and the close button share onClick, which finishes without checking which view
        // was tapped.
        findViewById(R.id.mask_view).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset() drops what the base class set up, so the sheet is drawn under transparent system
        // bars.
        mImmersionBar.reset().transparentBar().init();
    }
}
