/*
 * Holds guide photo URLs, an is_show int flag and a link URL.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class GuideBean {
    public List<String> photo_url;
    public int is_show;
    public String url;
}
