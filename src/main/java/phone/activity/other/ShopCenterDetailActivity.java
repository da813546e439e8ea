/*
 * Shows a shop's centre detail: profile, level progress, and purchase totals with a category pie
 * chart, for either a month or a year. tabType picks the period ("1" month, "2" year) and decides
 * which date text getInfo sends, which picker row is visible and which dialog supplies new dates.
 * Each tab switch or confirmed date calls getInfo again. Its success callback stores the reply in
 * ShopCenterDetailData and redraws through setDate, while failure hides the bottom section and
 * shows the empty layout. initView must run before getInfo, because the request reads the date
 * texts that initView fills with the current year and month.
 */
package phone.activity.other;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopCenterDetailActivityBean;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.view.CircleImageView;

/**
 * 店铺中心详情界面
 */
public class ShopCenterDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout returnLl;
    private TextView title;
    private TextView otherTv;
    private ImageView otherBtn;
    private LinearLayout otherLl;
    private RelativeLayout titleLayout;
    private LinearLayout commonTitleLayout;
    private CircleImageView ivIcon;
    private TextView tvBuyer;
    private TextView tvBuyerType;
    private TextView tvShopAddress;
    private TextView tvLevelName;
    private TextView tvLevelRemark;
    private TextView tvMonthTitle;
    private View monthTab;
    private LinearLayout llMonth;
    private TextView tvYearTitle;
    private View yearTab;
    private LinearLayout llYear;
    private NodeProgressBar nodeProgressBar;
    private PieChart pie;
    private TextView tvDateSelect;
    private TextView tvDataMoney;
    private TextView tvDataSku;
    private TextView tvDataRemark;
    private LinearLayout llBottom;
    private ImageView emptyImg;
    private TextView emptyTv;
    private TextView emptyButton;
    private LinearLayout emptyLl;
    private LinearLayout llEmpty;
    /**
     * Only "2" means year mode; every check is equals("2"), so any other value behaves as month
     * mode.
     */
    private String tabType = "1";
    private LinearLayout llDateSelect;

    private TextView tvYearSelect;
    private LinearLayout llYearSelect;
    /**
     * Both dialogs are created on first use and then reused, with their buttons rewired on each
     * opening.
     */
    Dialog yearDialog = null;
    Dialog dialog = null;

    /**
     * Holds the latest non-null reply; setDate, initPieChatData and initNodeProgressBar all read
     * from it.
     */
    ShopCenterDetailActivityBean ShopCenterDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center_detail);
        ButterKnife.bind(this);
        initView();
        getInfo();
    }

    /**
     * 服务器请求数据
     */
    private void getInfo() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("https://k3.shop.example/api/mobile/member/getCeneterInfo");
        requestParam.setNeedBaseUrl(false);
        Map<String, String> postBody = requestParam.getPostBody();
        // In year mode the date sent is the year text, for example four digits only; otherwise it
        // is the month text in year-dash-two-digit-month form, so month 3 is sent as 03.
        postBody.put("type", tabType);
        if (tabType.equals("2")) {
            postBody.put("date", tvYearSelect.getText().toString());
        } else {
            postBody.put("date", tvDateSelect.getText().toString());
        }
        http.showLoading = true;
        http.showError = false;
        requestParam.setResultType(new TypeToken<HttpResult<ShopCenterDetailActivityBean>>() {
        }.getType());
        http.showLoading = true;
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int i, HttpResult httpResult) {
                ShopCenterDetailData = (ShopCenterDetailActivityBean) httpResult.getInfo();
                // A null info leaves the screen as it was, including the previous chart and
                // progress nodes.
                if (ShopCenterDetailData != null) {
                    setDate();
                }

            }

            @Override
            public void onHttpFailed(int i, HttpResult httpResult) {
                llBottom.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更新UI界面数据
     */
    private void setDate() {
        LoadImage.displayImage(ShopCenterDetailData.head_icon, ivIcon, R.drawable.sortlogo);
        tvBuyer.setText(ShopCenterDetailData.name);
        tvBuyerType.setText(ShopCenterDetailData.shop_type);
        tvShopAddress.setText(ShopCenterDetailData.shop_address);
        tvLevelName.setText("当前等级：" + ShopCenterDetailData.level_name);

        // The progress bar is rebuilt only when Level has entries; an empty or missing list keeps
        // the previous nodes.
        if (ShopCenterDetailData.Level != null && ShopCenterDetailData.Level.size() > 0)
            initNodeProgressBar();

        // A missing data block switches to the empty layout even though the header fields above
        // were updated.
        if (ShopCenterDetailData.data != null) {
            llBottom.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvLevelRemark.setText(ShopCenterDetailData.data.level_remark);
            tvDataMoney.setText("￥" + ShopCenterDetailData.data.amount);
            tvDataSku.setText(" / " + ShopCenterDetailData.data.sku_num + "个SKU");
            tvDataRemark.setText(ShopCenterDetailData.data.am_remark);
            // The pie is redrawn only for a non-empty category list, so an empty one leaves the
            // last chart in place.
            if (ShopCenterDetailData.data.category_json != null && ShopCenterDetailData.data.category_json.size() > 0)
                initPieChatData();
        } else {
            llBottom.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        // Repeated here so that the visible picker row matches tabType after every reply, not only
        // at startup.
        if (tabType.equals("2")) {
            llYearSelect.setVisibility(View.VISIBLE);
            llDateSelect.setVisibility(View.GONE);
        } else {
            llYearSelect.setVisibility(View.GONE);
            llDateSelect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Kept as a field and cleared at the start of each build, so repeated replies do not pile up
     * slices.
     */
    List<PieEntry> pieChatlist = new ArrayList<>();

    private void initPieChatData() {
        pieChatlist.clear();
        for (int i = 0; i < ShopCenterDetailData.data.category_json.size(); i++) {
            // Each slice uses percent as its value and categoryName as its label.
            pieChatlist.add(new PieEntry(ShopCenterDetailData.data.category_json.get(i).percent, ShopCenterDetailData.data.category_json.get(i).categoryName));
        }
        PieDataSet pieDataSet = new PieDataSet(pieChatlist, "");
        PieData pieData = new PieData(pieDataSet);
        pie.setData(pieData);

        pie.setBackgroundColor(Color.WHITE);

        //设置饼图各个区域颜色
        int color1 = Color.parseColor("#FF6C40");
        int color2 = Color.parseColor("#FF8F6D");
        int color3 = Color.parseColor("#FFBD98");
        int color4 = Color.parseColor("#FFF2D4");
        int color5 = Color.parseColor("#F3F5F8");

        // With five colours, MPAndroidChart cycles them by slice index, so a sixth slice takes the
        // first colour again.
        pieDataSet.setColors(color1, color2, color3, color4, color5);
        // The hole is 70 percent of the chart radius, and a transparent circle radius of 0 leaves
        // no translucent ring around the hole.
        pie.setHoleRadius(70f); //半径
        pie.setTransparentCircleRadius(0f); //实心圆

        //中间设置
        pie.setHoleColor(Color.WHITE);//设置中间空心圆的颜色为白色
        pie.setCenterText("采购占比");
        pie.setCenterTextColor(Color.parseColor("#505D6F"));
        pie.setCenterTextSize(16);
        pie.setEntryLabelTextSize(10f);//区域字体大小
        pieDataSet.setValueTextSize(16f);//百分比字体大小

        //设置描述
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);// 显示在比例图上
        pieDataSet.setValueTextColor(Color.parseColor("#505D6F"));//百分比文字颜色
        pieDataSet.setValueLineColor(Color.parseColor("#505D6F"));

        pie.getDescription().setEnabled(false);//取消描述

        pie.getDescription().setText("这是修改那串英文的方法");//修改那串英文的方法
        pie.getDescription().setTextSize(20);//设置描述字体大小
        pie.getDescription().setTextColor(Color.RED);//设置描述字体颜色

        pie.getLegend().setEnabled(true);//图例是否显示

        // notifyDataSetChanged makes the chart recompute from the new data, and invalidate
        // schedules the redraw; the animation then grows the slices over 3000 ms.
        pie.notifyDataSetChanged();
        pie.invalidate();

        pie.animateY(3000);//设置动画
    }


    private void initView() {

        returnLl = (LinearLayout) findViewById(R.id.return_ll);

        title = (TextView) findViewById(R.id.title);

        otherTv = (TextView) findViewById(R.id.other_tv);

        otherBtn = (ImageView) findViewById(R.id.other_btn);

        otherLl = (LinearLayout) findViewById(R.id.other_ll);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

        commonTitleLayout = (LinearLayout) findViewById(R.id.common_title_layout);

        ivIcon = (CircleImageView) findViewById(R.id.iv_icon);

        tvBuyer = (TextView) findViewById(R.id.tv_buyer);//姓名

        tvBuyerType = (TextView) findViewById(R.id.tv_buyer_type);//店铺类型

        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);//店铺地址

        tvLevelName = (TextView) findViewById(R.id.tv_level_name);//当前等级

        tvLevelRemark = (TextView) findViewById(R.id.tv_level_remark);//等级备注

        tvMonthTitle = (TextView) findViewById(R.id.tv_month_title);//按月

        monthTab = findViewById(R.id.month_tab);//按月底线

        llMonth = (LinearLayout) findViewById(R.id.ll_month);

        tvYearTitle = (TextView) findViewById(R.id.tv_year_title);//按年

        yearTab = findViewById(R.id.year_tab);//按年底线

        llYear = (LinearLayout) findViewById(R.id.ll_year);

        returnLl.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llYear.setOnClickListener(this);

        nodeProgressBar = (NodeProgressBar) findViewById(R.id.node_progress_bar);

        pie = (PieChart) findViewById(R.id.pie);

        tvDateSelect = (TextView) findViewById(R.id.tv_date_select);//月份选择

        tvDataMoney = (TextView) findViewById(R.id.tv_data_money);//月份采购总金额

        tvDataSku = (TextView) findViewById(R.id.tv_data_sku);//月份sku

        tvDataRemark = (TextView) findViewById(R.id.tv_data_remark);//月份备注

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        emptyImg = (ImageView) findViewById(R.id.empty_img);

        emptyTv = (TextView) findViewById(R.id.empty_tv);

        emptyButton = (TextView) findViewById(R.id.empty_button);

        emptyLl = (LinearLayout) findViewById(R.id.empty_ll);

        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);

        llDateSelect = (LinearLayout) findViewById(R.id.ll_date_select);
        llDateSelect.setOnClickListener(this);

        tvYearSelect = (TextView) findViewById(R.id.tv_year_select);//年份选择
        llYearSelect = (LinearLayout) findViewById(R.id.ll_year_select);

        llYearSelect.setOnClickListener(this);

        // tabType starts as "1", so on first display the month row is shown and the year row is
        // hidden.
        if (tabType.equals("2")) {
            llYearSelect.setVisibility(View.VISIBLE);
            llDateSelect.setVisibility(View.GONE);
        } else {
            llYearSelect.setVisibility(View.GONE);
            llDateSelect.setVisibility(View.VISIBLE);
        }
        // Both date texts start at the current calendar period, which is what the first getInfo
        // call sends.
        tvYearSelect.setText(Calendar.getInstance().get(Calendar.YEAR) + "");

        // Calendar.MONTH 从0开始
        tvDateSelect.setText(String.format("%d-%02d", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
    }

    /**
     * 进度条控件
     */
    private void initNodeProgressBar() {
// 构造节点
        List<NodeProgressBar.Node> nodeList = new ArrayList<>();

        // Builds one node per level, in the order the reply lists them.
        for (int i = 0; i < ShopCenterDetailData.Level.size(); i++) {
            NodeProgressBar.Node node = new NodeProgressBar.Node();
            node.topTxt = "￥" + ShopCenterDetailData.Level.get(i).order_money;
            node.bottomTxt = ShopCenterDetailData.Level.get(i).vip_level;
            // Only the node whose id equals shop_level gets state 3, and all others get 1.
            if (ShopCenterDetailData.shop_level == ShopCenterDetailData.Level.get(i).id)
                node.nodeState = 3;
            else
                node.nodeState = 1;

            // Lines after levels below the shop's level get state 0, and others get 1; for
            // shop_level 3 and ids 1, 2, 3, 4 this gives node states 1, 1, 3, 1 and line states 0,
            // 0, 1, 1, while shop_level 1 gives line state 1 everywhere.
            if (ShopCenterDetailData.shop_level > ShopCenterDetailData.Level.get(i).id && ShopCenterDetailData.shop_level > 1) {
                node.nodeAfterLineState = 0;
            } else
                node.nodeAfterLineState = 1;
            nodeList.add(node);
        }
        nodeProgressBar.setNodeList(nodeList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.ll_date_select:
                onDataClick();
                break;
            case R.id.ll_year:
                // tabType is set before getInfo, because getInfo reads it to choose which date
                // text to send.
                tabType = "2";
                tvMonthTitle.setTextColor(Color.parseColor("#000000"));
                tvYearTitle.setTextColor(Color.parseColor("#FF2935"));
                monthTab.setVisibility(View.GONE);
                yearTab.setVisibility(View.VISIBLE);
                getInfo();
                break;
            case R.id.ll_month:
                // Same steps as the year tab but reversed, with red marking the selected title and
                // its underline made visible.
                tabType = "1";
                tvMonthTitle.setTextColor(Color.parseColor("#FF2935"));
                tvYearTitle.setTextColor(Color.parseColor("#000000"));
                monthTab.setVisibility(View.VISIBLE);
                yearTab.setVisibility(View.GONE);
                getInfo();

                break;
            case R.id.ll_year_select:
                showYearPickerDialog();
            default:
                break;
        }
    }

    //年份选择器
    public void showYearPickerDialog() {
        // The picker range and value are reset on every opening, so it always starts at the
        // current year rather than the last one chosen.
        if (yearDialog == null) {
            yearDialog = new Dialog(this);
            yearDialog.setContentView(R.layout.year_picker_dialog);
        }
        final NumberPicker numberPicker = yearDialog.findViewById(R.id.numberPicker);
        Button btn_left = (Button) yearDialog.findViewById(R.id.btn_left);
        Button btn_right = (Button) yearDialog.findViewById(R.id.btn_right);
        //前面10年到最后10年
        numberPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 10);
        numberPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 10);
        numberPicker.setValue(Calendar.getInstance().get(Calendar.YEAR));
        yearDialog.setCancelable(true);


        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearDialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is updated before getInfo, because in year mode getInfo sends
                // tvYearSelect's text.
                tvYearSelect.setText(numberPicker.getValue() + "");
                getInfo();
                yearDialog.dismiss();
            }
        });
        yearDialog.show();


    }

    /**
     * Opens the month dialog; confirming writes the chosen month into tvDateSelect and reloads the
     * data.
     */
    private void onDataClick() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.date_year_month_view);
        }

        final Button btn_left = dialog.findViewById(R.id.btn_left);
        final Button btn_right = dialog.findViewById(R.id.btn_right);
        final MonthPicker monthPicker = dialog.findViewById(R.id.month_picker);
        dialog.setCancelable(true);


        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds 1 to getMonth and pads to two digits, just as initView does, so the month
                // text keeps one form for the request; it is set before getInfo reads it.
                tvDateSelect.setText(String.format("%d-%02d", monthPicker.getYear(), monthPicker.getMonth() + 1));
                getInfo();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
