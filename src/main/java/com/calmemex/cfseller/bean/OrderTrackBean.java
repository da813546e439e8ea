/*
 * One tracking stop entry with its code, time and note, all strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class OrderTrackBean implements Serializable {
    public String code;// 停靠状态类型
    public String time;//停靠时间
    public String note;//停靠原因
}
