package com.calmemex.cfseller.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeActivityBean implements MultiItemEntity, Serializable {


    /**
     * View-type codes returned by getItemType. 41–43 match module_type text exactly and stay
     * distinct from 1–3.
     */
    public static final int activity_list = 1;
    public static final int activity_detail = 2;
    public static final int activity_brand = 3;
    public static final int activity_card1 = 41;
    public static final int activity_card2 = 42;
    public static final int activity_card3 = 43;

    /**
     * total_id [string]活动记录编号
     * module_type [string]模块类型：
         1-对应所有kid的列表
         2-对应某个kid的详情
         3-品牌
         41-活动for卡片1
         42-新品for卡片2
         43- 最近活动for卡片3
     * sort [int]前台页面展示顺序
     * module_name [string]模块名称
     * kid_type [string] 该kid类型
     * kid_num [int]该kid_list项数
     * kid_list部分:
     * kid_id 对应kid编号
     * kid_name kid名称
     * activity_id 该活动的id（即当前台用户点击该项活动时，该传给接口的参数）
     * activity_name 活动名
     * activity_type 该类活动的跳转接口类型（前台根据此项跳到不同的模板）limit抽奖兑换换等
     * word_color 部分活动类型有 角标颜色 ，其余没有
     * back_image 活动预览背景图
     * back_color 背景颜色（预留字段，可能没有）
     * image_url 图标
     */

    public String total_id;
    public String module_type;
    public String sort;
    public String module_name;
    public String kid_type;
    public String kid_num;
    public List<ItemHomeActivityIBean> kid_list;

    /**
     * Maps module_type text to a view-type code. Any unlisted value, e.g. "5", falls back to
     * activity_list. module_type must be non-null, because equals is called on it.
     */
    @Override
    public int getItemType() {
        if (module_type.equals("1")) {
            return activity_list;
        } else if (module_type.equals("2")) {
            return activity_detail;
        } else if (module_type.equals("3")) {
            return activity_brand;
        } else if (module_type.equals("41")) {
            return activity_card1;
        } else if (module_type.equals("42")) {
            return activity_card2;
        } else if (module_type.equals("43")) {
            return activity_card3;
        } else {
            return activity_list;
        }
    }
}
