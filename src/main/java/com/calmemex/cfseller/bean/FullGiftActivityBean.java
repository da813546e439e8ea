/*
 * Full-gift activity: name, start, end and current times as ints, detail link, suit list, status
 * and image.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class FullGiftActivityBean {

    public int current_time;
    public String fullgifts_name;
    public int act_start_time;
    public int act_end_time;
    public String act_detail_url;
    public List<FullGiftSuitBean> fullgifts_suit_list;

    public String disable_status; //	是否可参加，1|2|3灰显，0可用

    public String image;//	活动图片

}
