/*
 * Shows a payment QR code built from the intent's payMsg and polls the server for that payment's
 * status. A Handler message repeats every two seconds, and each one posts a single status request.
 * onHttpOk ends the screen with result code 101 once the server reports state "1". The isStop flag
 * and the removal of handler messages together end the polling on success, close or destroy.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.QrcodePayResult;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DL;
import library.utils.QRCodeUtil;

public class PayByQRCodeActivity extends BaseActivity {

    @Bind(R.id.bg_iv)
    ImageView mBgIv;
    @Bind(R.id.qr_code_iv)
    ImageView mQrcodeIv;

    private int mType;//12微信，11支付宝
    private String mPayMsg;
    private String mId;
    /**
     * Shared between the handler and the stop paths; once it is true the handler stops
     * rescheduling.
     */
    private boolean isStop = false;

    /**
     * Created as the activity is built on the main thread, so handleMessage runs there; each
     * message sends one request and queues the next one two seconds later, whatever that request
     * returns.
     */
    private Handler mGetResultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isStop){
                getResult();
                mGetResultHandler.sendEmptyMessageDelayed(100,2000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStatusBar = false;
        setContentView(R.layout.activity_pay_by_qrcode);
        ButterKnife.bind(this);

        // Type 12 is the default when the extra is missing; a value other than 12 or 11 keeps the
        // layout's background image.
        mType = getIntent().getIntExtra("type", 12);
        mPayMsg = getIntent().getStringExtra("payMsg");
        mId = getIntent().getStringExtra("id");
        if(mType == 12){
            mBgIv.setImageResource(R.drawable.weixin);
        }else if(mType == 11){
            mBgIv.setImageResource(R.drawable.zfb);
        }
        mQrcodeIv.setImageBitmap(QRCodeUtil.createQRImage(mPayMsg, 350, 350));

        // The first poll runs two seconds after creation, not at once.
        mGetResultHandler.sendEmptyMessageDelayed(100,2000);
    }

    @Override
    public void onDestroy() {
        isStop = true;
        // A null token removes every pending message, so no poll fires after destroy.
        mGetResultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.close_iv)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                isStop = true;
                finish();
                break;
        }
    }


    /**
     * 获取扫码结果
     */
    private void getResult() {
        DL.d("dlb", "get pay result");
        RequestParam request = new RequestParam();
        Map<String, String> params = request.getPostBody();
        // No request code is set, and onHttpOk does not look at it.
        params.put("api_pay_id", mId);
        request.setUrl(URLS.GET_ORDER_PAY_STATUS);
        request.setResultType(new TypeToken<HttpResult<QrcodePayResult>>() {
        }.getType());
        http.showLoading = false;
        http.post(request, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult resultObj) {
        super.onHttpOk(reqCode, resultObj);
        if ("0".equals(resultObj.getErrcode())) {
            QrcodePayResult result = (QrcodePayResult) resultObj.getInfo();
            DL.d("dlb","state === "+result.state);
            // Any other state leaves polling running, so the next tick asks again; 101 is what the
            // starting screen receives as its result code.
            if ("1".equals(result.state)) {
                isStop = true;
                setResult(101);
                finish();
            }
        }
    }
}
