package phone.activity.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;
import library.utils.QRCodeUtil;
import library.utils.StringUtils;

/**
 * 我的二维码: the shop's account (extra "qrCode") as a QR code, with the account below it.
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_qr_code);
        onInitTitleView();
        setTitleText("我的二维码");
        setLeftHeadIcon(0);
        String qrCode = getIntent().getStringExtra("qrCode");
        // The account is "" until the shop centre's first answer has arrived: nothing to encode.
        if (!StringUtils.isEmpty(qrCode)) {
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(QRCodeUtil.createQRImage(qrCode, 500, 500));
            ((TextView) findViewById(R.id.tv_qr_code)).setText(qrCode);
        }
    }
}
