/*
 * Describes corner-badge activities in two nested levels: groups with a name, type and count, each
 * holding badge entries with images, colours, ids and sort order.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 角标
 */
public class ActivityListBean implements Serializable {

    public List<ActivityListItemBean> activity_List;

    public ActivityListBean() {

    }

    public class ActivityListItemBean implements Serializable {
        public String name;
        public String type;
        public String activity_num;
        /**
         * A Boolean object that starts at false, so unboxing it fails only if something later sets
         * it to null.
         */
        public Boolean isSelector = false;
        public List<ActivityListMiddleBean> activity_list;

        public class ActivityListMiddleBean implements Serializable {
            public String back_image;
            public String word_color;
            public String activity_type;
            public String kid_id;
            public String activity_id;
            public String activity_name;
            public String sort;
            public Boolean isChecked = false;
        }
    }
}
