/*
 * Runs the main screen: a ViewPager of five fragments driven by a bottom menu, with badges for the
 * cart count and unread messages. Menu taps, page changes reported by the adapter and EventBus
 * events all move the pager. A selection goes through selectFragment, which restyles the menu for
 * the current isNewVersion, logs an analytics event and lets resume refresh the fragment shown.
 * The presenters report the cart count through setShopCarNum and unread messages through
 * setMsgStatus. Touch events are also passed on to listeners that fragments register here.
 */
package phone.activity.other;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AssortBean;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.mvp.presenter.GoodPresenter;
import com.calmemex.cfseller.mvp.presenter.GoodPresenterImpl;
import com.calmemex.cfseller.mvp.presenter.HomePresenter;
import com.calmemex.cfseller.mvp.presenter.HomePresenterImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.calmemex.cfseller.mvp.view.HomeView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import library.DActivityManager;
import library.base.BaseActivity;
import library.http.HttpResult;
import library.utils.DUtils;
import library.utils.PermissionUtils;
import library.utils.SPUtils;
import library.view.banner.BannerImgInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import phone.adapter.other.FragmentViewPagerAdapter;
import phone.fragment.AllCategoriesFragment;
import phone.fragment.HomeFragment;
import phone.fragment.MsgFragment;
import phone.fragment.ShopCenterFragment;
import phone.fragment.ShoppingCartFragmentV2;

public class MainActivity extends BaseActivity implements GoodView, HomeView {

