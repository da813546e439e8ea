/*
 * Lets the user choose goods to buy with points and returns that choice to the calling screen.
 * onCreate reads the "suit_json" and "point_goods" extras, attaches the adapter to mList and calls
 * getData. onHttpOk fills mList from the pointGoodsList response, re-selects goods named in
 * point_goods, then calls refreshUi. getPointGoods walks mList and returns either a goods_id→nums
 * JSON string or the total points used. On confirm, that JSON and the notice text are returned
 * with result code 106.
 */
package phone.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsPointBean;
import com.calmemex.cfseller.bean.PointExchangeGoodsBean;
import com.calmemex.cfseller.bean.PointGoodsDataBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import phone.adapter.PointsGoodsListAdapter;

public class PointsExhangeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.points_goods_rv)
    RecyclerView mGoodsRv;
    @BindView(R.id.point_notice_tv)
    TextView mPointsNoticeTv;

    /**
     * The adapter keeps this same list, so it must be changed in place (addAll) and never
     * replaced, or the RecyclerView stops seeing updates.
     */
    private List<PointExchangeGoodsBean> mList = new ArrayList<>();
    private PointsGoodsListAdapter mAdapter;
    /**
     * Null until the first successful response. refreshUi reads mData.integral, so it may only run
     * after onHttpOk has set this.
     */
    private PointGoodsDataBean mData;
    private String mPointGoods;
    /**
     * Starts empty, so confirming before any response returns an empty notice. refreshUi rewrites
     * it on every call.
     */
    private String mNoticeStr = "";
    private String mFullGiftStr; //类型为满赠的券，称为满赠礼品券，需将此优惠券的提交给服务器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_exchange);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.select_points_exchange));
        // getExtras() returns null when the intent has no extras, so the caller must always pass a
        // bundle or this line throws.
        mFullGiftStr = getIntent().getExtras().getString("suit_json");
        mPointGoods = getIntent().getExtras().getString("point_goods");
        mAdapter = new PointsGoodsListAdapter(R.layout.point_exchange_good_list_item, mList);
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRv.setAdapter(mAdapter);
        getData(true);
    }

    @OnClick({R.id.return_ll, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.confirm_btn:
                Intent intent = new Intent();
                // Same shape that onHttpOk parses from the point_goods extra: goods_id keys, with
                // "0" marking an unselected good.
                intent.putExtra("point_goods_ids", getPointGoods(0));
                intent.putExtra("notice_str", mNoticeStr);
                // The caller tells this result apart by code 106.
                setResult(106, intent);
                animFinish();
                break;
        }
    }

    /*type=0积分商品id和选中积分或用积分兑积分商品传递的积分  type=1积分兑换的积分*/
    private String getPointGoods(int type) {

        // Selected goods add their chosen option, or the first entry of goods_integral_arr if none
        // was picked. Unselected goods map to "0". Example: A selected with point "30" and nums
        // "1", B unselected → type 0 gives {"A":"1","B":"0"} and type 1 gives "30".
        JSONObject jsonObject = new JSONObject();
        int point = 0;
        for (PointExchangeGoodsBean bean : mList) {
            try {
                if (bean.point_is_select) {
                    GoodsPointBean goodsPointBean = bean.selectedPoint;
                    if (goodsPointBean == null) {
                        // An empty goods_integral_arr throws here, and the catch below then leaves
                        // this good out of both the JSON and the sum.
                        goodsPointBean = bean.goods_integral_arr.get(0);
                    }
                    if (goodsPointBean != null) {
                        // parseInt runs before put, so a non-numeric point skips the whole good.
                        point += Integer.parseInt(goodsPointBean.point);
                        jsonObject.put(bean.goods_id, goodsPointBean.nums);
                    }
                } else {
                    jsonObject.put(bean.goods_id, "0");
                }
            } catch (Exception e) {
            }

        }
        if (type == 0) {
            return jsonObject.toString();
        }
        return point + "";
    }

    public void refreshUi() {
        String usepoint = getPointGoods(1);
        // Updated even when the notice is hidden, so confirm always returns text matching the
        // current selection.
        mNoticeStr = String.format(getString(R.string.points_used), mData.integral, usepoint);
        // The notice is shown only when some points are used. For example, "0" from
        // getPointGoods(1) hides it.
        if (!StringUtils.isEmpty(getPointGoods(1)) && !"0".equals(usepoint)) {
            mPointsNoticeTv.setVisibility(View.VISIBLE);
            mPointsNoticeTv.setText(mNoticeStr);
        } else {
            mPointsNoticeTv.setVisibility(View.GONE);
        }
    }

    private void getData(boolean load) {

        // After the first load, later calls skip the loading dialog.
        if (mData != null) {
            load = false;
        }
        RequestParam rp = new RequestParam();

        http.showLoading = load;
        rp.setUrl("/api.php?controller=vip&action=pointGoodsList");
        Map<String, String> params = rp.getPostBody();
        // suit_json is sent only when the caller supplied one.
        if (!StringUtils.isEmpty(mFullGiftStr)) {
            params.put("suit_json", mFullGiftStr);
        }

        rp.setResultType(new TypeToken<HttpResult<PointGoodsDataBean>>() {
        }.getType());
        http.post(rp, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        mData = (PointGoodsDataBean) result.getInfo();
        // Appends without clearing, so each successful response adds its goods after any already
        // in the list.
        mList.addAll(mData.goods_list);
        if (!StringUtils.isEmpty(mPointGoods)) {
            JSONObject object;
            try {
                // Restores the selection. Each key in mPointGoods whose value is not "0" marks the
                // matching goods as selected.
                object = new JSONObject(mPointGoods);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String goodid = iterator.next();
                    // "0" means the good was not selected before, so it stays unselected.
                    if ("0".equals(object.optString(goodid))) {
                        continue;
                    }
                    for (PointExchangeGoodsBean bean : mList) {
                        if (goodid.equals(bean.goods_id)) {
                            bean.point_is_select = true;
                            for (GoodsPointBean pointBean : bean.goods_integral_arr) {
                                // When no option matches, selectedPoint stays null and
                                // getPointGoods falls back to the first option.
                                if (pointBean.nums.equals(object.get(goodid))) {
                                    bean.selectedPoint = pointBean;
                                }
                            }

                        }
                    }

                }
            } catch (JSONException e) {
                // A malformed point_goods string stops the restore at that point, but the list is
                // still shown.
                e.printStackTrace();
            }
        }

        // Notifies the adapter before refreshUi, so the list and the points notice both reflect
        // the restored selection.
        mAdapter.notifyDataSetChanged();
        refreshUi();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
    }


}
