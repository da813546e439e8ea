/*
 * Shows the user's coupons on three swipeable tabs, each a CouponRecycleFragment given a type of
 * 1, 2 or 3. An underline image follows the pager's scroll, and the selected tab's label is
 * highlighted. onCreate binds views, builds the pages and the page listener in initView, then
 * sizes the underline in initTabLineWidth, which is where screenWidth is set for the scroll math.
 * onResume asks the visible page to reload, and getCouponNum fetches per-status counts that
 * onHttpOk writes into the tab labels.
 */
package phone.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.MyTitleTabFragmentAdapter;
import com.calmemex.cfseller.bean.CouponNumBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import phone.fragment.CouponRecycleFragment;

public class MyCouponActivity extends BaseActivity implements DHttp.DHttpCallBack {

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.other_tv)
    TextView mGetIv;
    @BindView(R.id.other_btn)
    ImageView mOtherBtn;
    @BindView(R.id.other_ll)
    LinearLayout mGetBtn;
    @BindView(R.id.not_used_tv)
    TextView mNotUsedTv;
    @BindView(R.id.already_used_tv)
    TextView mAlreadyUsedTv;
    @BindView(R.id.out_of_data_tv)
    TextView mOutOfDateTv;
    @BindView(R.id.tab_line_iv)
    ImageView mTabLineIv;

    private ViewPager mCouponPager;
    /**
     * Page last reported by onPageSelected; it starts at 0 to match the first page.
     */
    private int currentIndex;
    /**
     * Window width in pixels; it is 0 until initTabLineWidth runs.
     */
    private int screenWidth;
    /**
     * Must equal the number of pages and tab labels, since it divides the width into tab slots.
     */
    private int mTabNum = 3;
    /**
     * Pixel gap on each side of the underline. It is subtracted twice from the width and added
     * once to the left margin, so the underline sits centred in its slot.
     */
    private int mTablineMarginSpace = 25;       //tab下划线左右的间距

    private List<Fragment> mFragList = new ArrayList<>();
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_layout);
        ButterKnife.bind(this);
        initView();
        initTabLineWidth();
        mCouponPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFragList is filled in onCreate, so the index is valid, and every page is a
        // CouponRecycleFragment, as the cast requires.
        int currentPage = mCouponPager.getCurrentItem();
        ((CouponRecycleFragment)mFragList.get((currentPage))).lazyLoad();
    }

    private void initView() {
        mCouponPager = (ViewPager) findViewById(R.id.coupon_pager);
        mTitleTv.setText(getString(R.string.my_coupon));

        mGetBtn.setVisibility(View.VISIBLE);
        mGetIv.setVisibility(View.VISIBLE);
        mOtherBtn.setVisibility(View.GONE);
        mGetIv.setText(getString(R.string.get_coupon));

        // Tab i gets type i + 1, in the same order as the not-used, already-used and out-of-date
        // labels.
        for (int i = 0; i < mTabNum; i++) {
            CouponRecycleFragment fragment = new CouponRecycleFragment();
            // A fresh Bundle is made for each page; the field keeps only the last one.
            bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putInt("type", 1);
                    break;
                case 1:
                    bundle.putInt("type", 2);
                    break;
                case 2:
                    bundle.putInt("type", 3);
                    break;
            }
            fragment.setArguments(bundle);
            mFragList.add(fragment);
        }

        MyTitleTabFragmentAdapter titleTabFragmentAdapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());
        titleTabFragmentAdapter.setFragmentList(mFragList);
        mCouponPager.setAdapter(titleTabFragmentAdapter);
        mCouponPager.setCurrentItem(0);
        // The page listener is not attached yet, so the first highlight is set by hand.
        setTabTextColor(0);

        mCouponPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                /**
                 * 利用currentIndex(当前所在页面)和position(要滚动到的页面)得到一个当前页面滚动到要滚动到的页面的百分比
                 * （positionOffset），在结合当前页面在总页面的位置百分比（currentIndex * (screenWidth /
                 * 3))，以及要滚动到的页面在总页面的位置百分比（position * (screenWidth / 3)）， 得到当前下标图片的偏移位置
                 */
                if (currentIndex == position) {
                    // screenWidth * 1.0 / mTabNum keeps the fraction of the scrolled distance,
                    // while screenWidth / mTabNum is integer division. On a 1080 px screen, page 1
                    // at offset 0.25 gives 0.25*360 + 1*360 + 25 = 475.
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / mTabNum) + currentIndex
                            * (screenWidth / mTabNum))+mTablineMarginSpace;
                } else {
                    // Scrolling back from page 1 to page 0 halfway reports page 0 with offset 0.5,
                    // giving 0.5*360 + 0*360 + 25 = 205, the same spot as the forward case.
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / mTabNum) + position
                            * (screenWidth / mTabNum))+mTablineMarginSpace;
                }
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex changes only once a page is selected; the offsets above are
                // measured from the page that the scroll reports.
                currentIndex = position;
                setTabTextColor(position);
            }
        });
    }

    // 初始化下划线宽度
    private void initTabLineWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        // With a 1080 px width and 3 tabs, each slot is 360 px and the underline is 360 - 2*25 =
        // 310 px wide.
        lp.width = screenWidth / mTabNum - mTablineMarginSpace*2;
        mTabLineIv.setLayoutParams(lp);
    }

    @OnClick({R.id.return_ll, R.id.other_ll, R.id.not_used_ll, R.id.already_used_ll, R.id.out_of_date_ll})
    public void OnClick(View view) {
        // Tab taps only move the pager; onPageSelected then updates currentIndex and the label
        // colours.
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.other_ll:
                pushView(PLeadingCenterActivity.class, false);
                break;
            case R.id.not_used_ll:
                mCouponPager.setCurrentItem(0);
                break;
            case R.id.already_used_ll:
                mCouponPager.setCurrentItem(1);
                break;
            case R.id.out_of_date_ll:
                mCouponPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Gives the check colour to the selected label and the default colour to the other two; a
     * position outside 0 to 2 changes nothing.
     */
    private void setTabTextColor(int position) {
        int def = ContextCompat.getColor(this, R.color.c_333333);
        int check = ContextCompat.getColor(this, R.color.c_ff2018);
        switch (position) {
            case 0:
                mNotUsedTv.setTextColor(check);
                mAlreadyUsedTv.setTextColor(def);
                mOutOfDateTv.setTextColor(def);
                break;
            case 1:
                mNotUsedTv.setTextColor(def);
                mAlreadyUsedTv.setTextColor(check);
                mOutOfDateTv.setTextColor(def);
                break;
            case 2:
                mNotUsedTv.setTextColor(def);
                mAlreadyUsedTv.setTextColor(def);
                mOutOfDateTv.setTextColor(check);
                break;
        }
    }

    public void getCouponNum() {
        // No loading indicator is requested for this count request, and the reply arrives in
        // onHttpOk.
        http.showLoading = false;
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=coupon&action=userCouponNum");
        param.setResultType(new TypeToken<HttpResult<CouponNumBean>>() {}.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int mark, HttpResult result) {
        super.onHttpOk(mark, result);
        CouponNumBean response = (CouponNumBean) result.getInfo();
        // A null info leaves all three labels as they are.
        if(response != null) {
            // A count is appended in brackets unless it is "" or "0". For example, unUseNum "3"
            // gives the not-used label followed by "(3)", while "0" leaves the bare label.
            if(!"".equals(response.unUseNum) && !"0".equals(response.unUseNum)) {
                mNotUsedTv.setText(getString(R.string.not_used) + "(" + response.unUseNum + ")");
            } else {
                mNotUsedTv.setText(getString(R.string.not_used));
            }

            if(!"".equals(response.useNum) && !"0".equals(response.useNum)) {
                mAlreadyUsedTv.setText(getString(R.string.already_used) + "(" + response.useNum + ")");
            } else {
                mAlreadyUsedTv.setText(getString(R.string.already_used));
            }

            if(!"".equals(response.expireNum) && !"0".equals(response.expireNum)) {
                mOutOfDateTv.setText(getString(R.string.out_of_date) + "(" + response.expireNum + ")");
            } else {
                mOutOfDateTv.setText(getString(R.string.out_of_date));
            }
        }
    }

    @Override
    public void onHttpFailed(int mark, HttpResult result) {
        // Failures are handled entirely by BaseActivity.
        super.onHttpFailed(mark, result);
    }
}
