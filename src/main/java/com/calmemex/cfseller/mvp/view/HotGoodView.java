/*
 * Adds a hot-goods callback to GoodView that carries the list, a refresh flag, a token-only flag
 * and a failure string.
 */
package com.calmemex.cfseller.mvp.view;

import com.calmemex.cfseller.bean.AllCategories;

import java.util.List;

public interface HotGoodView extends GoodView {
    void setHotUI(List<? extends AllCategories> list, boolean isRefresh, boolean isOnlyLoadToken, String failReturn);
}
