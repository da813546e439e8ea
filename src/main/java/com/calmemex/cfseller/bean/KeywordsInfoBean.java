/*
 * Holds one keyword string as a single public field.
 */
package com.calmemex.cfseller.bean;

public class KeywordsInfoBean {

    public String keyword;
}
