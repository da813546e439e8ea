/*
 * Order screen with six ViewPager pages, one OrderRecycleFragment per order state, plus a row of
 * tab labels and a sliding underline. onCreate binds the views, builds the pages and sizes the
 * underline from the screen width. It then opens the page named by the "type" extra. The pager and
 * the selected type are static, so setOrderType can switch the page of the live screen from
 * outside. getOrderNum posts a count request, and its reply writes pending counts into three of
 * the tab labels.
 */
package com.calmemex.cfseller.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.MyTitleTabFragmentAdapter;
import com.calmemex.cfseller.bean.OrderNumsBean;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.fragment.OrderRecycleFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

/**
 * 订单处理界面
 */

public class OrderActivity extends BaseActivity implements DHttp.DHttpCallBack
{
    /**
     * Static so setOrderType can reach it without an instance; it holds the pager of the most
     * recently created screen and is cleared in onDestroy.
     */
    private static ViewPager mOrderPager;

    /**
     * 全部订单
     */
    public static final int ALL_ORDER = 1;

    /**
     * 待付款
     */
    public static final int WAIT_PAY = 2;

    /**
     * 待发货
     */
    public static final int WAIT_SEND = 3;

    /**
     * 待收货
     */
    public static final int WAIT_RECEIVE = 4;

    /**
     * 已完成
     */
    public static final int COMPLETE = 5;

    /**
     * 已取消
     */
    public static final int CANCEL = 6;

    /**
     * An order type in 1..6; both places that use it turn it into a page index by subtracting one.
     */
    private static int mOrderType;

    private Bundle bundle;

    private OrderRecycleFragment fragment;

    @Bind(R.id.tab_line_iv)
    ImageView mTabLineIv; //横线

    /**
     * 标题
     */
    @Bind(R.id.title)
    TextView mTitleTv;

    @Bind(R.id.other_ll)
    LinearLayout mSearchBtn;


    @Bind(R.id.other_btn)
    ImageView mSearchIv;

    /**
     * 全部orders
     */
    @Bind(R.id.all_order_tv)

    TextView mAllOrderTv;


    /**
     * 待付款
     */
    @Bind(R.id.wait_pay_tv)
    TextView mWaitPayTv;

    /**
     * 待发货
     */
    @Bind(R.id.wait_send_tv)
    TextView mWaitSendTv;

    /**
     * 待收货
     */
    @Bind(R.id.wait_receive_tv)
    TextView mWaitReceiveTv;

    /**
     * 已完成
     */
    @Bind(R.id.already_complete_tv)
    TextView mCompleteTv;

    /**
     * 已取消
     */
    @Bind(R.id.already_cancel_tv)
    TextView mCancelTv;

    private int screenWidth;

    /**
     * Updated only in onPageSelected; onPageScrolled compares against it to pick its margin
     * formula.
     */
    private int currentIndex;//当前页卡的标志位

    /**
     * Must match the six pages built in initView and the six tab labels, because the screen width
     * is divided by it for both the underline's width and its offset.
     */
    private int mTabNum = 6;

    /**
     * tabline  和view的左边距
     */
    private int mTablineMarginSpace = 15;

