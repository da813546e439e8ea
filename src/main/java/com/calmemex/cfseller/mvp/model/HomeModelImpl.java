/*
 * Loads home screen data (banners, a category tree, a module list and message counts) from
 * caller-supplied urls through one DHttp client, and hands each decoded result to a HomeView. Each
 * request carries its own request code, and each callback ignores responses with any other code.
 * The failure callbacks are empty, so the view hears nothing when a request fails.
 */
package com.calmemex.cfseller.mvp.model;

import android.content.Context;

import com.calmemex.cfseller.bean.AssortBean;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.mvp.view.HomeView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.view.banner.BannerImgInfo;

public class HomeModelImpl implements HomeModel {
    private DHttp http;
    private Context mContext;
    /**
     * bannerList and list keep the last banner and module results; each successful load replaces
     * them.
     */
    private ArrayList<BannerImgInfo> bannerList = new ArrayList<>();
    private List<ModuleBean> list = new ArrayList<>();
    private List<ClassificationBean> classifyList = new ArrayList<>();


    public HomeModelImpl(Context context) {
        this.mContext = context;
        http = new DHttp(mContext);
    }

    @Override
    public void loadBannerList(String url, HomeView mView) {
        RequestParam param = new RequestParam();
        // Code 11 pairs with the check in onHttpOk; changing one without the other drops the
        // response.
        param.setReqCode(11);
        param.setUrl(url);
        // Banner info is declared as ArrayList so that it matches the ArrayList cast below.
        param.setResultType(new TypeToken<HttpResult<ArrayList<BannerImgInfo>>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 11) {
                    bannerList = (ArrayList<BannerImgInfo>) response.getInfo();
                    mView.setBannerUI(bannerList);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadAssortmentList(String url, String categoryId, String cfseller, HomeView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(21);
        param.setUrl(url);
        // Writes into the body map obtained from param instead of building and setting a new one,
        // as the other models do.
        Map<String, String> map = param.getPostBody();
        map.put("category_id", categoryId);
        // The cfseller argument is sent under the key parent_id.
        map.put("parent_id", cfseller);
        param.setResultType(new TypeToken<HttpResult<AssortBean>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 21) {
                    // This local shadows the classifyList field, which is never assigned, so the
                    // field keeps its initial empty list.
                    AssortBean classifyList = (AssortBean) response.getInfo();
                    mView.setAssortmentUI(classifyList);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadModelList(String url, boolean bool, HomeView mView) {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl(url);
        param.setResultType(new TypeToken<HttpResult<List<ModuleBean>>>() {
        }.getType());
        // Only the module list lets the caller choose the loading flag; the other three loads
        // force it off.
        http.showLoading = bool;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 1) {
                    list = (List<ModuleBean>) response.getInfo();
                    mView.setModelUI(list);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

    @Override
    public void loadMsgStatus(String url, HomeView mView) {
        RequestParam param = new RequestParam();
        // Code 13 must match the check in onHttpOk below.
        param.setReqCode(13);
        param.setUrl(url);
        param.setResultType(new TypeToken<HttpResult<BlendBean>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 13) {
                    BlendBean bean = (BlendBean) response.getInfo();
                    mView.setMsgStatus(bean);
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {

            }
        });
    }

}
