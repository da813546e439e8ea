/*
 * Shows orders on six pages, one OrderRecycleFragment per order type, in a ViewPager under a
 * horizontally scrolling tab strip. The start page comes from the "type" intent extra, with page
 * index equal to type minus 1. Tab clicks, swipes and the static setOrderType all move the pager,
 * while setTabLineVisiblity keeps the selected tab's underline and colour in step. The pager is
 * kept in a static field shared across instances: onResume re-points it at this screen and reloads
 * the visible fragment, and onDestroy clears it only if it is still this screen's pager. Counts
 * from getOrderNum fill three tab labels, and every touch is passed to registered listeners before
 * normal dispatch.
 */
package phone.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
import com.calmemex.cfseller.bean.OrderNumsBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.ScreenUtils;

import phone.fragment.OrderRecycleFragment;

/**
 * Also acts as the callback for the order-count request made in getOrderNum.
 */
public class PhoneOrderActivity extends BaseActivity implements DHttp.DHttpCallBack{

    /********************订单类型*******************/
    public static final int ALL_ORDER = 1;
    /**
     * Types run from 1 to 6 without gaps. That is why initView gives page i the type i + 1, and
     * onCreate and setOrderType select page type - 1.
     */
    public static final int WAIT_PAY = 2;
    public static final int WAIT_SEND = 3;
    public static final int WAIT_RECEIVE = 4;
    public static final int COMPLETE = 5;
    public static final int CANCEL = 6;

    /**
     * scrollToLocation scrolls this strip so the selected tab comes into view.
     */
    @BindView(R.id.order_tab_hs)
    HorizontalScrollView mTabHs;

    /**
     * Each tab pairs an underline image, visible only while its page is selected, with a label
     * whose colour marks selection.
     */
    @BindView(R.id.tab_line_iv1)
    ImageView mAllOrderIv;
    @BindView(R.id.all_order_tv)
    TextView mAllOrderTv;

    @BindView(R.id.tab_line_iv2)
    ImageView mWaitPayIv;
    @BindView(R.id.wait_pay_tv)
    TextView mWaitPayTv;

    @BindView(R.id.tab_line_iv3)
    ImageView mWaitSendIv;
    @BindView(R.id.wait_send_tv)
    TextView mWaitSendTv;

    @BindView(R.id.tab_line_iv4)
    ImageView mWaitReceiveIv;
    @BindView(R.id.wait_receive_tv)
    TextView mWaitReceiveTv;

    @BindView(R.id.tab_line_iv5)
    ImageView mCompleteIv;
    @BindView(R.id.already_complete_tv)
    TextView mCompleteTv;

    @BindView(R.id.tab_line_iv6)
    ImageView mCancelIv;
    @BindView(R.id.already_cancel_tv)
    TextView mCancelTv;

    /**
     * These containers are the click targets. onCreate gives each a quarter of the screen width,
     * so the six tabs are wider than the screen and the strip scrolls.
     */
    @BindView(R.id.all_order_ll)
    LinearLayout mAllOrderLl;
    @BindView(R.id.wait_pay_ll)
    LinearLayout mWaitPayLl;
    @BindView(R.id.wait_send_ll)
    LinearLayout mWaitSendLl;
    @BindView(R.id.wait_receive_ll)
    LinearLayout mWaitReceiveLl;
    @BindView(R.id.already_complete_ll)
    LinearLayout mCompleteLl;
    @BindView(R.id.already_cancel_ll)
    LinearLayout mCancelLl;