    private FragmentViewPagerAdapter adapter;
    /**
     * The index in this list is the tab position: 0 home, 1 categories, 2 cart, 3 messages, 4 shop
     * center. onClick, resume and the casts inside resume all rely on this order, which initView
     * sets.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R.id.shop_car_num_tv)
    TextView shopCarNumTv;
    @BindView(R.id.shop_car_iv)
    ImageView shopCarIv;
    @BindView(R.id.rl_shop_car)
    RelativeLayout rlShopCar;
    @BindView(R.id.msg_iv)
    ImageView ivMsg;
    @BindView(R.id.msg_num_tv)
    TextView msgNumTv;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_replenishment)
    ImageView ivReplenishment;
    @BindView(R.id.iv_personal_center)
    ImageView ivPersonalCenter;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_replenishment)
    TextView tvReplenishment;
    @BindView(R.id.tv_shop_car)
    TextView tvShopCar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_personal_center)
    TextView tvPersonalCenter;
    @BindView(R.id.ll_shop_car)
    LinearLayout llShopCar;
    @BindView(R.id.ll_personal_center)
    LinearLayout llPersonalCenter;
    @BindView(R.id.ll_replenishment)
    LinearLayout llReplenishment;

    private GoodPresenter presenter;
    private HomePresenter homePresenter;
    /**
     * Shop status read from shared preferences in onCreate. A missing entry gives the empty
     * string.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isRoot = true;
        setContentView(R.layout.phone_activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. While registered, posted UpdateEvents
        // reach onEventMainThread.
        EventBus.getDefault().register(this);

        DUtils.checkVersion(this);
        // The stored value is cast to String, so it must have been saved as one. The status check
        // below runs for every value except "3", including the empty default.
        status = (String) SPUtils.get(this, "shop_status", "");
        if (!status.equals("3")) {
            DUtils.checkStatus(this, http, true, Constant.MAIN);
        }

        // All six permissions are requested together at startup under request code 16.
        PermissionUtils.requestPermissions(this, 16, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        });
        // initView must run first, because initData may call selectFragment and setCurrentItem,
        // and both need the adapter and the filled fragment list.
        initView();
        initData();

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.c_ff2018)
                .navigationBarWithKitkatEnable(false)
                .keyboardEnable(true)
                .init();

    }

    private void initData() {
        presenter = new GoodPresenterImpl(this, this);
        // The count comes back through setShopCarNum, which sets the cart badge.
        presenter.getShopCarNum(false);

        homePresenter = new HomePresenterImpl(this, this);

        Bundle bundle = getIntent().getExtras();
        // When the launching intent has extras, the tab is read from the "tab" key. A missing key
        // gives 0.
        if (bundle != null) {
            selectFragment(bundle.getInt("tab"));
            viewPager.setCurrentItem(bundle.getInt("tab"));
        }
    }

    private void initView() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new AllCategoriesFragment());
        fragmentList.add(new ShoppingCartFragmentV2());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new ShopCenterFragment());

        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragmentList);
        // Page changes the adapter reports go to selectFragment, so the menu styling follows the
        // pager.
        adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                selectFragment(i);
            }
        });

        // resume has no branch for tab 0, so selecting the first tab does not refresh
        // HomeFragment. myResume is therefore called directly here.
        selectFragment(0);
        //进入第一页主动刷新一次
        ((HomeFragment) fragmentList.get(0)).myResume();
    }

    @OnClick({R.id.ll_home, R.id.ll_replenishment, R.id.rl_shop_car, R.id.rl_msg, R.id.ll_personal_center})
    public void onClick(View view) {
        // Each menu entry only sets the pager item. selectFragment is not called here, so
        // restyling depends on the page-change listener set in initView.
        switch (view.getId()) {
            case R.id.ll_home:
                //首页
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_replenishment:
                //补货
                viewPager.setCurrentItem(1);
                // Besides moving to tab 1, this posts an UpdateEvent built with type 13 and number
                // 1. This activity's own subscriber handles type 13 by finishing the other
                // activities and setting the tab again.
                EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", null));
                break;
            case R.id.rl_shop_car:
                //购物车
                viewPager.setCurrentItem(2);
                break;
            case R.id.rl_msg:
                //消息
                viewPager.setCurrentItem(3);
                break;
            case R.id.ll_personal_center:
                //我的
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Restyles the menu in two passes: first each tab gets its unselected look for the current
     * isNewVersion, then tab i gets its selected look and its analytics event. Example: with
     * isNewVersion 1 and i 2, all labels turn c_FFD075 with no background, then tvShopCar turns
     * c_FFFF51 on menu_2019_activate_bg. With isNewVersion other than 0 or 1, the reset is skipped
     * and only the chosen label is recolored c_ff2018.
     */
    private void selectFragment(int i) {

        if (isNewVersion == 0) {
            ivHome.setImageResource(R.mipmap.home_2018_icon);
            ivReplenishment.setImageResource(R.mipmap.sort_2018_icon);
            shopCarIv.setImageResource(R.mipmap.cart_2018_icon);
            ivMsg.setImageResource(R.mipmap.msg_2018_icon);
            ivPersonalCenter.setImageResource(R.mipmap.my_2018_icon);
            llMenu.setBackgroundResource(R.drawable.bg_main_menu);

            tvHome.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            tvReplenishment.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            tvShopCar.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            tvMsg.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
            tvPersonalCenter.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
        } else if (isNewVersion == 1) {
            ivHome.setImageResource(R.mipmap.home_2019_icon);
            ivReplenishment.setImageResource(R.mipmap.sort_2019_icon);
            shopCarIv.setImageResource(R.mipmap.cart_2019_icon);
            ivMsg.setImageResource(R.mipmap.msg_2019_icon);
            ivPersonalCenter.setImageResource(R.mipmap.my_2019_icon);
            llMenu.setBackgroundResource(R.drawable.btn_red_top);

            tvHome.setTextColor(ContextCompat.getColor(this, R.color.c_FFD075));
            tvReplenishment.setTextColor(ContextCompat.getColor(this, R.color.c_FFD075));
            tvShopCar.setTextColor(ContextCompat.getColor(this, R.color.c_FFD075));
            tvMsg.setTextColor(ContextCompat.getColor(this, R.color.c_FFD075));
            tvPersonalCenter.setTextColor(ContextCompat.getColor(this, R.color.c_FFD075));

            // Clearing the label backgrounds removes the active background from the tab selected
            // before. Without this, two tabs would look selected.
            tvHome.setBackground(null);
            tvReplenishment.setBackground(null);
            tvShopCar.setBackground(null);
            tvMsg.setBackground(null);
            tvPersonalCenter.setBackground(null);
        }

        // An index outside 0–4 matches no case, so every tab stays unselected, but resume still
        // runs.
        switch (i) {
            case 0:

                if (isNewVersion == 0) {
                    ivHome.setImageResource(R.mipmap.home_2018_fill_icon);
                }
                if (isNewVersion == 1) {
                    tvHome.setTextColor(ContextCompat.getColor(this, R.color.c_FFFF51));
                    tvHome.setBackgroundResource(R.drawable.menu_2019_activate_bg);
                } else {
                    tvHome.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                }
                // Each tab sends its own analytics event id through MobclickAgent when it is
                // selected.
                MobclickAgent.onEvent(this, "event_1");
                break;
            case 1:
                if (isNewVersion == 0) {
                    ivReplenishment.setImageResource(R.mipmap.sort_2018_fill_icon);
                }
                if (isNewVersion == 1) {
                    tvReplenishment.setTextColor(ContextCompat.getColor(this, R.color.c_FFFF51));
                    tvReplenishment.setBackgroundResource(R.drawable.menu_2019_activate_bg);
                } else {
                    tvReplenishment.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                }
                MobclickAgent.onEvent(this, "event_6");
                break;
            case 2:
                if (isNewVersion == 0) {
                    shopCarIv.setImageResource(R.mipmap.cart_2018_fill_icon);
                }
                if (isNewVersion == 1) {
                    tvShopCar.setTextColor(ContextCompat.getColor(this, R.color.c_FFFF51));
                    tvShopCar.setBackgroundResource(R.drawable.menu_2019_activate_bg);
                } else {
                    tvShopCar.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                }
                MobclickAgent.onEvent(this, "event_10");
                break;
            case 3:
                if (isNewVersion == 0) {
                    ivMsg.setImageResource(R.mipmap.msg_2018_fill_icon);
                }
                if (isNewVersion == 1) {
                    tvMsg.setTextColor(ContextCompat.getColor(this, R.color.c_FFFF51));
                    tvMsg.setBackgroundResource(R.drawable.menu_2019_activate_bg);
                } else {
                    tvMsg.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                }
                MobclickAgent.onEvent(this, "event_5");
                break;
            case 4:
                if (isNewVersion == 0) {
                    ivPersonalCenter.setImageResource(R.mipmap.my_2018_fill_icon);
                }
                if (isNewVersion == 1) {
                    tvPersonalCenter.setTextColor(ContextCompat.getColor(this, R.color.c_FFFF51));
                    tvPersonalCenter.setBackgroundResource(R.drawable.menu_2019_activate_bg);
                } else {
                    tvPersonalCenter.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
                }
                MobclickAgent.onEvent(this, "event_9");
                break;
        }

        // Refreshes the fragment at the pager's current item. In initData this runs before
        // setCurrentItem, so it acts on the tab that was shown before the switch, not on i.
        resume();

    }

