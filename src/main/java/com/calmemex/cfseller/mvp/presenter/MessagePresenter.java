/*
 * Contract for paging message lists, fetching and marking notice details, and deleting messages.
 */
package com.calmemex.cfseller.mvp.presenter;

public interface MessagePresenter {

    void getMsg(int page, int pageSize,boolean isRefresh);

    void getNoticeMsgDetail(String id,boolean isLoadMsg);

    void getNoticeMsgStatus(String id);

    void getDelMsg(String ids,boolean isMsgList);
}
