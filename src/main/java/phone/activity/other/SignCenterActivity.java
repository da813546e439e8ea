/*
 * Shows the sign-in calendar and lets the seller sign in for today. On creation it reads the saved
 * shop status, sets up a seven-column grid and loads the calendar with request 1. A tap on the
 * sign button posts request 2 only when the saved status is "3"; otherwise it defers to
 * DUtils.checkStatus. Request 1 updates the streak text, the button state, the rules text and the
 * grid. After a sign-in, request 2 reloads the calendar quietly, can show a lottery popup and a
 * coupon screen, and then shows the reply message.
 */
package phone.activity.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.LotteryBean;
import com.calmemex.cfseller.bean.SignBean;
import com.calmemex.cfseller.common.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.SPUtils;
import library.utils.StringUtils;

import phone.activity.coupon.RedActivity;
import phone.activity.payrecharge.LotteryWindow;
import phone.adapter.other.SignAdapter;

public class SignCenterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_sign)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cumulative_sign_day)
    TextView tvCumulativeSignDay;
    @BindView(R.id.tv_sign_rule)
    TextView tvSignRule;
    @BindView(R.id.btn_sign)
    Button btnSign;
    private SignAdapter adapter;
    /**
     * Backing list shared with the adapter; setUI() changes it in place so the adapter's reference
     * stays valid.
     */
    private List<SignBean.SignDate> list = new ArrayList<>();
    /**
     * Replaced with a new popup on each sign-in that returns lottery data.
     */
    LotteryWindow lotteryWindow;
    /**
     * Read once in initView(), so a status change saved while this screen is open is not seen
     * until it is recreated.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        status = (String) SPUtils.get(this, "shop_status", "0");

        title.setText(R.string.sign_center);
        // The adapter is created once and handed the shared list before the first load fills it.
        if (adapter==null){
            adapter=new SignAdapter(this);
            adapter.setData(list);
        }
        recyclerView.hasFixedSize();
        // Seven columns lay the calendar out one week per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,7));
        recyclerView.setAdapter(adapter);
        getData(true);
    }

    @OnClick({R.id.return_ll, R.id.btn_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
                case R.id.btn_sign:
                // Only shop status "3" may sign in; any other value goes to DUtils.checkStatus
                // with the shared http helper instead of posting.
                if (status.equals("3")) {
                    RequestParam param = new RequestParam();
                    param.setReqCode(2);
                    param.setUrl("/api.php?controller=user_sign&action=addUserSign");
                    param.setResultType(new TypeToken<HttpResult<LotteryBean>>() {
                    }.getType());
                    http.post(param, this);
                } else {
                    DUtils.checkStatus(this, http, true, Constant.OTHER);
                }

                break;
        }
    }

    /**
     * isAll controls the loading indicator only: true on first load, false for the quiet refresh
     * after signing.
     */
    private void getData(boolean isAll) {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl("/api.php?controller=user_sign&action=getUserSignV21");
        param.setResultType(new TypeToken<HttpResult<SignBean>>() {
        }.getType());
        http.showLoading = isAll;
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        switch (reqCode) {
            case 1://获取日历
                SignBean bean = (SignBean) result.getInfo();
                if (bean != null) {
                    String str = String.format(getString(R.string.cumulative_sign), bean.sign_num);
                    char[] stringCharacters = str.toCharArray();
                    SpannableString spannableString = new SpannableString(str);
                    // Each digit character gets its own colour and size spans. For sign_num 12,
                    // the '1' and '2' are styled one by one, and any digits in the format text are
                    // styled as well.
                    for (int i = 0; i < stringCharacters.length; i++) {
                        // The pattern is applied to one character at a time, so it matches exactly
                        // when that character is 0 to 9.
                        if (Pattern.compile("[0-9]*").matcher(String.valueOf(stringCharacters[i])).matches()) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_ff2018));
                            spannableString.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.s_16)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvCumulativeSignDay.setText(spannableString);
                    // today_sign 0 means not yet signed and 1 means signed; any other value leaves
                    // the button as it was.
                    if (bean.today_sign == 0) {
                        btnSign.setEnabled(true);
                        btnSign.setText(R.string.sign);
                        btnSign.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_sign_normal));
                    } else if (bean.today_sign == 1) {
                        btnSign.setEnabled(false);
                        btnSign.setText(R.string.had_sign);
                        btnSign.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_sign_press));
                    }
                    tvSignRule.setText(bean.sign_rule);
                    // The grid is filled last, after the header views are set from the same bean.
                    setUI(bean.user_sign);
                }
                break;
            case 2://签到
                // The calendar refresh is sent first, so the grid and button update while the
                // popups below are showing.
                getData(false);
                LotteryBean b=(LotteryBean) result.getInfo();
                // The popup needs both a button label and a URL; if either is empty, only the
                // coupon check and the toast follow.
                if (b!=null&&!StringUtils.isEmpty(b.lottery_button)&&!StringUtils.isEmpty(b.lottery_url)) {
                    lotteryWindow = new LotteryWindow(this);
                    lotteryWindow.loadData(b);
                    lotteryWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    lotteryWindow.setCallback(new LotteryWindow.PopCallback() {
                        @Override
                        public void popCallback(LotteryBean bean) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webTitle", "大转盘抽奖");
                            bundle.putString("webUrl", bean.lottery_url);
                            pushView(WebActivity.class, bundle,false);
                        }
                    });
                }
                // A coupon count of 0 means none were sent, so RedActivity opens only for a
                // non-zero count.
                if (b != null && b.coupon_send_num != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("coupon_send_num", b.coupon_send_num);
                    pushView(RedActivity.class, bundle,false);
                }
                DT.showShort(this, result.getMsg());
                break;
        }
    }

    private void setUI(List<SignBean.SignDate> signs) {
        // A null or empty reply keeps the previous days on screen, but the adapter is still told
        // to redraw.
        if (signs!=null&&signs.size()>0)
        {
            list.clear();
            list.addAll(signs);
        }
        adapter.notifyDataSetChanged();
    }
}
