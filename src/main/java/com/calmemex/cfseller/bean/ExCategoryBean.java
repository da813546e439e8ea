/*
 * Serializable one-level category tree: a parent entry with its list of sub-entries.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class ExCategoryBean implements Serializable {
    public String category_id;
    public String category_name;
    public String parent_id;//0顶级 1区域 其他子级
    public List<Son> son_list;

    public static class Son implements Serializable {
        public String category_id;
        public String category_name;
        public String parent_id;
    }

    /**
     * HotSon adds a url to Son and has only a url constructor, so the inherited id, name and
     * parent stay null until set.
     */
    public static class HotSon extends Son  implements Serializable {
        public String url;
        public HotSon(String url){
            this.url = url;
        }
    }
}
