/*
 * Logs in from a stored session and opens the me tab from the main screen. It then follows the QR
 * code entry and checks that the account text and the code image both give hlj001, reading the
 * image back with ZXing.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import phone.activity.coupon.MyCouponActivityTest;

/** The me tab's QR code entry shows the shop's account as a QR code that reads back. */
public class QRCodeActivityTest extends AppTest {

    @Test
    public void showsTheAccountAsQrCode() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        View me = MyCouponActivityTest.meTab(main);
        // A coupon count starting with 2 shows that the me tab's data has loaded, so the QR entry
        // is not tapped too early.
        waitFor(() -> ((TextView) me.findViewById(R.id.tv_coupon_num)).getText().toString().startsWith("2"));
        me.findViewById(R.id.ll_qr_code).performClick();
        QRCodeActivity qr = next(main, QRCodeActivity.class);
        assertEquals("hlj001", ((TextView) qr.findViewById(R.id.tv_qr_code)).getText().toString());
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The pixels are copied into one array with a stride equal to the width.
        // RGBLuminanceSource turns them into luminance, HybridBinarizer thresholds that for
        // QRCodeReader, and decode throws if it finds no code.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        assertEquals("hlj001", new QRCodeReader().decode(read).getText());
    }
}