    /**
     * Static so that setOrderType can switch pages from outside. It holds the pager of the most
     * recently resumed instance.
     */
    private static ViewPager mOrderPager;

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.other_btn)
    ImageView mSearchIv;
    @BindView(R.id.other_ll)
    LinearLayout mSearchBtn;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;


    @BindView(R.id.status_view)
    View statusView;

    /**
     * This is static, so it is shared across instances. It is overwritten from the intent extra in
     * every onCreate, and also by setOrderType.
     */
    private static int mOrderType = 1;

    /**
     * Four tabs fit on screen at once. Since there are six, two always lie outside the visible
     * part of the strip.
     */
    private int mTabNum = 4;
    private DHttp http;
    private List<Fragment> mFragList = new ArrayList<>();
    /**
     * Holds only the last bundle built in initView; each fragment receives a fresh bundle of its
     * own.
     */
    private Bundle bundle;

    /**
     * Listeners are only ever added. Each one receives every touch that reaches
     * dispatchTouchEvent.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();
    public interface MyTouchListener{
        public void onTouchEvent(MotionEvent event);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_order_layout);
        ButterKnife.bind(this);
        // A missing extra falls back to 1, the all-orders page.
        mOrderType = getIntent().getIntExtra("type" , 1);
        http = new DHttp(this);
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .init();
        // Example: a 1080-pixel screen gives tabs 270 pixels wide, so all six together span 1620
        // pixels.
        int width = ScreenUtils.getScreenWidth(this);
        //给Tab设置宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / mTabNum, LinearLayout.LayoutParams.WRAP_CONTENT);
        mAllOrderLl.setLayoutParams(params);
        mWaitPayLl.setLayoutParams(params);
        mWaitSendLl.setLayoutParams(params);
        mWaitReceiveLl.setLayoutParams(params);
        mCompleteLl.setLayoutParams(params);
        mCancelLl.setLayoutParams(params);
        // initView must run first, because it assigns mOrderPager, sets the adapter and attaches
        // the page listener that the next line relies on.
        initView();
        // Example: type 4 selects page 3, the wait-receive list, and onPageSelected styles that
        // tab. For type 1 the page stays at 0, so onPageSelected does not fire and the tabs keep
        // their layout styling.
        mOrderPager.setCurrentItem(mOrderType - 1);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Re-points the shared static at this instance's pager, since another instance may have
         // replaced it while this one was paused.
         mOrderPager = (ViewPager)findViewById(R.id.order_pager);
         int pageIndex = mOrderPager.getCurrentItem();
         // mFragList indices match pager indices because this same list was given to the adapter.
         // lazyLoad therefore reloads the visible page on every resume.
         OrderRecycleFragment fragment = (OrderRecycleFragment)mFragList.get(pageIndex);
         fragment.lazyLoad();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance from nulling a newer instance's pager when it
        // is destroyed later.
        if(mOrderPager == findViewById(R.id.order_pager)){
            mOrderPager = null;
        }
        super.onDestroy();
    }

    /**
     * Works without an instance. Example: setOrderType(3) shows page 2, the wait-send list. With
     * no live pager the type is only stored, and the next onCreate replaces it with the intent
     * extra.
     */
    public static void setOrderType(int type){
        mOrderType = type;
        if(mOrderPager!=null) {
            mOrderPager.setCurrentItem(mOrderType - 1);
        }
    }

    private void initView(){
        mOrderPager = (ViewPager)findViewById(R.id.order_pager);
        mTitleTv.setText(getString(R.string.my_orders));
        mSearchBtn.setVisibility(View.VISIBLE);
        // The order of this loop fixes the page-to-type mapping that OnClick and
        // setTabLineVisiblity rely on by index.
        for(int i = 0; i < 6; i++){
            OrderRecycleFragment fragment = new OrderRecycleFragment();
            bundle = new Bundle();
            switch(i){
                case 0:
                    bundle.putInt("type",ALL_ORDER);
                    break;
                case 1:
                    bundle.putInt("type",WAIT_PAY);
                    break;
                case 2:
                    bundle.putInt("type",WAIT_SEND);
                    break;
                case 3:
                    bundle.putInt("type",WAIT_RECEIVE);
                    break;
                case 4:
                    bundle.putInt("type",COMPLETE);
                    break;
                case 5:
                    bundle.putInt("type",CANCEL);
                    break;
            }
            fragment.setArguments(bundle);
            mFragList.add(fragment);
        }

        MyTitleTabFragmentAdapter adapter = new MyTitleTabFragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragList);
        mOrderPager.setAdapter(adapter);
        // This runs before the listener below is attached, so it never triggers onPageSelected.
        mOrderPager.setCurrentItem(0);
        mOrderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic page changes both land here, which keeps tab styling in
                // step with the visible page.
                setTabLineVisiblity(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.all_order_ll, R.id.wait_pay_ll, R.id.wait_send_ll,
            R.id.wait_receive_ll,R.id.already_complete_ll,
            R.id.already_cancel_ll,R.id.other_ll,R.id.return_ll})
    public void OnClick(View v) {
        // Each tab click also styles its tab directly, because setCurrentItem on the page already
        // shown does not call onPageSelected.
        switch (v.getId()) {
            case R.id.all_order_ll:
                mOrderPager.setCurrentItem(0);
                setTabLineVisiblity(0);
                break;
            case R.id.wait_pay_ll:
                mOrderPager.setCurrentItem(1);
                setTabLineVisiblity(1);
                break;
            case R.id.wait_send_ll:
                mOrderPager.setCurrentItem(2);
                setTabLineVisiblity(2);
                break;
            case R.id.wait_receive_ll:
                mOrderPager.setCurrentItem(3);
                setTabLineVisiblity(3);
                break;
            case R.id.already_complete_ll:
                mOrderPager.setCurrentItem(4);
                setTabLineVisiblity(4);
                break;
            case R.id.already_cancel_ll:
                mOrderPager.setCurrentItem(5);
                setTabLineVisiblity(5);
                break;
            case R.id.other_ll:
                // other_ll opens the order search screen and return_ll closes this one. Neither
                // changes the pager.
                startActivity(new Intent(this , PhoneOrderSearchActivity.class));
                break;
            case R.id.return_ll:
                animFinish();
                break;
        }
    }

    public void getOrderNum(){
        // Turns off the loading flag on this activity's shared http before posting. The reply
        // arrives in onHttpOk below.
        http.showLoading  =false;
        RequestParam param = new RequestParam();
        param.setUrl(URLS.ORDER_NUMS);
        param.setResultType(new TypeToken<HttpResult<OrderNumsBean>>(){}.getType());
        http.post(param , this);
    }


    @Override
    public void onHttpOk(int code, HttpResult result) {
        // onHttpOk serves only the count request, so the info is cast to OrderNumsBean. A null
        // info leaves every label unchanged.
        OrderNumsBean orderNumsBean = (OrderNumsBean) result.getInfo();
        if(orderNumsBean!=null){
            // An empty or "0" count shows the bare label, and any other value is added in
            // brackets. Example: waitPay "3" gives the wait-pay label followed by "(3)". A null
            // count matches neither string and is appended as "(null)".
            if("".equals(orderNumsBean.waitPay) || "0".equals(orderNumsBean.waitPay)){
                mWaitPayTv.setText(getString(R.string.wait_order));
            }else{
                mWaitPayTv.setText(getString(R.string.wait_order) + "(" +  orderNumsBean.waitPay +")");
            }
            if("".equals(orderNumsBean.waitDelivery) || "0".equals(orderNumsBean.waitDelivery))
            {
                mWaitSendTv.setText(getString(R.string.wait_send_goods));
            }else {
                mWaitSendTv.setText(getString(R.string.wait_send_goods) +"(" + orderNumsBean.waitDelivery +")");
            }
            if("".equals(orderNumsBean.waitGet) || "0".equals(orderNumsBean.waitGet)){
                mWaitReceiveTv.setText(getString(R.string.wait_receiver_goods));
            }else {
                mWaitReceiveTv.setText(getString(R.string.wait_receiver_goods) + "(" + orderNumsBean.waitGet +")");
            }
        }
    }

    @Override
    public void onHttpFailed(int code, HttpResult result) {

    }

    /**
     * Each case shows exactly one underline and colours exactly one label. Pages 0 to 3 scroll the
     * strip to the all-orders tab at its start, and pages 4 and 5 scroll to the cancel tab at its
     * end, which brings the last two tabs into view.
     */
    private void setTabLineVisiblity(int index){
        int normaColor = ContextCompat.getColor(this,R.color.c_333333);
        int selectColor = ContextCompat.getColor(this, R.color.c_ff2018);
        switch(index){
            case 0:
                mAllOrderIv.setVisibility(View.VISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);
                mWaitSendIv.setVisibility(View.INVISIBLE);
                mWaitReceiveIv.setVisibility(View.INVISIBLE);
                mCompleteIv.setVisibility(View.INVISIBLE);
                mCancelIv.setVisibility(View.INVISIBLE);
                mAllOrderTv.setTextColor(selectColor);
                mWaitPayTv.setTextColor(normaColor);
                mWaitSendTv.setTextColor(normaColor);
                mWaitReceiveTv.setTextColor(normaColor);
                mCompleteTv.setTextColor(normaColor);
                mCancelTv.setTextColor(normaColor);
                scrollToLocation(mAllOrderTv);
                break;
            case 1:
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.VISIBLE);
                mWaitSendIv.setVisibility(View.INVISIBLE);
                mWaitReceiveIv.setVisibility(View.INVISIBLE);
                mCompleteIv.setVisibility(View.INVISIBLE);
                mCancelIv.setVisibility(View.INVISIBLE);
                mAllOrderTv.setTextColor(normaColor);
                mWaitPayTv.setTextColor(selectColor);
                mWaitSendTv.setTextColor(normaColor);
                mWaitReceiveTv.setTextColor(normaColor);
                mCompleteTv.setTextColor(normaColor);
                mCancelTv.setTextColor(normaColor);
                scrollToLocation(mAllOrderTv);

                break;
            case 2:
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);
                mWaitSendIv.setVisibility(View.VISIBLE);
                mWaitReceiveIv.setVisibility(View.INVISIBLE);
                mCompleteIv.setVisibility(View.INVISIBLE);
                mCancelIv.setVisibility(View.INVISIBLE);
                mAllOrderTv.setTextColor(normaColor);
                mWaitPayTv.setTextColor(normaColor);
                mWaitSendTv.setTextColor(selectColor);
                mWaitReceiveTv.setTextColor(normaColor);
                mCompleteTv.setTextColor(normaColor);
                mCancelTv.setTextColor(normaColor);
                scrollToLocation(mAllOrderTv);
                break;
            case 3:
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);
                mWaitSendIv.setVisibility(View.INVISIBLE);
                mWaitReceiveIv.setVisibility(View.VISIBLE);
                mCompleteIv.setVisibility(View.INVISIBLE);
                mCancelIv.setVisibility(View.INVISIBLE);
                mAllOrderTv.setTextColor(normaColor);
                mWaitPayTv.setTextColor(normaColor);
                mWaitSendTv.setTextColor(normaColor);
                mWaitReceiveTv.setTextColor(selectColor);
                mCompleteTv.setTextColor(normaColor);
                mCancelTv.setTextColor(normaColor);
                scrollToLocation(mAllOrderTv);
                break;
            case 4:
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);
                mWaitSendIv.setVisibility(View.INVISIBLE);
                mWaitReceiveIv.setVisibility(View.INVISIBLE);
                mCompleteIv.setVisibility(View.VISIBLE);
                mCancelIv.setVisibility(View.INVISIBLE);
                mAllOrderTv.setTextColor(normaColor);
                mWaitPayTv.setTextColor(normaColor);
                mWaitSendTv.setTextColor(normaColor);
                mWaitReceiveTv.setTextColor(normaColor);
                mCompleteTv.setTextColor(selectColor);
                mCancelTv.setTextColor(normaColor);
                scrollToLocation(mCancelTv);
                break;
            case 5:
                mAllOrderIv.setVisibility(View.INVISIBLE);
                mWaitPayIv.setVisibility(View.INVISIBLE);
                mWaitSendIv.setVisibility(View.INVISIBLE);
                mWaitReceiveIv.setVisibility(View.INVISIBLE);
                mCompleteIv.setVisibility(View.INVISIBLE);
                mCancelIv.setVisibility(View.VISIBLE);
                mAllOrderTv.setTextColor(normaColor);
                mWaitPayTv.setTextColor(normaColor);
                mWaitSendTv.setTextColor(normaColor);
                mWaitReceiveTv.setTextColor(normaColor);
                mCompleteTv.setTextColor(normaColor);
                mCancelTv.setTextColor(selectColor);
                scrollToLocation(mCancelTv);
                break;
        }
    }
    /**
     * The view's screen x is converted to its x within the scrolled tab strip and used as the
     * scroll position.
     */
    private void scrollToLocation(View v){
        // Example: strip at screen x 0 and already scrolled by 200, with the view at screen x
        // 1150, gives x = 1150 - 0 + 200 = 1350, the view's offset inside the strip.
        // HorizontalScrollView caps the scroll at its maximum, so the end tabs stop at the edge.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int[] hsLocation = new int[2];
        mTabHs.getLocationOnScreen(hsLocation);
        int x = location[0] - hsLocation[0] + mTabHs.getScrollX();
        mTabHs.scrollTo(x , mTabHs.getScrollY());
    }

    /**
     * Visibility only switches between VISIBLE and GONE; an INVISIBLE title bar is left as it is
     * in both branches.
     */
    public void setTitleLayoutState(boolean show){
        if(show){
            if(mTitleLayout.getVisibility() == View.GONE){
                mTitleLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if(mTitleLayout.getVisibility() == View.VISIBLE){
                mTitleLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adding the same listener twice makes it receive each event twice.
     */
    public void registerMyTouchListener(MyTouchListener listener){
        myTouchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners run before normal dispatch and cannot consume the event. The return value
        // comes from super alone.
        for(MyTouchListener listener : myTouchListeners){
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
