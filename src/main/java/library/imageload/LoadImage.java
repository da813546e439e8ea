/*
 * Static helpers that start Glide loads into an ImageView and clear Glide's disk cache. All three
 * load methods build one chain: the request is bound to the view's context, only the original
 * downloaded data is disk-cached, animations are off, and errRes serves as both placeholder and
 * error image. They differ only in the bitmap transform they apply.
 */
package library.imageload;

import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calmemex.cfseller.BaseApplication;

public class LoadImage {
    /**
     * 加载图片(带缓存)
     *
     * @param url
     * @param imageView
     * @param errRes
     */
    public static void displayImage(final String url, final ImageView imageView, final int errRes) {
        try {
            // Any exception while building the request, such as one from a null imageView, is
            // printed and the load is dropped.
            Glide.with(imageView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(errRes)
                    .error(errRes)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载头像（圆角）
     *
     * @param url
     * @param imageView
     * @param errRes
     */
    public static void loadCirclePic(final String url, final ImageView imageView, final int errRes) {
        try {
            // asBitmap comes before transform so GlideRoundTransform receives a Bitmap; an
            // animated source is shown as one still frame.
            Glide.with(imageView.getContext())
                    .load(url)
                    .asBitmap()
                    .transform(new GlideRoundTransform(imageView.getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(errRes)
                    .error(errRes)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载头像（90°圆角）
     *
     * @param url
     * @param imageView
     * @param errRes
     */
    public static void loadBigCirclePic(final String url, final ImageView imageView, final int errRes) {
        try {
            // Same chain as loadCirclePic, with GlideCircleTransform in place of
            // GlideRoundTransform.
            Glide.with(imageView.getContext())
                    .load(url)
                    .asBitmap()
                    .transform(new GlideCircleTransform(imageView.getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(errRes)
                    .error(errRes)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除缓存
     */
    public static boolean clearCacheDiskSelf() {
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper the
            // work moves to a new thread; on any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(BaseApplication.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(BaseApplication.getInstance()).clearDiskCache();
            }
            // On the main thread, true only means the clearing thread was started; it may still be
            // running, and its exceptions are not caught here.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
