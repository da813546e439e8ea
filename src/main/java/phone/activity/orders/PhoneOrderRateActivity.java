/*
 * Lets the user rate each item of one order: on creation it fetches that order's goods and shows
 * them through GoodsRateAdapter, and on confirm it posts every rating back as a JSON array. Both
 * requests go through the shared http helper with this activity as callback, and the request code
 * tells onHttpOk which reply it has: 0 for the goods list, 1 for the submitted ratings.
 */
package phone.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.EvaluateBean;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import phone.adapter.other.GoodsRateAdapter;

public class PhoneOrderRateActivity extends BaseActivity implements DHttp.DHttpCallBack {
    @BindView(R.id.rate_lv)
    ListView mRateLv;
    @BindView(R.id.title)
    TextView mTitleTv;
    private String mId;
    private GoodsRateAdapter mAdapter;
    private List<EvaluateBean> mGoodsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "event_25");
        setContentView(R.layout.phone_activity_order_rate);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.start_rate));
        // The order id must be in the launching intent's extras; it is the only key sent when
        // loading goods.
        mId = getIntent().getExtras().getString("id");
        getData();
    }

    @OnClick({R.id.return_ll, R.id.un_rate_tv, R.id.confirm_rate_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
            case R.id.un_rate_tv:
                animFinish();
                break;
            case R.id.confirm_rate_tv:
                comment();
                break;
        }
    }

    private void getData() {
        RequestParam param = new RequestParam();
        param.setReqCode(0);
        param.getPostBody().put("order_id", mId);
        param.setUrl("/api.php?controller=comment&action=getGoodsCommentByOrderId");
        // The result type lets the helper parse info into a list of EvaluateBean, which onHttpOk
        // later casts back.
        param.setResultType(new TypeToken<HttpResult<ArrayList<EvaluateBean>>>() {
        }.getType());
        http.post(param, this);
    }

    private void comment() {
        // The adapter exists only after the goods list has loaded, so a confirm tap before then
        // does nothing.
        if (mAdapter == null) {
            return;
        }
        // An empty string means at least one item has no star rating, so the user is told and
        // nothing is sent.
        String postStr = parseList(mAdapter.getResult());
        if (StringUtils.isEmpty(postStr)) {
            DT.showShort(this, getString(R.string.rate_point_notice));
            return;
        }
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.getPostBody().put("data", postStr);
        param.setUrl("/api.php?controller=comment&action=addGoodsComment");
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        // An errcode of "0" is treated as success; any other code only shows the server message.
        if ("0".equals(result.getErrcode())) {
            if (reqCode == 1) {
                DT.showShort(this, result.getMsg());
                // Result code 101 tells the caller the ratings were submitted before the activity
                // closes.
                setResult(101);
                animFinish();
            } else {
                // Goods are appended to the existing list and a fresh adapter is built around it,
                // so the adapter and mGoodsList share one list.
                mGoodsList.addAll((Collection<? extends EvaluateBean>) result.getInfo());
                mAdapter = new GoodsRateAdapter(this, mGoodsList);
                mRateLv.setAdapter(mAdapter);
            }
        } else {
            DT.showShort(this, result.getMsg());
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        DT.showShort(this, result.getMsg());
    }

    /**
     * 遍历评论集合，组装字符串.
     *
     * @param list
     * @return 返回空串，说明有未给星级的商品。
     */
    private String parseList(List<EvaluateBean> list) {
        JSONArray arr = new JSONArray();
        try {
            for (EvaluateBean item : list) {
                // A point of 0 counts as unrated and ends the walk at once; for ratings 5 and 0
                // the result is "", even though the first item was valid.
                if (item.point == 0) {
                    return "";
                }
                JSONObject json = new JSONObject();
                json.put("goods_id", item.goods_id);
                json.put("order_id", item.order_id);
                json.put("seller_id", item.seller_id);
                json.put("common_id", item.common_id);
                json.put("point", item.point);
                json.put("content", item.content);
                arr.put(json);
            }
        } catch (JSONException e) {
            // If a put fails, the items added so far are still returned as the array text.
            e.printStackTrace();
        }
        // An empty list gives "[]", not the empty string.
        return arr.toString();
    }
}
