/*
 * Fetches the splash image url and the guide page data for a device type, which is sent as
 * device_type. Both requests turn off the client's loading and error flags. On failure the view is
 * still called, with an empty url or with null, so it gets a result either way.
 */
package com.calmemex.cfseller.mvp.model;

import android.content.Context;

import com.calmemex.cfseller.bean.GuideBean;
import com.calmemex.cfseller.mvp.view.StartView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

public class StartModelImpl implements StartModel {
    private DHttp http;
    private Context mContext;

    public StartModelImpl(Context context) {
        this.mContext = context;
        http = new DHttp(mContext);
    }

    @Override
    public void loadSplashData(int ph, final StartView mView) {
        RequestParam param = new RequestParam();
        // Code 1 here and code 2 in loadGuideData are each checked by their own callback.
        param.setReqCode(1);
        param.setUrl("/api.php?controller=guidePhoto&action=startPhoto");
        Map<String, String> map = new HashMap<>();
        map.put("device_type", "" + ph);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<GuideBean>>() {
        }.getType());
        http.showLoading = false;
        // Both flags are set on every call because the client instance keeps them between
        // requests.
        http.showError = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 1) {
                    GuideBean bean = (GuideBean) response.getInfo();
                    // Only the url field of the GuideBean is passed on.
                    mView.setSplashUI(bean.url);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                // Failure yields an empty url rather than null, unlike loadGuideData.
                mView.setSplashUI("");
            }
        });
    }

    @Override
    public void loadGuideData(int ph, final StartView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(2);
        param.setUrl("/api.php?controller=guidePhoto&action=getGuidePhoto");
        Map<String, String> map = new HashMap<>();
        map.put("device_type", "" + ph);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<GuideBean>>() {
        }.getType());
        http.showLoading = false;
        http.showError = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 2) {
                    GuideBean bean = (GuideBean) response.getInfo();
                    mView.setGuideUI(bean);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                // Failure hands null to setGuideUI, so the view must accept a null bean.
                mView.setGuideUI(null);
            }
        });
    }

}
