package library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FinanceFilterEventBean;

import java.util.Calendar;

import library.wheelview.OnWheelScrollListener;
import library.wheelview.WheelView;
import library.wheelview.adapter.NumericWheelAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 资金账户时间选择
 */
public class TimeSelectUtil {

    private Context context;
    private Activity activity;
    private CheckBox cb_cz;
    private CheckBox cb_buy;
    private CheckBox cb_refund;
    private PopupWindow popupWindow;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_ok;
    private WheelView wl_start_year;
    private WheelView wl_start_month;
    private WheelView wl_start_day;
    private WheelView wl_end_year;
    private WheelView wl_end_month;
    private WheelView wl_end_day;
    private int curYear;
    private int curMonth;
    private int curDate;
    private int preStartYear=0;
    private int preStartMonth=0;
    private int preEndYear=0;
    private int preEndMonth=0;

    /**
     * startTime and endTime may be in either label format or empty; checkType is matched by the
     * digits 1, 2 and 3 it contains.
     */
    public void showPop(final Context context, View v,String startTime,String endTime,String checkType) {
        this.context = context;
        // The context must be an Activity, because its window alpha is changed on dismiss.
        activity = (Activity) context;
        View contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_term_select, null);
        tv_start_time = (TextView) contentView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) contentView.findViewById(R.id.tv_end_time);
        tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        cb_cz= (CheckBox) contentView.findViewById(R.id.cb_cz);
        cb_buy= (CheckBox) contentView.findViewById(R.id.cb_buy);
        cb_refund= (CheckBox) contentView.findViewById(R.id.cb_refund);
        // The final true makes the popup focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background (color 0) together with outside-touchable lets a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // The wheels are set up before the popup is shown; this also writes the initial text into
        // both date labels.
        initWheelView(contentView,startTime,endTime);
        // Any dismissal, by OK or by an outside tap, restores the activity window to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Boxes are only ever unchecked here, never checked, so an empty checkType leaves the
        // layout defaults; for example "1,3" unchecks only cb_buy.
        if (!StringUtils.isEmpty(checkType)) {
            if(!checkType.contains("1")){
                cb_cz.setChecked(false);
            }
            if(!checkType.contains("2")){
                cb_buy.setChecked(false);
            }
            if(!checkType.contains("3")){
                cb_refund.setChecked(false);
            }
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels, not the wheels, are the source of truth; each must split into three
                // parts.
                String[] startSplit = tv_start_time.getText().toString().split("-");
                String[] endSplit = tv_end_time.getText().toString().split("-");
                // When the first part is smaller than the third, the label is day-first (e.g.
                // "5-3-2024", 5 < 2024), so it goes through DUtils.sortReverse; afterwards index 0
                // is compared as year, 1 as month and 2 as day.
                if (DUtils.parseInt(startSplit[0]) < DUtils.parseInt(startSplit[2])) {
                    startSplit = DUtils.sortReverse(startSplit);
                }
                if (DUtils.parseInt(endSplit[0]) < DUtils.parseInt(endSplit[2])) {
                    endSplit = DUtils.sortReverse(endSplit);
                }
                // Only "2" and "3" get a leading comma, e.g. buy plus refund gives ",2,3", which
                // becomes "2,3" after the strip below; all three give "1,2,3".
                String status="";
                if (cb_cz.isChecked()) {
                    status=status+"1";
                }
                if (cb_buy.isChecked()) {
                    status=status+",2";
                }
                if (cb_refund.isChecked()) {
                    status=status+",3";
                }
                if (status.startsWith(",")) {//如果以","开头，要去掉。
                    status=status.substring(1,status.length());
                }
                if (!"".equals(status)) {//如果status不为空
                    final FinanceFilterEventBean eventBean=new FinanceFilterEventBean();
                    eventBean.checkTypes=status;
                    // The event carries the label text as shown, in its display format, not the
                    // reordered arrays.
                    eventBean.endTime=tv_end_time.getText().toString();
                    eventBean.startTime=tv_start_time.getText().toString();
                    // Compares year, then month, then day; equal dates pass. For example, start
                    // 2024-3-5 with end 2024-3-5 is posted, while end 2024-2-28 gets the toast and
                    // the popup stays open.
                    if (DUtils.parseInt(endSplit[0]) > DUtils.parseInt(startSplit[0])) {
                        EventBus.getDefault().post(eventBean);
                        popupWindow.dismiss();
                    } else if (DUtils.parseInt(endSplit[0]) == DUtils.parseInt(startSplit[0])) {
                        if (DUtils.parseInt(endSplit[1]) > DUtils.parseInt(startSplit[1])) {
                            EventBus.getDefault().post(eventBean);
                            popupWindow.dismiss();
                        } else if (DUtils.parseInt(endSplit[1]) == DUtils.parseInt(startSplit[1])) {
                            if (DUtils.parseInt(endSplit[2]) >= DUtils.parseInt(startSplit[2])) {
                                EventBus.getDefault().post(eventBean);
                                popupWindow.dismiss();
                            } else {
                                DT.showShort(context,R.string.please_select_right_time);
                            }
                        } else {
                            DT.showShort(context,R.string.please_select_right_time);
                        }
                    } else {
                        DT.showShort(context,R.string.please_select_right_time);
                    }
                } else {
                    DT.showShort(context,context.getString(R.string.choose_strean_type));
                }
            }
        });
    }

    /**
     * Fills the start wheels from startTime or from a default about 30 days back, then fills the
     * end wheels from endTime or from today. curYear, curMonth and curDate are reused for both, so
     * the start values are overwritten once the start wheels are set.
     */
    private void initWheelView(View contentView,String startTime,String endTime) {
        Calendar calendar = Calendar.getInstance();
        if(startTime!=null&&startTime.trim().length()>0){
            String[] time = startTime.split("-");
            if (DUtils.parseInt(time[0]) < DUtils.parseInt(time[2])) {
                time = DUtils.sortReverse(time);
            }
            curYear = DUtils.parseInt(time[0]);
            curMonth = DUtils.parseInt(time[1]);
            curDate = DUtils.parseInt(time[2]);
        }else{
            curYear = calendar.get(Calendar.YEAR);
            curMonth = calendar.get(calendar.MONTH) + 1;
            curDate = calendar.get(calendar.DATE);
            // Day 31 just becomes day 1 of the same month, e.g. 2024-01-31 gives 2024-01-01.
            if (curDate > 30) {
                curDate = curDate - 30;
            } else if (curDate <= 30) {
                curMonth--;
                // going back from January lands in December of the previous year
                if (curMonth < 1) {
                    curMonth = 12;
                    curYear--;
                }
                // Counts back from the previous month's end: on 2024-03-15, the month becomes 2
                // and curDate = 29 - (30 - 15) = 14, which gives 2024-02-14.
                curDate = getDay(curYear, curMonth) -(30-curDate);
                // early March goes back past February into January
                if (curDate < 1) {
                    // Only February is shorter than 30 days, so this runs only when the month is 2
                    // and moves it to 1. For example, 2023-03-01 gives 28 - 29 = -1, then -1 + 31
                    // = 30, which is 2023-01-30.
                    curMonth--;
                    curDate = curDate + getDay(curYear, curMonth);
                }
            }
        }

        wl_start_year = (WheelView) contentView.findViewById(R.id.wl_start_year);
        wl_start_month = (WheelView) contentView.findViewById(R.id.wl_start_month);
        wl_start_day = (WheelView) contentView.findViewById(R.id.wl_start_day);
        // The year wheel holds 2000 to 2100 inclusive, so wheel index i means year 2000 + i.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, 2000, 2100);
        yearAdapter.setLabel(" ");
        wl_start_year.setViewAdapter(yearAdapter);
        yearAdapter.setTextColor(R.color.black);
        yearAdapter.setTextSize(20);
        wl_start_year.setCyclic(true);
        wl_start_year.addScrollingListener(startScrollListener);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wl_start_month.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wl_start_month.setCyclic(true);
        wl_start_month.addScrollingListener(startScrollListener);

        // The day wheel's length follows the chosen month, e.g. 1–29 for February 2024.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, getDay(curYear, curMonth), "%02d");
        dayAdapter.setLabel(" ");
        wl_start_day.setViewAdapter(dayAdapter);
        dayAdapter.setTextColor(R.color.black);
        dayAdapter.setTextSize(20);
        wl_start_day.setCyclic(true);
        wl_start_day.addScrollingListener(startScrollListener);

        wl_start_year.setCurrentItem(curYear-1899);
        wl_start_month.setCurrentItem(curMonth-1);
        wl_start_day.setCurrentItem(curDate-1);
        // The label is built from what the wheels now hold (index + 2000 for the year, index + 1
        // for month and day), not from curYear and friends.
        int selectYear = wl_start_year.getCurrentItem()+2000;
        int selectMonth =wl_start_month.getCurrentItem()+1;
        int selectDate=wl_start_day.getCurrentItem()+1;
        // The month the start day wheel was built for; startScrollListener compares against it to
        // decide whether to rebuild.
        preStartYear=selectYear;
        preStartMonth=selectMonth;
        if (DUtils.getLanguage(context).equals("zh")) {
            // Label parts are not zero-padded, unlike the "%02d" wheels; the ok handler and the
            // parsing at the top of this method depend on this '-' layout.
            tv_start_time.setText(selectYear+"-"+selectMonth+"-"+selectDate);
        }else {
            tv_start_time.setText(selectDate+"-"+selectMonth+"-"+selectYear);
        }

        wl_end_year = (WheelView) contentView.findViewById(R.id.wl_end_year);
        wl_end_month = (WheelView) contentView.findViewById(R.id.wl_end_month);
        wl_end_day = (WheelView) contentView.findViewById(R.id.wl_end_day);

        if(endTime!=null&&endTime.trim().length()>0){
            String[] time = endTime.split("-");
            if (DUtils.parseInt(time[0]) < DUtils.parseInt(time[2])) {
                time = DUtils.sortReverse(time);
            }
            curYear = DUtils.parseInt(time[0]);
            curMonth = DUtils.parseInt(time[1]);
            curDate = DUtils.parseInt(time[2]);
        }else{
            // The end date defaults to today, with no offset.
            curYear = calendar.get(Calendar.YEAR);
            curMonth = calendar.get(calendar.MONTH) + 1;
            curDate = calendar.get(calendar.DATE);
        }
        // The end wheels get their own adapter instances, built the same way as the start ones.
        yearAdapter = new NumericWheelAdapter(context, 2000, 2100);
        yearAdapter.setLabel(" ");
        wl_end_year.setViewAdapter(yearAdapter);
        yearAdapter.setTextColor(R.color.black);
        yearAdapter.setTextSize(20);
        wl_end_year.setCyclic(true);
        wl_end_year.addScrollingListener(endScrollListener);

        monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wl_end_month.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wl_end_month.setCyclic(true);
        wl_end_month.addScrollingListener(endScrollListener);

        dayAdapter = new NumericWheelAdapter(context, 1, getDay(curYear, curMonth), "%02d");
        dayAdapter.setLabel(" ");
        wl_end_day.setViewAdapter(dayAdapter);
        dayAdapter.setTextColor(R.color.black);
        dayAdapter.setTextSize(20);
        wl_end_day.setCyclic(true);
        wl_end_day.addScrollingListener(endScrollListener);

        wl_end_year.setCurrentItem(curYear-1899);
        wl_end_month.setCurrentItem(curMonth-1);
        wl_end_day.setCurrentItem(curDate-1);
        int selectYearEnd = wl_end_year.getCurrentItem()+2000;
        int selectMonthEnd =wl_end_month.getCurrentItem()+1;
        int selectDateEnd=wl_end_day.getCurrentItem()+1;
        preEndYear=selectYearEnd;
        preEndMonth=selectMonthEnd;
        if (DUtils.getLanguage(context).equals("zh")) {
            tv_end_time.setText(selectYearEnd+"-"+selectMonthEnd+"-"+selectDateEnd);
        }else {
            tv_end_time.setText(selectDateEnd+"-"+selectMonthEnd+"-"+selectYearEnd);
        }
    }


    /**
     * Runs when any of the three start wheels finishes scrolling, and rewrites tv_start_time from
     * their positions.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int selectYear = wl_start_year.getCurrentItem()+2000;
            int selectMonth =wl_start_month.getCurrentItem()+1;
            // A new day adapter is needed only when the month length may have changed; scrolling
            // the day wheel alone skips the rebuild.
            if (selectYear!=preStartYear||selectMonth!=preStartMonth){
                preStartMonth= selectMonth;
                preStartYear=selectYear;
                NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, getDay(preStartYear, preStartMonth), "%02d");
                dayAdapter.setLabel(" ");
                wl_start_day.setViewAdapter(dayAdapter);
                dayAdapter.setTextColor(R.color.black);
                dayAdapter.setTextSize(20);
                wl_start_day.setCyclic(true);
            }
            int selectDate=wl_start_day.getCurrentItem()+1;
            // If the day index lies past the month's last day, say 31 after switching to a 30-day
            // month, the label wraps it to 31 - 30 = 1; the wheel itself is not moved.
            if (selectDate > getDay(preStartYear, preStartMonth)){
                selectDate=selectDate-getDay(preStartYear, preStartMonth);
            }
            if (DUtils.getLanguage(context).equals("zh")) {
                tv_start_time.setText(selectYear+"-"+selectMonth+"-"+selectDate);
            }else {
                tv_start_time.setText(selectDate+"-"+selectMonth+"-"+selectYear);
            }
        }
    };

    /**
     * Same as startScrollListener, but for the end wheels, the preEnd* fields and tv_end_time.
     */
    OnWheelScrollListener endScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int selectYear = wl_end_year.getCurrentItem()+2000;
            int selectMonth =wl_end_month.getCurrentItem()+1;
            if (selectYear!=preEndYear||selectMonth!=preEndMonth){
                preEndMonth= selectMonth;
                preEndYear=selectYear;
                NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, getDay(preEndYear, preEndMonth), "%02d");
                dayAdapter.setLabel(" ");
                wl_end_day.setViewAdapter(dayAdapter);
                dayAdapter.setTextColor(R.color.black);
                dayAdapter.setTextSize(20);
                wl_end_day.setCyclic(true);
            }
            int selectDate=wl_end_day.getCurrentItem()+1;
            if (selectDate > getDay(preEndYear, preEndMonth)){
                selectDate=selectDate-getDay(preEndYear, preEndMonth);
            }
            if (DUtils.getLanguage(context).equals("zh")) {
                tv_end_time.setText(selectYear + "-" + selectMonth + "-" + selectDate);
            }else {
                tv_end_time.setText(selectDate+"-"+selectMonth+"-"+selectYear);
            }
        }
    };

    /**
     * Returns days in a month. A year counts as leap by the Gregorian rule, so 2100 gives a
     * 28-day February. Any month outside 1–12 gives 30.
     */
    public static int getDay(int year, int month) {
        boolean isLeapYear;
        int day;
        // Divisible by 4, except centuries not divisible by 400: 2024 and 2000 are leap years,
        // 1900 is not.
        isLeapYear = (year%4 == 0 && (year%100 != 0 || year%400 == 0));
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
                day = 31;
                break;
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = isLeapYear?29:28;
                break;
            // Covers 4, 6, 9 and 11, along with any out-of-range value.
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Dims the activity window to 30% opacity; nothing in this class calls it, and activity is
     * only assigned in showPop, so it must be called after that.
     */
    public void makeWindowDark() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.3f;
        window.setAttributes(lp);
    }

    /**
     * Called from the popup's dismiss listener, so the dimming never outlives the popup.
     */
    private void makeWindowLight() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }
}
