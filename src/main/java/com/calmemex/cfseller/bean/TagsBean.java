/*
 * Holds a list of keyword strings behind a getter and setter, storing whatever reference the
 * setter receives.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class TagsBean {
    private List<String> keywordes;

    public List<String> getKeywordes() {
        return keywordes;
    }

    public void setKeywordes(List<String> keywordes) {
        this.keywordes = keywordes;
    }
}
