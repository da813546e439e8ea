/*
 * Shows the gift goods of full-gift suits, one FullGiftListFragment per suit, in a ViewPager with
 * a scrollable tab strip above it. For type "1" it hides the tab strip and shows a single page for
 * the given id, with no request. Otherwise it measures the screen width and requests the seller's
 * suit list; onHttpOk hands the suits to initView. initView builds one tab and one fragment per
 * suit, opens the page whose id matches the passed id, and links paging to tab colors. mTabs,
 * mLines and the pages stay index-aligned, so selecting a page can recolor its tab and scroll the
 * strip.
 */
package phone.activity.shoppingcart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.MyTitleTabFragmentAdapter;
import com.calmemex.cfseller.bean.FullGiftBean;
import com.calmemex.cfseller.bean.FullGiftSuitBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DL;
import library.utils.ScreenUtils;

import phone.fragment.FullGiftListFragment;

public class FullGiftListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.tab_hs)
    HorizontalScrollView mTabHs;
    @BindView(R.id.full_gift_pager)
    ViewPager mFullGiftPager;
    @BindView(R.id.tab_container)
    LinearLayout mTabContainer;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    /**
     * Only a starting value; initView sets it to the number of suits.
     */
    private int mTabNum = 2;
    /**
     * Suits from the last reply; index i is both tab i and page i.
     */
    private List<FullGiftSuitBean> mTitles = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * mTabs and mLines are filled together, so index i of each belongs to the same tab.
     */
    private List<TextView> mTabs = new ArrayList<>();
    private List<ImageView> mLines = new ArrayList<>();
    private FullGiftListFragment fragment;
    /**
     * Set only on the branch that requests suits, which is also the only path that reaches
     * initView.
     */
    private int screenWidth;
    /**
     * Tabs are sized so at most four fit across the screen; more suits make the strip scroll.
     */
    private static final int DEFAULT_TAB_NUM = 4; //默认显示四个标题
    private int mTablineMarginSpace = 25;
    /**
     * Last page reported by onPageSelected.
     */
    private int currentIndex;
    private String mId;
    private String mSellerId;
    private String mType;
    private List<Fragment> fragList = new ArrayList<>();
    private Bundle bundle;
    //用于延时设置选中标签颜色
    private Handler mUiHandler = new Handler() {
        // The message's what field carries the index of the tab to highlight.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTabTextColor(msg.what);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_gift_list);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        mTitleTv.setText(getString(R.string.gifts_list));
        // This local Bundle hides the field of the same name, and the type "1" branch reuses it
        // for the fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
            mSellerId = bundle.getString("seller_id");
            mType = bundle.getString("type");
        }
        // Type "1" needs no suit list: the given id goes straight to one fragment.
        if ("1".equals(mType)) {
            mTabLayout.setVisibility(View.GONE);
            fragment = new FullGiftListFragment();
            bundle = new Bundle();
            bundle.putString("id", mId);
            bundle.putString("seller_id", mSellerId);
            fragment.setArguments(bundle);
            fragList.add(fragment);
            MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());
            adapter.setFragmentList(fragList);
            mFullGiftPager.setAdapter(adapter);
        } else {
            // The screen width must be known before initView sizes the tabs.
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            getData();
        }
    }

    @Override
    public void onHttpOk(int code, HttpResult info) {
        FullGiftBean fullGiftBean = (FullGiftBean) info.getInfo();
        // Replaced in place with the reply's suit_list before the tabs are built.
        mTitles.clear();
        mTitles.addAll(fullGiftBean.suit_list);
        initView();
    }

    @Override
    public void onHttpFailed(int code, HttpResult info) {
        super.onHttpFailed(code, info);
    }

    private void getData() {
        RequestParam requestParam = new RequestParam();
        // Turns on the loading indicator for this request.
        http.showLoading = true;
        requestParam.setUrl("/api.php?controller=goods_common&action=fullgifts_goods_detail");
        Map<String, String> postBody = requestParam.getPostBody();
        // suit_id is the passed id and seller_id is the passed seller.
        postBody.put("suit_id", mId);
        postBody.put("seller_id", mSellerId);
        requestParam.setResultType(new TypeToken<HttpResult<FullGiftBean>>() {
        }.getType());
        http.post(requestParam, this);
    }

    private void initView() {
        // An empty suit_list builds no tabs. Example
        // with 1080 px: 3 suits give 360 px tabs, 6 suits give 270 px tabs.
        mTabNum = mTitles.size();
        // One params object is shared by every tab title; its width and height are set just below.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, 0);
        if (mTabNum <= DEFAULT_TAB_NUM) {
            // Math.max keeps the divisor at least 1 when there are no suits.
            tabParams.width = screenWidth / Math.max(mTabNum, 1);
        } else {
            tabParams.width = screenWidth / DEFAULT_TAB_NUM;
        }
        // 36 dp converted to pixels for this screen.
        tabParams.height = ScreenUtils.dip2px(this, 36);
        for (int i = 0; i < mTitles.size(); i++) {
            FullGiftSuitBean titlesBean = mTitles.get(i);
            // Inflated with no parent; the tab's size comes from tabParams set on its title.
            View tabView = mInflater.inflate(R.layout.tab_item_layout, null);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.name_tv);
            tabTitle.setText(titlesBean.suit_name);
            tabTitle.setLayoutParams(tabParams);
            ImageView tabLine = (ImageView) tabView.findViewById(R.id.tab_line_iv);
            mTabContainer.addView(tabView);
            mTabs.add(tabTitle);
            mLines.add(tabLine);

            // Copied into a final local so each listener keeps its own index.
            final int pos = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching pages fires onPageSelected, which recolors the tabs.
                    mFullGiftPager.setCurrentItem(pos);
                }
            });
        }
        // Old fragments are dropped before one is built per suit.
        fragList.clear();
        int defaultPos = 0;
        for (int i = 0; i < mTabNum; i++) {
            fragment = new FullGiftListFragment();
            bundle = new Bundle();
            bundle.putString("id", mTitles.get(i).id);
            bundle.putString("seller_id", mSellerId);
            // The passed id picks the opening page, and with no match defaultPos stays 0. Example:
            // suits with ids a, b, c and mId b give defaultPos 1.
            if (mId.equals(mTitles.get(i).id)) {
                defaultPos = i;
            }
            fragment.setArguments(bundle);
            fragList.add(fragment);
        }
        DL.d("dlb", "defaultId === " + mId + "\n" + "defaultPos === " + defaultPos);
        MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragList);
        mFullGiftPager.setAdapter(adapter);
        mFullGiftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setTabTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page of the matching suit.
        mFullGiftPager.setCurrentItem(defaultPos);
        // Highlights the default tab through mUiHandler after 300 ms, whether or not a page change
        // is reported. The delay lets the new tab views be laid out before their screen positions
        // are read for scrolling.
        mUiHandler.sendEmptyMessageDelayed(defaultPos, 300);
    }

    @OnClick({R.id.return_ll})
    public void OnClick(View v) {
        // The return button closes the screen.
        if (v.getId() == R.id.return_ll) {
            animFinish();
        }
    }

    /**
     * Colors the selected tab and shows its underline, resets all other tabs, and scrolls the
     * strip to a tab chosen from the selected tab's group of four.
     */
    private void setTabTextColor(int defaultSelectIndex) {
        int normalColor = ContextCompat.getColor(this, R.color.black);
        int selectColor = ContextCompat.getColor(this, R.color.c_ff2018);
        for (int i = 0; i < mTabs.size(); i++) {
            TextView textView = mTabs.get(i);
            ImageView imageView = mLines.get(i);
            if (i == defaultSelectIndex) {
                textView.setTextColor(selectColor);
                imageView.setVisibility(View.VISIBLE);
                // Example with 6 tabs: index 2 gives 3 / 4 = 0 and scrolls to tab 0, while index 3
                // gives 4 / 4 = 1 and scrolls to min(4, 5) = tab 4. Math.min keeps the target
                // inside the tab list.
                int parentIndex = (i + 1) / DEFAULT_TAB_NUM;
                int mTempIndex = Math.min(parentIndex * DEFAULT_TAB_NUM, mTabs.size() - 1);
                TextView tempText = mTabs.get(mTempIndex);
                scrollToLocation(tempText);
            } else {
                textView.setTextColor(normalColor);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The tab's screen x is converted to its x within the scrolled strip and used as the scroll
     * position.
     */
    private void scrollToLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        int[] hsLocation = new int[2];
        mTabHs.getLocationOnScreen(hsLocation);
        int x = location[0] - hsLocation[0] + mTabHs.getScrollX();
        // Scrolling to that x puts the tab at the strip's left edge; the vertical scroll stays as
        // it was.
        mTabHs.scrollTo(x, mTabHs.getScrollY());
    }
}
