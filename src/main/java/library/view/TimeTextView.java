/*
 * Shows a countdown as four two-digit fields for days, hours, minutes and seconds inside an
 * inflated layout. Callers set the remaining time with setTimes() or setLongTimes() and then call
 * start(), which schedules a timer task once per second. Each tick hops to the Handler's thread,
 * decrements the fields through ComputeTime() and redraws them; once the hours go negative the
 * view hides itself and the timer is cancelled. onTimeStop() cancels and drops the timer, and
 * start() builds a fresh one afterwards.
 */
package library.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：倒计时
 */
public class TimeTextView extends LinearLayout {
    /**
     * Remaining whole days; ComputeTime() only borrows from it while it is above zero.
     */
    private long mDay;
    private long mHour;    // 小时
    private long mMin;        // 分钟
    private long mSecond;    // 秒
    TextView tvDay, tvHour, tvMin, tvSeconds;


    public TimeTextView(Context context) {
        super(context);
        initUI(context);
    }

    public TimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public TimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Keeps start() from scheduling a second task. onTimeStop() clears it, so start() can
     * schedule again after a stop.
     */
    private boolean run = false;

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    Timer timer = new Timer();
    /**
     * Bound to the looper of the thread that builds the view, normally the main thread, so ticks
     * posted here may touch the TextViews.
     */
    private Handler mHandler = new Handler() {
    };

    private void initUI(final Context context) {
        final View myView = LayoutInflater.from(context).inflate(R.layout.view_time_texviews, null);
        tvDay = (TextView) myView.findViewById(R.id.day_tv);
        tvHour = (TextView) myView.findViewById(R.id.hour_tv);
        tvMin = (TextView) myView.findViewById(R.id.minute_tv);
        tvSeconds = (TextView) myView.findViewById(R.id.second_tv);
        addView(myView);
    }

    public void start() {
        if (!isRun()) {
            setRun(true);
            if (timer == null) {
                timer = new Timer();
            }
            // First tick after one second, then every second; the fields show nothing new until
            // that first tick.
            timer.schedule(new TimeTextView.Task(), 1000, 1000);
        }
    }

    public void onTimeStop() {
        setRun(false);
        if (timer != null) {
            // A cancelled Timer refuses new tasks, so the field is nulled and start() recreates
            // it.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置剩余时间
     *
     * @param mHour   时
     * @param mMin    分
     * @param mSecond 秒
     */
    public void setTimes(long mHour, long mMin, long mSecond) {
        // mDay is left unchanged here, so a day count from an earlier setLongTimes() call still
        // applies.
        this.mHour = mHour;
        this.mMin = mMin;
        this.mSecond = mSecond;
    }

    /**
     * 设置剩余时间
     *
     * @param longTimes 剩余时间 （毫秒）
     */
    public void setLongTimes(long longTimes) {
        Date date = new Date(longTimes);
        Date date1 = new Date(1);
        // For 90061000 ms: 90061000 / 86400000 = 1 day; 90061000 / 3600000 = 25, % 24 = 1 hour;
        // 90061000 / 60000 = 1501, % 60 = 1 minute; 90061 % 60 = 1 second.
        mDay = longTimes / (24L * 60 * 60 * 1000);
        mHour = (longTimes / (60L * 60 * 1000)) % 24;
        mMin = (longTimes / (60L * 1000)) % 60;
        mSecond = (longTimes / 1000) % 60;
    }

    // 时间计算
    private void ComputeTime() {
        // Borrows like a clock: from 0:00:00 with one day left, a tick gives 23:59:59 and zero
        // days; with no days left the hours drop to -1 instead.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0 && mDay > 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    class Task extends TimerTask {
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setRun(true);
                    ComputeTime();
                    // The end is detected only by negative hours, which first happens one tick
                    // after 00:00:00 with zero days; the texts below are still written after the
                    // view is hidden.
                    if (mHour < 0) {
                        setVisibility(View.GONE);
                        setRun(false);
                        onTimeStop();
                    }
                    // Values below ten get a leading zero, so 7 shows as "07".
                    tvDay.setText(mDay < 10 ? "0" + mDay : mDay + "");
                    tvHour.setText(mHour < 10 ? "0" + mHour : mHour + "");
                    tvMin.setText(mMin < 10 ? "0" + mMin : mMin + "");
                    tvSeconds.setText(mSecond < 10 ? "0" + mSecond : mSecond + "");
                }
            });
        }

    }
}
