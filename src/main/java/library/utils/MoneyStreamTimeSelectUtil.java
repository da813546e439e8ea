/*
 * Shows a centered popup for filtering a money-stream list by a start date, an end date, three
 * payment-type checkboxes and a refund checkbox, then posts the choice as a FinanceFilterEventBean
 * on the default EventBus. showPop inflates the layout, binds the views and calls initWheelView.
 * That method seeds both sets of year, month and day wheels and writes the matching text into the
 * two date fields. Each wheel set has its own scroll listener, which rebuilds the day wheel when
 * year or month changes and rewrites the field text. onClick later parses that text back, so the
 * text fields, not the wheels, carry the dates into the event.
 */
package library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FinanceFilterEventBean;

import java.util.Calendar;

import library.wheelview.OnWheelScrollListener;
import library.wheelview.WheelView;
import library.wheelview.adapter.NumericWheelAdapter;

import org.greenrobot.eventbus.EventBus;

public class MoneyStreamTimeSelectUtil implements View.OnClickListener {

    /**
     * Localized formats for the wheel adapters; showPop loads them before initWheelView builds any
     * adapter.
     */
    private String yearFormatStr;
    private String monthFormatStr;
    private String dayFormatStr;
    /**
     * Containers for the start and end wheels. Touching a date field shows its container and hides
     * the other, so only one set of wheels is visible at a time.
     */
    private LinearLayout mStartSelectLayout;
    private LinearLayout mEndSelectLayout;


    private PopupWindow popupWindow;
    private WheelView wl_end_year;
    private WheelView wl_end_month;
    private WheelView wl_end_day;
    private WheelView wl_start_year;
    private WheelView wl_start_month;
    private WheelView wl_start_day;

    // ok按钮
    private TextView tv_ok;

    // 类别选择
    private CheckBox cb_ye_pay, cb_delivery_pay, cb_line_pay, cb_refund;

    /**
     * Scratch date used by initWheelView. It first holds the start date and is then overwritten
     * with the end date before the end wheels are built.
     */
    private int curYear;
    private int curMonth;
    private int curDate;

    // Context对象
    private Context context;
    /**
     * The same object as context, cast in showPop; it is needed to reach the window whose alpha is
     * changed.
     */
    private Activity activity;

    // 显示起始时间
    private EditText tv_end_time;
    /**
     * The chosen dates as text, in year-month-day order when the language is zh and day-month-year
     * otherwise; onClick reads these back to build the event.
     */
    private EditText tv_start_time;

    /**
     * The last year and month each day wheel was built for. The scroll listeners compare against
     * them, so a day adapter is rebuilt only when year or month has actually changed.
     */
    private int preStartYear = 0;
    private int preStartMonth = 0;
    private int preEndYear = 0;
    private int preEndMonth = 0;


    /**
     * Builds the popup and shows it centered over parent. startTime and endTime prefill the
     * wheels; null or empty values fall back to the defaults in initWheelView. checkTypes is
     * searched for the characters 1, 2 and 3, and each box whose digit is absent is unchecked;
     * null leaves the layout's defaults. isRefund equal to "0" unchecks the refund box. context
     * must be an Activity or the cast throws ClassCastException.
     */
    public void showPop(Context context, View parent, String startTime,
                        String endTime, String checkTypes, String isRefund) {
        this.context = context;
        activity = (Activity) context;
        yearFormatStr = context.getString(R.string.year_format);
        monthFormatStr = context.getString(R.string.month_format);
        dayFormatStr = context.getString(R.string.day_format);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.phone_money_stream_pop_term_select, null);

