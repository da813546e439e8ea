/*
 * Configures the Universal Image Loader singleton once, with three loader threads at lowered
 * priority, a 10 MB memory cache, and a 20 MB disk cache under the app's store/image directory
 * with MD5-hashed file names. init has to run before the shared ImageLoader loads or displays
 * images.
 */
package library.imageload;

import android.content.Context;

import com.calmemex.cfseller.common.DConfig;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper {
    /**
     * The path ends in a separator, so it names the image directory itself, for example FILE_PATH
     * + "store/image/".
     */
    static String IMAGE_CACHE_PATH = DConfig.FILE_PATH + "store" + File.separator + "image" + File.separator;

    public static void init(Context context) {
        File disCacheDir = new File(IMAGE_CACHE_PATH);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPoolSize(3); // 线程池内加载的数量
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below the default.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.memoryCacheSize(10 * 1024 * 1024); // 缓存在内存大小
        try {
            config.diskCache(new LruDiscCache(disCacheDir, new Md5FileNameGenerator(), 20 * 1024 * 1024));// 硬盘缓存目录
        } catch (IOException e) {
            // 回退到默认硬盘缓存，大小由 diskCacheSize 决定
        }
        config.diskCacheSize(20 * 1024 * 1024); // 缓存在硬盘的大小20M
        // This is set again so that a default disk cache, used after a failed LruDiscCache, also
        // names its files by MD5.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        // 将config丢进去
        ImageLoader.getInstance().init(config.build());
    }
}
