/*
 * Launches WeChat mini programs and WeChat login through the WeChat OpenSDK. Each method builds an
 * IWXAPI for an app id and checks that the WeChat client is installed. If it is, the method sends
 * a request; if not, it shows a short toast asking the user to install it. openXCX and openXCXzs
 * use WxData.WEIXIN_APP_ID, while openXCXNew takes the app id from the caller.
 */
package com.calmemex.cfseller.wxapi;

import android.content.Context;

import com.calmemex.cfseller.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import library.utils.DT;

/**
 * Weixin.
 *
 */

public class WXUtils {

    public static void openXCX(Context context, String id, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxData.WEIXIN_APP_ID);
        if (api.isWXAppInstalled()) {//判断是否安装微信客户端
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id; // 填小程序原始id
            req.path = path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版 正式版
            // registerApp runs before sendReq, so the request goes out under the same app id the
            // api was created with.
            api.registerApp(WxData.WEIXIN_APP_ID);
            api.sendReq(req);
        } else {
            //提示请安装微信客戶端
            DT.showShort(context, context.getString(R.string.install_wx_notice));
        }
    }


    /**
     * Same steps as openXCX, except that the caller supplies the app id for both creating and
     * registering the api.
     */
    public static void openXCXNew(Context context,String APPID,String id, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APPID);
        if (api.isWXAppInstalled()) {//判断是否安装微信客户端
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id; // 填小程序原始id
            req.path = path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // Type 0 asks the SDK for the release build of the mini program.
            req.miniprogramType = 0;// 可选打开 开发版 正式版
            api.registerApp(APPID);
            api.sendReq(req);
        } else {
            //提示请安装微信客戶端
            DT.showShort(context, context.getString(R.string.install_wx_notice));
        }
    }

    /**
     * The body matches openXCX: same app id, release type, install check and toast.
     */
    public static void openXCXzs(Context context, String id, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxData.WEIXIN_APP_ID);
        if (api.isWXAppInstalled()) {//判断是否安装微信客户端
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id; // 填小程序原始id
            req.path = path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版 正式版
            api.registerApp(WxData.WEIXIN_APP_ID);
            api.sendReq(req);
        } else {
            //提示请安装微信客戶端
            DT.showShort(context, context.getString(R.string.install_wx_notice));
        }
    }

    /**
     * Starts WeChat login by sending a SendAuth request with the WxData scope and state. The SDK
     * delivers the response asynchronously, so nothing is returned here.
     */
    public static void longWx(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, WxData.WEIXIN_APP_ID);
        if (wxapi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = WxData.SCOPE;
            req.state = WxData.STATE;
            wxapi.sendReq(req);
        } else {
            // The toast text is read through the Bugly crash-report context instead of the context
            // passed in.
            DT.showShort(context, CrashReport.getContext().getString(R.string.install_wx_notice));
        }

    }
}
