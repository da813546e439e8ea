/*
 * Holds a notice count and a list of notices, each a push id and title in the non-static MsgBean.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class PushMsgBean implements Serializable {
    //通知公告数据
    public int nums;
    public List<MsgBean> notify;
    public class MsgBean implements Serializable{
        public String push_id;
        public String push_title;
    }
}
