/*
 * Lets the user pick coupons from an available list and view an unavailable list, then hands the
 * chosen coupon ids back to the caller. onCreate builds both RecyclerView adapters over canUseList
 * and canNotUseList, opens the available tab, reads the incoming id lists and fetches. Each tap on
 * an available coupon toggles its id in couponIds and fetches again. Each response rebuilds both
 * lists and resets couponIds to the coupons the server marks checked. Back, the return row and the
 * confirm button all finish with couponIds as the result.
 */
package phone.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewCouponBean;
import com.calmemex.cfseller.bean.NewSelectCouponBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.StringUtils;

import phone.adapter.coupon.NewCanNotUseCouAdapter;
import phone.adapter.coupon.NewCanUseCouAdapter;

//选择优惠券
public class NewSelectCouponActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mAvailableTv;
    TextView mNotAvailableTv;
    LinearLayout mBottmLayout;
    ImageView tabLineIvCanUse;
    ImageView tabLineIvCanNotUse;
    RecyclerView rvCanUse;
    RelativeLayout rlCanUse;
    RecyclerView rvCanNotUse;
    RelativeLayout rlCanNotUse;
    private NewCanUseCouAdapter canUseCouAdapter;
    /**
     * Both lists are handed to the adapters in initView and are later cleared and refilled in
     * place, so these same list objects must stay in use.
     */
    List<NewCouponBean> canUseList = new ArrayList<>();
    List<NewCouponBean> canNotUseList = new ArrayList<>();
    private NewCanNotUseCouAdapter canNotUseCouAdapter;
    /**
     * Holds the selected coupon ids. It starts from the caller's intent extra, is edited by item
     * taps, is overwritten by each successful fetch and is returned by goComfirm. It stays null
     * until the first successful response if the extra is absent.
     */
    public ArrayList<String> couponIds;
    public ArrayList<String> couponGoodIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_select_coupon_layout);
        ButterKnife.bind(this);
        initView();
        // initView must run before initData, because initData registers its listener on the
        // adapter that initView creates.
        setTabTextColor(0);
        initData();
    }

    private void initData() {
        couponIds = getIntent().getStringArrayListExtra("couponIds");
        couponGoodIds = getIntent().getStringArrayListExtra("couponGoodIds");
        getData();
        canUseCouAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A checked value of "1" means selected and "0" means unselected; any other value
                // changes nothing but still triggers a fetch. The local toggle only shapes the
                // request, because the response then decides the real selection.
                if (("1").equals(canUseList.get(position).checked)) {
                    couponIds.remove(canUseList.get(position).id);
                } else if (("0").equals(canUseList.get(position).checked)) {
                    couponIds.add(canUseList.get(position).id);
                }
                getData();
            }
        });
    }

    //获取优惠券数据
    private void getData() {
        RequestParam params = new RequestParam();
        Map<String, String> map = params.getPostBody();
        params.setUrl("https://api.shop.example" + URLS.CHECK_COUPON);
        params.setNeedBaseUrl(false);
        // Lists are sent as ArrayList.toString text, so ids "12" and "34" go out as "[12, 34]". A
        // null list leaves its key out of the body.
        if (couponGoodIds != null && !StringUtils.isEmpty(couponGoodIds.toString())) {
            map.put("couponGoodIds", couponGoodIds.toString());
        }
        if (couponIds != null && !StringUtils.isEmpty(couponIds.toString())) {
            map.put("couponIds", couponIds.toString());
        }
        // The type token makes the reply's info parse as NewSelectCouponBean, which onHttpOk then
        // casts.
        params.setResultType(new TypeToken<HttpResult<NewSelectCouponBean>>() {
        }.getType());
        http.post(params, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int id, HttpResult result) {
                NewSelectCouponBean newSelectCouponBean = (NewSelectCouponBean) result.getInfo();
                if (newSelectCouponBean != null) {
                    canUseList.clear();
                    // couponIds is rebuilt from the response instead of being kept from the tap,
                    // so the server's checked flags alone decide the selection. The list is
                    // created here if the intent supplied none.
                    if (couponIds == null) {
                        couponIds = new ArrayList<>();
                    }
                    couponIds.clear();
                    canUseList.addAll(newSelectCouponBean.couponList);
                    if (canUseList.size() > 0) {
                        for (NewCouponBean couponBean : canUseList) {
                            if (("1").equals(couponBean.checked)) {
                                couponIds.add(couponBean.id);
                            }
                        }
                    }
                    canUseCouAdapter.setNewData(canUseList);
                    canNotUseList.clear();
                    canNotUseList.addAll(newSelectCouponBean.noCouponList);
                    canNotUseCouAdapter.setNewData(canNotUseList);
                    // Tab labels show a count only when their list is non-empty; for example,
                    // three usable coupons give the available label followed by "(3)".
                    if (newSelectCouponBean.couponList.size() > 0) {
                        mAvailableTv.setText(getString(R.string.avaiable_coupon) + "(" + newSelectCouponBean.couponList.size() + ")");
                    } else {
                        mAvailableTv.setText(getString(R.string.avaiable_coupon));
                    }
                    if (newSelectCouponBean.noCouponList.size() > 0) {
                        mNotAvailableTv.setText(getString(R.string.not_avaiable_coupon) + "(" + newSelectCouponBean.noCouponList.size() + ")");
                    } else {
                        mNotAvailableTv.setText(getString(R.string.not_avaiable_coupon));
                    }
                }
            }

            // A failed request leaves both lists, couponIds and the labels as they were.
            @Override
            public void onHttpFailed(int id, HttpResult result) {

            }
        });
    }

    private void initView() {
        mTitleTv.setText(getString(R.string.select_coupon));
        // Each adapter is created only when its field is still null, and it is bound to the shared
        // list it will display.
        if (canUseCouAdapter == null) {
            canUseCouAdapter = new NewCanUseCouAdapter(NewSelectCouponActivity.this, canUseList);
        }
        rvCanUse.setLayoutManager(new LinearLayoutManager(NewSelectCouponActivity.this));//线性显示
        rvCanUse.setAdapter(canUseCouAdapter);
        if (canNotUseCouAdapter == null) {
            canNotUseCouAdapter = new NewCanNotUseCouAdapter(NewSelectCouponActivity.this, canNotUseList);
        }
        rvCanNotUse.setLayoutManager(new LinearLayoutManager(NewSelectCouponActivity.this));//线性显示
        rvCanNotUse.setAdapter(canNotUseCouAdapter);
    }


    /**
     * Called through the view binding for the return row, both tab rows and the confirm button.
     * Return and confirm both leave the screen the same way.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                goComfirm();
                break;
            case R.id.available_ll:
                setTabTextColor(0);
                break;
            case R.id.not_available_ll:
                setTabTextColor(1);
                break;
            case R.id.confirm_btn:
                goComfirm();
                break;
            default:
                break;
        }
    }

    /**
     * The caller receives result code 100 with the couponIds extra. finish follows setResult so
     * that this result is the one delivered when the screen closes.
     */
    private void goComfirm() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("couponIds", couponIds);
        setResult(100, intent);
        finish();
    }

    /**
     * Index 0 shows the available tab and the bottom layout, and index 1 shows the unavailable tab
     * and hides the bottom layout. The inactive tab line is INVISIBLE, so it keeps its space,
     * while the inactive list is GONE. Any other index changes nothing.
     */
    private void setTabTextColor(int i) {
        int normalColor = ContextCompat.getColor(NewSelectCouponActivity.this, R.color.c_333333);
        int activeColor = ContextCompat.getColor(NewSelectCouponActivity.this, R.color.c_ff2018);
        switch (i) {
            case 0:
                mAvailableTv.setTextColor(activeColor);
                mNotAvailableTv.setTextColor(normalColor);
                mBottmLayout.setVisibility(View.VISIBLE);
                tabLineIvCanUse.setVisibility(View.VISIBLE);
                tabLineIvCanNotUse.setVisibility(View.INVISIBLE);
                rlCanUse.setVisibility(View.VISIBLE);
                rlCanNotUse.setVisibility(View.GONE);
                break;
            case 1:
                mAvailableTv.setTextColor(normalColor);
                mNotAvailableTv.setTextColor(activeColor);
                mBottmLayout.setVisibility(View.GONE);
                tabLineIvCanNotUse.setVisibility(View.VISIBLE);
                tabLineIvCanUse.setVisibility(View.INVISIBLE);
                rlCanNotUse.setVisibility(View.VISIBLE);
                rlCanUse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back key release finishes with the current selection.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        // Returning true consumes the back release, so the default handling is skipped and
        // goComfirm alone closes the screen.
        goComfirm();
        return true;
    }
}
