/*
 * Sends form POST requests and file downloads through OkHttpUtils, and turns JSON replies that
 * carry an errcode field into callbacks. post adds common fields to the request body, prefixes the
 * base URL when asked, logs the parameters and builds the call through buildPostCall. On a reply
 * it either handles an expired session itself or parses the body with Gson into the request's
 * result type, sending errcode "0" to onHttpOk and anything else to onHttpFailed. Network and
 * parse failures get a made-up HttpResult with errcode "1". A modeless WaitLayer and toasts depend
 * on showLoading and showError, and every reply overwrites mResponse on this shared instance.
 */
package library.http;

import android.content.Context;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.LoginActivity;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Set;

import library.DActivityManager;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.view.dialog.WaitLayer;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * http 通讯，适用于返回数据包含 errcode、msg 字段的情况
 */
public class DHttp {
    Context mContext;
    /**
     * When a reply's show_msg equals this value, its message is toasted after the callbacks,
     * whatever the errcode.
     */
    public static String SHOW_MSG="1";
    /**
     * These are read once when post starts, so changing them affects only requests started
     * afterwards.
     */
    public boolean showLoading = true, showError = true;
    /**
     * Compared as a string with HttpResult.getErrcode, unlike the integer errcode read for the
     * session check.
     */
    String SUCCESS_CODE = "0";
    /**
     * INVALID_KEY_CODE is matched against the integer errcode in onResponse to detect an expired
     * session.
     */
    int INVALID_KEY_CODE = 99,FORCE_UPDATE_CODE=88;
    private WaitLayer loadingDilog;
    /**
     * Set by every reply to any post on this instance before parsing, so it holds the raw text of
     * the latest reply even when parsing fails.
     */
    public String mResponse = "";// only read. http请求返回的结果
    public DHttp(Context context) {
        mContext = context;
        // 初始化相应得等待对话框
        loadingDilog = new WaitLayer(mContext, WaitLayer.DialogType.MODALESS);
    }

    /**
     * The isShow checks turn repeated show or dismiss calls into no-ops, which lets the error
     * paths below dismiss more than once.
     */
    public void showLoadingDilog(String msg) {
        if (null != loadingDilog && !loadingDilog.isShow())
            loadingDilog.show(msg);
    }

    public void dismissLoadingDilog() {
        if (null != loadingDilog && loadingDilog.isShow())
            loadingDilog.dismiss();
    }

    /**
     * 获取http返回的结果
     */
    public String getResponse() {
        return mResponse;
    }

