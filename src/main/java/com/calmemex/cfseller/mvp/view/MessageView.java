/*
 * Callbacks for message list, message center, notice detail, read-status change and deletion
 * results. setDelMsg takes the isMsgList flag that the presenter's delete call forwards.
 */
package com.calmemex.cfseller.mvp.view;

import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.bean.MessageCenterBean;

import java.util.List;

public interface MessageView {
    void setMsgUI(List<MessageBean> messageBeanList);

    void setMsgCenterUI(MessageCenterBean messageCenterBean);

    void setNoticeMsgDetail(MessageBean messageBean);

    void setNoticeMsgStatus();

    void setDelMsg(boolean isMsgList);
}
