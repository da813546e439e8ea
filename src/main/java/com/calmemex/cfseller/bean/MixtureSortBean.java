/*
 * Names one group of list items, keeps them as a list of any AllCategories subtype, and records a
 * raw Class for their data.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class MixtureSortBean {
    private String mName;
    private List<? extends AllCategories> mAllCategories;
    private Class mDataClass;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<? extends AllCategories>  getAllCategories() {
        return mAllCategories;
    }

    /**
     * Because the list is typed ? extends AllCategories, code holding it can read elements as
     * AllCategories but cannot add to it without a cast.
     */
    public void setAllCategories(List<? extends AllCategories> categories) {
        mAllCategories = categories;
    }

    public Class getDataClass() {
        return mDataClass;
    }

    public void setDataClass(Class dataClass) {
        mDataClass = dataClass;
    }
}
