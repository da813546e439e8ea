/*
 * Wraps runtime permission requests for an Activity and turns the result into a message for the
 * user. requestPermissions asks only for permissions still denied, records the request code in a
 * static field, and may first hand control to a RationaleHandler. The Activity must forward its
 * result callback to onRequestPermissionsResult, which acts only when the code matches the last
 * one recorded. Denied permissions are then named in a toast, and a settings dialog opens when any
 * of them no longer offers a rationale.
 */
package library.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calmemex.cfseller.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

        /**
         * Request codes callers pass in; each comes back in the result callback and is matched
         * against mRequestCode.
         */
        public static final int CODE_PHONE = 0;
    public static final int CODE_LOCATION = 1;
    public static final int CODE_CAMERA = 2;
    public static final int CODE_AUDIO = 4;
    public static final int CODE_EXTERNAL = 8;
    public static final int CODE_MORE = 16;

    /**
     * Lets a caller show its own explanation before the system dialog. requestPermissions fills in
     * the context, the code and the still-denied permissions, then calls showRationale. The
     * subclass calls requestPermissionsAgain if the user agrees, which repeats the request with
     * the stored values.
     */
    public static abstract class RationaleHandler {
        private Context context;
        private int requestCode;
        private String[] permissions;

        void showRationale(Context context, int requestCode, String[] permissions) {
            this.context = context;
            this.requestCode = requestCode;
            this.permissions = permissions;
            showRationale();
        }

        @TargetApi(23)
        public void requestPermissionsAgain() {
          ((Activity) context).requestPermissions(permissions, requestCode);
        }

        protected abstract void showRationale();
    }

    /**
     * Code of the most recent request; -1 means none yet. Because it is static, a later request
     * replaces it, and only that request's result is handled.
     */
    private static int mRequestCode = -1;


    /**
     * Does nothing below API 23; otherwise it delegates with no rationale handler.
     */
    @TargetApi(23)
    public static void requestPermissions(Context context, int requestCode, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(context, requestCode, permissions, null);
        }
    }

    /**
     * Throws if context is not an Activity. When every permission is already granted, nothing is
     * requested. The handler is used only if one is given and at least one denied permission
     * should show a rationale; otherwise the system dialog asks for the denied ones only.
     */
    @TargetApi(23)
    public static void requestPermissions(Context context, int requestCode, String[] permissions, RationaleHandler handler) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }

        PermissionUtils.mRequestCode = requestCode;
        String[] deniedPermissions = getDeniedPermissions(context, permissions);
        if (deniedPermissions.length > 0) {
            if (shouldShowRequestPermissionRationale(context, deniedPermissions) && handler != null) {
                handler.showRationale(context, requestCode, deniedPermissions);
            } else {
                ((Activity) context).requestPermissions(deniedPermissions, requestCode);
            }
        }
    }

    /**
     * Denial is checked again with checkSelfPermission rather than read from grantResults. Camera,
     * location and storage denials each add a label and a comma, and coarse and fine location
     * share one label added once. Other permissions add no label, so the toast can name nothing.
     */
    public static void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode != -1 && requestCode == mRequestCode) {
            String[] deniedPermissions = getDeniedPermissions(activity, permissions);
            if (deniedPermissions.length > 0) {
                StringBuilder cameraBuilder = new StringBuilder();
                for (String deniedPermission : deniedPermissions) {
                    if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                        cameraBuilder.append(activity.getString(R.string.camera));
                        cameraBuilder.append(",");
                    }
                    if (deniedPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            deniedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (!cameraBuilder.toString().contains(activity.getString(R.string.locate))) {
                            cameraBuilder.append(activity.getString(R.string.locate));
                            cameraBuilder.append(",");
                        }
                    }
                    if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        cameraBuilder.append(activity.getString(R.string.sdcard_write_read));
                        cameraBuilder.append(",");
                    }
                }
                // Drops the trailing comma, so two labels read "a,b".
                if(cameraBuilder.length() > 0) {
                    cameraBuilder.deleteCharAt(cameraBuilder.length() - 1);
                }
                DT.showShort(activity, activity.getString(R.string.get) + cameraBuilder.toString() +  activity.getString(R.string.permission_failed));
                // If any denied permission no longer shows a rationale, the user is sent to a
                // dialog built from the same label list.
                if (hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, cameraBuilder.toString());
                }
        }
    }
}

    /**
     * Keeps the input order and returns an empty array when nothing is denied.
     */
    private static String[] getDeniedPermissions(Context context, String[] permissionStrings) {
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissionStrings) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    /**
     * Returns true as soon as one permission has no rationale to show, and false for an empty
     * argument list. Below API 23 the helper returns false for every permission, so any non-empty
     * list gives true.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... deniedPermissions) {
        for (String deniedPermission : deniedPermissions) {
            if (!shouldShowRequestPermissionRationale(context, deniedPermission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any permission should show a rationale, and false for every input below API 23.
     * context is cast to Activity.
     */
    private static boolean shouldShowRequestPermissionRationale(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }
}
