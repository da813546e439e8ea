/*
 * Shows the payment methods available for the pay number passed in the Intent and submits the one
 * the user picks. onCreate reads pay_no and getInitData posts it to fetch the method list and a
 * default type. setPayListData fills the RecyclerView and keeps the current choice in mPayType.
 * The confirm button calls againPay, which sends pay_no with mPayType, and initPayInfo then routes
 * on that type: cash on delivery goes to the success screen, and web payment saves order data and
 * opens the returned page.
 */
package phone.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewPayActivityDataBean;
import com.calmemex.cfseller.bean.NewPayBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.payrecharge.LKLWebPayActivity;
import phone.activity.payrecharge.PaySuccessEvent;
import phone.activity.payrecharge.PaymentResetConfirmationActivity;
import phone.activity.payrecharge.PhonePaySuccessActivity;
import phone.adapter.shopcart.NewPaysListAdapter;

//新版本支付选择页面
public class NewPayOrderActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and must stay non-private for the binding to assign them.
     */
    @BindView(R.id.return_ll)
    LinearLayout returnLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.other_tv)
    TextView otherTv;
    @BindView(R.id.other_btn)
    ImageView otherBtn;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.common_title_layout)
    LinearLayout commonTitleLayout;
    @BindView(R.id.rv_paylist)
    RecyclerView rvpaylist;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    /**
     * Created on the first list response and reused for later ones.
     */
    NewPaysListAdapter paysListAdapter;
    /**
     * Read from the "pay_no" Intent extra and sent with both requests; it is null if the extra is
     * absent.
     */
    String pay_no;
    private NewPayActivityDataBean mData;
    /**
     * Starts as the server's default type, changes on each row tap, and decides the branch taken
     * in initPayInfo.
     */
    private String mPayType;
    private NewPayBean mPayNewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_activity);
        // Binding must come before title is used here, or title is still null.
        ButterKnife.bind(this);
        title.setText("支付选择页面");
        pay_no = getIntent().getStringExtra("pay_no");
        getInitData();
    }

    //获取支付类型列表接口
    private void getInitData() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("https://pay.shop.example" + URLS.GET_PAY_TYPE);
        // The full URL is already built above, so the base-URL flag is turned off.
        requestParam.setNeedBaseUrl(false);
        requestParam.getPostBody().put("pay_no", pay_no);
        // The TypeToken makes getInfo return a NewPayActivityDataBean, which is what the cast in
        // onHttpOk expects.
        requestParam.setResultType(new TypeToken<HttpResult<NewPayActivityDataBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult httpResult) {
                mData = (NewPayActivityDataBean) httpResult.getInfo();
                setPayListData();
            }

            @Override
            public void onHttpFailed(int requestCode, HttpResult httpResult) {

            }
        });
    }

    /**
     * The first call creates the adapter and sets the selected value before attaching it. Later
     * calls update the selection and swap the data in place. Each call also resets mPayType to the
     * server default, so a tap made before a reload is dropped.
     */
    private void setPayListData() {
        if (paysListAdapter == null) {
            paysListAdapter = new NewPaysListAdapter(mData.payTypeList);
            rvpaylist.setLayoutManager(new LinearLayoutManager(this));
            paysListAdapter.setValues(mData.payType);
            rvpaylist.setAdapter(paysListAdapter);
        } else {
            paysListAdapter.setValues(mData.payType);
            paysListAdapter.setNewData(mData.payTypeList);
        }
        mPayType = mData.payType;

        if (paysListAdapter != null) {
            // A tap takes the id of the row at that position from mData.payTypeList, marks it
            // selected and redraws every row. For example, tapping a row whose id is "13" sets
            // mPayType to "13".
            paysListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mPayType = mData.payTypeList.get(position).id;
                    paysListAdapter.setValues(mPayType);
                    paysListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.return_ll, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                // Back opens the order list with type 2 and closes this screen.
                Intent intent = new Intent(this, PhoneOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
                break;

            case R.id.confirm_btn:
                againPay();
                break;
        }
    }


    /**
     * Sends the chosen type for this pay number and hands the NewPayBean reply to initPayInfo.
     */
    private void againPay() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("https://pay.shop.example" + URLS.AGAIN_PAY);
        requestParam.setNeedBaseUrl(false);
        Map<String, String> map = requestParam.getPostBody();
        map.put("pay_no", pay_no);
        // Until the list response arrives, mPayType is still null.
        map.put("payType", mPayType);
        requestParam.setResultType(new TypeToken<HttpResult<NewPayBean>>() {
        }.getType());
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int requestCode, HttpResult httpResult) {
                mPayNewBean = (NewPayBean) httpResult.getInfo();
                initPayInfo();
            }

            @Override
            public void onHttpFailed(int requestCode, HttpResult httpResult) {

            }
        });

    }


    private void initPayInfo() {
        // Types "4" and "8" are cash on delivery, and "13" and "14" are web payment.
        if (mPayType.equals("4")||mPayType.equals("8")) { //货到付款
            // Posts a PaySuccessEvent with code 100 to EventBus subscribers before leaving this
            // screen.
            EventBus.getDefault().post(new PaySuccessEvent(100));
            Intent intent = new Intent();
            intent.setClass(this, PhonePaySuccessActivity.class);
            intent.putExtra("order_no", mPayNewBean.orderNos);
            intent.putExtra("type", "cod");
            startActivity(intent);
            finish();
        } else if (mPayType.equals("13")||mPayType.equals("14")) {//网页支付
            // Stores the order numbers, pay number and amount in SPUtils under these keys.
            SPUtils.put(this, "pay_order_no", mPayNewBean.orderNos);
            SPUtils.put(this, "pay_no", mPayNewBean.pay_no);
            SPUtils.put(this, "order_amount_money", mPayNewBean.money);
            // Only a URL starting with "http" (which includes "https") opens the web payment page.
            if (mPayNewBean.url.startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mPayNewBean.url);
                pushView(LKLWebPayActivity.class, bundle, false);
            } else {
                // For any other URL, a toast asks the user to choose another method and the
                // payment reset confirmation screen opens.
                Toast.makeText(this, "请选择其他支付方式或联系管理员！", Toast.LENGTH_SHORT).show();
                goPayActivity();
            }
        }
    }

    //跳转支付重置确认页面
    private void goPayActivity() {
        startActivity(new Intent(this, PaymentResetConfirmationActivity.class));
        // Finishing keeps Back from returning to this screen.
        finish();
    }
}
