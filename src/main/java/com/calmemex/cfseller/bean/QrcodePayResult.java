/*
 * Holds a single public, mutable string field named state, with no accessors.
 */
package com.calmemex.cfseller.bean;

public class QrcodePayResult {
    public String state;
}
