/*
 * Sizes its window to 70% of the screen width, shows the coupon count from the intent, then waits
 * for one of its two buttons.
 */
package phone.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;

/**
 * 红包弹窗: tells the shop how many coupons it was just given (extra "coupon_send_num"). Look
 * opens my coupons; close only closes the pop-up.
 */
public class RedActivity extends BaseActivity {
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Set before setContentView; for example, a screenWidth of 1080 gives a 756px window.
        params.width = (int) (screenWidth * 0.7);
        getWindow().setAttributes(params);
        setContentView(R.layout.activity_red);
        ButterKnife.bind(this);
        // A missing extra reads as 0.
        tvGetCoupon.setText("恭喜您获得" + getIntent().getIntExtra("coupon_send_num", 0) + "张优惠券");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().init();
    }

    @OnClick({R.id.btn_look, R.id.iv_pop_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // Opens my coupons, then finishes this pop-up.
                pushView(MyCouponActivity.class, false);
                finish();
                break;
            case R.id.iv_pop_close:
                finish();
                break;
        }
    }
}
