/*
 * Combines a member's point history, rule text, level name and id, and monthly score.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class MemberPointsBean {
    public List<MemberPointsDetailBean> point_detail_list;
    public MemberPointRuleBean vip_rule;
    public String level_name;
    public String month_score;
    public String level_id;
}
