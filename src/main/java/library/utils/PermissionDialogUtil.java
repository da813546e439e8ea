/*
 * Shows a MaterialDialog that tells the user which permissions a feature needs. Its settings
 * button opens this app's details page in system Settings, and the labels text is inserted into
 * the message as given.
 */
package library.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calmemex.cfseller.R;

import library.view.dialog.MaterialDialog;

/**
 * 权限被永久拒绝时, 引导用户去系统设置里开启
 */
public class PermissionDialogUtil {

    /**
     * @param labels 被拒绝的权限名称, 如 "相机,定位"
     */
    public static void showPermissionManagerDialog(final Activity activity, String labels) {
        new MaterialDialog(activity).setVisibleTitle(true).setTitle("权限申请")
                .setMessage("需要" + labels + "权限才能使用此功能, 请在设置-应用-权限中开启")
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:<name>" URI built from the app's own package name chooses
                        // which app's details screen opens.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The screen is started from the passed activity, so it opens on top of
                        // it.
                        activity.startActivity(intent);
                    }
                }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                    // The negative button's listener does nothing itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
