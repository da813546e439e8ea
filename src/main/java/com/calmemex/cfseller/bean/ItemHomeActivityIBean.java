/*
 * One entry in a home activity module: ids, names, colours, images and the activity type, all as
 * strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class ItemHomeActivityIBean implements Serializable {

    /**
     * activity_id
     * back_color
     * kid_name
     * activity_name
     * kid_id
     * image_url
     * word_color
     * back_image
     * activity_type
     */
    public String activity_id;
    public String back_color;
    public String kid_name;
    public String activity_name;
    public String kid_id;
    public String image_url;
    public String word_color;
    public String back_image;
    /**
     * A string, so any choice of screen by activity type compares text values.
     */
    public String activity_type;

}
