/*
 * Loads an image file scaled down to roughly fit 480x800, then re-encodes it as JPEG at falling
 * quality until the data is near 100KB. getimage does the sizing and hands the decoded bitmap to
 * compressImage, whose result is returned for upload.
 */
package library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片
 */
public class ImageUtils {

    /**
     * 按比例缩小到不超过 480x800, 再压缩质量到约 100KB 以内
     *
     * @param srcPath 图片路径
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills in the dimensions and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float maxHeight = 800f;
        float maxWidth = 480f;
        int sampleSize = 1;
        // The longer side picks the divisor, truncated to an int: a 1080x1920 portrait gives
        // 1920/800 = 2.4, so 2, and decodes at about 540x960.
        if (w >= h && w > maxWidth) {
            sampleSize = (int) (w / maxWidth);
        } else if (w < h && h > maxHeight) {
            sampleSize = (int) (h / maxHeight);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(sampleSize, 1);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // A path that cannot be decoded returns null and skips compression.
        return bitmap == null ? null : compressImage(bitmap);
    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 100 and stops at 10 even if the data is still larger; integer
        // division means the loop ends once the data is under 101*1024 bytes.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Decoding the final bytes gives a bitmap with the JPEG loss at the same pixel size.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }
}
