/*
 * Builds the merchant center screen and keeps it in step with the server and with stored
 * preferences. onCreateView inflates the layout once, and initView wires every tappable entry to
 * onClick. myResume calls initData, which applies preference flags and posts one account request.
 * onHttpOk then splits the BlendBean reply among setInfo, setAccountData and setPersonalData. The
 * verification status read through DUtils decides what several clicks and labels do, and values
 * from the reply (customTel, serviceMobile, shopName) are kept in fields for later clicks. Several
 * reply values are also written to SPUtils, both for other screens and as a fallback when no reply
 * has arrived yet.
 */
package phone.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.activity.shopcenter.DeliverySummurySheetActivity;
import com.calmemex.cfseller.activity.shopcenter.IncomeOrPayActivity;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseFragment;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.DUtils;
import library.utils.ReChargeAlertDialogUtil;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

import phone.activity.certification.CertificationActivity;
import phone.activity.certification.CertificationFailedActivity;
import phone.activity.certification.CertificationResultActivity;
import phone.activity.coupon.MyCouponActivity;
import phone.activity.mmsx.MmsxCenterActivity;
import phone.activity.mmsx.MmsxRegisterActivity;
import phone.activity.orders.PhoneOrderActivity;
import phone.activity.other.AddressManageActivity;
import phone.activity.other.MoneyStreamActivity;
import phone.activity.other.MyCollectionActivity;
import phone.activity.other.PBrowserRecordActivity;
import phone.activity.other.PReplenishmentActivity;
import phone.activity.other.PhoneShopInfoActivity;
import phone.activity.other.QRCodeActivity;
import phone.activity.other.SignCenterActivity;
import phone.activity.payrecharge.RechargeActivity;
import phone.activity.user.MemberPointsActivity;
import phone.adapter.other.LastestDeliveryAdapter;

//商户中心
public class ShopCenterFragment extends BaseFragment implements View.OnClickListener {

    private boolean isLoading = true;
    /**
     * Stays false until the first myResume call, so that first call never loads data; see
     * myResume.
     */
    private boolean isResume =false;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and wired only once per
     * fragment instance.
     */
    private View view;
    Unbinder unbinder;
    private LinearLayout llCustomTel;                 //400电话
    private TextView tvCustomTel;                     //400电话号码
    private LinearLayout topLl;
    private LinearLayout llServiceManager;            //服务经理
    private TextView tvServiceManager;                //服务经理名字
    private TextView tvServiceManagerTel;             //服务经理手机号
    private TextView tvServiceManagerTelEnd;          //服务经理)

    private TextView tvSetting;                     //设置

    private LinearLayout llPersonInfo;              //个人信息

    private CircleImageView ivIcon;                 //头像

    private CircleImageView ivSex;                  //性别

    private TextView tvPersonName;                  //姓名

    private TextView tvCertifyStatus;               //认证状态

    private RelativeLayout rlAllOrder;              //全部订单

    private RelativeLayout rlWaitPay;               //待付款

    private TextView tvWaitPayNum;                  //待付款数量

    private RelativeLayout rlWaitSend;              //待发货

    private TextView tvWaitSendNum;                 //待发货数量

    private RelativeLayout rlWaitReceiver;          //待收货

    private TextView tvWaitReceiverNum;             //待收货数量

    private UltraViewPager vpDelivery;              //最新动态

    /**
     * Backing list for the latest-delivery carousel. mAdapter is built over this same object, so
     * setInfo refills it in place instead of replacing it.
     */
    private List mDeliveryList = new ArrayList();
    private LastestDeliveryAdapter mAdapter;

    private TextView tvPrestoreMoney;               //预收金额

    private TextView tvRecharge;                    //充值

    private TextView tvDetail;                      //收支明细

    private LinearLayout llShippingSummary;         //到货汇总单

    private LinearLayout llCapitalFlow;             //资金流水

    private LinearLayout llMyCoupon;                //我的优惠券

    private TextView tvCouponNum;                   //我的优惠券数量

    private TextView tvSignStatus;                  //签到状态

    private LinearLayout llDeliveryAddress;         //送货地址管理

    private LinearLayout llBrowserRecord;           //浏览记录

    private LinearLayout llReplenishment;           //代补货

    private LinearLayout llSignCenter;              //代签中心

    private LinearLayout llQrCode;                  //二维码

    private LinearLayout llBigTurntable;            //大转盘抽奖

    private LinearLayout llHelpCenter;              //帮助中心

    private LinearLayout llUserTips;                //用户百科