    @Override
    public void setGoodUI(List<GoodsInfoBean> list) {

    }

    @Override
    public void setTagGoodUI(TagGoodsBean bean) {

    }

    @Override
    public void setAssortmentUI(AssortBean bean) {

    }

    @Override
    public void setKeywordUI(List<KeywordsInfoBean> list) {

    }

    @Override
    public void setShopCarNum(int number) {
        // Making the badge visible first lets a badge hidden by an earlier zero show again. Zero
        // hides it, above 99 shows "99+" (150 gives "99+"), and any other number shows as is (7
        // gives "7").
        shopCarNumTv.setVisibility(View.VISIBLE);
        if (number == 0) {
            shopCarNumTv.setVisibility(View.GONE);
        } else if (number > 99) {
            shopCarNumTv.setText("99+");
        } else {
            shopCarNumTv.setText(number + "");
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
        // REFRESH_SHOPCART_NUM applies the same badge rule as setShopCarNum. Type 11 switches to
        // the tab given by the event's number. Type 13 first finishes all other activities, then
        // switches. Other types are ignored.
        switch (event.getEventType()) {
            case Constant.REFRESH_SHOPCART_NUM://更新购物车数量
                shopCarNumTv.setVisibility(View.VISIBLE);
                if (event.getNumber() == 0) {
                    shopCarNumTv.setVisibility(View.GONE);
                } else if (event.getNumber() > 99) {
                    shopCarNumTv.setText("99+");
                } else {
                    shopCarNumTv.setText(event.getNumber() + "");
                }
                break;
            case 11://切换到指定Tab
                viewPager.setCurrentItem(event.getNumber());
                break;
            case 13://关闭其他页面，并跳转到指定Tab
                DActivityManager.finishOtherAllActivity(this);
                viewPager.setCurrentItem(event.getNumber());
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    private void resume() {
        // Only the cart, message and shop center tabs get a myResume refresh; home and categories
        // are left as they are. Runs on each onResume and at the end of each selectFragment.
        switch (viewPager.getCurrentItem()) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                ((ShoppingCartFragmentV2) fragmentList.get(2)).myResume();
                break;
            case 3:
                ((MsgFragment) fragmentList.get(3)).myResume();
                break;
            case 4:
                ((ShopCenterFragment) fragmentList.get(4)).myResume();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setHttpFailed(int interfaceFlag, HttpResult responseString) {

    }

    @Override
    public void setVoiceTips(String voice) {

    }

    @Override
    public void setModelUI(List<ModuleBean> list) {

    }

    @Override
    public void setBannerUI(ArrayList<BannerImgInfo> bannerList) {

    }

    @Override
    public void setMsgStatus(BlendBean bean) {
        // Unlike the cart badge, the unread count has no 99+ cap.
        if (bean.unread_nums == 0) {
            msgNumTv.setVisibility(View.GONE);
        } else {
            msgNumTv.setVisibility(View.VISIBLE);
            msgNumTv.setText(bean.unread_nums + "");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Resets the bar settings from the base class to defaults and applies them again.
        mImmersionBar
                .reset()
                .init();
    }


    /**
     * Listeners registered by fragments. Because this is an ArrayList, a listener added twice is
     * called twice, and remove drops one occurrence.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    public interface MyTouchListener {
        void onTouchEvent(MotionEvent ev);
    }

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees every event before normal dispatch. The return value comes
        // from super, so listeners cannot consume events. Registering or unregistering from inside
        // onTouchEvent would change the list during this loop and throw
        // ConcurrentModificationException.
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
