/*
 * Serializable card entry with display fields, activity type and id, and an int type that defaults
 * to 0.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class CardBean implements Serializable {

    public String card_common_id;
    public String card_label;
    public String card_label_name;
    public String card_img;
    public String card_name;

    public String activity_type;
    public String activity_id;

    public int type;
}