        tv_start_time = (EditText) view.findViewById(R.id.tv_start_time);
        // Returning false lets the EditText still handle the touch after the wheel sets are
        // swapped. The layout fields are read only when a touch arrives, and by then the lines
        // below have assigned them.
        tv_start_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mStartSelectLayout.setVisibility(View.VISIBLE);
                mEndSelectLayout.setVisibility(View.GONE);
                return false;
            }
        });
        tv_end_time = (EditText) view.findViewById(R.id.tv_end_time);
        tv_end_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mStartSelectLayout.setVisibility(View.GONE);
                mEndSelectLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        mStartSelectLayout = (LinearLayout) view.findViewById(R.id.start_select_layout);
        mEndSelectLayout = (LinearLayout) view.findViewById(R.id.end_select_layout);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        cb_ye_pay = (CheckBox) view.findViewById(R.id.cb_ye_pay);
        cb_line_pay = (CheckBox) view.findViewById(R.id.cb_line_pay);
        cb_delivery_pay = (CheckBox) view.findViewById(R.id.cb_delivery_pay);
        cb_refund = (CheckBox) view.findViewById(R.id.cb_refund);


        // The popup is as wide as the screen minus 64 and as tall as its content. It is created
        // focusable so the date fields can take input.
        int w = ScreenUtils.getScreenWidth(context) - 64;
        popupWindow = new PopupWindow(view, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 这两个属性设置可以实现点击pop外面区域，关闭pop窗口功能
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Must run after the date fields are found, because it writes their initial text.
        initWheelView(view, startTime, endTime);

        // Every dismissal, whether by cancel, by a successful OK or by an outside touch, restores
        // full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        // 设置位置
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        if (checkTypes != null) {
            if (!checkTypes.contains("1"))
                cb_ye_pay.setChecked(false);
            if (!checkTypes.contains("2"))
                cb_delivery_pay.setChecked(false);
            if (!checkTypes.contains("3"))
                cb_line_pay.setChecked(false);


        }
        if ("0".equals(isRefund)) {
            cb_refund.setChecked(false);
        }
        // Both buttons route to onClick, which tells them apart by view id.
        tv_ok.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * A non-empty startTime is split on '-'. When the first field is smaller than the third, as in
     * day-first text, the parts go through DUtils.sortReverse before index 0 is read as the year,
     * 1 as the month and 2 as the day. Input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private void initWheelView(View view, String startTime, String endTime) {
        Calendar c = Calendar.getInstance();
        if (startTime != null && startTime.trim().length() > 0) {
            String[] timeSP = startTime.split("-");
            if (DUtils.parseInt(timeSP[0]) < DUtils.parseInt(timeSP[2])) {
                timeSP = DUtils.sortReverse(timeSP);
            }
            curYear = DUtils.parseInt(timeSP[0]);
            curMonth = DUtils.parseInt(timeSP[1]);
            curDate = DUtils.parseInt(timeSP[2]);
        } else {
            // Without a start date, the default is about 30 days before today, worked out by hand
            // below.
            curYear = c.get(Calendar.YEAR);
            curMonth = c.get(Calendar.MONTH) + 1;
            curDate = c.get(Calendar.DATE);

            // Day 31 stays in this month as day 1. Otherwise the date moves into the previous
            // month. For example, month 3 day 10 with a 28-day February gives curDate = 28 - (30 -
            // 10) = 8, that is month 2 day 8. Month 1 day 15 becomes month 12 day 16 of the
            // previous year.
            if (curDate > 30) {
                curDate = curDate - 30;
            } else if (curDate <= 30) {
                curMonth = curMonth - 1;
                // 一月回退到上一年的十二月
                if (curMonth < 1) {
                    curMonth = 12;
                    curYear = curYear - 1;
                }
                int dayCount = getDay(curYear, curMonth);
                curDate = dayCount - (30 - curDate);
                // 二月不足以回退时，再退到一月
                if (curDate < 1) {
                    // For example, month 3 day 1 with a 28-day February gives 28 - 29 = -1 here,
                    // which moves to month 1 with -1 + 31 = 30.
                    curMonth = curMonth - 1;
                    curDate = curDate + getDay(curYear, curMonth);
                }
            }
        }
        wl_start_year = (WheelView) view.findViewById(R.id.wl_start_year);
        wl_start_month = (WheelView) view.findViewById(R.id.wl_start_month);
        wl_start_day = (WheelView) view.findViewById(R.id.wl_start_day);

        // Year items cover 2000 to 2100, so an item index plus 2000 is the year; that is how the
        // year is read back below and in the listeners.
        NumericWheelAdapter wAdapter = new NumericWheelAdapter(context, 2000,
                2100, yearFormatStr);
        wAdapter.setLabel(" ");
        wl_start_year.setViewAdapter(wAdapter);
        wAdapter.setTextColor(R.color.black);
        wAdapter.setTextSize(20);
        wl_start_year.setCyclic(true);
        wl_start_year.addScrollingListener(startScrollListener);

        NumericWheelAdapter wAdapter2 = new NumericWheelAdapter(context, 1, 12,
                monthFormatStr);
        wAdapter2.setLabel(" ");
        wl_start_month.setViewAdapter(wAdapter2);
        wAdapter2.setTextColor(R.color.black);
        wAdapter2.setTextSize(20);
        wl_start_month.setCyclic(true);
        wl_start_month.addScrollingListener(startScrollListener);

        // The day wheel starts with as many items as the resolved month has days, for example 29
        // for month 2 of a leap year.
        NumericWheelAdapter wAdapter3 = new NumericWheelAdapter(context, 1,
                getDay(curYear, curMonth), dayFormatStr);
        wAdapter3.setLabel(" ");
        wl_start_day.setViewAdapter(wAdapter3);
        wAdapter3.setTextColor(R.color.black);
        wAdapter3.setTextSize(20);
        wl_start_day.setCyclic(true);
        wl_start_day.addScrollingListener(startScrollListener);

        wl_start_year.setCurrentItem(curYear - 1899);
        wl_start_month.setCurrentItem(curMonth - 1);
        wl_start_day.setCurrentItem(curDate - 1);

        // The field text is built from what the wheels report after positioning, not from curYear
        // directly. These same values seed preStartYear and preStartMonth.
        int year = wl_start_year.getCurrentItem() + 2000;
        int month = wl_start_month.getCurrentItem() + 1;
        int day = wl_start_day.getCurrentItem() + 1;
        preStartYear = year;
        preStartMonth = month;
        // zh gets year-month-day and any other language gets day-month-year. This is why every
        // parser checks whether the first or the third field is larger.
        if (DUtils.getLanguage(context).equals("zh")) {
            tv_start_time.setText(year + "-" + month + "-" + day);
        } else {
            tv_start_time.setText(day + "-" + month + "-" + year);
        }
        // 结束时间
        wl_end_year = (WheelView) view.findViewById(R.id.wl_end_year);
        wl_end_month = (WheelView) view.findViewById(R.id.wl_end_month);
        wl_end_day = (WheelView) view.findViewById(R.id.wl_end_day);

        // The end date has no 30-day shift. Null or empty falls back to today; otherwise it is
        // parsed like the start date.
        if (endTime != null && endTime.trim().length() > 0) {
            String[] timeSP = endTime.split("-");

            if (DUtils.parseInt(timeSP[0]) < DUtils.parseInt(timeSP[2])) {
                timeSP = DUtils.sortReverse(timeSP);
            }
            curYear = DUtils.parseInt(timeSP[0]);
            curMonth = DUtils.parseInt(timeSP[1]);
            curDate = DUtils.parseInt(timeSP[2]);
        } else {
            curYear = c.get(Calendar.YEAR);
            curMonth = c.get(Calendar.MONTH) + 1;
            curDate = c.get(Calendar.DATE);
        }

        wAdapter = new NumericWheelAdapter(context, 2000, 2100, yearFormatStr);
        wAdapter.setLabel(" ");
        wl_end_year.setViewAdapter(wAdapter);
        wAdapter.setTextColor(R.color.black);
        wAdapter.setTextSize(20);
        wl_end_year.setCyclic(true);
        wl_end_year.addScrollingListener(endScrollListener);

        wAdapter2 = new NumericWheelAdapter(context, 1, 12, monthFormatStr);
        wAdapter2.setLabel(" ");
        wl_end_month.setViewAdapter(wAdapter2);
        wAdapter2.setTextColor(R.color.black);
        wAdapter2.setTextSize(20);
        wl_end_month.setCyclic(true);
        wl_end_month.addScrollingListener(endScrollListener);

        // Sized to the end month's length, since curYear and curMonth now hold the end date.
        wAdapter3 = new NumericWheelAdapter(context, 1,
                getDay(curYear, curMonth), dayFormatStr);
        wAdapter3.setLabel(" ");
        wl_end_day.setViewAdapter(wAdapter3);
        wAdapter3.setTextColor(R.color.black);
        wAdapter3.setTextSize(20);
        wl_end_day.setCyclic(true);
        wl_end_day.addScrollingListener(endScrollListener);

        wl_end_year.setCurrentItem(curYear - 1899);
        wl_end_month.setCurrentItem(curMonth - 1);
        wl_end_day.setCurrentItem(curDate - 1);

        int endYear = wl_end_year.getCurrentItem() + 2000;
        int endMonth = wl_end_month.getCurrentItem() + 1;
        int endDay = wl_end_day.getCurrentItem() + 1;
        preEndMonth = endMonth;
        preEndYear = endYear;
        // Same ordering rule as the start field, so onClick can parse both fields the same way.
        if (DUtils.getLanguage(context).equals("zh")) {
            tv_end_time.setText(endYear + "-" + endMonth + "-" + endDay);
        } else {
            tv_end_time.setText(endDay + "-" + endMonth + "-" + endYear);
        }


    }


    /**
     * Runs when any start wheel stops scrolling. If year or month differs from the last pair seen,
     * a new day adapter sized to that month replaces the old one. The day is then wrapped into
     * range: day 31 left on the wheel after a switch to a 28-day month is written as 31 - 28 = 3.
     * Only the text field gets the wrapped day.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }


        public void onScrollingFinished(WheelView wheel) {
            int year = wl_start_year.getCurrentItem() + 2000;
            int month = wl_start_month.getCurrentItem() + 1;

            if (year != preStartYear || month != preStartMonth) {
                preStartMonth = month;
                preStartYear = year;
                NumericWheelAdapter wAdapter3 = new NumericWheelAdapter(context, 1, getDay(preStartYear, preStartMonth), dayFormatStr);
                wAdapter3.setLabel(" ");
                wl_start_day.setViewAdapter(wAdapter3);
                wAdapter3.setTextColor(R.color.black);
                wAdapter3.setTextSize(20);
                wl_start_day.setCyclic(true);
            }

            int curDate = wl_start_day.getCurrentItem() + 1;
            int getCurrentMonthDay = getDay(preStartYear, preStartMonth);
            if (curDate > getCurrentMonthDay) {
                curDate = curDate - getCurrentMonthDay;
            }
            if (DUtils.getLanguage(context).equals("zh")) {
                tv_start_time.setText(year + "-" + month + "-" + curDate);
            } else {
                tv_start_time.setText(curDate + "-" + month + "-" + year);
            }

        }
    };
    /**
     * Works like startScrollListener but on the end wheels, updating preEndYear, preEndMonth and
     * tv_end_time.
     */
    OnWheelScrollListener endScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }


        public void onScrollingFinished(WheelView wheel) {
            int year = wl_end_year.getCurrentItem() + 2000;
            int month = wl_end_month.getCurrentItem() + 1;

            if (year != preEndYear || month != preEndMonth) {
                preEndMonth = month;
                preEndYear = year;
                NumericWheelAdapter wAdapter3 = new NumericWheelAdapter(context, 1, getDay(preEndYear, preEndMonth), dayFormatStr);
                wAdapter3.setLabel(" ");
                wl_end_day.setViewAdapter(wAdapter3);
                wAdapter3.setTextColor(R.color.black);
                wAdapter3.setTextSize(20);
                wl_end_day.setCyclic(true);
            }

            int curDate = wl_end_day.getCurrentItem() + 1;
            int getCurrentMonthDay = getDay(preEndYear, preEndMonth);
            if (curDate > getCurrentMonthDay) {
                curDate = curDate - getCurrentMonthDay;
            }
            if (DUtils.getLanguage(context).equals("zh")) {
                tv_end_time.setText(year + "-" + month + "-" + curDate);
            } else {
                tv_end_time.setText(curDate + "-" + month + "-" + year);
            }
        }
    };


    /**
     * Returns the month's length using the Gregorian leap rule: a year divisible by 4 and not by
     * 100, unless also by 400. So 2000 has a 29-day February and 2100 a 28-day one. Months 1, 3,
     * 5, 7, 8, 10 and 12 give 31. Any value outside 1 to 12, including 0, falls to the default 30.
     */
    public static int getDay(int year, int month) {
        boolean isLeapYear = false;
        if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
            isLeapYear = true;
        }
        int day = 0;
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
                if (isLeapYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 30;
        }
        return day;
    }


    /**
     * Dims the whole activity window to 30% opacity; makeWindowLight, run from the dismiss
     * listener, sets it back to 1.0. showPop must have run first, since that is where activity is
     * set.
     */
    public void makeWindowDark() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.3f;
        window.setAttributes(params);
    }

    private void makeWindowLight() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
    }

    /**
     * Cancel only dismisses. OK parses both fields, builds the type list, checks that something is
     * selected and that the range is in order, and posts the event only if both checks pass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_ok:
                String startTime = tv_start_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                // Each field is split on '-' and reordered when it is day-first, so the comparison
                // below can read index 0 as the year.
                String[] startParts = startTime.split("-");
                String[] endParts = endTime.split("-");
                if (DUtils.parseInt(startParts[0]) < DUtils.parseInt(startParts[2])) {
                    startParts = DUtils.sortReverse(startParts);
                }
                if (DUtils.parseInt(endParts[0]) < DUtils.parseInt(endParts[2])) {
                    endParts = DUtils.sortReverse(endParts);
                }

                // 收支类型
                String checkTypes = "";
                // Each checked box appends a comma and its digit, and the leading comma is cut
                // below. For example, boxes 1 and 3 checked give ",1,3", which is trimmed to
                // "1,3".
                if (cb_ye_pay.isChecked()) {
                    checkTypes += "";
                    checkTypes += ",1";
                }
                if (cb_delivery_pay.isChecked()) {
                    checkTypes += ",2";
                }
                if (cb_line_pay.isChecked()) {
                    checkTypes += ",3";
                }

                if (checkTypes.startsWith(",")) {
                    checkTypes = checkTypes.substring(1, checkTypes.length());
                }

                // 封装事件
                FinanceFilterEventBean bean = new FinanceFilterEventBean();
                // The event carries the raw field text in display order, not the reordered parts.
                bean.endTime = tv_end_time.getText().toString();
                bean.startTime = tv_start_time.getText().toString();
                bean.isRefund = "1";
                bean.checkTypes = checkTypes;
                if (!cb_refund.isChecked()) {
                    bean.isRefund = "0";
                }
                // At least one type or the refund box must be checked; otherwise a toast is shown
                // and the popup stays open.
                if ("".equals(checkTypes) && !cb_refund.isChecked()) {
                    DT.showShort(context, context.getString(R.string.choose_strean_type));
                    return;
                }
                // Compares year, then month, then day. The event is posted and the popup closed
                // when the end is on or after the start, so a one-day range is allowed. An earlier
                // end shows the wrong-time toast and keeps the popup open.
                if (DUtils.parseInt(endParts[0]) > DUtils.parseInt(startParts[0])) {
                    EventBus.getDefault().post(bean);
                    popupWindow.dismiss();
                } else if (DUtils.parseInt(endParts[0]) == DUtils.parseInt(startParts[0])) {
                    if (DUtils.parseInt(endParts[1]) > DUtils.parseInt(startParts[1])) {
                        EventBus.getDefault().post(bean);
                        popupWindow.dismiss();
                    } else if (DUtils.parseInt(endParts[1]) == DUtils
                            .parseInt(startParts[1])) {
                        if (DUtils.parseInt(endParts[2]) >= DUtils
                                .parseInt(startParts[2])) {
                            EventBus.getDefault().post(bean);
                            popupWindow.dismiss();
                        } else {
                            DT.showShort(context,
                                    R.string.please_select_right_time);
                        }
                    } else {
                        DT.showShort(context,
                                R.string.please_select_right_time);
                    }

                } else {
                    DT.showShort(context, R.string.please_select_right_time);
                }
                break;
        }
    }

}
