/*
 * Carries only the Android update download URL, as a string.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

/**
 * 版本更新
 * version_url_android 后台下载地址
 */
public class UpdataMessageBean implements Serializable {

    public String version_url_android;
}
