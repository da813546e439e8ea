package library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import library.http.DHttp;
import library.http.HttpResult;
import library.utils.LoadUtil;
import library.utils.SPUtils;
import library.utils.ScreenUtils;

/**
 * Base for fragments: its own DHttp, the shared display settings and lazy loading. ViewPager
 * pages get setUserVisibleHint, which sets isVisible and calls lazyLoad when a page is shown.
 */
public class BaseFragment extends Fragment implements DHttp.DHttpCallBack {
    protected DHttp http;
    /**
     * 是否可见(ViewPager 中的当前页)
     */
    protected boolean isVisible;
    /**
     * 视图是否已创建
     */
    protected boolean isPrepared;
    public int isNewVersion = 0;
    /**
     * 当前手机的屏幕宽度
     */
    public int screenWidth;
    /**
     * 列表每行条数,默认1
     */
    public int displayCols = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so a page made visible before its view exists can already post.
        if (http == null) {
            http = new DHttp(context);
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
        displayCols = (int) SPUtils.get(context, "tag_list_num", 1);
        isNewVersion = (int) SPUtils.get(context, "is_new_version", 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 页面变为可见时调用, 子类按需加载数据
     */
    public void lazyLoad() {
    }

    /**
     * The fragment's own resume counts as one: the tabs load on the call after the first, so a tab
     * shown for the first time (its own resume, then the page's call) loads then.
     */
    @Override
    public void onResume() {
        super.onResume();
        myResume();
    }

    /**
     * 所在页面 onResume 或切换到此页时由页面调用
     */
    public void myResume() {
    }

    /**
     * 登录成功回到此页(见 LoadUtil)
     */
    public void loginSuccess() {
    }

    /**
     * 打开另一个Activity
     */
    public void pushView(Class<?> cls, boolean animated) {
        pushView(cls, null, animated);
    }

    public void pushView(Class<?> cls, Bundle bundle, boolean animated) {
        if (animated) {
            LoadUtil.loadView(this, cls, bundle, 1000);
        } else {
            Intent intent = new Intent(getActivity(), cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    public void pushViewForResult(Class<?> cls, int requestCode, boolean animated) {
        pushViewForResult(cls, requestCode, null, animated);
    }

    public void pushViewForResult(Class<?> cls, int requestCode, Bundle bundle, boolean animated) {
        if (animated) {
            LoadUtil.loadView(this, cls, bundle, requestCode);
        } else {
            Intent intent = new Intent(getActivity(), cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoadUtil.onFragmentResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult bean) {

    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult bean) {

    }
}
