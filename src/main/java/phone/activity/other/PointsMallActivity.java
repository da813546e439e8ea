/*
 * Shows a points mall screen: on creation it binds the views, wires the click and pull-to-refresh
 * listeners, then posts a request whose list result fills a header (avatar, name, total points), a
 * lottery banner image and a two-column grid of point goods. A pull-to-refresh runs the same
 * request again. The user_name from the response is kept in shopName and later put, with
 * BaseApplication.key, into the lottery page address opened when the banner is tapped; until a
 * response has arrived, shopName is still the empty string it starts as.
 */
package phone.activity.other;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.PointMallDataBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.refresh.CanRefreshLayout;
import library.refresh.ClassicRefreshView;
import library.view.CircleImageView;

import phone.activity.user.MemberPointsActivity;
import phone.adapter.goods.PointsGoodsListAdapter;

/**
 * 积分商城页面
 */

public class PointsMallActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, View.OnClickListener {

    private LinearLayout returnLl;
    private TextView titleTv;
    private LinearLayout clearLl;
    private LinearLayout commonTitleLayout;
    private CircleImageView ivIcon;
    private TextView tvPersonName;
    private TextView tvSetting;
    private TextView pointsTv;
    private LinearLayout memberInfoLayout;
    private LinearLayout llPersonInfo;
    private LinearLayout topLl;
    private ImageView ivTruntable;
    private ClassicRefreshView canRefreshHeader;
    private RecyclerView canContentView;
    private CanRefreshLayout refresh;
    private ImageView emptyImg;
    private TextView emptyTv;
    private TextView emptyButton;
    private LinearLayout emptyLl;
    private PointsGoodsListAdapter adapter;
    private String shopName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_points_mall_activity);
        ButterKnife.bind(this);
        // initView has to run first, because setUIdata writes into the views and the adapter that
        // initView assigns.
        initView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("https://k3.shop.example/api/mobile/home/getPointMall");
        requestParam.setNeedBaseUrl(false);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson parses the info
        // part of the reply as a List of PointMallDataBean; the cast in onHttpOk relies on this.
        requestParam.setResultType(new TypeToken<HttpResult<List<PointMallDataBean>>>() {
        }.getType());
        http.showLoading = false;
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int i, HttpResult httpResult) {
                List<PointMallDataBean> data = (List<PointMallDataBean>) httpResult.getInfo();
                setUIdata(data);
            }

            @Override
            public void onHttpFailed(int i, HttpResult httpResult) {
                // On failure the call is only logged, and the views keep whatever they already
                // showed.
                Log.e("TAG", "=========onHttpFailed");
            }
        });


    }

    /**
     * Reads entries by position: index 0 carries headInfo, index 1 carries lotteryList and index 2
     * carries pointList, so the reply must hold at least three entries in that order.
     */
    private void setUIdata(List<PointMallDataBean> data) {
        LoadImage.displayImage(data.get(0).headInfo.head_icon, ivIcon, R.drawable.sortlogo);//头像
        tvPersonName.setText(data.get(0).headInfo.shop_name);//姓名
        pointsTv.setText(data.get(0).headInfo.total_score);//总积分
        LoadImage.displayImage(data.get(1).lotteryList.img, ivTruntable, R.drawable.banner);//大转盘图片
        // shopName takes user_name, not shop_name, and onClick sends it as user_id in the lottery
        // page address.
        shopName = data.get(0).headInfo.user_name;//用于拼接html页面的名称
        // The outer pointList may be null and the inner list may be empty; in both cases the
        // refresh layout is hidden and the empty layout is shown instead, so the grid keeps its
        // previous items behind a gone view.
        if(data.get(2).pointList!=null&&data.get(2).pointList.pointList.size()>0){
            refresh.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);

            //积分商品列表
            adapter.setNewData(data.get(2).pointList.pointList);
        }else {
            refresh.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
        }


    }

    private void initView() {
        //标题相关
        returnLl = (LinearLayout) findViewById(R.id.return_ll);
        titleTv = (TextView) findViewById(R.id.title_tv);
        clearLl = (LinearLayout) findViewById(R.id.clear_ll);
        commonTitleLayout = (LinearLayout) findViewById(R.id.common_title_layout);
        //积分相关
        ivIcon = (CircleImageView) findViewById(R.id.iv_icon);//头像
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);//姓名
        tvSetting = (TextView) findViewById(R.id.tv_setting);//待定
        pointsTv = (TextView) findViewById(R.id.points_tv);//总积分
        memberInfoLayout = (LinearLayout) findViewById(R.id.member_info_layout);
        llPersonInfo = (LinearLayout) findViewById(R.id.ll_person_info);
        //大转盘相关
        topLl = (LinearLayout) findViewById(R.id.top_ll);//包含以上两个
        ivTruntable = (ImageView) findViewById(R.id.iv_truntable);//大转盘
        //商品列表相关
        canRefreshHeader = (ClassicRefreshView) findViewById(R.id.can_refresh_header);//刷新
        canContentView = (RecyclerView) findViewById(R.id.can_content_view);//内容
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        //empty
        emptyImg = (ImageView) findViewById(R.id.empty_img);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyButton = (TextView) findViewById(R.id.empty_button);
        emptyLl = (LinearLayout) findViewById(R.id.empty_ll);


        //商品列表
        if (adapter == null) {
            adapter = new PointsGoodsListAdapter(null);
        }
        // Two columns, so for example five goods fill three rows, with the last row half full.
        canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        canContentView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        //点击事件
        returnLl.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        memberInfoLayout.setOnClickListener(this);
        ivTruntable.setOnClickListener(this);

    }

    @Override
    public void onRefresh() {
        // A refresh reuses initData, so a refresh and the first load go through the same callback
        // and UI update.
        initData();
        refresh.refreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll://返回
                animFinish();
                break;
            // Both the setting text and the member info area open MemberPointsActivity.
            case R.id.tv_setting:
            case R.id.member_info_layout:
                pushView(MemberPointsActivity.class,false);
                break;
            case R.id.iv_truntable:
                Bundle bundle = new Bundle();
                bundle.putString("webTitle", "大转盘抽奖");
                // If the banner is tapped before any response, user_id in this address is empty.
                bundle.putString("webUrl", URLS.baseUrl + "/views/api/lottery/index.html?user_id=" + shopName + "&key=" + BaseApplication.key);
                pushView(WebActivity.class, bundle,false);
                break;
            default:
                break;
        }
    }
}