    /**
     * 下载文件
     *
     * @param url 文件地址
     */
    public void downLoadFile(String url, final DFileCallBack callBack) {
        // The file is saved under DConfig.FILE_PATH, always with the same name, and the call is
        // tagged with this DHttp instance.
        OkHttpUtils.get().url(url).tag(this).build()
                .execute(new FileCallBack(DConfig.FILE_PATH, "CFSeller.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The library's progress value is multiplied by 100 and truncated, so
                        // 0.457 becomes 45.
                        callBack.onProgress((int)(progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onHttpFailed();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callBack.onHttpOk(response);
                    }

                });
    }

    /**
     * Uses the request's own result type and request code; the code goes back unchanged to
     * whichever callback fires, so one callback can serve several requests.
     */
    public void post(final RequestParam req, DHttpCallBack callBack) {
        post(req, callBack, req.getResultType(), req.getReqCode());
    }

    private void post(final RequestParam req, final DHttpCallBack callBack,
                      final Type type, final int reqCode) {
        // Captured before the asynchronous call, so the reply handlers use the settings that were
        // in force when the request started.
        final boolean loading = showLoading;
        final boolean showToast = showError;
        try {
            if (loading)
                showLoadingDilog(null);

            // These fields go into the caller's own map from getPostBody, so they stay in the
            // RequestParam after the call; the session key is added only once one exists.
            if (BaseApplication.key != null) {
                req.getPostBody().put("key", BaseApplication.key);
            }
            req.getPostBody().put("client", "android");
            req.getPostBody().put("lang", DUtils.getLanguage(mContext));
            req.getPostBody().put("version", "5.1");
            // 拼接url前半部分
            if (req.isNeedBaseUrl()){
                // Rewrites the request's stored URL, so the logs and error messages below show the
                // full address.
                req.setUrl(URLS.baseUrl + req.getUrl());
            }
            DL.i("请求接口url:" + req.getUrl());
            Set<String> keySet = req.getPostBody().keySet();
            DL.i("请求参数:------------------");
            for (String s : keySet) {
                // Null values are replaced with empty strings so that no null reaches the form
                // builder.
                if (null == req.getPostBody().get(s))
                    req.getPostBody().put(s, "");
                // 登录 key 不写入日志
                DL.i(String.format("%s==%s", s, "key".equals(s) ? "***" : req.getPostBody().get(s)));
            }
            DL.i("请求参数:------------------");
            RequestCall requestCall = buildPostCall(req);
            // The connect, read and write timeouts are each 30000 ms, or 30 seconds.
            requestCall.connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000);
            requestCall.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network or transport failure: the callback gets a made-up HttpResult with
                    // errcode "1" and the localized network error message, and the same message is
                    // toasted when errors are shown.
                    if (loading)
                        dismissLoadingDilog();
                    DL.e(req.getUrl() + "\n请求错误:" + e.toString());
                    if (null != callBack) {
                        HttpResult result = new HttpResult();
                        result.setErrcode("1");
                        result.setMsg(mContext.getString(R.string.server_or_network_error));
                        result.setInfo("");
                        callBack.onHttpFailed(reqCode, result);
                    }
                    if (showToast)
                        DT.showShort(mContext, mContext.getString(R.string.server_or_network_error));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        if (loading)
                            dismissLoadingDilog();
                        mResponse = response;
                        DL.i(req.getUrl() + "\n请求结果：" + response);
                        // The reply is parsed twice, first as a JSONObject to read errcode as an
                        // int, then by Gson into the target type; a reply without an integer
                        // errcode throws and goes to the catch below.
                        JSONObject jsonObject = new JSONObject(response.trim());
                        int errCode = jsonObject.getInt("errcode");
                        // An expired session is handled here and returns early, so no callback is
                        // called for it. Outside the login screen, the server message is toasted
                        // and DUtils.clear is called.
                        if (INVALID_KEY_CODE == errCode) { // session 失效
                            if (null == DActivityManager.getCurrentActivity() // 如果是登陆页面的情况不处理
                                    || !(DActivityManager.getCurrentActivity() instanceof LoginActivity)) {
                                DT.showShort(mContext, jsonObject.getString("msg"));
                                DUtils.clear(mContext);
                            }
                            return;
                        }
                        // The type comes from RequestParam.getResultType, so a caller that set a
                        // generic TypeToken gets typed data inside HttpResult.
                        HttpResult httpResult = new Gson().fromJson(response,
                                type);
                        // Only logs whether the target type equals HttpResult<String>; it has no
                        // other effect.
                        DL.e("---==--==---====-/////"+type.equals(new TypeToken<HttpResult<String>>() {
                        }.getType()));
                        if (null != httpResult
                                && SUCCESS_CODE.equals(httpResult.getErrcode())) {// 请求成功
                            // Exceptions thrown by the caller's callback are caught here and shown
                            // as a generic error toast, so they never reach the outer catch and
                            // cannot cause a second failure callback.
                            try {
                                callBack.onHttpOk(reqCode, httpResult);
                            } catch (Exception ex) {
                                DL.e("oHttpOk e === " + ex);
                                DT.showShort(mContext, mContext.getString(R.string.error));
                            }
                        } else {
                            try {
                                callBack.onHttpFailed(reqCode, httpResult);
                            } catch (Exception ex) {
                                DL.e("oHttpFailed e === " + ex);
                                DT.showShort(mContext, mContext.getString(R.string.error));
                            }
                            // The failure toast is skipped when nothing was parsed, when errors
                            // are hidden, or for errcode "10".
                            if (null != httpResult && showToast
                                    && !"10".equals(httpResult.getErrcode())) { // errcode 为 10 时不弹出提示
                                DT.showShort(mContext, httpResult.getMsg());
                            }
                        }
                        // This check runs for both outcomes, so a failed reply with show_msg "1"
                        // and toasts enabled shows its message twice.
                        if (SHOW_MSG.equals(httpResult.show_msg)){
                            DT.showShort(mContext,httpResult.getMsg());
                        }
                    } catch (Exception e) {
                        // Reached when the reply is not JSON, lacks errcode or cannot be mapped by
                        // Gson; the callback gets errcode "1" with no message, and no toast is
                        // shown.
                        e.printStackTrace();
                        if (null != callBack) {
                            HttpResult httpResult = new HttpResult();
                            httpResult.setErrcode("1");
                            httpResult.setInfo("");
                            callBack.onHttpFailed(reqCode, httpResult);
                        }
                        if (loading)
                            dismissLoadingDilog();
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while the request is being prepared, such as a null body map; no
            // callback is called and only the dialog is closed.
            e.printStackTrace();
            if (loading)
                dismissLoadingDilog();
        }
    }

    /**
     * Body parameters are attached only when the map is not empty, and every file is sent under
     * the form field name "files".
     */
    private RequestCall buildPostCall(RequestParam requestParam) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(requestParam.getUrl());
        if (0 != requestParam.getPostBody().size())
            postFormBuilder.params(requestParam.getPostBody());
        if (0 != requestParam.getPostFiles().size())
            postFormBuilder.files("files", requestParam.getPostFiles());
        return postFormBuilder.build();
    }


    /**
     * onHttpOk receives only errcode "0" replies; onHttpFailed receives server errors with the
     * parsed result and local failures with errcode "1".
     */
    public interface DHttpCallBack {

        void onHttpOk(int requestCode, HttpResult bean);

        void onHttpFailed(int requestCode, HttpResult bean);

    }


    /**
     * Callbacks for downLoadFile; onProgress receives a whole-number percentage.
     */
    public interface DFileCallBack {

        void onHttpOk(File file);

        void onProgress(int progress);

        void onHttpFailed();

    }
}
