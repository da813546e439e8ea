/*
 * Contract for messages: list them by type and page, read one notice, update its status and delete
 * one, each call reporting to a MessageView.
 */
package com.calmemex.cfseller.mvp.model;

import com.calmemex.cfseller.mvp.view.MessageView;

//消息
public interface MessageModel {
    void loadMessage(int type, int page, boolean isLoading, MessageView mView);//消息中心

    void loadNoticeMsgDetail(String push_id, boolean isLoading, MessageView mView);//通知详情

    void loadNoticeMsgStatus(String push_id, MessageView mView);//通知更改状态

    void loadDelMsg(String push_id, boolean isLoading, MessageView mView);//删除消息

}
