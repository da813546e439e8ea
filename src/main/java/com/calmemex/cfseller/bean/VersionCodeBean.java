/*
 * Carries one update notice: a version code, a version name, the release text and a download
 * address.
 */
package com.calmemex.cfseller.bean;

/**
 * 版本更新信息 (member/versionUpdate, app_module/appCheckUpdate)
 */
public class VersionCodeBean {

    /**
     * The version code comes as a String. Parse it to a number before comparing it with the
     * installed version, because string order puts "10" before "9".
     */
    private String version_code;
    private String version_name;
    private String version_content;
    private String version_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_content() {
        return version_content;
    }

    public String getVersion_url() {
        return version_url;
    }
}
