/*
 * One point-history entry. Every field is a string, including type, nums and create_time.
 */
package com.calmemex.cfseller.bean;

public class MemberPointsDetailBean {
    public String id;
    public String user_id;
    public String type;//1:增加，2：减少
    public String type_name;
    public String path_id;
    public String nums;
    public String note;
    public String create_time;
}
