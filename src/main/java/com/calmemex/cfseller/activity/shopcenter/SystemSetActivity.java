/*
 * Shows a settings screen with the current cache size and app version, a row that clears cached
 * and stored data after confirmation, and a row that opens VersionInfoActivity. onCreate binds
 * views and fills both labels through initData. Tapping the cache row goes through clearDate,
 * whose confirm button deletes data and opens a result dialog; pressing that dialog's OK button
 * recomputes the cache label. The dialog field links showSuccessDiaLog to the listener that
 * dismisses it.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.common.DConfig;

import library.base.BaseActivity;
import library.utils.DUtils;
import library.utils.DataClearUtil;
import library.view.dialog.MaterialDialog;
import library.view.dialog.SafeSetDialogUtil;

import phone.activity.other.VersionInfoActivity;

/**
 * @describe 系统设置
 */
@Deprecated
public class SystemSetActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView headerTitle;
    @BindView(R.id.return_ll)
    LinearLayout headerLeftIcon;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_catch)
    RelativeLayout rlCatch;
    @BindView(R.id.tv_versions)
    TextView tvVersions;
    @BindView(R.id.rl_versions)
    RelativeLayout rlVersions;
    /**
     * Used here only for its fast-double-click check on the cache row.
     */
    private SafeSetDialogUtil dialogUtil;
    private Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_system_set_activity);
        ButterKnife.bind(this);
        headerTitle.setText(getString(R.string.system_set));
        dialogUtil = new SafeSetDialogUtil(this);
        initData();
    }

    /**
     * The whole body sits in one try block, so an exception while measuring the cache also skips
     * the version label, leaving both with the layout's text.
     */
    private void initData() {
        try {
            //初始化缓存数据
            String totalCacheSize = DataClearUtil.getTotalCacheSize(this, DConfig.FILE_PATH);
            if (totalCacheSize != null) {
                tvCache.setText(totalCacheSize);
            } else {
                tvCache.setText("0k");
            }
            //初始化系统版本信息
            String versionName = DUtils.getVersionName(this);
            int appVersionCode = DUtils.getAppVersionCode(this);
            // Example: version name "2.3" with code 15 shows "2.3(15)"; an empty name shows the
            // fixed "1.0.0(1)", and a null name throws into the catch below.
            if (versionName.length()>0) {
                tvVersions.setText(versionName + "("+appVersionCode+")");
            } else {
                tvVersions.setText("1.0.0"+"(1)");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.return_ll, R.id.rl_catch, R.id.rl_versions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:                //左边返回的图标
                animFinish();
                break;
            case R.id.rl_catch:                    //缓存区
                // Only the cache row is guarded, so rapid taps cannot stack confirmation dialogs.
                if (dialogUtil.isFastDoubleClick()) return;
                clearDate();
                break;
            case R.id.rl_versions:                //版本区
                pushView(VersionInfoActivity.class, false);
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearDate() {
        //提示是否要清除缓存
        new MaterialDialog(this).setMessage(getString(R.string.clean_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The three clearing calls run in order before the success dialog, and the
                        // cache label is not refreshed until that dialog's OK button is pressed.
                        DataClearUtil.cleanApplicationData(SystemSetActivity.this);
                        DataClearUtil.clearAllCache(SystemSetActivity.this);
                        //删除应用文件目录下的文件
                        DataClearUtil.delAllFile(DConfig.FILE_PATH);
                        showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, getString(R.string.clean_success),false);
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        }).show();

    }


    /**
     * 修改成功的dialog
     *
     * @param layoutId 弹窗的id
     * @param title    弹窗显示的文字
     */
    public void showSuccessDiaLog(int layoutId, String title, boolean showPromptIcon) {
        View view = View.inflate(SystemSetActivity.this, layoutId, null);//获取View的布局文件
        TextView textViewOk = (TextView) view.findViewById(R.id.tv_know);//获取TextView
        TextView tvMeg = (TextView) view.findViewById(R.id.tv_psw_write_success);
        tvMeg.setText(title);
        if (showPromptIcon) {
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            icon.setBackgroundResource(R.drawable.prompt);
        }
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is measured again after clearing, so the label shows what remains; a
                // null result shows "0K".
                dialog.dismiss();
                try {
                    //刷新缓存数据
                    String totalCacheSize = DataClearUtil.getTotalCacheSize(SystemSetActivity.this, DConfig.FILE_PATH);
                    if (totalCacheSize == null) {
                        tvCache.setText("0K");
                    } else {
                        tvCache.setText(totalCacheSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog = new Dialog(SystemSetActivity.this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Outside touches do not close it, but the back key still cancels a Dialog by default, and
        // then the OK listener never runs and the cache label keeps its old value.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