    //认证失败或认证中或未认证
    private LinearLayout llCertifyStatus;           //状态条
    private TextView tvCertifyStatusNotice;         //状态条提示
    private ImageView ivCertifyStatusIcon;          //状态条图标
    private TextView tvCertifyStatusTitle;          //状态条标题
    private TextView tvCertifyStatusBtn;            //状态条按钮

    private LinearLayout llMyCollection;            //我的收藏
    private TextView tvCollectNum;                  //我的收藏数量

    private TextView tvLevel;                       //会员级别
    private TextView tvPoints;                      //积分

    //小程序店铺
    LinearLayout llXcxCenter;
    TextView xcxShopTv;
    TextView floatButton; //浮点的小程序按钮

    /**
     * Hotline number from the last reply. While it is empty, the hotline click falls back to the
     * copy saved in preferences under "service_phone".
     */
    private String customTel;
    /**
     * Service manager mobile from the last reply, dialled by the manager number click; it is
     * overwritten by every reply, even with an empty value.
     */
    private String serviceMobile;
    /**
     * Read from preferences in initData with "0" as default; the value "0" switches the
     * mini-program entry to its open/register mode and allows the floating button.
     */
    String v1_id;  //v1的id
    /**
     * Shop status and open flag, both read from preferences in initData with "0" as default and
     * used there to decide mini-program visibility.
     */
    String status, is_open_v1;
    /**
     * Username from the last account reply. It starts empty, so the QR code and lottery clicks
     * pass an empty value until onHttpOk has run.
     */
    private String shopName = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first call inflates and wires the layout; later calls reuse the cached view and only
        // detach it from its old parent.
        if (view == null) {
            view = inflater.inflate(R.layout.phone_shop_center_activity, container, false);
            // The null check keeps one adapter for the fragment's life, always bound to
            // mDeliveryList.
            if (mAdapter == null) {
                mAdapter = new LastestDeliveryAdapter(getActivity(), mDeliveryList);
            }
            initView();
        } else {
            // A reused view may still sit in its previous container, and adding it to a new one
            // would throw because it already has a parent. This call removes only this view from
            // that parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on every call, reused view or not; the matching unbind is in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void myResume() {
        // The first call only sets isResume, so data loads from the second call on, and only while
        // the base class flag isPrepared is true. Each such call re-reads preferences and re-sends
        // the account request.
        if(isResume&& isPrepared) {
            initData();
        }
        isResume = true;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every view is looked up by id into a field, and each tappable one gets this fragment as
        // its listener, so all taps route into the switch in onClick.
        llXcxCenter = view.findViewById(R.id.ll_xcx_center);
        xcxShopTv = view.findViewById(R.id.xcx_shop_tv);
        floatButton=view.findViewById(R.id.float_button);
        topLl = (LinearLayout) view.findViewById(R.id.top_ll);

        tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        tvSetting.setOnClickListener(this);

        llPersonInfo = (LinearLayout) view.findViewById(R.id.ll_person_info);
        llPersonInfo.setOnClickListener(this);

        ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);

        ivSex = (CircleImageView) view.findViewById(R.id.iv_sex);

        tvPersonName = (TextView) view.findViewById(R.id.tv_person_name);

        tvCertifyStatus = (TextView) view.findViewById(R.id.certify_status_tv);

        rlAllOrder = (RelativeLayout) view.findViewById(R.id.rl_all_order);
        rlAllOrder.setOnClickListener(this);

        rlWaitPay = (RelativeLayout) view.findViewById(R.id.rl_wait_pay);
        rlWaitPay.setOnClickListener(this);

        tvWaitPayNum = (TextView) view.findViewById(R.id.tv_pay_num);

        rlWaitSend = (RelativeLayout) view.findViewById(R.id.rl_wait_send);
        rlWaitSend.setOnClickListener(this);
        tvWaitSendNum = (TextView) view.findViewById(R.id.tv_wait_send_num);

        rlWaitReceiver = (RelativeLayout) view.findViewById(R.id.rl_wait_receiver);
        rlWaitReceiver.setOnClickListener(this);
        tvWaitReceiverNum = (TextView) view.findViewById(R.id.tv_wait_receiver_goods);

        vpDelivery = (UltraViewPager) view.findViewById(R.id.delivery_vp);

