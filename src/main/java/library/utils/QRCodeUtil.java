/*
 * Encodes text into a QR code with ZXing and paints it into an ARGB bitmap of the requested size,
 * black for set modules and white elsewhere. Invalid input or any encoding failure yields null.
 */
package library.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * 生成黑白二维码图片, 失败返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        // StringUtils.isEmpty also rejects blank text and the literal "null", so those produce no
        // image.
        if (StringUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 keeps a one-module quiet zone around the code instead of ZXing's wider
            // default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major: point (x, y) goes to index y * width + x, as opaque
                    // black or opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // The exception text is passed to DL.e and the caller gets null.
            DL.e("createQRImage failed: " + e);
            return null;
        }
    }
}
