/*
 * One message row for a multi-type list. getItemType picks the row layout from type, except that
 * push_type 9 forces the cuxiaoMsg layout (4) whatever type says. The constants list the layout
 * codes in use, but type is not checked against them.
 */
package com.calmemex.cfseller.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean implements MultiItemEntity {
    public final static int orderMsg = 1;
    public final static int noticeMsg = 2;
    public final static int caiwuMsg = 3;
    public final static int cuxiaoMsg = 4;
    public final static int mmsxMsg = 5;
    public final static int buhuoMsg = 11;
    public int type;
    /** 消息类别[1：商家报价，2：商家送货，3：供应商日报] */
    public int push_type;
    /** 模块 [“销售收支情况”，“预约报货”，“发货通知”，“运费用途”，“违规通知”，“库存预警”，“活动消息”，“新增业务员”，“造货价格”，“免费送货”，“满赔消息”] */
    public String mould_id;
    public String id;
    public String push_id;//活动id
    public String push_title;
    public String order_id;
    public String push_content;
    public String goods_name;
    public String appointed;//备注
    public String push_no;
    public String delivery_code;
    public String title;
    public String synopsis;
    public String img;
    public String url;
    public String time;
    public String goods_id;
    public int point;
    public String sort;
    public String push_status;//0未完成，1已完成
    public String if_del;//0未删除，1已删除
    public String read_status;//0未读，1已读

    @Override
    public int getItemType() {
        // Example: type 1 with push_type 9 returns 4, while type 1 with push_type 2 returns 1.
        if(push_type == 9){//消息中心跳到网页
            return cuxiaoMsg;
        }else{
            return type;
        }
    }
}
