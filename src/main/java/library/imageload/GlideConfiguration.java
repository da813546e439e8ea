/*
 * Configures Glide's global options so that decoded images prefer full 32-bit ARGB pixels and the
 * disk cache lives in the storeImage folder under DConfig.FILE_PATH.
 */
package library.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.calmemex.cfseller.common.DConfig;

import java.io.File;

public class GlideConfiguration implements GlideModule {
    static String IMAGE_CACHE_PATH = DConfig.FILE_PATH + "storeImage" + File.separator;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The size is in decimal bytes, so this is 100,000,000 bytes, a little under 100 MiB; past
        // that the LRU cache drops its least recently used entries.
        int cacheSize100MegaBytes = 100000000;
        builder.setDiskCache(new DiskLruCacheFactory(IMAGE_CACHE_PATH, cacheSize100MegaBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
