/*
 * Holds the member point rule text in one content field.
 */
package com.calmemex.cfseller.bean;

public class MemberPointRuleBean {
    public String content;
}
