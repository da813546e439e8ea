/*
 * Implements the goods queries. Each call builds a RequestParam, posts it through the one DHttp
 * client made from the Context, and forwards the decoded result to the view passed in. Each list
 * method sets a TypeToken that fixes what getInfo() holds, so the cast in its onHttpOk must match
 * that type. Every method writes the shared http.showLoading right before its post, so no earlier
 * value carries into a request. In every method, failures go straight to the view's setHttpFailed
 * with the request code and response.
 */
package com.calmemex.cfseller.mvp.model;

import android.content.Context;

import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.SortBrandBean;
import com.calmemex.cfseller.bean.TagGoodsBean;
import com.calmemex.cfseller.bean.VoiceTips;
import com.calmemex.cfseller.common.URLS;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.calmemex.cfseller.mvp.view.HotGoodView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodModelImpl implements GoodModel {
    private Context mContext;
    /**
     * Single client for all calls of this model; showLoading lives on this instance, so it is
     * shared state that each method sets for itself.
     */
    private DHttp http;

    /**
     * Holds the last list delivered by loadSearchList or loadSortList. getKeyWords and
     * getVoiceTips use locals of the same name instead, so they never touch this field.
     */
    private List<GoodsInfoBean> dataList = new ArrayList<>();

    public static final int SEARCH_TYPE = 500;//搜索跳转
    public static final int CLASSIFY_TYPE = 501;//分类跳转
    public static final int REPLENISHMENT_TYPE = 502;//优化进货单
    public static final int SINGLE_MODEL_TYPE = 503;//优化进货单（查看更多）

    public GoodModelImpl(Context context) {
        this.mContext = context;
        http = new DHttp(mContext);
    }

    @Override
    public void loadShopCarNum(boolean loading, GoodView mView) {
        RequestParam param = new RequestParam();
        // Request code 2 pairs with the check in onHttpOk; a response carrying any other code is
        // ignored.
        param.setReqCode(2);
        param.setUrl(URLS.getShoppingCarNum);
        http.showLoading = loading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                if (reqCode == 2) {
                    // No result type is set for this request, so the info is read as text and
                    // parsed by hand.
                    String info = response.getInfo().toString();
                    try {
                        JSONObject obj = new JSONObject(info);
                        // optInt gives 0 when nums is absent or cannot be read as a number, so the
                        // view then shows an empty cart rather than an error.
                        int shopCarNum = obj.optInt("nums");
                        mView.setShopCarNum(shopCarNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void loadSearchList(int page, String keywords, int order, int type, String seller_id, boolean loading, GoodView mView, String brand_id) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=goodsList");
        Map<String, String> map = new HashMap<>();
        // Numbers become strings by concatenation, e.g. page 3 is sent as "3".
        map.put("page", "" + page);
        map.put("keywords", keywords);
        map.put("order", "" + order);
        map.put("type", "" + type);
        map.put("seller_id", seller_id);
        map.put("brand_id", brand_id);
        param.setPostBody(map);
        // Declares the response as a list of GoodsInfoBean; the cast in onHttpOk depends on this
        // type.
        param.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType());
        http.showLoading = loading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                // Each page replaces the stored list rather than adding to it.
                dataList = (List<GoodsInfoBean>) response.getInfo();
                mView.setGoodUI(dataList);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void loadLabelList(int page, String tag_id, int order, boolean loading, GoodView mView, String brand_id) {
        RequestParam param = new RequestParam();
        // Tag goods decode to a single TagGoodsBean wrapper, not a plain list, and are reported
        // through setTagGoodUI instead of setGoodUI.
        param.setUrl("/api.php?controller=goods_common&action=tagGoodsListV21");
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("tag_id", tag_id);
        map.put("order", "" + order);
        map.put("brand_id", brand_id);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<TagGoodsBean>>() {
        }.getType());
        http.showLoading = loading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                TagGoodsBean bean = (TagGoodsBean) response.getInfo();
                mView.setTagGoodUI(bean);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void loadCouponGoodsList(int page, String coupon_detail_id, int order, boolean loading, GoodView mView, String brand_id) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=couponGoodsList");
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("coupon_detail_id", coupon_detail_id);
        map.put("order", "" + order);
        map.put("brand_id", brand_id);
        param.setPostBody(map);
        // Coupon goods share the TagGoodsBean shape and the same setTagGoodUI route as tag goods,
        // so both screens must read the same wrapper.
        param.setResultType(new TypeToken<HttpResult<TagGoodsBean>>() {
        }.getType());
        http.showLoading = loading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                TagGoodsBean bean = (TagGoodsBean) response.getInfo();
                mView.setTagGoodUI(bean);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void loadSortList(int page, String category_id, String parent_id, int order, boolean loading, GoodView mView, String brand_id, String seller_id) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=categoryGoodsList");
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("category_id", category_id);
        map.put("parent_id", parent_id);
        map.put("order", "" + order);
        map.put("brand_id", brand_id);
        map.put("seller_id", seller_id);
        param.setPostBody(map);
        // Category results use the same list type as search, go to setGoodUI, and also overwrite
        // dataList.
        param.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
        }.getType());
        http.showLoading = loading;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                dataList = (List<GoodsInfoBean>) response.getInfo();
                mView.setGoodUI(dataList);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void getKeyWords(String term, GoodView mView) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=goodsKeywordAssociate");
        Map<String, String> map = new HashMap<>();
        map.put("keyword", term);
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<List<KeywordsInfoBean>>>() {
        }.getType());
        // Keyword suggestions never show loading; the flag is forced off instead of coming from
        // the caller.
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                List<KeywordsInfoBean> dataList = (List<KeywordsInfoBean>) response.getInfo();
                mView.setKeywordUI(dataList);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void getVoiceTips(GoodView mView) {
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=getTipWords");
        Map<String, String> map = new HashMap<>();
        // No fields are sent, but an empty map is still set as the body.
        param.setPostBody(map);
        param.setResultType(new TypeToken<HttpResult<List<VoiceTips>>>() {
        }.getType());
        http.showLoading = false;
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult response) {
                List<VoiceTips> dataList = (List<VoiceTips>) response.getInfo();
                // Each keyword is followed by two newlines, so keywords "a" and "b" give
                // "a\n\nb\n\n" with a trailing blank line; an empty list gives an empty string.
                StringBuffer buffer = new StringBuffer();
                for (VoiceTips bean : dataList) {
                    buffer.append(bean.keywords + "\n\n");
                }
                mView.setVoiceTips(buffer.toString());
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult response) {
                mView.setHttpFailed(reqCode, response);
            }
        });
    }

    @Override
    public void getHotGoodsData(String url, int page, String flagId, HotGoodView mView, boolean isGroup) {
        RequestParam param = new RequestParam();
        param.setUrl(url);
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        param.setPostBody(map);
        DHttp.DHttpCallBack callBack;
        // The url decides how the result is decoded: the hot brand endpoint yields SortBrandBean
        // items, and any other url is read as GoodsInfoBean items. Both callbacks report through
        // setHotUI with true as the second argument.
        if ("/api.php?controller=hot&action=hotBrandList".equals(url)) {
            param.setResultType(new TypeToken<HttpResult<List<SortBrandBean>>>() {
            }.getType());
            callBack = new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult response) {
                    List<SortBrandBean> dataList = (List<SortBrandBean>) response.getInfo();
                    mView.setHotUI(dataList, true, isGroup, flagId);
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult response) {
                    mView.setHttpFailed(reqCode, response);
                }
            };
        } else {
            param.setResultType(new TypeToken<HttpResult<List<GoodsInfoBean>>>() {
            }.getType());
            callBack = new DHttp.DHttpCallBack() {
                @Override
                public void onHttpOk(int reqCode, HttpResult response) {
                    List<GoodsInfoBean> dataList = (List<GoodsInfoBean>) response.getInfo();
                    mView.setHotUI(dataList, true, isGroup, flagId);
                }

                @Override
                public void onHttpFailed(int reqCode, HttpResult response) {
                    mView.setHttpFailed(reqCode, response);
                }
            };
        }
        // Hot lists always show loading, whatever value the previous call left in the flag.
        http.showLoading = true;
        http.post(param, callBack);
    }
}
