/*
 * Serializable category node with its id, parent, three level ids, image, jump target and
 * display-mode fields.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class ClassificationBean implements Serializable {
    public String category_id;
    public String parent_id;
    public String category_name;
    public String category_img;
    public String category_id1;
    public String category_id2;
    public String category_id3;
    //attribute 不为空是为热门新品或明日到货,目前只有这两种情况
    public String attribute;
    public String seller_id;

    public String jump;//跳转地址
    /**
     * type, is_all and activity_type are ints, so an absent value reads as 0. For type, 0 is the
     * plain mode.
     */
    public int type;//0：普通（显示的是普通商品），1：减免模式（显示的是绿色的减样），2：免费模式（显示的是全额赠品）
    public int is_all;
    public int activity_type;//1:轻商营销 2:爆品营销 3:限时营销(新) 4:无效
}
