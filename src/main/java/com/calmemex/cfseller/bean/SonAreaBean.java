/*
 * An area's id and name with a list of sub-entries, each a SonBean id and name pair.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class SonAreaBean {
    public String area_id;
    public String area_name;
    public List<SonBean> son_list;

    public class SonBean {
        public String son_id;
        public String son_name;
    }
}
