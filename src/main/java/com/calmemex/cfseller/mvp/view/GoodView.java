/*
 * Callbacks through which goods loads deliver keywords, cart count, voice tips, goods lists or
 * tagged goods, or a failure with its error id and HttpResult.
 */
package com.calmemex.cfseller.mvp.view;

import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.KeywordsInfoBean;
import com.calmemex.cfseller.bean.TagGoodsBean;

import java.util.List;

import library.http.HttpResult;

public interface GoodView {

    void setKeywordUI(List<KeywordsInfoBean> list);

    void setShopCarNum(int num);

    void setVoiceTips(String tips);

    void setGoodUI(List<GoodsInfoBean> list);

    void setTagGoodUI(TagGoodsBean list);

    void setHttpFailed(int errorId, HttpResult httpResult);
}
