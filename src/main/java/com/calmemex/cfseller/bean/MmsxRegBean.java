/*
 * Holds a single user id string in v1_id.
 */
package com.calmemex.cfseller.bean;

public class MmsxRegBean {
    /** 用户当前的id */
    public String v1_id;
}
