/*
 * Holds a list of point exchange goods and the integral value as text.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class PointGoodsDataBean {
    public List<PointExchangeGoodsBean> goods_list;
    public String integral;
}
