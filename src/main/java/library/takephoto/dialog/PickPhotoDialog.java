/*
 * Shows a three-row menu. Choosing camera or album stores the request in mPending, checks the
 * runtime permissions it needs, and launches the camera or picker from the host Activity. The host
 * must forward onRequestPermissionsResult and onActivityResult. A grant retries the launch, camera
 * and album results go either to the listener or to the crop activity, and the crop result is
 * reported last. mCameraFile and mCropFile carry output paths from each launch to its result, and
 * every file written goes into DConfig.IMAGE_PATH under a name from newFile.
 */
package library.takephoto.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmemex.cfseller.common.DConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import library.takephoto.beans.ImgBean;

/**
 * 选取图片窗口：拍照或从相册选择（可裁剪）。
 * 所在Activity须把 onActivityResult、onRequestPermissionsResult 转给本窗口。
 * 图片存到 DConfig.IMAGE_PATH，经 FileProvider（包名.fileProvider）交给相机和裁剪程序。
 */
public class PickPhotoDialog extends Dialog {

    public interface OnPhotoResultListener {
        // 相册选取的图片
        void onPhotoResult(List<ImgBean> list);

        // 裁剪后的图片
        void onCutPhotoResult(String path);

        // 拍照的图片
        void onCameraResult(String path);
    }

    /**
     * These codes come back through the host's forwarding, so any host request with the same value
     * would be handled here too.
     */
    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_ALBUM = 1102;
    private static final int REQUEST_CROP = 1103;
    private static final int REQUEST_PERMISSION = 1104;

    private final Activity mActivity;
    private OnPhotoResultListener mListener;
    private boolean mCrop;
    /**
     * Album picks beyond this count are dropped; above 1 the picker is asked to allow multiple
     * selection.
     */
    private int mMax = 1;
    // 等待权限的操作：REQUEST_CAMERA 或 REQUEST_ALBUM
    private int mPending;
    private File mCameraFile, mCropFile;
    // 同一毫秒内的文件名序号
    private int mSeq;

    public PickPhotoDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String[] items = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < items.length; i++) {
            TextView tv = new TextView(activity);
            tv.setText(items[i]);
            tv.setTextSize(16);
            tv.setTextColor(0xff333333);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            // Row 0 is camera and row 1 is album; the cancel row gets 0 and only dismisses.
            final int request = i == 0 ? REQUEST_CAMERA : i == 1 ? REQUEST_ALBUM : 0;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first; the request then continues through the host
                    // Activity.
                    dismiss();
                    if (request != 0) {
                        mPending = request;
                        checkPermissionAndStart();
                    }
                }
            });
            root.addView(tv);
        }
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param crop 选取后是否裁剪
     * @param max  相册最多选几张
     */
    public void setSettings(boolean crop, int max) {
        mCrop = crop;
        mMax = max;
    }

    public void setOnPhotoResultListener(OnPhotoResultListener listener) {
        mListener = listener;
    }

    private String[] permissions() {
        // The camera needs CAMERA plus storage, and the album needs storage only. The set is
        // derived from mPending, so mPending must be set before any check.
        return mPending == REQUEST_CAMERA
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void checkPermissionAndStart() {
        for (String p : permissions()) {
            // One missing permission requests the whole set. onRequestPermissionsResult then calls
            // back into this method, so the launch happens only once everything is granted.
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, permissions(), REQUEST_PERMISSION);
                return;
            }
        }
        if (mPending == REQUEST_CAMERA) {
            mCameraFile = newFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to mCameraFile's FileProvider URI, and the flags
            // give the camera app access to that URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mActivity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The picker may still return more than mMax images; the result is capped again in
            // onActivityResult.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMax > 1);
            mActivity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // Any denied permission stops the flow with a toast. An empty grantResults array passes
        // the loop and runs the check again.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mActivity, "请允许相机和存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        checkPermissionAndStart();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and any result while no listener is set, are dropped.
        if (resultCode != Activity.RESULT_OK || mListener == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // With crop on, the camera photo becomes the crop source, and the listener hears
                // only onCutPhotoResult.
                if (mCrop) {
                    crop(mCameraFile);
                } else {
                    mListener.onCameraResult(mCameraFile.getPath());
                }
                break;
            case REQUEST_ALBUM:
                // 相册返回的内容复制成本地文件
                List<Uri> uris = new ArrayList<>();
                // Several picks arrive as ClipData and a single pick as getData. ClipData is taken
                // first and capped at mMax.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && i < mMax; i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                List<ImgBean> list = new ArrayList<>();
                for (Uri uri : uris) {
                    // Each URI is copied into a local file so listeners get file paths. Failed
                    // copies are left out, so the list can be shorter than the selection.
                    File file = copy(uri);
                    if (file != null) {
                        list.add(new ImgBean(file.getPath()));
                    }
                }
                // Cropping applies only when exactly one image was copied; several images, or
                // none, go straight to onPhotoResult, even as an empty list.
                if (mCrop && list.size() == 1) {
                    crop(new File(list.get(0).getPath()));
                } else {
                    mListener.onPhotoResult(list);
                }
                break;
            case REQUEST_CROP:
                mListener.onCutPhotoResult(mCropFile.getPath());
                break;
        }
    }

    private void crop(File source) {
        mCropFile = newFile();
        // Uses the implicit crop action with a 1:1 aspect ratio and writes the result to
        // mCropFile's URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        Uri output = uriOf(mCropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Adding the output as ClipData lets the grant flags cover the output URI as well as the
        // data URI.
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CROP);
    }

    private File newFile() {
        File dir = new File(DConfig.IMAGE_PATH);
        dir.mkdirs();
        // Two files made in the same millisecond differ only in the counter, e.g. IMG_<time>_0.jpg
        // and then IMG_<time>_1.jpg.
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + mSeq++ + ".jpg");
    }

    private Uri uriOf(File file) {
        // The authority is the package name plus ".fileProvider", which must match a provider the
        // app declares.
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
    }

    private File copy(Uri uri) {
        File file = newFile();
        // Both streams are closed on every path. An IOException returns null, so the caller skips
        // that image.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; the loop also stops on 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
