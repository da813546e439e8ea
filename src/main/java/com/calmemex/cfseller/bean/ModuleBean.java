/*
 * Describes one page module for a multi-type list, with its goods, combo goods, cards, banner and
 * activity settings. getItemType maps module_type and sp_type to a layout code, and canSlide is
 * true only when do_slide is exactly "1".
 */
package com.calmemex.cfseller.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ModuleBean implements MultiItemEntity, Serializable {
    public static final int module_goods = 1;
    public static final int module_action = 2;
    public static final int module_cards = 3;
    public static final int module_goods_sp = 4;
    public static final int module_goods1 = 7;
    public static final int module_goods_sp1 = 8;

    public List<CardsBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardsBean> card_list) {
        this.card_list = card_list;
    }

    public List<CardsBean> card_list;//类目
    public String jump;

    public String module_name;
    public int module_type;
    public int sum_num;
    public List<GoodsInfoBean> goods_list;
    public List<PortfolioGoodsBean> group_goods_list;//模块商品
    public String labels;
    public GoodsInfoBean selectGoods;
    public int row_num;
    public int sp_type;//模块样式1:一拖二、2:单图展示、3:适用于一拖一、4:适用于T、5、不规则
    public String img;
    public String module_image;
    public String bg_color;
    public String module_icon;
    public String activity_type;//活动类型1秒杀2限时限量抢购,活动模板才会返回，其他时候返回null
    public String activity_time;//活动日期
    public String activity_time_yn;//活动日期。1:显示，0隐藏
    public String activity_attribute;//单位字段

    public String act_detail_url;
    public String do_slide;//是否滑动，1：可滑动，0：不可滑动
    public int banner_type;

    @Override
    public int getItemType() {
        // Only module_type 1 is remapped; any other value is returned as is. Within type 1,
        // sp_type 2 gives 4 or 8 and any other sp_type gives 1 or 7, with the higher code chosen
        // when module_image has text. Example: type 1, sp_type 2 with an image gives 8; type 1,
        // sp_type 3 without an image gives 1.
        if (module_type == 1) {
            if (sp_type==2){
                if (module_image != null && !TextUtils.isEmpty(module_image.toString())) {
                    return module_goods_sp1;
                }
                return module_goods_sp;
            }
            if (module_image != null && !TextUtils.isEmpty(module_image.toString())) {
                return module_goods1;
            }
            return module_goods;

        }
        return module_type;
    }

    public boolean canSlide() {
        return "1".equals(do_slide);
    }
}
