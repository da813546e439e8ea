/*
 * Carries the message centre payload: an unread count, a nav list and a main list of MessageBean
 * rows, all behind getters and setters.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class MessageCenterBean implements Serializable {
    //消息中心数据
    int unread_nums;

    public int getUnread_nums() {
        return unread_nums;
    }

    public void setUnread_nums(int unread_nums) {
        this.unread_nums = unread_nums;
    }

    /**
     * Package-private fields that stay null until set, so callers of getNav and getList must
     * handle null.
     */
    List<MessageBean> nav;

    public List<MessageBean> getNav() {
        return nav;
    }

    public void setNav(List<MessageBean> nav) {
        this.nav = nav;
    }

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    List<MessageBean> list;
}
