/*
 * Lets a tester switch the app between a release server and a test server. onCreate shows both
 * addresses and marks the one stored under URL_FLAG, using release when nothing is saved.
 * goDevelop and goTest save the flag and the base address, close every activity and kill the
 * process. The choice therefore takes effect only when the app starts again.
 */
package phone.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;

import library.DActivityManager;
import library.base.BaseActivity;
import library.utils.SPUtils;

public class DebugActivity extends BaseActivity {
    @BindView(R.id.return_ll)
    LinearLayout returnLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.other_tv)
    TextView otherTv;
    @BindView(R.id.other_btn)
    ImageView otherBtn;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.common_title_layout)
    LinearLayout commonTitleLayout;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.tv_url_1)
    TextView tvUrl1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.tv_url_2)
    TextView tvUrl2;

    public static void start(Activity mActivity, int requestCode){
        Intent intent = new Intent(mActivity, DebugActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        ButterKnife.bind(this);
        tvUrl1.setText("http://main.shop.example/");//正式版
        tvUrl2.setText("http://203.0.113.10:7788");//测试版
        // Any stored value other than "release" marks the test row in updateStateByUrl.
        String url =  (String) SPUtils.get(BaseApplication.getmContext(), "URL_FLAG", "release");
        updateStateByUrl(url);

        returnLl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    /**
     * Exactly one of the two check marks is visible. INVISIBLE, unlike GONE, keeps the hidden
     * icon's space, so both rows keep the same layout.
     */
    public void updateStateByUrl(String url){
        // 正式版
        if("release".equals(url)){
            ivRight1.setVisibility(View.VISIBLE);
            ivRight2.setVisibility(View.INVISIBLE);
        } else {
            // 测试版
            ivRight1.setVisibility(View.INVISIBLE);
            ivRight2.setVisibility(View.VISIBLE);
        }
    }

    public void goDevelop(View view) {
        // URL_FLAG drives the check mark on this screen and baseUrl holds the address, so both
        // keys are written together.
        SPUtils.put(this, "URL_FLAG", "release");
        SPUtils.put(this, "baseUrl", "http://main.shop.example/");
        DActivityManager.finishAllActivity();
        // Ending the process after closing all activities means the next launch starts fresh and
        // reads the saved values.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void goTest(View view) {
        SPUtils.put(this, "URL_FLAG", "debug");
        SPUtils.put(this, "baseUrl", "http://203.0.113.10:7788");
        // The same steps as goDevelop, but with the debug flag and the test address.
        DActivityManager.finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
