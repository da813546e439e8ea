/*
 * Contract for category list items: a multi-item entity whose item type can be reset through
 * setStyle_type.
 */
package com.calmemex.cfseller.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface AllCategories extends MultiItemEntity {
    void setStyle_type(int type);
}
