/*
 * Carries payment launch values: url, programID, path, appID and a payResult string.
 */
package com.calmemex.cfseller.bean;

public class HXaliPay {
    public String url;
    public String programID;
    public String path;
    public String appID;
    public String payResult;
}
