/*
 * Fetches and updates push messages through one DHttp client. Each request is tagged with a
 * request code from 1 to 4, and its callback checks that code before reporting to the MessageView.
 * Only deletion reports failure, as setDelMsg(false); the other requests do nothing when they
 * fail. loadMessage serves both the message centre summary and the per-type lists, and the type
 * argument chooses between them.
 */
package com.calmemex.cfseller.mvp.model;

import android.content.Context;

import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.bean.MessageCenterBean;
import com.calmemex.cfseller.mvp.view.MessageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

public class MessageModelImpl implements MessageModel {
    private DHttp http;
    private Context mContext;
    /**
     * Last message list received by loadMessage; every success replaces it.
     */
    private List<MessageBean> list = new ArrayList<>();

    public MessageModelImpl(Context context) {
        this.mContext = context;
        http = new DHttp(mContext);
    }

    @Override
    public void loadMessage(int type, int page, boolean isLoading, MessageView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl("/api.php?controller=push&action=pushNewsListV30");
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("page", "" + page);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<MessageCenterBean>>() {
        }.getType());
        http.showLoading = isLoading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 1) {
                    // Reads the list out of the MessageCenterBean wrapper before deciding which
                    // view method receives it.
                    list = ((MessageCenterBean) response.getInfo()).getList();
                    // For a positive type every message is stamped with it, e.g. type 2 sets
                    // bean.type = 2 on each item. Type 0 leaves the items as they were decoded.
                    if (type > 0) {
                        for (MessageBean bean : list) {
                            bean.type = type;
                        }
                    }
                    // Type 0 hands the whole wrapper to setMsgCenterUI. Any other type, a negative
                    // one included, sends only the list to setMsgUI.
                    if (type == 0) {
                        mView.setMsgCenterUI((MessageCenterBean) response.getInfo());
                    } else {
                        mView.setMsgUI(list);
                    }
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadNoticeMsgDetail(String push_id, boolean isLoading, MessageView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(2);
        param.setUrl("/api.php?controller=push&action=getOneNews");
        Map<String, String> map = new HashMap<>();
        // String concatenation sends a null push_id as the text "null"; the same holds in the two
        // requests below.
        map.put("push_id", "" + push_id);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<MessageBean>>() {
        }.getType());
        http.showLoading = isLoading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 2) {
                    MessageBean bean = (MessageBean) response.getInfo();
                    mView.setNoticeMsgDetail(bean);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadNoticeMsgStatus(String push_id, MessageView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(3);
        param.setUrl("/api.php?controller=push&action=updateNtify");
        Map<String, String> map = new HashMap<>();
        map.put("push_id", "" + push_id);
        param.setPostBody(map);
        // No result type is set, and on success only the fact of success reaches the view through
        // setNoticeMsgStatus.
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 3) {
                    mView.setNoticeMsgStatus();
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadDelMsg(String push_id, boolean isLoading, MessageView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(4);
        param.setUrl("/api.php?controller=push&action=delPushNews");
        Map<String, String> map = new HashMap<>();
        map.put("push_id", "" + push_id);
        param.setPostBody(map);
        http.showLoading = isLoading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                // Success with code 4 reports true; a success carrying another code reports
                // nothing.
                if (reqCode == 4) {
                    mView.setDelMsg(true);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                // Failure reports false, so the caller gets an answer on both outcomes.
                mView.setDelMsg(false);
            }
        });
    }

}
