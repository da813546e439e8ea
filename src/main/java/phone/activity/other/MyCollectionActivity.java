/*
 * Shows the user's collected goods in a list filtered by three tabs and by a category picked from
 * a drop-down grid, and lets the user add one item to the cart or remove several from the
 * collection. Every server call goes through the inherited http helper with a request code (1
 * list, 2 add to cart, 3 cancel collection, 4 categories, 5 cart count), and onHttpOk dispatches
 * each reply by that code. getData reads the filter state in mType and mCategoryId, so each tab or
 * category change sets that state first and then reloads. The category panel, edit mode and the
 * back key treat the visibility of mCategoryLayout and mCancelCollectBtn as their shared state.
 */
package phone.activity.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddCartResultBean;
import com.calmemex.cfseller.bean.CollectionCategory;
import com.calmemex.cfseller.bean.CollectionGoods;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;
import library.utils.DT;
import library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.shoppingcart.PhoneShoppingcartActivity;
import phone.adapter.other.CollectCategoryPopAdapter;
import phone.adapter.other.CollectionListAdapter;

/**
 * Acts as its own pull-to-refresh listener, so a pull calls onRefresh and reloads the list;
 * load-more is switched off in onCreate, so each request fetches the whole list.
 */
public class MyCollectionActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.shop_car_num_tv) TextView mShopCarNumTv;
    @BindView(R.id.reduce_num) TextView mReduceNumTv;
    @BindView(R.id.promotion_num) TextView mPromotionNumTv;
    @BindView(R.id.tab_line_iv1) ImageView mAllTabIv;
    @BindView(R.id.tab_line_iv2) ImageView mReduceTabIv;
    @BindView(R.id.tab_line_iv3) ImageView mPromotionTabIv;
    @BindView(R.id.tab_line_iv4) ImageView mClassifyTabIv;
    @BindView(R.id.all_tv) TextView mAllTv;
    @BindView(R.id.reduce_tv) TextView mReduceTv;
    @BindView(R.id.promotion_tv) TextView mPromotionTv;
    @BindView(R.id.classify_tv) TextView mClassifyTv;
    @BindView(R.id.category_arrow_iv) ImageView mCategoryArrowIv;
    @BindView(R.id.refresh) CanRefreshLayout mRefresh;
    @BindView(R.id.can_content_view) RecyclerView mGoodsRv;
    @BindView(R.id.category_float_layout) LinearLayout mCategoryLayout;
    @BindView(R.id.category_rv) RecyclerView mCategoryRv;
    @BindView(R.id.cancel_collect) TextView mCancelCollectBtn;

    /**
     * These codes are sent to the server as the type field and also match the literal cases 0, 1
     * and 2 in setTabLineVisiblity, so both places must change together.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_REDUCE = 1;
    private static final int TYPE_PROMOTION = 2;

    private CollectionListAdapter mAdapter;
    private CollectCategoryPopAdapter mCategoryAdapter;

    /**
     * Both lists are handed to their adapters by reference, so they are refilled in place with
     * clear and addAll instead of being replaced.
     */
    private List<CollectionCategory> mCategoryData = new ArrayList<>();
    private List<CollectionGoods> mData = new ArrayList<>();

    private int mType = TYPE_ALL;
    /**
     * Category filter sent with every list request; it starts at "0" and is replaced by the
     * category_id of the item tapped in the grid.
     */
    private String mCategoryId = "0";
    private String mKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_my_collection_layout);
        ButterKnife.bind(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);

        // The adapter draws directly from mData, so a position it reports indexes mData.
        mAdapter = new CollectionListAdapter(R.layout.collect_goods_list_item, mData);
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        //设置Empty状态的View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.my_collection_empty_layout, null);
        mAdapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view only posts an UpdateEvent on the default EventBus;
                // whatever reacts to it subscribes elsewhere.
                EventBus.getDefault().post(new UpdateEvent(13, 1, null));
            }
        });
        mGoodsRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the go_car_ll child of a row is handled; its position picks the goods from
                // mData, whose goods_id and shop_id become the add-to-cart request.
                switch (view.getId()) {
                    case R.id.go_car_ll:
                        //加入购物车
                        CollectionGoods goods = mData.get(position);
                        addCart(goods.goods_id, goods.shop_id);
                        break;
                }
            }
        });

        mCategoryAdapter = new CollectCategoryPopAdapter(R.layout.collect_category_pop_item, mCategoryData);
        // Categories are laid out in a two-column grid.
        mCategoryRv.setLayoutManager(new GridLayoutManager(this, 2));
        mCategoryRv.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //分类选择
                setCategoryLayoutVisibility(false);
                // The panel is closed first, then the picked id is stored and its name shown in
                // the label before reloading; that label text is later passed to setDefaultItem to
                // mark the current pick.
                mCategoryId = mCategoryData.get(position).category_id;
                mClassifyTv.setText(mCategoryData.get(position).name);
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after the search or cart
        // screen opened from OnClick, so the list and cart badge reflect changes made there.
        getData();
        getCartNum();
    }

    /**
     * All ten click targets arrive here through the binding class; most branches first close an
     * open category panel so it does not stay over the list or the next screen.
     */
    @OnClick({R.id.return_ll, R.id.search_btn, R.id.shop_car_ll, R.id.all, R.id.reduce_layout, R.id.promotion_layout,
            R.id.category_layout, R.id.edit, R.id.cancel_collect, R.id.category_float_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                //返回
                animFinish();
                break;
            case R.id.search_btn:
                //搜索
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                pushView(MyCollectionSearchActivity.class, false);
                break;
            case R.id.shop_car_ll:
                //购物车
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                pushView(PhoneShoppingcartActivity.class, false);
                break;
            case R.id.all:
                //全部
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                // The tab highlight, the stored type and the reload go in this order because
                // getData reads mType when it builds the request.
                setTabLineVisiblity(TYPE_ALL);
                mType = TYPE_ALL;
                getData();
                break;
            case R.id.reduce_layout:
                //降价商品
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                setTabLineVisiblity(TYPE_REDUCE);
                mType = TYPE_REDUCE;
                getData();
                break;
            case R.id.promotion_layout:
                //促销商品
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                setTabLineVisiblity(TYPE_PROMOTION);
                mType = TYPE_PROMOTION;
                getData();
                break;
            case R.id.category_layout:
                //分类
                if (mCategoryLayout.getVisibility() == View.GONE) {
                    getClassifyData();
                    setCategoryLayoutVisibility(true);
                } else {
                    setCategoryLayoutVisibility(false);
                }
                break;
            case R.id.edit:
                //编辑、完成
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                // The visibility of the cancel button is the edit-mode flag; the adapter is told
                // the new mode and redrawn so rows show or hide their selection controls.
                if (mCancelCollectBtn.getVisibility() == View.VISIBLE) {
                    //完成
                    mCancelCollectBtn.setVisibility(View.GONE);
                    mAdapter.setEditStatus(false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //编辑
                    mCancelCollectBtn.setVisibility(View.VISIBLE);
                    mAdapter.setEditStatus(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cancel_collect:
                //取消收藏
                if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                    setCategoryLayoutVisibility(false);
                }
                cancelCollect();
                break;
            case R.id.category_float_layout:
                // A tap on the floating layout outside the grid closes the panel.
                setCategoryLayoutVisibility(false);
                break;
        }
    }

    /**
     * Builds the list request from the current tab, category and keyword; the loading indicator is
     * shown only while mData is empty, so a reload over visible items stays quiet.
     */
    private void getData() {
        RequestParam rp = new RequestParam();

        if (mData.size() == 0) {
            // showLoading is a flag on the shared http helper, so it is set right before each
            // post.
            http.showLoading = true;
        } else {
            http.showLoading = false;
        }
        rp.setReqCode(1);
        rp.setUrl("/api.php?controller=goods_common&action=collectList");
        // The type token makes the reply's info parse as List<CollectionGoods>, which onHttpOk
        // casts back for code 1.
        rp.setResultType(new TypeToken<HttpResult<List<CollectionGoods>>>(){}.getType());
        Map<String, String> params = rp.getPostBody();
        // The tab code goes out as text, e.g. "1" when the reduce tab is selected.
        params.put("type", "" + mType);
        params.put("category_id", mCategoryId);
        params.put("keyword", mKeyword);
        http.post(rp, this);
    }

    /**
     * The reply, handled under code 2, carries the new cart total.
     */
    private void addCart(String goodsId, String shopId) {
        RequestParam rp = new RequestParam();
        rp.setReqCode(2);
        rp.setUrl(URLS.addGoodsToCart);
        Map<String, String> params = rp.getPostBody();
        params.put("goods_id", goodsId);
        params.put("shop_id", shopId);

        rp.setResultType(new TypeToken<HttpResult<AddCartResultBean>>(){}.getType());
        http.post(rp, this);
    }

    /**
     * Joins the goods_id of every selected row with commas in list order; for example selected ids
     * 12 and 40 give "12,40". With nothing selected it shows a hint and sends no request.
     */
    private void cancelCollect() {
        //取消收藏
        String goodsId="";
        for (CollectionGoods goods : mData) {
            if (goods.isSelect) {
                if (StringUtils.isEmpty(goodsId)) {
                    goodsId = goods.goods_id;
                } else {
                    goodsId = goodsId + "," + goods.goods_id;
                }
            }
        }
        if (StringUtils.isEmpty(goodsId)) {
            DT.showShort(this, R.string.please_choose_delete_goods);
            return;
        }
        RequestParam rp = new RequestParam();
        rp.setReqCode(3);
        rp.setUrl("/api.php?controller=goods_common&action=cancelCollectOnList");
        // Under code 3 onHttpOk ignores the parsed info and only leaves edit mode and reloads.
        rp.setResultType(new TypeToken<HttpResult<List<CollectionGoods>>>(){}.getType());
        Map<String, String> params = rp.getPostBody();
        params.put("goods_id", goodsId);
        http.post(rp, this);
    }

    private void getClassifyData() {
        RequestParam rp = new RequestParam();

        // The loading indicator shows only on the first fetch, while the grid is still empty.
        if (mCategoryData.size() > 0) {
            http.showLoading = false;
        } else {
            http.showLoading = true;
        }
        rp.setReqCode(4);
        rp.setUrl("/api.php?controller=goods_common&action=getCollectCategory");
        rp.setResultType(new TypeToken<HttpResult<List<CollectionCategory>>>(){}.getType());
        http.post(rp, this);
    }

    private void getCartNum() {
        RequestParam rp = new RequestParam();
        rp.setReqCode(5);
        rp.setUrl(URLS.getShoppingCarNum);
        // The cart count is always fetched without a loading indicator.
        http.showLoading = false;
        http.post(rp, this);
    }

    @Override
    public void onHttpOk(int requestCode, HttpResult result) {
        super.onHttpOk(requestCode, result);
        // For code 1 the refresh indicator is stopped whether or not a pull started this request,
        // then the list and badges are rebuilt.
        if (requestCode == 1) {
            List<CollectionGoods> o = (List<CollectionGoods>) result.getInfo();
            mRefresh.refreshComplete();
            setUi(o);
        } else if (requestCode == 2) {
            AddCartResultBean o = (AddCartResultBean) result.getInfo();
            // The add-to-cart reply carries the new total in nums, so the badge is set without a
            // separate count request.
            setShopCarNum(o.nums); //设置购物车数量
            //提示
            DT.showShort(this, result.getMsg());
        } else if (requestCode == 3) {
            // Edit mode is left here without a redraw; the reload below redraws the adapter in
            // setUi when its reply arrives.
            mCancelCollectBtn.setVisibility(View.GONE);
            mAdapter.setEditStatus(false);
            DT.showShort(this, result.getMsg());
            getData();
        } else if (requestCode == 4) {
            List<CollectionCategory> o = (List<CollectionCategory>) result.getInfo();
            // A null or empty list shows a hint and closes the panel that was just opened, leaving
            // the old grid items in place.
            if (o != null && o.size() > 0) {
                mCategoryData.clear();
                mCategoryData.addAll(o);
                mCategoryAdapter.setDefaultItem(mClassifyTv.getText().toString());
                mCategoryAdapter.notifyDataSetChanged();
            } else {
                DT.showShort(this, getString(R.string.no_category)); //无分类信息
                setCategoryLayoutVisibility(false);
            }
        } else if (requestCode == 5) {
            //购物车数量
            String json = result.getInfo().toString();
            try {
                JSONObject jsonObject = new JSONObject(json);
                int num = jsonObject.optInt("nums");
                setShopCarNum(num);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpFailed(int requestCode, HttpResult result) {
        super.onHttpFailed(requestCode, result);
        // A failed list request still stops the refresh indicator; other failures are left to the
        // base class.
        if (requestCode == 1) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Replaces the shown list, then counts items with a non-empty down_price as reduced and items
     * with at least one market_type entry as promoted. For example 5 items, 2 with down_price and
     * 1 with market_type, give badges "2" and "1".
     */
    private void setUi(List<CollectionGoods> list) {
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();

        int reduceNum = 0; //降价商品数量
        int promotionNum = 0; //促销商品数量
        for (CollectionGoods collectionGoods : list) {
            if (!StringUtils.isEmpty(collectionGoods.down_price)) {
                reduceNum++;
            }
            if (collectionGoods.market_type.size() > 0) {
                promotionNum++;
            }
        }
        // Each badge is updated only on tabs whose list contains those items, so on the promotion
        // tab the reduce badge keeps its count from the last load that covered it, and the reverse
        // on the reduce tab.
        if (mType == TYPE_ALL || mType == TYPE_REDUCE) {
            if (reduceNum == 0) {
                mReduceNumTv.setVisibility(View.GONE);
            } else {
                mReduceNumTv.setVisibility(View.VISIBLE);
                mReduceNumTv.setText("" + reduceNum);
            }
        }
        if (mType == TYPE_ALL || mType == TYPE_PROMOTION) {
            if (promotionNum == 0) {
                mPromotionNumTv.setVisibility(View.GONE);
            } else {
                mPromotionNumTv.setVisibility(View.VISIBLE);
                mPromotionNumTv.setText("" + promotionNum);
            }
        }
    }

    /**
     * Shows the underline for the chosen tab and hides the other two with INVISIBLE, which keeps
     * their space, and colours the chosen title red and the rest black.
     */
    private void setTabLineVisiblity(int type) {
        int black = ContextCompat.getColor(this, R.color.black);
        int red = ContextCompat.getColor(this, R.color.c_ff2018);
        switch (type) {
            case 0:
                //全部
                mAllTabIv.setVisibility(View.VISIBLE);
                mReduceTabIv.setVisibility(View.INVISIBLE);
                mPromotionTabIv.setVisibility(View.INVISIBLE);
                mAllTv.setTextColor(red);
                mReduceTv.setTextColor(black);
                mPromotionTv.setTextColor(black);
                break;
            case 1:
                //降价商品
                mAllTabIv.setVisibility(View.INVISIBLE);
                mReduceTabIv.setVisibility(View.VISIBLE);
                mPromotionTabIv.setVisibility(View.INVISIBLE);
                mAllTv.setTextColor(black);
                mReduceTv.setTextColor(red);
                mPromotionTv.setTextColor(black);
                break;
            case 2:
                //促销商品
                mAllTabIv.setVisibility(View.INVISIBLE);
                mReduceTabIv.setVisibility(View.INVISIBLE);
                mPromotionTabIv.setVisibility(View.VISIBLE);
                mAllTv.setTextColor(black);
                mReduceTv.setTextColor(black);
                mPromotionTv.setTextColor(red);
                break;
        }
    }

    /**
     * Slides the grid in or out and turns the arrow half a turn: opening rotates from 0 to 180
     * degrees, closing from 180 to 360, which looks the same as 0, so the arrow returns to its
     * start after each close.
     */
    private void setCategoryLayoutVisibility(boolean bool) {
        int i;
        if (bool) {
            i = 0;
            // The animation is attached before the visibility change so the slide plays as the
            // grid appears or disappears.
            mCategoryRv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top));
            mCategoryLayout.setVisibility(View.VISIBLE);
            mCategoryRv.setVisibility(View.VISIBLE);
        } else {
            i = 180;
            mCategoryRv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top));
            mCategoryRv.setVisibility(View.GONE);
            mCategoryLayout.setVisibility(View.GONE);
        }
        //箭头旋转半圈
        RotateAnimation arrowAnimation = new RotateAnimation(i, i + 180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the arrow at the end angle once the 100 ms linear turn finishes instead
        // of snapping back.
        arrowAnimation.setFillAfter(true);
        arrowAnimation.setDuration(100);
        arrowAnimation.setRepeatCount(0);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        mCategoryArrowIv.startAnimation(arrowAnimation);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Each back press undoes one layer: an open panel is closed first, then edit mode is left,
        // and only otherwise does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCategoryLayout.getVisibility() == View.VISIBLE) {
                setCategoryLayoutVisibility(false);
                return true;
            } else if (mCancelCollectBtn.getVisibility() == View.VISIBLE) {
                //完成
                mCancelCollectBtn.setVisibility(View.GONE);
                mAdapter.setEditStatus(false);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Zero hides the badge; counts above 99 show as "99+", so 120 gives "99+" and 7 gives "7".
     */
    private void setShopCarNum(int num) {
        if (num == 0) {
            mShopCarNumTv.setVisibility(View.GONE);
        } else {
            mShopCarNumTv.setVisibility(View.VISIBLE);
            if (num > 99) {
                mShopCarNumTv.setText("99+");
            } else {
                mShopCarNumTv.setText("" + num);
            }
        }
    }
}
