/*
 * Gift suit selection: a suit id, its goods and the available suits.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class FullGiftBean {

    public String suit_id;
    public List<FullGiftGoodsBean> goods_list;
    public List<FullGiftSuitBean> suit_list;
}
