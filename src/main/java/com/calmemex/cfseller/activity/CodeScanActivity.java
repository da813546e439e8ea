package com.calmemex.cfseller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;
import library.utils.DT;
import library.utils.StringUtils;

/**
 * 扫一扫. The camera is a device this build does not drive: the screen shows the scan frame and
 * takes the code by hand instead. A code goes back as RESULT_OK with "result" (the code) and
 * "type" 1 (search by code), which the callers pass on to PSearchActivity as they are.
 */
public class CodeScanActivity extends BaseActivity {
    @BindView(R.id.sanImg)
    ImageView sanImg;
    @BindView(R.id.lightLay)
    RelativeLayout lightLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scan);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.lightLay, R.id.left_icon, R.id.toCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lightLay:
                // No camera, so no torch: only the button's on/off state changes.
                lightLay.setSelected(!lightLay.isSelected());
                break;
            case R.id.left_icon:
                animFinish();
                break;
            case R.id.toCode:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        final EditText codeEt = new EditText(this);
        codeEt.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle("输入条形码")
                .setView(codeEt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = codeEt.getText().toString().trim();
                        if (StringUtils.isEmpty(code)) {
                            DT.showShort(CodeScanActivity.this, "请输入条形码");
                        } else {
                            returnResult(code);
                        }
                    }
                }).show();
    }

    private void returnResult(String code) {
        Intent intent = new Intent();
        intent.putExtra("result", code);
        intent.putExtra("type", 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
