/*
 * Shows a dialog with three wheels for year (2000 to 2100), month and day, and reports the chosen
 * date through SingleDateSelectCallback together with the caller's request code. Callers set the
 * title, default date and request code, then call showDialog. showDialog builds the dialog only on
 * first use but reloads the wheels from the default date on every call. A scroll listener on the
 * year and month wheels rebuilds the day wheel with getDay's length whenever either changes. The
 * result is year-first when DUtils.getLanguage returns "zh" and day-first otherwise.
 */
package library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import java.util.Calendar;

import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.wheelview.OnWheelScrollListener;
import library.wheelview.WheelView;
import library.wheelview.adapter.NumericWheelAdapter;

/**
 * 时间的选择
 */

public class DateSelectDialog {

    private Dialog mDialog;
    private Context mContext;
    private SingleDateSelectCallback mCallback;
    private int mRequestCode;
    private String mTitle;
    /**
     * A day-first string such as "15-3-2024" is also accepted; initTimeView detects the order.
     */
    private String mDefaultTime;//yyyy-MM-dd

    private TextView mTitleTv;
    private View view;
    private TextView mOkBtn;
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;


    /**
     * These hold the year and month the day wheel was last built for, so the scroll listener
     * rebuilds it only when one of them actually changed.
     */
    private int preStartYear = 0;
    private int preStartMonth = 0;



