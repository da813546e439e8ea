// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by a registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * 多布局条目：返回的类型对应 addItemType 注册的布局
 */
public interface MultiItemEntity {
    int getItemType();
}
