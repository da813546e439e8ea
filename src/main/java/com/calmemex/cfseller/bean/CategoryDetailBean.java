/*
 * One category's name paired with its integer percentage share.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

/**
 * 类目
 */
public class CategoryDetailBean implements Serializable {

    /**
     * categoryName : ETonge饼干辅助食品
     * percent : 10
     */

    public String categoryName;
    public int percent;
}
