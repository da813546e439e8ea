/*
 * Pairs a time string with the list of goods recorded under it.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class RecordBean {
    public String time;
    public List<GoodsInfoBean> goodsInfo;
}
