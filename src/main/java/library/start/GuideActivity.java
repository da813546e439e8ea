/*
 * Shows a swipeable series of guide pages in a ViewPager, then leaves for the login or main
 * screen. initView reads the stored auto-login flag and the image paths passed in the launching
 * intent. setGuide then turns each path into an inflated page collected in viewList for
 * MyPageAdapter. Tapping the skip text, or the start area on the final page, records that the
 * guide has been seen and picks the next screen from the stored auto-login flag and key.
 */
package library.start;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.common.URLS;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.utils.SPUtils;

import phone.activity.other.MainActivity;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    private LayoutInflater mInflater;
    /**
     * Replaced by the intent's guideData list whenever extras exist; that list can be null, which
     * setGuide treats like an empty one.
     */
    private List<String> list = new ArrayList<>();
    private String autoLogin;
    private MyPageAdapter adapter;
    private List<View> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        tvJump.setOnClickListener(this);
        // Stored as a string, so later checks compare against "true" rather than a boolean.
        autoLogin = (String) SPUtils.get(this, "auto_login", "false");
        //接收数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list = bundle.getStringArrayList("guideData");
        }
        setGuide();
    }

    private void setGuide() {
        // With no image paths, one closing page with a bundled image is added so the pager still
        // has a page and a start area.
        if (list == null || list.isEmpty()) {
            View end = mInflater.inflate(R.layout.guide_end, null);
            ImageView end_iv = end.findViewById(R.id.iv_guide_end);
            end_iv.setImageResource(R.drawable.normal318);
            LinearLayout end_ll = end.findViewById(R.id.start_ll);
            end_ll.setOnClickListener(this);
            viewList.add(end);
        }
        //引导页
        for (int i = 0; list != null && i < list.size(); i++) {
            View view;
            ImageView guide_iv;
            // Only the last path gets the closing layout with the clickable start area; e.g. three
            // paths give two plain pages followed by one closing page. Each image is loaded from
            // URLS.baseUrl plus the path, with a bundled placeholder.
            if (i == list.size() - 1) {
                view = mInflater.inflate(R.layout.guide_end, null);
                guide_iv = view.findViewById(R.id.iv_guide_end);
                LoadImage.displayImage(URLS.baseUrl + list.get(i), guide_iv, R.drawable.normal318);
                LinearLayout end_ll = view.findViewById(R.id.start_ll);
                end_ll.setOnClickListener(this);
                viewList.add(view);
            } else {
                view = mInflater.inflate(R.layout.guide_view, null);
                guide_iv = view.findViewById(R.id.iv_guide);
                LoadImage.displayImage(URLS.baseUrl + list.get(i), guide_iv, R.drawable.normal318);
                viewList.add(view);
            }
        }
        if (adapter == null) {
            adapter = new MyPageAdapter();
        }
        adapter.setList(viewList);
        vpGuide.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_ll:
            case R.id.tv_jump:
                // Clearing isFirst lets SplashActivity skip the guide on later launches unless the
                // server data has is_show set to 1.
                SPUtils.put(this, "isFirst", false);
                handlerJump();
                finish();
                break;
        }
    }
    /**
     * 跳转到主页面
     */
    private void handlerJump() {
        // The main screen opens only when auto-login is on and a non-empty key is stored; every
        // other case goes to login.
        if (autoLogin.equals("true")) {
            String key = (String) SPUtils.get(this, "key", "");
            if (key.length() > 0) {
                pushView(MainActivity.class, false);
            } else {
                pushView(LoginActivity.class, false);
            }
        } else {
            pushView(LoginActivity.class, false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().init();
    }
}