    public DateSelectDialog(Context context, SingleDateSelectCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * 设置弹窗标题
     * @param title
     */
    public void setTitle(String title ){
        this.mTitle = title;
    }

    /**
     * 设置默认时间
     * @param defaultTime
     */
    public void setDefaultTime(String defaultTime){
        this.mDefaultTime = defaultTime;
    }


    /**
     * 设置请求码，区分多个地方请求选择时间
     * @param code
     */
    public void setRequestCode(int code){
        this.mRequestCode = code;
    }

    public void showDialog(){
        // The views and dialog are created once and reused, so later calls only refresh the wheels
        // and the title.
        if(mDialog==null){
            view = View.inflate(mContext, R.layout.single_time_select_layout,null);
            mTitleTv = (TextView)view.findViewById(R.id.title_tv);
            mOkBtn = (TextView)view.findViewById(R.id.tv_ok);
            mOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认时间
                    int year = mYearWv.getCurrentItem() + 2000;
                    int month = mMonthWv.getCurrentItem() + 1;
                    int day = mDayWv.getCurrentItem() + 1;
                    String getTime =year + "-" + month + "-" + day;

                    // Any language other than "zh" gets day-first output, e.g. "5-3-2024".
                    if(!DUtils.getLanguage(mContext).equals("zh")){
                        getTime=day + "-" + month + "-" + year;
                    }
                    mCallback.onDateResult(mRequestCode,getTime);
                    mDialog.dismiss();
                }
            });
            mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
            mDialog.setContentView(view);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.d_100);
            LinearLayout ll_bg = (LinearLayout)view.findViewById(R.id.lLayout_bg);
            // The dialog body is the screen width minus the R.dimen.d_100 size in pixels, and its
            // height wraps the content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext)-padding, FrameLayout.LayoutParams.WRAP_CONTENT);
            ll_bg.setLayoutParams(lp);

        }
        //当一个页面请求多个日期的，默认时间可能会变化，所以每次进来都应该更新
        initTimeView();

        mTitleTv.setText(mTitle);
        mDialog.show();
    }



    /**
     * 对时间控件进行数据装载
     */
    private void initTimeView() {
        int year;//年
        int month;//月份
        int day;//日
        Calendar c = Calendar.getInstance();
        // A null or blank default falls back to today; Calendar.MONTH is zero-based, hence the +1.
        if(this.mDefaultTime!=null && mDefaultTime.trim().length()>0){
            String[] data=mDefaultTime.split("-");
            //判断它输入格式时根据数据大小
            if (DUtils.parseInt(data[0]) < DUtils.parseInt(data[2])) {
                data = DUtils.sortReverse(data);
            }
            year=DUtils.parseInt(data[0]);
            month=DUtils.parseInt(data[1]);
            day=DUtils.parseInt(data[2]);
        }else{
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DATE);
        }

        mYearWv = (WheelView) view.findViewById(R.id.wl_year);
        mMonthWv = (WheelView) view.findViewById(R.id.wl_month);
        mDayWv = (WheelView) view.findViewById(R.id.wl_day);

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(mContext, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        mYearWv.setViewAdapter(numericWheelAdapter1);
        //设置数字的颜色
        numericWheelAdapter1.setTextColor(R.color.black);
        //设置数字的大小
        numericWheelAdapter1.setTextSize(20);

        mYearWv.setCyclic(true);// 可循环滚动
        mYearWv.setVisibleItems(5);// 初始化显示
        mYearWv.addScrollingListener(myScrollListener); //当月发生变化的时候,会影响到这天的变化

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, 12,"%02d");
        numericWheelAdapter2.setLabel(" ");
        mMonthWv.setViewAdapter(numericWheelAdapter2);
        //设置数字的颜色
        numericWheelAdapter2.setTextColor(R.color.black);
        //设置数字的大小
        numericWheelAdapter2.setTextSize(20);

        mMonthWv.setCyclic(true);// 可循环滚动
        mMonthWv.setVisibleItems(5);// 初始化显示
        mMonthWv.addScrollingListener(myScrollListener);

        // The day wheel's length comes from the default year and month, e.g. February 2024 gives
        // 29 items.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(mContext, 1, getDay(year, month),"%02d");
        numericWheelAdapter3.setLabel(" ");
        mDayWv.setViewAdapter(numericWheelAdapter3);
        //设置数字的颜色
        numericWheelAdapter3.setTextColor(R.color.black);
        //设置数字的大小
        numericWheelAdapter3.setTextSize(20);
        // The day wheel gets no scroll listener, since changing the day never changes the month's
        // length.
        mDayWv.setVisibleItems(5);// 初始化显示
        mDayWv.setCyclic(true);

        mYearWv.setCurrentItem(year - 1899);
        mMonthWv.setCurrentItem(month - 1);
        mDayWv.setCurrentItem(day - 1);

        // The baseline is read back from the wheels, so the listener compares values using the
        // same index-to-value mapping the OK button uses.
        preStartYear = mYearWv.getCurrentItem() + 2000;
        preStartMonth = mMonthWv.getCurrentItem() + 1;
    }


    OnWheelScrollListener myScrollListener =  new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int startYear = mYearWv.getCurrentItem() + 2000;
            int startMonth = mMonthWv.getCurrentItem() + 1;
            if (startYear != preStartYear || startMonth != preStartMonth) {
                preStartMonth = startMonth;
                preStartYear = startYear;
                NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(mContext, 1, getDay(preStartYear, preStartMonth),"%02d");
                numericWheelAdapter3.setLabel(" ");
                mDayWv.setViewAdapter(numericWheelAdapter3);
                //设置数字的颜色
                numericWheelAdapter3.setTextColor(R.color.black);
                //设置数字的大小
                numericWheelAdapter3.setTextSize(20);
                mDayWv.setCyclic(true);
                // The day goes back to item 0, the 1st. This also keeps the index inside a shorter
                // month, e.g. when moving from 31 January to February.
                mDayWv.setCurrentItem(0);
            }


        }
    };
    /**
     * Uses the Gregorian leap rule: divisible by 4, and not by 100 unless also by 400. So 2000 and
     * 2024 give February 29 days and 1900 gives 28.
     */
    public static int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            // Months 4, 6, 9 and 11, and any value outside 1 to 12, get 30 days.
            default:
                day = 30;
                break;
        }
        return day;
    }


   /**
    * Receives the request code and the formatted date string when OK is tapped; the dialog is
    * dismissed right after the call returns.
    */
   public  interface  SingleDateSelectCallback{
       void onDateResult(int requestCode, String getTime);
   }

}
