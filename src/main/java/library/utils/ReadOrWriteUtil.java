/*
 * Reads and writes UTF-8 text files, saves bitmaps as JPEG and deletes file trees. Every stream is
 * closed in a finally block through close, which ignores close errors. Failures are passed to DL.e
 * and turned into an empty string or a plain return instead of being thrown.
 */
package library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class ReadOrWriteUtil {

    /**
     * 读取文本文件, 读取失败返回空串
     */
    public static String read(String path, Context context) {
        // Declared outside the try so the finally block can close it even when opening or reading
        // fails.
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding only after all bytes are collected keeps multibyte characters intact when
            // they straddle a 4096-byte chunk.
            return out.toString("UTF-8");
        } catch (Exception e) {
            DL.e("read " + path + " failed: " + e);
            // An unreadable file and an empty one both give "", so callers cannot tell them apart.
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 写入文本文件(覆盖), 目录不存在时创建
     */
    public static void saveFile(String path, String content) {
        OutputStream out = null;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            // A null content still truncates the file and leaves it empty.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } catch (Exception e) {
            DL.e("save " + path + " failed: " + e);
        } finally {
            close(out);
        }
    }

    /**
     * 将图片以 jpg 保存到 dir/name
     *
     * @return 保存后的文件路径, 失败返回空串
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        OutputStream out = null;
        try {
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, name);
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail; an existing file with the same name is replaced.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            DL.e("save bitmap failed: " + e);
            return "";
        } finally {
            close(out);
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so files go straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        // Children are removed first because File.delete only removes a directory once it is
        // empty.
        file.delete();
    }

    /**
     * Close failures are ignored so they never replace the result or error of the main operation.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
