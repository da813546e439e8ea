/*
 * Shared base FragmentActivity for the app's screens. onCreate creates a DHttp that reports back
 * to this activity, registers the activity with DActivityManager, reads the screen size and two
 * saved preferences, and sets up an ImmersionBar status bar; onDestroy undoes the registration and
 * releases the bar. The first onResume looks up the common title-bar views, which the header
 * setter helpers then fill in. Each resume also refreshes a shop banner held statically in
 * BaseApplication. Navigation goes through pushView, pushViewForResult and animFinish, which add
 * slide transitions; the back key on a root screen needs two presses within 3 seconds to exit.
 */
package library.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.DConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import library.DActivityManager;
import library.http.DHttp;
import library.http.HttpResult;
import library.imageload.LoadImage;
import library.utils.CollectInfoUtil;
import library.utils.DL;
import library.utils.DT;
import library.utils.LoadUtil;
import library.utils.PermissionUtils;
import library.utils.ReadOrWriteUtil;
import library.utils.SPUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity implements DHttp.DHttpCallBack {
    /**
     * Created in onCreate with this activity as its callback; the results arrive in onHttpOk and
     * onHttpFailed.
     */
    protected DHttp http;
    /**
     * Overwritten on every onResume with the class name of the running task's top activity.
     */
    private String runningActivity;
    /**
     * When true, the back key goes through exit(), which needs a double press, instead of closing
     * the screen at once.
     */
    protected boolean isRoot = false;
    /**
     * 当前手机的屏幕宽度,高度
     */
    public int screenWidth, screenHeight;


    /**
     * 列表每行条数,默认1
     */
    public int displayCols = 1;
    /**
     * Loaded in onCreate from the "is_new_version" preference, defaulting to 0.
     */
    public int isNewVersion = 0;
    /**
     * 是否为第一次可见
     */
    private boolean isFirstResume = true;

    /**
     * Read by startActivityForResult to decide whether to play the slide transition; startActivity
     * sets it back to true after each call.
     */
    public boolean animation = true;
    /**
     * Stays null when isImmersionBarEnabled returns false, and then setTitleBar and onDestroy skip
     * it.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Filled by onInitTitleView; each stays null if the current layout has no view with the
     * matching id.
     */
    private LinearLayout headerLayout;
    private TextView headerTitle;
    private LinearLayout headerLeftIcon;
    private ImageView headerRightIcon;
    private TextView headerRightText;

    /**
     * Runs from setTitleBar on the first onResume, so setters called from a subclass's onCreate
     * see null fields unless the subclass calls this method first.
     */
    public void onInitTitleView() {
        headerLayout = (LinearLayout) findViewById(R.id.common_title_layout);
        headerTitle = (TextView) findViewById(R.id.title);
        headerLeftIcon = (LinearLayout) findViewById(R.id.return_ll);
        headerRightIcon = (ImageView) findViewById(R.id.other_btn);
        headerRightText = (TextView) findViewById(R.id.other_tv);
    }

    /**
     * 设置header title栏标题
     */
    protected void setTitleText(int resid) {
        if (headerTitle != null) {
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(resid);
        }

    }

    /**
     * 设置header title栏标题
     */
    protected void setTitleText(String resid) {
        if (headerTitle != null) {
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(resid);
        }

    }

    /**
     * 设置header title栏标题点击事件
     */
    protected void setTitleOnClickListener(View.OnClickListener onClickListener) {

        if (headerTitle != null) {
            headerTitle.setClickable(true);
            headerTitle.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置左侧头像按钮,并设置按钮点击为默认退回界面事件
     */
    protected void setLeftHeadIcon(int resid) {
        if (headerLeftIcon != null) {
            // -1 hides the back button; any other value shows it and wires it to animFinish, and
            // the value itself is not applied to any view.
            if (resid == -1) {
                headerLeftIcon.setVisibility(View.GONE);
            } else {
                headerLeftIcon.setVisibility(View.VISIBLE);
                headerLeftIcon.setEnabled(true);
                headerLeftIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animFinish();
                    }
                });
            }

        }
    }

    /**
     * 设置左侧头像按钮及其事件
     */
    protected void setLeftHeadIcon(int resid, View.OnClickListener onClickListener) {
        if (headerLeftIcon != null) {
            headerLeftIcon.setVisibility(View.VISIBLE);
            headerLeftIcon.setOnClickListener(onClickListener);
        }

    }

    /**
     * 设置右侧头像按钮图片地址及其事件,用于title中前景点击图标，如删除按钮
     */
    protected void setRightHeadIcon(int resid, View.OnClickListener onClickListener) {
        if (headerRightIcon != null) {
            headerRightIcon.setVisibility(View.VISIBLE);
            headerRightIcon.setImageResource(resid);
            headerRightIcon.setOnClickListener(onClickListener);
        }

    }

    /**
     * Only makes the icon clickable; any listener set earlier stays in place.
     */
    public void setRightHeadIcon(int resid) {
        if (headerRightIcon != null) {
            headerRightIcon.setVisibility(View.VISIBLE);
            headerRightIcon.setImageResource(resid);
            headerRightIcon.setClickable(true);
        }
    }


    /**
     * 设置header右侧文字显示并设置其点击事件, 用于取代右侧+号添加按钮;
     */
    protected void setHeaderRightText(String rightText, View.OnClickListener onClickListener) {
        // Null or empty text keeps the current text, and a null listener keeps any earlier
        // listener.
        headerRightText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(rightText))
            headerRightText.setText(rightText);
        if (onClickListener != null)
            headerRightText.setOnClickListener(onClickListener);
    }

    protected void setHeaderRightText(int resid, View.OnClickListener onClickListener) {
        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setText(resid);
        if (onClickListener != null)
            headerRightText.setOnClickListener(onClickListener);
    }

    protected void setHeaderRightText(int resid, int textColorId, View.OnClickListener onClickListener) {
        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setText(resid);
        // textColorId is a color resource id, resolved to a color int through ContextCompat.
        headerRightText.setTextColor(ContextCompat.getColor(this, textColorId));
        if (onClickListener != null)
            headerRightText.setOnClickListener(onClickListener);
    }

    /**
     * Runs from the first onResume, after the subclass has set its layout. It applies the
     * title bar only when mImmersionBar was created in onCreate.
     */
    protected void setTitleBar() {
        onInitTitleView();
        if (headerLayout != null && mImmersionBar != null) {
            // Re-initialises the bar set up in onCreate before attaching the header.
            mImmersionBar.reset().init();
            // Pads the header so it sits below the status bar drawn by ImmersionBar.
            ImmersionBar.setTitleBar(this, headerLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before subclasses issue requests; its callbacks land in onHttpOk and
        // onHttpFailed.
        http = new DHttp(this);
        // 将当前Activity实例添加到栈
        DActivityManager.addActivity(this);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        // The (int) cast throws ClassCastException if the stored value is not an Integer; the same
        // applies to is_new_version.
        displayCols = (int) SPUtils.get(this, "tag_list_num", 1);

        isNewVersion = (int) SPUtils.get(this, "is_new_version", 0);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 默认颜色系统
        if (isImmersionBarEnabled()) {
            // Subclasses can return false from isImmersionBarEnabled to skip this, leaving
            // mImmersionBar null.
            initImmersionBar();
        }

        mCollectInfoUtil = CollectInfoUtil.getInstance(this);

    }

    private long beginTime;

    @Override
    protected void onResume() {
        super.onResume();

        //如果有活动正在进行
        String bd_id_shop = (String) SPUtils.get(getApplicationContext(), "bd_id_shop", "");
        String name = (String) SPUtils.get(getApplicationContext(), "name", "");
        String head_ico = (String) SPUtils.get(getApplicationContext(), "head_ico", "");
        // An empty saved shop id hides the shared banner; otherwise the banner shows the saved
        // name and loads the saved icon URL into its image, passing R.drawable.sortlogo to
        // LoadImage as well.
        if (StringUtils.isEmpty(bd_id_shop) || bd_id_shop == null) {
            BaseApplication.newBDShopShow.setVisibility(View.GONE);
        } else {
            BaseApplication.newBDShopShow.setVisibility(View.VISIBLE);
            BaseApplication.tv_bd_shop_name.setText(name);
            LoadImage.displayImage(head_ico, BaseApplication.iv_bd_shop_icon, R.drawable.sortlogo);//设置头像
        }

        // The shared last-interaction time is refreshed here and on every touch release in
        // dispatchTouchEvent.
        BaseApplication.touchTime = System.currentTimeMillis();

        //友盟统计
        MobclickAgent.onResume(this);

        //分析界面跳转
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the class name of the top activity in the most recent task.
        runningActivity = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        // Done only once per instance, when the subclass has already set its layout, so the title
        // views can be found.
        if (isFirstResume) {
            setTitleBar();
            isFirstResume = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //友盟
    }

    protected CollectInfoUtil mCollectInfoUtil;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP does anything; every event is still passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            BaseApplication.touchTime = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Returning true for the back key stops the default handling from finishing the activity a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //没有返回页面,退出
            if (!isRoot) {
                animFinish();
                return true;
            }
            //此处退出程序
            exit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Starts at 0, so the first back press always shows the exit notice.
     */
    private long clickTime = 0L;

    /**
     * 退出程序
     */
    private void exit() {
        // Example: a press at t=10000 shows the notice and stores 10000; a press at 11500 (1500 ms
        // later) exits, while one at 14000 (4000 ms later) shows the notice again.
        if ((System.currentTimeMillis() - clickTime) > 3000) {
            DT.showShort(this, getString(R.string.exit_app_notice));
            clickTime = System.currentTimeMillis();
        } else {
            DT.stopToast();
            Log.e("MainActivity", "exit application");
            // Deletes the cached city.txt and clears the login_success flag, then finishes only
            // this activity; other activities in DActivityManager are left open.
            ReadOrWriteUtil.deleteFolder(new File(DConfig.FILE_PATH + "city.txt"));
            SPUtils.remove(this, "login_success");
            animFinish();
        }
    }


    /**
     * 打开另一个Activity
     *
     * @param cls
     * @param animated
     */
    public void pushView(Class<?> cls, boolean animated) {
        pushView(cls, null, animated);
    }

    /**
     * 打开另一个Activity
     *
     * @param cls
     * @param bundle
     * @param animated
     */
    public void pushView(Class<?> cls, Bundle bundle, boolean animated) {
        // With animated true, the start goes through LoadUtil.loadView with 1000 in the slot where
        // pushViewForResult passes its requestCode.
        if (animated == true) {
            //增加loading
            LoadUtil.loadView(this, cls, bundle, 1000);
        } else {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        animation = false;
        DL.e("animation==" + animation);
        if (animation) {
            // Activity的切换动画
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        }
        // Leaves the flag true afterwards, so a later startActivityForResult plays its slide
        // unless a caller clears the flag first.
        animation = true;
    }

    public void pushViewForResult(Class<?> cls, int requestCode, boolean animated) {
        pushViewForResult(cls, requestCode, null, animated);
    }

    /**
     * 打开另一个Activity
     *
     * @param cls
     * @param bundle
     * @param animated 只针对put类Activity goalView
     */
    public void pushViewForResult(Class<?> cls, int requestCode, Bundle bundle, boolean animated) {
        if (animated == true) {
            //增加loading
            LoadUtil.loadView(this, cls, bundle, requestCode);
        } else {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // A false flag skips the slide for this one call only, because it is reset to true here.
        if (animation) {
            // Activity的切换动画
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        } else {
            animation = true;
        }
    }

    /**
     * 关闭请求动画
     */
    public void animFinish() {
        // overridePendingTransition must come right after finish() to replace that exit animation
        // with the reverse slide.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish() while the focused view still exists, so its
        // window token can be used.
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 切换Fragment
     *
     * @param containerViewId
     * @param fragment
     */
    protected void setFragment(int containerViewId, BaseFragment fragment) {
        // addToBackStack lets the back key restore the replaced fragment; commit() throws
        // IllegalStateException if called after the activity state is saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity may already be gone from the list if a DActivityManager finish method
        // removed it; in that case this call removes nothing.
        DActivityManager.removeActivity(this);
        if (null != imm) {
            imm = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 授权结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils handles the result before the framework's default handling runs.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 是否可以使用沉浸式,默认为true
     */
    protected boolean isImmersionBarEnabled() {
        // Override to return false to skip ImmersionBar setup for a screen.
        return true;
    }

    /**
     * Empty hook; subclasses override it to handle DHttp results by request id.
     */
    @Override
    public void onHttpOk(int id, HttpResult httpResult) {

    }

    @Override
    public void onHttpFailed(int id, HttpResult httpResult) {

    }

    protected void initImmersionBar() {
        // Applies default settings first, then sets the status bar color to R.color.c_ff2018 with
        // fitsSystemWindows so content is laid out below the status bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.reset().init();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.c_ff2018).navigationBarWithKitkatEnable(false).keyboardEnable(true).init();  //解决软键盘与底部输入框冲突问题
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void loginSuccess() {

    }

    /**
     * Works only when some view has focus, since its window token is needed; the
     * InputMethodManager is fetched once and kept in imm.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (imm != null)) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetched lazily by hideSoftKeyBoard and set to null in onDestroy.
     */
    private InputMethodManager imm;
}
