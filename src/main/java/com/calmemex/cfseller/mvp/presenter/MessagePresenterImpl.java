/*
 * Message presenter that delegates each call to a MessageModelImpl built from the context. It
 * passes the MessageView stored by the constructor, so the model can report list, detail, status
 * and deletion results.
 */
package com.calmemex.cfseller.mvp.presenter;

import android.content.Context;

import com.calmemex.cfseller.mvp.model.MessageModel;
import com.calmemex.cfseller.mvp.model.MessageModelImpl;
import com.calmemex.cfseller.mvp.view.MessageView;

public class MessagePresenterImpl implements MessagePresenter {
    private Context mContext;
    private MessageView view;
    private MessageModel model;

    public MessagePresenterImpl(Context context, MessageView view) {
        this.mContext = context;
        this.view = view;
        this.model = new MessageModelImpl(mContext);
    }

    @Override
    public void getMsg(int page, int pageSize, boolean isRefresh) {
        model.loadMessage(page, pageSize, isRefresh, this.view);
    }

    @Override
    public void getNoticeMsgDetail(String id, boolean isLoadMsg) {
        model.loadNoticeMsgDetail(id, isLoadMsg, this.view);
    }

    @Override
    public void getNoticeMsgStatus(String id) {
        model.loadNoticeMsgStatus(id, this.view);
    }

    @Override
    public void getDelMsg(String ids,boolean isMsgList) {
        // Both arguments reach the model unchanged, and the view exposes setDelMsg(boolean
        // isMsgList) to receive that flag back.
        model.loadDelMsg(ids, isMsgList,this.view);
    }
}
