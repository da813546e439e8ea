/*
 * Shows a two-page coupon picker whose pages are SingleCouponRecycleFragment instances, with a tab
 * header and a sliding underline image tracking the pager. The underline's width and movement both
 * depend on screenWidth, which initTabLineWidth measures from the display; the scroll listener
 * reads it together with currentIndex, which onPageSelected keeps up to date. Tab headers, the
 * return row and the confirm button drive the pager or post the "single-finish" string on
 * EventBus, and the back key does the same. Coupon counts reach the tab labels only through the
 * public setCouponNum.
 */
package phone.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.MyTitleTabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import phone.fragment.SingleCouponRecycleFragment;

public class SelectSingleCouponActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.available_tv)
    TextView mAvailableTv;
    @BindView(R.id.not_available_tv)
    TextView mNotAvailableTv;
    @BindView(R.id.tab_line_iv)
    ImageView mTabLineIv;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottmLayout;
    /**
     * tab pagerview
     */
    private ViewPager mCouponPager;

    /**
     * Number of pages. It also divides the screen width for the underline's width and step, so it
     * must match the number of fragments built in initView.
     */
    private int mTabNum = 2;
    /**
     * Page most recently reported by onPageSelected; the scroll listener measures the underline
     * offset from this page.
     */
    private int currentIndex;
    private int screenWidth;
    /**
     * Pixel gap kept on each side of the underline inside its tab slot.
     */
    private int mTablineMarginSpace = 25;

    /**
     * Reassigned on each loop pass, so after initView both fields hold the second page's fragment
     * and arguments.
     */
    private SingleCouponRecycleFragment fragment;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon_layout_single);
        // Binding must come before initView and initTabLineWidth, which read the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after the scroll listener is attached; screenWidth stays 0 until this call.
        initTabLineWidth();
        mCouponPager.setCurrentItem(0);
    }

    private void initView() {
        mCouponPager = (ViewPager) findViewById(R.id.coupon_pager);

        mTitleTv.setText(getString(R.string.select_coupon));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTabNum; i++) {
            fragment = new SingleCouponRecycleFragment();
            bundle = new Bundle();
            // Page 0 gets type 4 and page 1 gets type 5; any other index would leave the bundle
            // empty.
            if (i == 0) {
                bundle.putInt("type", 4);
            } else if (i == 1) {
                bundle.putInt("type", 5);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(
                getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        mCouponPager.setAdapter(adapter);
        mCouponPager.setCurrentItem(0);
        // The listener is not attached yet, so the first tab's colours are set by hand.
        setTabTextColor(0);
        mCouponPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int width) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // Equal indexes mean the drag goes forward from the current page; otherwise i is
                // the page before it and v rises from 0 toward 1 as it comes back. With width
                // 1080, v 0.5 gives 270 + 0 + 25 = 295 from page 0, and -270 + 540 + 25 = 295 from
                // page 1, so both paths meet at the same spot.
                if (currentIndex == i) {
                    // 设置坐标距离
                    params.leftMargin = (int) ((v * (screenWidth * 1.0 / mTabNum)
                            + currentIndex * (screenWidth / mTabNum))) +
                            mTablineMarginSpace;
                } else {
                    // 设置坐标距离
                    params.leftMargin = (int) (-(1 - v) * (screenWidth * 1.0 / mTabNum)
                            + currentIndex * (screenWidth / mTabNum)) +
                            mTablineMarginSpace;
                }

                mTabLineIv.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                setTabTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 设置tabline的宽度
     */
    private void initTabLineWidth() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // Each slot is screenWidth / mTabNum wide, less the gap on both sides; with width 1080 the
        // line is 540 - 50 = 490 px.
        lp.width = screenWidth / mTabNum - mTablineMarginSpace * 2;
        mTabLineIv.setLayoutParams(lp);
    }

    @OnClick({R.id.return_ll, R.id.available_ll, R.id.not_available_ll,
            R.id.confirm_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                // The activity does not call finish here; closing is left to whatever subscribes
                // to this string.
                EventBus.getDefault().post("single-finish");
                break;
            case R.id.available_ll:
                mCouponPager.setCurrentItem(0);
                break;
            case R.id.not_available_ll:
                mCouponPager.setCurrentItem(1);
                break;
            case R.id.confirm_btn:
                EventBus.getDefault().post("single-finish");
                break;
            default:
                break;
        }
    }

    /**
     * A count of 0 shows the bare label; 3 shows the label followed by "(3)". The same rule
     * applies to each tab.
     */
    public void setCouponNum(int available, int notAvailable) {
        if (available != 0) {
            mAvailableTv.setText(getString(R.string.avaiable_coupon) + "(" + available + ")");
        } else {
            mAvailableTv.setText(getString(R.string.avaiable_coupon));
        }
        if (notAvailable != 0) {
            mNotAvailableTv.setText(getString(R.string.not_avaiable_coupon) + "(" + notAvailable + ")");
        } else {
            mNotAvailableTv.setText(getString(R.string.not_avaiable_coupon));
        }
    }

    private void setTabTextColor(int position) {
        int black = ContextCompat.getColor(this, R.color.c_333333);
        int red = ContextCompat.getColor(this, R.color.c_ff2018);
        switch (position) {
            case 0:
                mAvailableTv.setTextColor(red);
                mNotAvailableTv.setTextColor(black);
                // The bottom layout is shown only while the first page is selected and hidden on
                // the second.
                mBottmLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mAvailableTv.setTextColor(black);
                mNotAvailableTv.setTextColor(red);
                mBottmLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Only a back key release posts "single-finish" and is consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        // The default back handling is skipped, so the activity only reacts through the posted
        // event.
        EventBus.getDefault().post("single-finish");
        return true;
    }
}
