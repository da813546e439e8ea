/*
 * Static helpers for an Android seller app that check for, download and install a newer APK, gate
 * and log out shop accounts by certification status, and parse and format numbers. The update flow
 * starts in checkVersion. It either asks the server for the latest build, downloads it to a fixed
 * path while showProgressBar reports progress, and hands it to installApk, or it offers an APK
 * already downloaded by an earlier run. checkStatus fetches the shop's certification status, may
 * show createCertifyDialog, and stores the status under "shop_status", which getVerifyStatus reads
 * back. Class-level fields hold the progress dialog, the success dialog, the last accepted click
 * time and the version text, and the methods share them.
 */
package library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.bean.CertificationResultBean;
import com.calmemex.cfseller.bean.VersionCodeBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.easemob.util.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.view.PhoneTimeTextView;
import library.view.dialog.MaterialDialog;

import phone.activity.certification.CertificationActivity;
import phone.activity.certification.CertificationFailedActivity;
import phone.activity.certification.CertificationResultActivity;
import phone.activity.other.MainActivity;
import phone.activity.other.VersionInfoActivity;

public class DUtils {


    /**
     * Created on the first progress callback and dismissed and nulled by the download callbacks,
     * so each download builds a fresh dialog.
     */
    static ProgressDialog mProgressDialog;
    /**
     * Time in milliseconds of the last click accepted by isFastDoubleClick; it starts at 0, so the
     * first call is always accepted.
     */
    private static long lastClickTime;
    /**
     * Last update description from the server; it is also written to version_content.txt so that a
     * later run finding the downloaded APK can show the same text.
     */
    private static String version_content = "";
    /**
     * Dialog built by showSuccessDiaLog; the "know" button dismisses whichever dialog this field
     * refers to at click time, which is the most recently shown one.
     */
    private static Dialog dialog;

