/*
 * Describes one order's delivery: order and delivery codes, the current track text and time, the
 * freight name, and the full list of OrderTrackBean tracking entries.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class ShopCenterDeliveryBean {
    public String current_code;
    public String img;
    public String current_track_time;
    public String order_id;
    public String delivery_code;
    public String order_no;
    public String current_track;
    public String goods_nums;
    public String freight_name;
    public List<OrderTrackBean> order_track;
}
