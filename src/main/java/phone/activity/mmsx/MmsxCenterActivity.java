/*
 * Posts once to URLS.MMSX_CENTER when the screen opens and fills four labelled cells with today's
 * figures from the MmsxCenterBean answer.
 */
package phone.activity.mmsx;

import android.os.Bundle;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MmsxCenterBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;

/**
 * 小程序店铺中心: today's figures of the shop's mini program (connect_v1/v1_index).
 */
public class MmsxCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_mmsx_center);
        onInitTitleView();
        setTitleText("小程序店铺");
        setLeftHeadIcon(0);
        RequestParam param = new RequestParam();
        param.setUrl(URLS.MMSX_CENTER);
        param.setResultType(new TypeToken<HttpResult<MmsxCenterBean>>() {
        }.getType());
        // No request code is set, so onHttpOk takes any success as this request's answer.
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        MmsxCenterBean bean = (MmsxCenterBean) result.getInfo();
        // Without info the cells keep whatever text the layout gives them.
        if (bean == null) return;
        // Each cell pairs a fixed label with one string field of the answer.
        setCell(R.id.tv_total_money, "今日封顶数额", bean.total_money);
        setCell(R.id.tv_visit_nums, "今日有效访问", bean.visit_nums);
        setCell(R.id.tv_all_count, "今日增加订单数", bean.allCount);
        setCell(R.id.tv_today_orders, "今日下单用户注册量", bean.todayOrdersNums);
    }

    /**
     * Joins label and value with a full-width colon and shows "0" for a missing value, e.g.
     * "今日有效访问" with null becomes "今日有效访问：0".
     */
    private void setCell(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + "：" + (value == null ? "0" : value));
    }
}
