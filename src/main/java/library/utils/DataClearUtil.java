/*
 * Measures and clears app storage by walking directories recursively. getFolderSize sums file
 * lengths, and getFormatSize scales the total to B, KB, MB or GB. The clearing methods go through
 * deleteDir, which passes each child to ReadOrWriteUtil.deleteFolder and leaves the directory
 * itself in place.
 */
package library.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除
 */
public class DataClearUtil {

    /**
     * 应用缓存目录加上 path 目录的总大小, 如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context, String path) throws Exception {
        // A null external cache directory counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // A null path adds nothing, and a path that doesn't exist also counts as 0.
        if (path != null) {
            size += getFolderSize(new File(path));
        }
        return getFormatSize(size);
    }

    /**
     * 清除内部及外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 清除应用数据库和 files 目录
     */
    public static void cleanApplicationData(Context context) {
        // Empties the databases folder under the app data directory, then the files directory.
        deleteDir(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteDir(context.getFilesDir());
    }

    /**
     * 删除目录下的全部文件, 保留目录本身
     */
    public static void delAllFile(String path) {
        deleteDir(new File(path));
    }

    private static void deleteDir(File dir) {
        // Null, missing or non-directory input is ignored, so a path to a plain file deletes
        // nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ReadOrWriteUtil.deleteFolder(child);
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file contributes its length. Directories recurse, and one whose listFiles
        // returns null counts as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小: B/KB/MB/GB, 保留两位小数
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1310720 bytes becomes
        // 1.25MB. Larger values stay in GB, e.g. 2048.00GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Rounds half up to two places, and toPlainString avoids exponent form, so 0 bytes prints
        // as 0.00B.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