    /**
     * Returns the installed versionCode, or -1 when the lookup throws; checkVersion sends this
     * value as a string and compares against it.
     */
    public static int getAppVersionCode(Context context) {
        int code = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            code = packInfo.versionCode;
        } catch (Exception e) {
            DL.e("Exception", "");
        }
        return code;
    }

    /**
     * Returns the installed versionName, or an empty string when the lookup throws.
     */
    public static String getVersionName(Context context) {
        String packageName = "";
        String version = "";
        try {
            packageName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            version = pi.versionName;
        } catch (Exception e) {
            return version;
        }
        return version;
    }

    /**
     * Reads the versionCode from an APK file without installing it; getPackageArchiveInfo returns
     * null for a missing or unparsable file, and the resulting exception is caught, so -1 is
     * returned.
     */
    public static int getApkFileVersionCode(Context context, String filepath) {
        int code = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filepath,
                    PackageManager.GET_ACTIVITIES);
            code = info.versionCode;
        } catch (Exception e) {
            DL.e("Exception", "");
        }
        return code;
    }

    /**
     * The context must be an Activity because it is cast directly. With no APK at the download
     * path, the method asks the server and may download. With an APK present, it offers an install
     * only if that file is newer than the app; otherwise it deletes the file and starts again.
     */
    public static void checkVersion(final Context context) {
        // The fixed download location; the download callback installs from this path rather than
        // from the File it receives.
        final File apkFile = new File(DConfig.FILE_PATH + "CFSeller.apk");
        final Activity activity = (Activity) context;
        if (!apkFile.exists()) {
            // Kept final so that the download started from the confirm button reuses this
            // instance, with its loading and error display turned off.
            final DHttp http = new DHttp(context);
            RequestParam param = new RequestParam();
            param.setUrl(URLS.GetApkVersion);
            http.showLoading = false;
            http.showError = false;
            Map<String, String> params = param.getPostBody();
            // Sends the installed code as text, for example "42", or "-1" if the lookup failed;
            // device_code is fixed at "2".
            params.put("version_code", "" + getAppVersionCode(context));
            params.put("device_code", "2");
            Type mType = new TypeToken<HttpResult<VersionCodeBean>>() {
            }.getType();
            param.setResultType(mType);
            http.post(param, new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult result) {
                    VersionCodeBean info = (VersionCodeBean) result.getInfo();
                    if (info == null) {
                        return;
                    }
                    // On the version info screen, a null server code is shown as an "already
                    // newest" notice; on other screens execution continues into the comparison
                    // below.
                    if (activity instanceof VersionInfoActivity && info.getVersion_code() == null) {
                        showSuccessDiaLog(R.layout.phone_layout_change_success_dialog, context.getString(R.string.newest_version_notice), true, context);
                        return;
                    }
                    try {
                        final String version_code = info.getVersion_code();
                        final String fileUrl = info.getVersion_url();
                        // 当后台返回的版本号和当前apk的版本号不一致时,才会显示对话框提示用户更新版本
                        version_content = info.getVersion_content();
                        // Saved before the comparison so the text is on disk even when no dialog
                        // follows.
                        ReadOrWriteUtil.saveFile(DConfig.FILE_PATH + "version_content.txt", version_content);
                        // This is string equality, not a numeric order: installed 42 with server
                        // "43" shows the dialog, and "42" does not. A lower server code such as
                        // "41" also shows it, and so does an empty download URL being absent,
                        // which suppresses it.
                        if (!("" + getAppVersionCode(context)).equals(version_code) && !StringUtils.isEmpty(fileUrl)) {
                            new MaterialDialog(context).setTitle(context.getString(R.string.find_new_version)).setVisibleTitle(true).setMessage(version_content).setPositiveButton(R.string.confirm_load, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    DT.showShort(context, context.getString(R.string.start_download));
                                    http.downLoadFile(fileUrl, new DHttp.DFileCallBack() {

                                        @Override
                                        public void onHttpOk(File f) {
                                            // Dismissal relies on the dialog created by the
                                            // progress callbacks before completion.
                                            mProgressDialog.dismiss();
                                            mProgressDialog = null;
                                            File apk = new File(DConfig.FILE_PATH
                                                    + "CFSeller.apk");
                                            installApk(context, apk);
                                        }

                                        @Override
                                        public void onProgress(int p) {
                                            // The dialog's max is 100, so p is expected as a
                                            // percentage.
                                            showProgressBar(p, context);
                                        }

                                        @Override
                                        public void onHttpFailed() {
                                            // Guarded because a failure can arrive before any
                                            // progress callback has created the dialog.
                                            if (mProgressDialog != null) {
                                                mProgressDialog.dismiss();
                                                mProgressDialog = null;
                                            }
                                            DT.showShort(context, context.getString(R.string.server_or_network_error));
                                        }
                                    });
                                }
                            }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Declining on the version info screen closes that screen;
                                    // elsewhere only the dialog closes.
                                    if (activity instanceof VersionInfoActivity) activity.finish();
                                }
                            }).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult result) {

                }
            });
        } else {
            // 当手机有apk文件时,判断内存中apk文件的版本号是否大于当前app的版本号
            if (getApkFileVersionCode(context, apkFile.getAbsolutePath()) == -1
                    || getAppVersionCode(context) >= getApkFileVersionCode(context,
                            apkFile.getAbsolutePath())) {
                // 当apk文件无效或版本号不高于app当前版本号时，删除apk，再重新检查版本
                apkFile.delete();
                // Once the stale file is deleted, this recursive call takes the server branch
                // above.
                checkVersion(context);
            } else {
                try {
                    // Reads the description saved by the earlier server check that led to this
                    // download.
                    String content = ReadOrWriteUtil.read(DConfig.FILE_PATH + "version_content.txt", context);
                    // Only two screens react: MainActivity gets a "new version found" title and
                    // VersionInfoActivity gets "download complete". Both install on confirm, and
                    // any other activity sees nothing.
                    if (activity instanceof MainActivity) {
                        new MaterialDialog(context).setTitle(context.getString(R.string.find_new_version)).setVisibleTitle(true).setMessage(content).setPositiveButton(R.string.confirm_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                installApk(context, apkFile);
                            }
                        }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                    } else if (activity instanceof VersionInfoActivity) {
                        new MaterialDialog(context).setTitle(context.getString(R.string.download_complete)).setVisibleTitle(true).setMessage(content).setPositiveButton(R.string.confirm_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                installApk(context, apkFile);
                            }
                        }).setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On the first call, creates a non-cancelable horizontal dialog with max 100; later calls only
     * update the progress value.
     */
    private static void showProgressBar(int progress, Context mContext) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(mProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setProgress(progress);
    }

    /**
     * The inflated layout must contain tv_know and tv_psw_write_success, and also iv_icon when
     * showIcon is true, because the views are used without null checks.
     */
    public static void showSuccessDiaLog(int layoutId, String content, boolean showIcon, final Context context) {
        View dialogView = View.inflate(context, layoutId, null);
        TextView tv_know = (TextView) dialogView.findViewById(R.id.tv_know);
        final TextView tv_psw_write_success = (TextView) dialogView.findViewById(R.id.tv_psw_write_success);
        tv_psw_write_success.setText(content);
        if (showIcon) {
            ImageView iv_icon = (ImageView) dialogView.findViewById(R.id.iv_icon);
            iv_icon.setBackgroundResource(R.drawable.prompt);
        }
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field when clicked rather than capturing this dialog.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * @param file apk文件所在路径
     */
    public static void installApk(Context context, File file) {
        // A null or missing file is ignored silently.
        if (null == file) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent();
        // 启动安装APK界面
        intent.setAction("android.intent.action.VIEW");
        Uri uri = null;
        /*** 在Android 7.0上，不能以file:///这种类型的Uri去访问一个文件，低版本可以 ***/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N/*Android7.0*/) {
            // The authority is the package name plus ".fileProvider" and must match the provider
            // declared for the app; otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            // Lets the installer read the content URI. setFlags replaces any flags set earlier, so
            // only this one is set here.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //文件作为一个URI传递
            uri = Uri.fromFile(file);
            // The new-task flag lets startActivity work from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打电话
     *
     * @param context
     * @param phone   电话号码
     */
    public static void call(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call;
            // failures such as no dialer app being present are caught.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除数据
     *
     * @param context
     */
    public static void clear(Context context) {
        // Logs out of the chat SDK, clears login-related preferences, resets push targeting,
        // broadcasts "exit_app" and then opens the login screen. The context must be a
        // BaseActivity because it is cast for pushView.
        Utils.logout(context);
        BaseActivity view = (BaseActivity) context;
        // auto_login is stored as the string "false" rather than removed.
        SPUtils.put(context, "auto_login", "false");
        SPUtils.remove(context, "key");
        SPUtils.remove(context, "pass_word");
        SPUtils.remove(context, "login_success");
        SPUtils.remove(context, "head_ico");
        SPUtils.remove(context, "search_record");
        SPUtils.remove(context, "area_name");
        SPUtils.remove(context, "area_id");
        SPUtils.remove(context, "shop_status");
        SPUtils.remove(context, "baseUrl");
        // An empty alias and an empty tag set clear the push targeting for this device.
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), null);
        Intent intent = new Intent();
        intent.setAction("exit_app");
        // Sent before the login screen is pushed, so receivers registered for "exit_app" get it
        // first.
        context.sendBroadcast(intent);
        view.pushView(LoginActivity.class, false);
    }

    /**
     * 检查app是否在后台
     *
     * @return
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        // Returns true only when the app's own process is found with a non-foreground importance;
        // a null process list or no match returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /***
     * 获取当前系统设置的语言
     *
     * @param context
     * @return
     */
    public static String getLanguage(Context context) {
        // Only "vi" and "en" pass through; any other language, for example "fr", becomes "zh".
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (!"vi".equals(language) && !"en".equals(language)) {
            language = "zh";
        }
        return language;
    }

    /**
     * 按英文数字格式格式化
     *
     * @param data
     * @return
     */
    public static String formatMoney(Object data) {
        try {
            // The value goes through its string form, so null becomes "null", fails to parse and
            // is returned as "null". For example, 1234567.5 gives "1,234,567.5", and by
            // NumberFormat's default of three fraction digits, 1.23456 gives "1.235".
            Double num = Double.parseDouble(data + "");
            return NumberFormat.getInstance(Locale.ENGLISH).format(num);
        } catch (Exception e) {
            return data + "";
        }
    }

    /**
     * 按英文数字格式格式化
     *
     * @param context
     * @param data
     * @return
     */
    public static String formatMoney(Context context, Object data) {
        // The context is not used; formatMoney(data) already catches its own failures, so this
        // simply delegates.
        try {
            return formatMoney(data);
        } catch (Exception e) {
            return data + "";
        }
    }

    /**
     * 按英文数字格式格式化
     *
     * @param context
     * @param data
     * @return
     */
    public static String formatNum(Context context, Object data) {
        // Produces exactly the same output as formatMoney.
        try {
            return formatMoney(data);
        } catch (Exception e) {
            return data + "";
        }
    }

    /**
     * 格式化数据
     *
     * @param data  待格式化的数据
     * @param index 保留小数点几位
     * @return
     */
    public static String formatData(Object data, int index) {
        // Null or "" gives "". For example, 3.14159 with index 2 gives "3.14". String.format uses
        // the default locale, so the decimal separator can differ. A negative index makes the
        // format throw, and the original text is returned.
        if (data == null || "".equals(data))
            return "";
        try {
            Double num = Double.parseDouble(data + "");
            return String.format("%." + index + "f", num);
        } catch (Exception e) {
            return data + "";
        }
    }

    /**
     * Builds a new array in reverse order and leaves the input unchanged, for example
     * {"a","b","c"} becomes {"c","b","a"}.
     */
    public static String[] sortReverse(String[] arr) {
        String[] arrNew = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            arrNew[i] = arr[arr.length - i - 1];
        }
        return arrNew;
    }

    /**
     * 格式化时间，保证为yyyy-mm-dd形式，年份在最右边时将顺序反转
     */
    public static String formatDateParam(String date) {
        // Expects at least three dash-separated parts; fewer throws
        // ArrayIndexOutOfBoundsException. When the first part is numerically smaller than the
        // third, the order flips, for example "1-2-3" becomes "3-2-1". Non-numeric parts count as
        // 0.
        String[] arr = date.split("-");
        if (parseInt(arr[0]) < parseInt(arr[2])) {
            arr = sortReverse(arr);
        }
        return arr[0] + "-" + arr[1] + "-" + arr[2];
    }

    /**
     * 将字符串转换成整型
     *
     * @param num
     * @return
     */
    public static int parseInt(String num) {
        // Any failure, including null or overflow, returns 0, so callers cannot tell a bad value
        // from "0".
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将标签颜色转换成颜色值，为空或 Color.parseColor 无法解析（如缺少 '#'）时用 c_ff2018
     */
    public static int parseLabelColor(Context context, String colour) {
        if (!StringUtils.isEmpty(colour)) {
            try {
                return Color.parseColor(colour);
            } catch (IllegalArgumentException e) {
                // 无法解析的颜色用默认颜色
            }
        }
        return ContextCompat.getColor(context, R.color.c_ff2018);
    }

    /**
     * 将字符串转换成浮点型
     *
     * @param num
     * @return
     */
    public static double parseDouble(String num) {
        try {
            // Strips thousands separators first, so formatMoney output such as "1,234.5" parses
            // back to 1234.5; null throws inside the try and gives 0.
            return Double.parseDouble(num.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将字符串转换成长整型
     *
     * @param num
     * @return
     */
    public static long parseLong(String num) {
        // Unlike parseDouble, commas are not stripped, so "1,000" gives 0.
        try {
            return Long.parseLong(num);
        } catch (Exception e) {
            return 0;
        }
    }

    // 防止快速点击
    public static boolean isFastDoubleClick() {
        // Rejected clicks do not move lastClickTime, so the 500 ms window counts from the last
        // accepted click. With an acceptance at 1000, a call at 1300 returns true, and one at 1600
        // returns false and becomes the new base.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Maps the codes "1" to "7" to payment names; any other value, including null, gives "".
     */
    public static String getPayTypeStr(Context context, String payType) {
        String str = "";
        if ("1".equals(payType)) {
            str = context.getString(R.string.ali_pay);
        } else if ("2".equals(payType)) {
            str = context.getString(R.string.wx_pay);
        } else if ("3".equals(payType)) {
            str = context.getString(R.string.nation_pay);
        } else if ("4".equals(payType)) {
            str = context.getString(R.string.cash_on_delivery);
        } else if ("5".equals(payType)) {
            str = context.getString(R.string.balance_pay);
        } else if ("6".equals(payType)) {
            str = context.getString(R.string.dlb_ali_pay);
        } else if ("7".equals(payType)) {
            str = context.getString(R.string.dlb_wx_pay);
        }
        return str;
    }

    /**
     * 检查当前审核状态
     *
     * @param context
     * @param http
     * @param isShowDialog 是否显示弹窗
     * @param isMain       当前页属于哪个页面 增加当前页面逻辑
     */
    public static void checkStatus(final Context context, DHttp http, final boolean isShowDialog, final int isMain) {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.CERTIFY_STATUS);
        // These flags change the caller's DHttp instance, not a private copy.
        http.showLoading = false;
        http.showError = false;
        Type mType = new TypeToken<HttpResult<List<CertificationResultBean>>>() {
        }.getType();
        param.setResultType(mType);
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                List<CertificationResultBean> list = (List<CertificationResultBean>) result.getInfo();
                // Only the first list entry is used; an empty or incomplete reply changes nothing.
                if (list == null || list.isEmpty() || list.get(0) == null || list.get(0).shop_status == null) {
                    return;
                }
                // When no status has been stored yet and the server says "3", the status is saved
                // without any dialog.
                if (StringUtils.isEmpty((String) SPUtils.get(context, "shop_status", ""))) {
                    if (list.get(0).shop_status.equals("3")) {
                        SPUtils.put(context, "shop_status", list.get(0).shop_status);
                        return;
                    }
                }
                // An approved status on the shop center screen always shows the dialog; any other
                // status shows it only when isShowDialog is true.
                if ("3".equals(list.get(0).shop_status) && isMain == Constant.SHOP_CENTER) {
                    createCertifyDialog(context, list.get(0).shop_status, Constant.OTHER);
                } else if (isShowDialog) {
                    createCertifyDialog(context, list.get(0).shop_status, isMain);
                }
                // Stored after every successful reply so getVerifyStatus reflects the latest
                // status.
                SPUtils.put(context, "shop_status", list.get(0).shop_status);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {
            }
        });
    }

    /**
     * @param type    types{0: 未提交,1: 审核中,2: 审核失败,3：审核通过 }
     * @param isMain  当前页属于哪个页面 增加当前页面逻辑
     */
    public static void createCertifyDialog(final Context context, final String type, int isMain) {
        // The "positive" button carries the action (go certify, view details or go experience) and
        // the negative "know" button only dismisses. When isMain matches neither MAIN nor OTHER
        // for types "0" to "2", title and message stay 0.
        MaterialDialog dialog = new MaterialDialog(context);
        int message = 0;
        int title = 0;
        int negative = R.string.view_details;
        dialog.setVisibleTitle(true);
        dialog.setVisibleNegativeButton(true);
        dialog.setNegativeColor(ContextCompat.getColor(context, R.color.c_237be9));
        if ("0".equals(type)) {
            negative = R.string.go_certify;
            if (isMain == Constant.MAIN) {
                message = R.string.not_certified_1;
                title = R.string.shop_certification_title;
            } else if (isMain == Constant.OTHER) {
                message = R.string.not_certified_2;
                title = R.string.cant_see;
            }
        } else if ("1".equals(type)) {
            if (isMain == Constant.MAIN) {
                message = R.string.in_audit_1;
                title = R.string.shop_certification_title;
            } else if (isMain == Constant.OTHER) {
                message = R.string.in_audit_2;
                title = R.string.cant_see;
            }
        } else if ("2".equals(type)) {
            if (isMain == Constant.MAIN) {
                message = R.string.audit_failure_1;
                title = R.string.shop_certification_title;
            } else if (isMain == Constant.OTHER) {
                message = R.string.audit_failure_2;
                title = R.string.cant_see;
            }
        } else if ("3".equals(type)) {
            // For an approved shop, isMain is ignored; the title and "know" button are hidden,
            // leaving only the action that logs out through clear.
            negative = R.string.go_experience;
            message = R.string.AUTHENTICATED;
            dialog.setVisibleTitle(false);
            dialog.setVisibleNegativeButton(false);
        } else {
            // An unknown type gets no action label, and its message stays 0.
            negative = 0;
        }
        dialog.setTitle(title).setMessage(message).setPositiveButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The context must be a BaseActivity for pushView.
                if ("0".equals(type)) {
                    ((BaseActivity) context).pushView(CertificationActivity.class, false);
                } else if ("1".equals(type)) {
                    ((BaseActivity) context).pushView(CertificationResultActivity.class, false);
                } else if ("2".equals(type)) {
                    ((BaseActivity) context).pushView(CertificationFailedActivity.class, false);
                } else if ("3".equals(type)) {
                    // 体验账户
                    clear(context);
                    // Dismissed after clear has already pushed the login screen.
                    dialogInterface.dismiss();
                }
            }
        }).setNegativeButton(R.string.know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * 获取认证状态
     *
     * @param context
     * @return
     */
    public static String getVerifyStatus(Context context) {
        // Defaults to "0", the "not submitted" status, when nothing has been stored.
        return (String) SPUtils.get(context, "shop_status", "0");
    }

    /**
     * 倒计时
     */
    public static void setTime(PhoneTimeTextView time, long remain_time) {
        if (time == null) {
            return;
        }
        // 先停止上次计时逻辑
        time.onTimeStop();
        time.setRun(false);

        // A long in string form is never empty, so only remain_time <= 0 decides that the view is
        // hidden.
        if (TextUtils.isEmpty("" + remain_time) || remain_time <= 0) {
            time.setVisibility(View.GONE);
            time.setRun(false);
        } else {
            time.setVisibility(View.VISIBLE);
            if (!time.isRun()) {
                time.setSecondTimes(remain_time);
                time.start();
            }
        }
    }

    /**
     * 带金额旗帜
     *
     * @param context
     * @param data
     * @return
     */
    public static String setMoneyFlag(Context context, Object data) {
        // Inserts the English-formatted amount into the money_flag format string.
        return String.format(context.getString(R.string.money_flag), formatMoney(context, data));
    }

    public static void copyStr(Context context, String str, String msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name; msg is then shown as a short toast.
        cmb.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), str));
        DT.showShort(context, msg);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // The value applies to the whole window: 1.0 is fully opaque and lower values dim it.
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 必须保证传参：相加数字的正确性。否则得到的数字也将是错乱的。
     *
     * @param x
     * @param y
     * @return Double
     */
    public static double sum(double x, double y) {
        // Going through Double.toString avoids the binary error of adding doubles directly: 0.1 +
        // 0.2 gives 0.30000000000000004, but adding the decimals "0.1" and "0.2" gives 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(x));
        BigDecimal b2 = new BigDecimal(Double.toString(y));
        return b1.add(b2).doubleValue();
    }

}
