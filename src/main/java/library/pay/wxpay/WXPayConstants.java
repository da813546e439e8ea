/*
 * Holds the WeChat app ID and the mini-program IDs and page paths. Each path ending in %s is a
 * format string, so String.format(SH_CD_APTH, "42") gives /pages/index/index?pageqrcode=42.
 */
package library.pay.wxpay;

public class WXPayConstants {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     *首页小程序
     */
    public static final String SH_CD_ID = "YOUR_MINI_PROGRAM_ID_CD";//小程序原始id
    public static final String SH_CD_APTH = "/pages/index/index?pageqrcode=%s";//小程序生成二维码链接
    public static final String SH_BD_ID = "YOUR_MINI_PROGRAM_ID_BD";//小程序原始id
    public static final String SH_BD_APTH = "/pages/cloud/cloud?pageapp=%s";
    public static final String SH_BD_ADDGOODS = "/pages/self/goodsAdd/goodsAdd?pageapp=%s";
    public static final String SH_BD_ORDERDETAIL = "/pages/ucenter/myList/delivery/delivery?pageapp=%s";
}
