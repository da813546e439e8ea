/*
 * Carries payment parameters from the server. Only the seven WeChat Pay fields have accessors, and
 * their camel-case names map to the lowercase fields (getPrepayId reads prepayid); codeurl,
 * payUrl, type and the three record IDs are read and written directly.
 */
package library.pay;

public class PayInfoBean {

    /**
     * WXPayPayment.pay copies every one of these except appid, which it takes from
     * WXPayConstants.APP_ID instead.
     */
    public String appid, partnerid, prepayid, noncestr, timestamp, packagevalue, sign;
    public String codeurl;//二维码扫描支付URL
    public String payUrl;
    public int type;
    public String api_pay_id;//银联记录ID
    public String apiPayId;//微信记录ID
    public String cod_pay_id;

    public String getAppId() {
        return appid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerid;
    }

    public void setPartnerId(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public void setPrepayId(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public void setNonceStr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public void setTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packagevalue;
    }

    public void setPackageValue(String packagevalue) {
        this.packagevalue = packagevalue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