    private DHttp http;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_layout);

        ButterKnife.bind(this);

        mOrderType = getIntent().getIntExtra("type", ALL_ORDER);

        http = new DHttp(this);

        initView();

        // Must run before any scroll callback reads screenWidth, and after ButterKnife.bind, since
        // it reads mTabLineIv.
        initTabLineWidth();

        // Replaces the page 0 chosen in initView; e.g. type WAIT_SEND (3) opens index 2.
        mOrderPager.setCurrentItem(mOrderType - 1);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Checks that the pager belongs to this instance, so when an older screen is destroyed
        // after a newer one was created, the newer screen's pager is not cleared.
        if (mOrderPager != null && mOrderPager.getContext() == this)
        {
            mOrderPager = null;
        }
    }

    /**
     * With a live screen this moves its pager to the matching page, e.g. CANCEL (6) to index 5.
     * Otherwise only the static field changes, and the next onCreate overwrites it from the
     * intent.
     */
    public static void setOrderType(int type)
    {
        mOrderType = type;

        if (mOrderPager != null)
        {
            mOrderPager.setCurrentItem(mOrderType - 1);
        }
    }

    private void initView()
    {
        mOrderPager = (ViewPager) findViewById(R.id.order_pager);

        mTitleTv.setText(getString(R.string.my_orders));

        mSearchBtn.setVisibility(View.VISIBLE);

        mSearchIv.setImageResource(R.drawable.search);

        List<Fragment> fragList = new ArrayList<>();


        // Index i maps to type i + 1, so the page order matches the type constants and the indices
        // used in OnClick.
        for (int i = 0; i < 6; i++)
        {
            // The fragment and bundle fields are reassigned on every pass, so after the loop they
            // refer to the last page only.
            fragment = new OrderRecycleFragment();

            bundle = new Bundle();


            switch (i)
            {
                case 0:
                    bundle.putInt("type", ALL_ORDER);
                    break;

                case 1:
                    bundle.putInt("type", WAIT_PAY);
                    break;

                case 2:
                    bundle.putInt("type", WAIT_SEND);
                    break;

                case 3:
                    bundle.putInt("type", WAIT_RECEIVE);
                    break;

                case 4:
                    bundle.putInt("type", COMPLETE);
                    break;

                case 5:
                    bundle.putInt("type", CANCEL);
                    break;
            }

            fragment.setArguments(bundle);

            fragList.add(fragment);
        }

        MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());

        adapter.setFragmentList(fragList); // 放入页卡

        mOrderPager.setAdapter(adapter);

        mOrderPager.setCurrentItem(0);

        mOrderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

                // The underline's left margin is recomputed on every scroll callback from the tab
                // width screenWidth / mTabNum plus the fixed inset.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

                if (currentIndex == position)
                {
                    // With screenWidth 720 (tab 120), currentIndex 2 and offset 0.5, the margin is
                    // 60 + 240 + 15 = 315.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / mTabNum) + currentIndex * (screenWidth / mTabNum)) + mTablineMarginSpace;
                }

                else
                {
                    // Here position is the page left of the line, which may be several tabs from
                    // currentIndex. E.g. position 1, offset 0.25: 45 + 180 + 15 = 240.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / mTabNum) + position * (screenWidth / mTabNum)) + mTablineMarginSpace;
                }

                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position)
            {
                currentIndex = position;
            }
        });

    }


    /**
     * 设置滑动条的宽度为 屏幕宽度除以Tab数目
     */

    private void initTabLineWidth()
    {

        DisplayMetrics dpMetrics = new DisplayMetrics();

        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);

        screenWidth = dpMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

        // One tab wide minus the inset on both sides, e.g. 720 / 6 - 30 = 90 pixels; together with
        // the leftMargin inset this centres the line in its tab.
        lp.width = screenWidth / mTabNum - mTablineMarginSpace * 2;

        mTabLineIv.setLayoutParams(lp);

    }


    /**
     * These ids must match the click targets wired up in OrderActivity$$ViewBinder, which forwards
     * each one to this method.
     */
    @OnClick({R.id.return_ll, R.id.other_ll, R.id.all_order_ll, R.id.wait_pay_ll, R.id.wait_send_ll, R.id.wait_receive_ll,
            R.id.already_complete_ll, R.id.already_cancel_ll})

    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.return_ll:
                finish();
                break;

            case R.id.other_ll:

                Intent intent = new Intent(this, OrderSearchActivity.class);

                startActivity(intent);

                break;

            case R.id.all_order_ll:
                mOrderPager.setCurrentItem(0);
                break;

            case R.id.wait_pay_ll:
                mOrderPager.setCurrentItem(1);
                break;

            case R.id.wait_send_ll:
                mOrderPager.setCurrentItem(2);
                break;

            case R.id.wait_receive_ll:
                mOrderPager.setCurrentItem(3);
                break;

            case R.id.already_complete_ll:
                mOrderPager.setCurrentItem(4);
                break;

            case R.id.already_cancel_ll:
                mOrderPager.setCurrentItem(5);
                break;

        }
    }


    public void getOrderNum()
    {

        // Turned off on the shared http instance and never reset here, so every later request
        // through it also runs with showLoading false.
        http.showLoading = false;

        RequestParam request = new RequestParam();

        request.setUrl(URLS.ORDER_NUMS);

        Type type = new TypeToken<HttpResult<OrderNumsBean>>()
        {
        }.getType();

        // onHttpOk relies on this result type when it casts getInfo() to OrderNumsBean.
        request.setResultType(type);

        http.post(request, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj)
    {
        // Every reply on this callback is treated as the count reply, since getOrderNum is the
        // only request this activity sends through http.
        OrderNumsBean data = (OrderNumsBean) obj.getInfo();


        if (data != null)
        {
            // An empty or "0" count shows the bare label; any other value is appended in brackets,
            // e.g. waitPay "3" gives the label followed by "(3)".
            if ("".equals(data.waitPay) || "0".equals(data.waitPay))
            {
                mWaitPayTv.setText(getString(R.string.wait_order));
            }

            else
            {
                mWaitPayTv.setText(getString(R.string.wait_order) + "(" + data.waitPay + ")");
            }


            if ("".equals(data.waitDelivery) || "0".equals(data.waitDelivery))
            {
                mWaitSendTv.setText(getString(R.string.wait_send_goods));
            }

            else
            {
                mWaitSendTv.setText(getString(R.string.wait_send_goods) + "(" + data.waitDelivery + ")");
            }


            if ("".equals(data.waitGet) || "0".equals(data.waitGet))
            {
                mWaitReceiveTv.setText(getString(R.string.wait_receiver_goods));
            }

            else
            {
                mWaitReceiveTv.setText(getString(R.string.wait_receiver_goods) + "(" + data.waitGet + ")");
            }
        }


    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj)
    {

    }
}
