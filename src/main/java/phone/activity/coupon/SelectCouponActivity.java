/*
 * Hosts two CouponRecycleFragment pages in a ViewPager, paired with an available tab and a
 * not-available tab, and a sliding underline beneath them. onCreate binds the views, builds the
 * pages and the page listener in initView, then sizes the underline in initTabLineWidth. The
 * scroll listener depends on screenWidth, which only that second call sets. Tapping a tab moves
 * the pager, and selecting a page recolours the tabs and shows or hides the bottom bar. Returning,
 * confirming or pressing back posts the string "finish" on the default EventBus instead of calling
 * finish here.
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

import phone.fragment.CouponRecycleFragment;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity {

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

    private CouponRecycleFragment fragment;
    /**
     * Number of pages and tab slots; both the underline width and its offset divide screenWidth by
     * this value.
     */
    private int mTabNum = 2;
    /**
     * Last selected page, set in onPageSelected; onPageScrolled compares it with position to tell
     * which way the swipe is going.
     */
    private int currentIndex;
    private ViewPager mCouponPager;
    private Bundle bundle;
    private int screenWidth;
    /**
     * Pixels left free on each side of the underline inside its tab slot.
     */
    private int mTablineMarginSpace = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon_layout);
        ButterKnife.bind(this);
        initView();
        initTabLineWidth();
        mCouponPager.setCurrentItem(0);
    }

    private void initView() {
        mCouponPager = (ViewPager) findViewById(R.id.coupon_pager);
        mTitleTv.setText(getString(R.string.select_coupon));
        List<Fragment> frgList = new ArrayList<>();
        for (int i = 0; i < mTabNum; i++) {
            // Each pass makes a new fragment and bundle, with type 4 for page 0 and type 5 for
            // page 1; the fragment field ends up holding the last one.
            fragment = new CouponRecycleFragment();
            bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("type", 4);
            } else if (i == 1) {
                bundle.putInt("type", 5);
            }
            fragment.setArguments(bundle);
            frgList.add(fragment);
        }

        MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(frgList);
        mCouponPager.setAdapter(adapter);
        mCouponPager.setCurrentItem(0);
        // Highlights the first tab and shows the bottom bar before any page event has fired.
        setTabTextColor(0);
        mCouponPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // Example with screenWidth 1080, so each slot is 540 wide. Swiping from page 0
                // toward page 1 at offset 0.5 gives 0.5*540 + 0 + 25 = 295. Swiping back from page
                // 1, position is 0; at offset 0.25 that gives -0.75*540 + 540 + 25 = 160.
                if (currentIndex == position) {
                    layoutParams.leftMargin =
                            (int) (positionOffset * (screenWidth * 1.0 / mTabNum) + currentIndex * (screenWidth / mTabNum)) + mTablineMarginSpace;
                    //                    为什么这是*号:走到这里positionOffset的值是从0增加到1，刚好是tab从第一个到第二个，所以*号
                } else {
                    layoutParams.leftMargin =
                            (int) (-(1 - positionOffset) * (screenWidth * 1.0 / mTabNum) + currentIndex * (screenWidth / mTabNum))
                                    + mTablineMarginSpace;
                    //                    这里为何是负值，走到这里，这个方法的position值总是前一个的（滑动到第二个，这时的position代表的是0-1），
                    // positioonoffset是从0增大的1
                }
                mTabLineIv.setLayoutParams(layoutParams);
            }


            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setTabTextColor(position);
            }
        });
    }

    //动画线条

    private void initTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        // With width 1080 the line is 540 - 50 = 490 wide, leaving 25 on each side of it, which
        // matches the inset added to leftMargin.
        lp.width = screenWidth / mTabNum - mTablineMarginSpace * 2;
        mTabLineIv.setLayoutParams(lp);
    }

    @OnClick({R.id.return_ll, R.id.available_ll, R.id.not_available_ll, R.id.confirm_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                // Return and confirm both only post "finish"; whichever subscriber receives it
                // decides what closes.
                EventBus.getDefault().post("finish");
                break;
            case R.id.confirm_btn:
                EventBus.getDefault().post("finish");
                break;
            case R.id.available_ll:
                mCouponPager.setCurrentItem(0);
                break;
            case R.id.not_available_ll:
                mCouponPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * A count of 0 shows the bare label; any other count is appended in brackets, so 3 gives the
     * label followed by "(3)".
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

    /**
     * The bottom bar is visible only on page 0, and positions other than 0 or 1 change nothing.
     */
    private void setTabTextColor(int position) {
        int darkColor = ContextCompat.getColor(this, R.color.c_333333);
        int highlightColor = ContextCompat.getColor(this, R.color.c_ff2018);

        switch (position) {
            case 0:
                mAvailableTv.setTextColor(highlightColor);
                mNotAvailableTv.setTextColor(darkColor);
                mBottmLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mAvailableTv.setTextColor(darkColor);
                mNotAvailableTv.setTextColor(highlightColor);
                mBottmLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back key release posts "finish" and is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        EventBus.getDefault().post("finish");
        return true;
    }
}
