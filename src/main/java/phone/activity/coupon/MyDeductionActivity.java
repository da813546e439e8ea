/*
 * Shows the user's deduction coupon screen. After binding its views, it sets the title and the
 * header action text, hides the other button and sizes the tab underline. The underline takes one
 * third of the screen width, less a margin on each side.
 */
package phone.activity.coupon;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;

//我的抵扣券
public class MyDeductionActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mGetIv;
    ImageView mOtherBtn;
    LinearLayout mGetBtn;
    TextView mNotUsedTv;
    TextView mAlreadyUsedTv;
    TextView mOutOfDateTv;
    ImageView mTabLineIv;
    private int mTabNum = 3;
    private int mTablineMarginSpace = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deduction_layout);
        ButterKnife.bind(this);
        initView();
        initTabLineWidth();
    }

    private void initView() {
        mTitleTv.setText("我的抵扣券");
        mGetBtn.setVisibility(View.VISIBLE);
        mGetIv.setVisibility(View.VISIBLE);
        mOtherBtn.setVisibility(View.GONE);
        mGetIv.setText("兑换抵扣券");
    }

    /**
     * 设置下部TabLine的宽度
     */
    private void initTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // On a 1080-pixel-wide screen the width is 1080 / 3 - 25 * 2 = 310 pixels. The margin is
        // used as raw pixels, and integer division drops any remainder.
        lp.width = screenWidth / mTabNum - mTablineMarginSpace * 2;
        mTabLineIv.setLayoutParams(lp);
    }

}
