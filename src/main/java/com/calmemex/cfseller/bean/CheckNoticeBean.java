/*
 * Wraps a single notice string, reachable both as a public field and through the getter and
 * setter.
 */
package com.calmemex.cfseller.bean;

public class CheckNoticeBean {

    /**
     * notice : 今日下午2点开始，2018年3月9日-9日下午（冲销售商品）待发货状态
     */

    public String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