        tvPrestoreMoney = (TextView) view.findViewById(R.id.tv_prestore_money);

        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);

        tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        tvDetail.setOnClickListener(this);

        llShippingSummary = (LinearLayout) view.findViewById(R.id.ll_shipping_summary);
        llShippingSummary.setOnClickListener(this);

        llCapitalFlow = (LinearLayout) view.findViewById(R.id.ll_capital_flow);
        llCapitalFlow.setOnClickListener(this);

        llMyCoupon = (LinearLayout) view.findViewById(R.id.ll_my_coupon);
        llMyCoupon.setOnClickListener(this);
        tvCouponNum = (TextView) view.findViewById(R.id.tv_coupon_num);

        tvSignStatus = (TextView) view.findViewById(R.id.sign_status_tv);

        llDeliveryAddress = (LinearLayout) view.findViewById(R.id.ll_delivery_address);
        llDeliveryAddress.setOnClickListener(this);

        llBrowserRecord = (LinearLayout) view.findViewById(R.id.ll_browser_record);
        llBrowserRecord.setOnClickListener(this);

        llReplenishment = (LinearLayout) view.findViewById(R.id.ll_replenishment);
        llReplenishment.setOnClickListener(this);

        llSignCenter = (LinearLayout) view.findViewById(R.id.ll_sign_center);
        llSignCenter.setOnClickListener(this);

        llQrCode = (LinearLayout) view.findViewById(R.id.ll_qr_code);
        llQrCode.setOnClickListener(this);

        llBigTurntable = (LinearLayout) view.findViewById(R.id.ll_big_turntable);
        llBigTurntable.setOnClickListener(this);

        llHelpCenter = (LinearLayout) view.findViewById(R.id.ll_help_center);
        llHelpCenter.setOnClickListener(this);

        llUserTips = (LinearLayout) view.findViewById(R.id.ll_user_tips);
        llUserTips.setOnClickListener(this);

        llCustomTel = (LinearLayout) view.findViewById(R.id.custom_tel_layout);

        tvCustomTel = (TextView) view.findViewById(R.id.tv_custom_tel);
        tvCustomTel.setOnClickListener(this);

        llServiceManager = (LinearLayout) view.findViewById(R.id.service_manager_layout);
        tvServiceManager = (TextView) view.findViewById(R.id.tv_service_manager);
        tvServiceManagerTel = (TextView) view.findViewById(R.id.tv_service_manager_tel);
        tvServiceManagerTel.setOnClickListener(this);
        tvServiceManagerTelEnd = (TextView) view.findViewById(R.id.tv_service_manager_tel_end);

        llCertifyStatus = (LinearLayout) view.findViewById(R.id.ll_certify_status);
        tvCertifyStatusNotice = (TextView) view.findViewById(R.id.certify_status_notice_tv);
        ivCertifyStatusIcon = (ImageView) view.findViewById(R.id.certify_status_icon);
        tvCertifyStatusTitle = (TextView) view.findViewById(R.id.certify_status_title_tv);
        tvCertifyStatusBtn = (TextView) view.findViewById(R.id.certify_status_btn);
        tvCertifyStatusBtn.setOnClickListener(this);

        llMyCollection = (LinearLayout) view.findViewById(R.id.ll_my_collection);
        tvCollectNum = (TextView) view.findViewById(R.id.collect_num);
        llMyCollection.setOnClickListener(this);

        // isNewVersion comes from the base class; 0 and 1 pick the header background, and any
        // other value leaves the layout's default.
        if(isNewVersion == 0){
            topLl.setBackgroundResource(R.drawable.bg_red_title);
        }else if(isNewVersion == 1){
            topLl.setBackgroundResource(R.drawable.my_top_bg);
        }

        tvLevel = (TextView) view.findViewById(R.id.level_tv);
        tvLevel.setOnClickListener(this);
        tvPoints = (TextView) view.findViewById(R.id.points_tv);
        tvPoints.setOnClickListener(this);

        llXcxCenter.setOnClickListener(this);
        floatButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch because the four order rows reuse it, each adding only a "type"
        // extra: 1 all orders, 2 awaiting payment, 3 awaiting shipment, 4 awaiting receipt. Help
        // center and user tips replace it with a WebActivity intent, and the other cases ignore
        // it.
        Intent intent = new Intent(getActivity(), PhoneOrderActivity.class);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_capital_flow:  //资金流水
                // Cases that call MobclickAgent log a named analytics event; some log before
                // navigating and some after, which does not change what opens.
                MobclickAgent.onEvent(getActivity(), "event_15");
                pushView(MoneyStreamActivity.class, false);
                break;

            case R.id.ll_browser_record:    //浏览记录
                pushView(PBrowserRecordActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_16");
                break;

            // Both the certify label and the level tag open the member list web page, with the
            // application-wide key appended to the URL.
            case R.id.certify_status_tv:
            case R.id.level_tv:
                bundle = new Bundle();
                bundle.putString("webUrl", URLS.baseUrl + "/api.php?controller=vip&action=member_list&version=5.1&key=" + BaseApplication.key);
                pushView(WebActivity.class, bundle, false);
                break;

            case R.id.ll_delivery_address:  //送货地址管理
                // Address management opens only when the stored verification status is "3";
                // otherwise DUtils.checkStatus is called with true and Constant.OTHER instead of
                // navigating.
                if ("3".equals(DUtils.getVerifyStatus(getActivity()))) {
                    pushView(AddressManageActivity.class, false);
                    MobclickAgent.onEvent(getActivity(), "event_18");
                } else {
                    DUtils.checkStatus(getActivity(), http, true, Constant.OTHER);
                }
                break;

            case R.id.ll_my_coupon:         //我的优惠券
                MobclickAgent.onEvent(getActivity(), "event_17");
                pushView(MyCouponActivity.class, false);
                break;

            case R.id.ll_shipping_summary:  //到货汇总单
                pushView(DeliverySummurySheetActivity.class, false);
                break;

            case R.id.ll_replenishment:     //代补货
                pushView(PReplenishmentActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_8");
                break;

            case R.id.ll_qr_code:           //二维码
                bundle = new Bundle();
                // The QR screen receives shopName, which is the username from the last account
                // reply, or "" before any reply.
                bundle.putString("qrCode", shopName);
                pushView(QRCodeActivity.class, bundle, false);
                break;

            case R.id.ll_sign_center:       //代签中心
                pushView(SignCenterActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "event_14");
                break;

            case R.id.ll_big_turntable:     //大转盘抽奖
                bundle = new Bundle();
                bundle.putString("webTitle", "大转盘抽奖");
                // The lottery URL carries shopName as user_id plus the application key; before the
                // first reply user_id is empty.
                bundle.putString("webUrl", URLS.baseUrl + "/views/api/lottery/index.html?user_id=" + shopName + "&key=" + BaseApplication.key);
                pushView(WebActivity.class, bundle, false);
                break;

            case R.id.ll_help_center:       //帮助中心
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webTitle", getString(R.string.help_center));
                // Only a language code of exactly "zh" gets the HELP_CENTER_PHONE page; every
                // other code gets the YN page.
                if (DUtils.getLanguage(getActivity()).equals("zh")) {
                    intent.putExtra("webUrl", URLS.mainUrl + URLS.HELP_CENTER_PHONE);
                } else {
                    intent.putExtra("webUrl", URLS.mainUrl + URLS.HELP_CENTER_PHONE_YN);
                }
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "event_19");
                break;

            case R.id.tv_detail:           //收支明细
                MobclickAgent.onEvent(getActivity(), "event_13");
                pushView(IncomeOrPayActivity.class, false);
                break;

            case R.id.rl_wait_send:         //待发货
                intent.putExtra("type", 3);
                startActivity(intent);
                break;

            case R.id.rl_wait_pay:          //待付款
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.rl_wait_receiver:     //待收货
                intent.putExtra("type", 4);
                startActivity(intent);
                break;

            case R.id.rl_all_order:         //全部订单
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.tv_recharge:          //充值
                // Recharge uses the same status "3" gate as the address entry. Among those shops,
                // only language "zh" opens RechargeActivity, and any other language shows the
                // ReChargeAlertDialogUtil dialog.
                if ("3".equals(DUtils.getVerifyStatus(getActivity()))) {
                    if(DUtils.getLanguage(getActivity()).equals("zh")) {
                        pushView(RechargeActivity.class, false);
                    }else{
                        new ReChargeAlertDialogUtil(getActivity()).show();
                    }
                } else {
                    DUtils.checkStatus(getActivity(), http, true, Constant.OTHER);
                }
                break;

            case R.id.tv_custom_tel:
                // Before any reply, customTel is empty, so the number saved by an earlier setInfo
                // is used; with nothing saved, "" is passed to DUtils.call.
                if(StringUtils.isEmpty(customTel)) {
                    customTel = (String) SPUtils.get(getActivity(), "service_phone", "");
                }
                DUtils.call(getActivity(), customTel);
                MobclickAgent.onEvent(getActivity(), "event_28");
                break;

            case R.id.tv_service_manager_tel:
                DUtils.call(getActivity(), serviceMobile);
                MobclickAgent.onEvent(getActivity(), "event_29");
                break;

            case R.id.tv_setting:
                MobclickAgent.onEvent(getActivity(), "event_11");
                pushView(PhoneShopInfoActivity.class, false);
                break;

            case R.id.ll_user_tips:         //用户百科
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webTitle", getString(R.string.user_tips));
                // This URL takes the key from preferences under "key" and appends the app version
                // name, unlike the other web entries, which use BaseApplication.key.
                intent.putExtra("webUrl", URLS.baseUrl + "/api.php?controller=vip&action=customer_notice&key=" +
                        SPUtils.get(getActivity(), "key", "") + "&version=" + DUtils.getVersionName(getActivity()));
                startActivity(intent);
                break;

            case R.id.certify_status_btn:
                // Status "0" opens CertificationActivity and "2" opens the failure page. Every
                // other value, including "1" and "3", opens the result page; each branch reads the
                // status again.
                if("0".equals(DUtils.getVerifyStatus(getActivity()))){
                    pushView(CertificationActivity.class,false);
                }else if("2".equals(DUtils.getVerifyStatus(getActivity()))){
                    pushView(CertificationFailedActivity.class,false);
                }else {
                    pushView(CertificationResultActivity.class,false);
                }
                break;
            case R.id.ll_my_collection:
                pushView(MyCollectionActivity.class, false);
                break;
            case R.id.points_tv:
                pushView(MemberPointsActivity.class,false);
                break;
            case R.id.ll_xcx_center:
                // v1_id "0" opens registration, matching the xcx_open label initData sets for that
                // value; any other id opens the center. The floating button always opens
                // registration, since initData shows it only when v1_id is "0".
                if ("0".equals(v1_id)){
                    pushView(MmsxRegisterActivity.class,false);
                }else{
                    pushView(MmsxCenterActivity.class,false);
                }
                break;
            case R.id.float_button:
                pushView(MmsxRegisterActivity.class,false);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // All three reads default to "0", so a shop with nothing stored gets the xcx_open label
        // and hidden mini-program views.
        v1_id = (String) SPUtils.get(getContext(), "v1_id", "0");
        status = (String) SPUtils.get(getContext(), "shop_status", "0");
        is_open_v1 = (String) SPUtils.get(getContext(), "is_open_v1", "0");
        DL.e("shopcenterfragment initdata v1 id="+v1_id);
        // Only the exact value "0" gives the open label; any other id, including an empty one,
        // gives the shop label.
        if ("0".equals(v1_id)) {
            xcxShopTv.setText(getString(R.string.xcx_open));
        } else {
            xcxShopTv.setText(getString(R.string.xcx_shop));
        }
        //公告无数据就隐藏
        if ("0".equals(SPUtils.get(getActivity(), "customer_advice", "0"))) {
            // A missing customer_advice preference counts as "0" and hides the user tips entry.
            llUserTips.setVisibility(View.GONE);
        } else {
            llUserTips.setVisibility(View.VISIBLE);
        }

        // The entry needs all three: open flag "1", shop status "3" and language "zh". For
        // example, is_open_v1 "1", status "3" and language "en" hide it.
        if ("1".equals(is_open_v1) && "3".equals(status) && "zh".equals(DUtils.getLanguage(getContext()))) {
            llXcxCenter.setVisibility(View.VISIBLE);
        } else {
            llXcxCenter.setVisibility(View.GONE);
        }
        // The same three conditions plus v1_id "0", so the floating button appears only when the
        // entry itself is shown in register mode.
        if ("1".equals(is_open_v1) && "0".equals(v1_id) && "3".equals(status) && "zh".equals(DUtils.getLanguage(getContext()))) {
            floatButton.setVisibility(View.VISIBLE);
        } else {
            floatButton.setVisibility(View.GONE);
        }
        //请求账户数据
        if(!"3".equals(DUtils.getVerifyStatus(getActivity()))) {
            // Called only when the verification status is not "3", with false and
            // Constant.SHOP_CENTER; the account request below is sent either way.
            DUtils.checkStatus(getActivity(), http, false, Constant.SHOP_CENTER);
        }
        getAccountData();
        isLoading = false;
    }

    /**
     * 请求数据
     */
    private void getAccountData() {
        // Request code 12 tags this call; the shop center endpoint returns the single BlendBean
        // that fills the whole screen.
        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=member&action=shopCenterV30");
        param.setReqCode(12);
        http.showLoading = false;
        // The anonymous TypeToken subclass captures the full generic type HttpResult<BlendBean>,
        // which a plain class literal would lose to erasure, so the reply's info can be cast to
        // BlendBean.
        param.setResultType(new TypeToken<HttpResult<BlendBean>>() {
        }.getType());
        // This fragment is passed as the listener, and the parsed reply comes back through
        // onHttpOk below.
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int code, HttpResult backObj) {
        // The request code is not examined. The base handler runs first, and a null info returns
        // here, leaving every view as it was.
        super.onHttpOk(code,backObj);
        BlendBean info = (BlendBean) backObj.getInfo();
        if (info == null) return;
        // The three fillers run in this order on the same reply, and shopName is stored after
        // them, so later QR and lottery clicks use the newest username.
        setInfo(info);
        setAccountData(info);
        setPersonalData(info);
        shopName = info.username;
    }

    /**
     * 设置信息
     *
     * @param info
     */
    private void setInfo(BlendBean info) {
        // Both fields are overwritten by every reply, even with null, and are read later by the
        // two call clicks.
        customTel = info.customer_tel;
        serviceMobile = info.bd_mobile;

        // "" + couponNum is never an empty string, so the non-zero test decides: 5 shows "5"
        // followed by usable_coupon_num, and 0 shows no_available.
        if (!StringUtils.isEmpty("" + info.couponNum) && info.couponNum != 0) {
            tvCouponNum.setText(info.couponNum + getString(R.string.usable_coupon_num));
        } else {
            tvCouponNum.setText(getString(R.string.no_available));
        }

        if (!StringUtils.isEmpty(info.customer_tel)) {
            llCustomTel.setVisibility(View.VISIBLE);
            tvCustomTel.setText(info.customer_tel);
            // Saved so the hotline click still has a number when customTel is empty on a later
            // visit.
            SPUtils.put(getActivity(), "service_phone", info.customer_tel);
        } else {
            llCustomTel.setVisibility(View.GONE);
        }

        // There are four layouts. Name and mobile give "A(", "123" and the closing end view. Name
        // only hides the end view. Mobile only blanks the name, and neither hides the whole row.
        if (!StringUtils.isEmpty(info.bd_name)) {
            llServiceManager.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(info.bd_mobile)) {
                tvServiceManager.setText(info.bd_name + "(");
                tvServiceManagerTel.setText(info.bd_mobile);
                tvServiceManagerTelEnd.setVisibility(View.VISIBLE);
            } else {
                tvServiceManager.setText(info.bd_name);
                tvServiceManagerTel.setText("");
                tvServiceManagerTelEnd.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtils.isEmpty(info.bd_mobile)) {
                llServiceManager.setVisibility(View.VISIBLE);
                tvServiceManager.setText("");
                tvServiceManagerTel.setText(info.bd_mobile);
                tvServiceManagerTelEnd.setVisibility(View.GONE);
            } else {
                llServiceManager.setVisibility(View.GONE);
            }
        }

        // A null or empty list hides the carousel and leaves the old items in mDeliveryList.
        if (info.lastest_delivery != null && info.lastest_delivery.size() > 0) {
            vpDelivery.setVisibility(View.VISIBLE);
            vpDelivery.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Refilled in place because mAdapter holds this list object; notifyDataSetChanged
            // below tells it the contents changed.
            mDeliveryList.clear();
            mDeliveryList.addAll(info.lastest_delivery);
            vpDelivery.setAdapter(mAdapter);
            vpDelivery.setInfiniteLoop(true); //初始化viewpager
            // The carousel auto-scrolls every 3000 ms, and the infinite loop set above lets it
            // wrap from the last item back to the first.
            vpDelivery.setAutoScroll(3000);
            mAdapter.notifyDataSetChanged();
        } else {
            vpDelivery.setVisibility(View.GONE);
        }

        //签到
        if ("0".equals(info.today_sign)) {
            // Only "0" shows the not_sign text; any other value, including null, blanks the label.
            tvSignStatus.setText(getString(R.string.not_sign));
        } else {
            tvSignStatus.setText("");
        }

        //我的收藏数量
        if (!StringUtils.isEmpty(info.collect_num)) {
            // A null or empty count leaves the previous text on screen, "0" blanks it, and any
            // other value such as "12" is shown as is.
            if (!"0".equals(info.collect_num)) {
                tvCollectNum.setText(info.collect_num);
            } else {
                tvCollectNum.setText("");
            }
        }
    }

    /**
     * 设置账户数据
     */
    private void setAccountData(BlendBean info) {
        // Each badge follows the same rule: 0 hides it with INVISIBLE, which keeps its space, and
        // counts above 99 show "99+". For example, 7 shows "7" and 150 shows "99+".
        if (info.unPay != 0) {
            tvWaitPayNum.setVisibility(View.VISIBLE);
            String unPayStr = info.unPay + "" ;
            if (info.unPay > 99 ){
                unPayStr = "99+";
            }
            tvWaitPayNum.setText(unPayStr);
        } else {
            tvWaitPayNum.setVisibility(View.INVISIBLE);
        }

        if (info.unGet != 0) {
            tvWaitReceiverNum.setVisibility(View.VISIBLE);
            String unGetStr = info.unGet + "" ;
            if (info.unGet > 99 ){
                unGetStr = "99+";
            }
            tvWaitReceiverNum.setText(unGetStr);
        } else {
            tvWaitReceiverNum.setVisibility(View.INVISIBLE);
        }

        if (info.unSent != 0) {
            tvWaitSendNum.setVisibility(View.VISIBLE);
            String unSentStr = info.unSent + "" ;
            if (info.unSent > 99 ){
                unSentStr = "99+";
            }
            tvWaitSendNum.setText(unSentStr);
        } else {
            tvWaitSendNum.setVisibility(View.INVISIBLE);
        }

        // The balance text comes from DUtils.formatMoney with the activity context.
        tvPrestoreMoney.setText(DUtils.formatMoney(getActivity(), info.balance));
    }

    /**
     * 设置个人信息
     */
    private void setPersonalData(BlendBean info) {
        // sortlogo is passed to LoadImage as the fallback image, and the URL is saved under
        // "head_ico" even when it is empty.
        String headUrl = info.head_icon;
        LoadImage.displayImage(headUrl, ivIcon, R.drawable.sortlogo);
        SPUtils.put(getActivity(), "head_ico", headUrl);

        StringUtils.isEmpty(headUrl);

        // 1 shows the male icon and 2 the female icon; any other value hides the icon.
        if (info.sex == 1) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.mipmap.male);
        } else {
            if (info.sex == 2) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(R.mipmap.female);
            } else {
                ivSex.setVisibility(View.GONE);
            }
        }

        String trueName = info.true_name;//真实姓名
        String userName = info.username;//用户名

        // Runs when at least one name is non-empty. If both are empty, the name, certify label,
        // level views and stored names all keep their previous values.
        if (!StringUtils.isEmpty(trueName) || !StringUtils.isEmpty(userName)) {
            // The label starts as certified text and is kept for status "3" with level "0"; the
            // unverified branches below replace it.
            String text = getString(R.string.certified);
            //显示的名字
            String showName = userName;

            if ("3".equals(DUtils.getVerifyStatus(getActivity()))) {
                // Verified shops show both names, e.g. trueName "A" and userName "b1" give
                // "A(b1)"; any other status shows only userName.
                showName = trueName + "(" + userName + ")";
                String gradleIdStr = info.level_id;
                // A null level_id leaves the certify label, level tag and points as they were.
                if (gradleIdStr != null) {
                    if ("0".equals(gradleIdStr)) {
                        tvCertifyStatus.setVisibility(View.VISIBLE);
                        tvCertifyStatus.setText(text);
                        tvLevel.setVisibility(View.GONE);
                        tvPoints.setVisibility(View.GONE);
                    } else {
                        // The icon stays null for "1" and for any id outside "1"–"5", so the tag
                        // is drawn without an icon. An id outside that range also keeps the
                        // previous background and text colour.
                        Drawable levelDrable = null;
                        if ("1".equals(gradleIdStr)){
                            tvLevel.setBackgroundResource(R.drawable.member_level_tag_bg_comm);
                            tvLevel.setTextColor(getResources().getColor(R.color.c_666666));
                        }else if ("2".equals(gradleIdStr)) {
                            tvLevel.setBackgroundResource(R.drawable.member_level_tag_bg_copper);
                            tvLevel.setTextColor(getResources().getColor(R.color.c_e27637));
                            levelDrable = getResources().getDrawable(R.mipmap.member_grade_3_icon);
                        } else if ("3".equals(gradleIdStr)) {
                            tvLevel.setBackgroundResource(R.drawable.member_level_tag_bg_silver);
                            tvLevel.setTextColor(getResources().getColor(R.color.c_666666));
                            levelDrable = getResources().getDrawable(R.mipmap.member_grade_2_icon);
                        } else if ("4".equals(gradleIdStr)) {
                            tvLevel.setBackgroundResource(R.drawable.member_level_tag_bg_gold);
                            tvLevel.setTextColor(getResources().getColor(R.color.c_ff9421));
                            levelDrable = getResources().getDrawable(R.mipmap.member_grade_1_icon);
                        } else if ("5".equals(gradleIdStr)) {
                            tvLevel.setBackgroundResource(R.drawable.member_level_tag_bg_gold);
                            tvLevel.setTextColor(getResources().getColor(R.color.c_ff9421));
                            levelDrable = getResources().getDrawable(R.mipmap.member_grade_0_icon);
                        }
                        if (levelDrable != null) {
                            // setCompoundDrawables uses the drawable's own bounds, so they are set
                            // here to its minimum size; without this the icon would have no size
                            // and would not show.
                            levelDrable.setBounds(0, 0, levelDrable.getMinimumWidth(), levelDrable.getMinimumHeight());
                            tvLevel.setCompoundDrawables(levelDrable, null, null, null);
                        } else {
                            tvLevel.setCompoundDrawables(null, null, null, null);
                        }
                        tvLevel.setVisibility(View.VISIBLE);
                        tvPoints.setVisibility(View.VISIBLE);
                        tvCertifyStatus.setVisibility(View.GONE);
                        tvLevel.setText(info.level_name);
                        // The points text is the points string, three spaces, then month_score.
                        tvPoints.setText(getString(R.string.points) + "   " + info.month_score);
                    }
                }
            } else {
                // Any status other than "3" shows the text label and hides level and points. The
                // banner is filled only for "2", "1" and "0", and for any other value it keeps its
                // previous state.
                tvCertifyStatus.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.GONE);
                tvPoints.setVisibility(View.GONE);
                //认证失败
                if ("2".equals(DUtils.getVerifyStatus(getActivity()))) {
                    //消息条
                    llCertifyStatus.setVisibility(View.VISIBLE);
                    // The failure banner uses the red background, red title and notice text, and
                    // the red button labelled view_details.
                    llCertifyStatus.setBackgroundResource(R.color.c_ffe8e8);
                    ivCertifyStatusIcon.setImageResource(R.mipmap.member_failed_icon);
                    tvCertifyStatusTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff2018));
                    tvCertifyStatusNotice.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff2018));
                    tvCertifyStatusNotice.setText(R.string.certify_refused);
                    tvCertifyStatusBtn.setText(R.string.view_details);
                    tvCertifyStatusBtn.setBackgroundResource(R.drawable.certify_btn_red);
                    //名字下面状态
                    text = getString(R.string.certify_failed);
                } else if ("1".equals(DUtils.getVerifyStatus(getActivity()))) {
                    //审核中
                    llCertifyStatus.setVisibility(View.VISIBLE);
                    llCertifyStatus.setBackgroundResource(R.color.c_ffeed7);
                    ivCertifyStatusIcon.setImageResource(R.mipmap.member_certification_icon);
                    tvCertifyStatusNotice.setText(R.string.certifing);
                    tvCertifyStatusNotice.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff6600));
                    tvCertifyStatusTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff6600));
                    tvCertifyStatusBtn.setText(R.string.view_details);
                    tvCertifyStatusBtn.setBackgroundResource(R.drawable.certify_btn_yellow);
                    //名字下面状态
                    text = getString(R.string.under_review);

                } else if ("0".equals(DUtils.getVerifyStatus(getActivity()))) {
                    //未认证
                    llCertifyStatus.setVisibility(View.VISIBLE);
                    llCertifyStatus.setBackgroundResource(R.color.c_ffeed7);
                    ivCertifyStatusIcon.setImageResource(R.mipmap.member_uncertified_icon);
                    tvCertifyStatusNotice.setText(R.string.unCertify_notice);
                    tvCertifyStatusNotice.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff6600));
                    tvCertifyStatusBtn.setText(R.string.go_certify);
                    tvCertifyStatusTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff6600));
                    tvCertifyStatusBtn.setBackgroundResource(R.drawable.certify_btn_yellow);
                    //名字下面状态
                    text = getString(R.string.unCertify);
                }
            }

            // Both names are also saved under login_person and true_name for use outside this
            // screen.
            tvPersonName.setText(showName);
            tvCertifyStatus.setText(text);
            SPUtils.put(getActivity(), "login_person", userName);
            SPUtils.put(getActivity(), "true_name", trueName);
        }

        //是否设置了支付密码
        if (!StringUtils.isEmpty(info.member_paypwd)) {
            // Stored as the string "true" or "false", depending on whether member_paypwd is
            // non-empty.
            SPUtils.put(getActivity(), "is_save_pay_password", "true");
        } else {
            SPUtils.put(getActivity(), "is_save_pay_password", "false");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; because the view field is kept, the next
        // onCreateView binds again.
        unbinder.unbind();
    }
}
