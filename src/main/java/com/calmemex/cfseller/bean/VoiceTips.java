/*
 * Holds a single keywords string, with no logic.
 */
package com.calmemex.cfseller.bean;

public class VoiceTips {
    public String keywords;

}
