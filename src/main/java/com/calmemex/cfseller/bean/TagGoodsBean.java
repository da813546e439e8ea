/*
 * Wraps a goods list with an activity detail and a quota detail. Both detail classes are inner,
 * non-static classes that need an enclosing TagGoodsBean instance.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class TagGoodsBean {
    public NsQuota activity_detail;
    public Quota quota_detail;
    public List<GoodsInfoBean> goods_list;

    public class NsQuota {
        public String url;
        public String image;
        public int is_start;
        /**
         * The start, end and current times are longs here, unlike Quota.start_time, which is a
         * String.
         */
        public long start_time;
        public long end_time;
        public int type;
        public String red_msg_box;
        public long current_time;
    }

    public class Quota {
        public String red_msg_box;
        public int is_start;
        public String start_time;
    }
}
