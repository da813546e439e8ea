package com.calmemex.cfseller.bean;

import java.io.Serializable;

/**
 * 临时表数据
 */
public class TouristInfoBean implements Serializable {

    /**
     * code_shop : 0
     * name : [string]商品名
     * thumb : [string] 商品缩略图
     * sell_price : [int]代售价值
     * update_time : [string]陆酷时间
     * is_show : [1或0] 是否显示
     */

    public String code_shop;
    public String name;
    public String thumb;
    /**
     * Documented as an int but held as text.
     */
    public String sell_price;
    public String update_time;
    /**
     * Text "1" or "0", so compare it as a string.
     */
    public String is_show;
}
