/*
 * Shows a countdown of days, hours, minutes and seconds in four inflated text views and ticks it
 * down once per second. Callers load the remaining time with setTimes or setSecondTimes, then call
 * start. A java.util.Timer fires Task on its own background thread, and Task posts each tick
 * through mHandler so that ComputeTime and the text updates run on the handler's thread. The run
 * flag and the timer are shared by start, onTimeStop and the tick; once the day count drops below
 * zero the view hides itself and cancels the timer.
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 活动充值时间倒计时器
 * <p>
 * Timer等注意取消防止运行出错！
 */

public class ActionTimeTextView extends LinearLayout {


    TextView tvDay, tvHour, tvMin, tvSeconds;

    /**
     * ComputeTime keeps the hour in 0–23 and the minute and second in 0–59 by borrowing from the
     * next larger unit.
     */
    private long mDay, mHour, mMin, mSecond;//天，小时，分钟，秒

    private boolean run = false; //是否启动了

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public ActionTimeTextView(Context context) {
        super(context);
        initUI(context);
    }

    public ActionTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public ActionTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.p_action_view_time_texviews, null);

        tvDay = (TextView) view.findViewById(R.id.day_tv);

        tvHour = (TextView) view.findViewById(R.id.hour_tv);

        tvMin = (TextView) view.findViewById(R.id.minute_tv);

        tvSeconds = (TextView) view.findViewById(R.id.second_tv);

        addView(view);
    }

    Timer timer = new Timer();

    public void start() {

        // The run flag keeps a second call from putting a second task on the same timer, which
        // would make the countdown tick twice per second.
        if (!isRun()) {
            setRun(true);
            // onTimeStop cancels and nulls the timer, and a cancelled Timer accepts no new tasks,
            // so a restart needs a fresh one.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new Task(), 1000, 1000);
        }


    }

    public void onTimeStop() {
        setRun(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class Task extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the timer thread, so all view work is handed to mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    run = true;

                    ComputeTime();

                    // 倒计时结束时隐藏并停止计时
                    if (mDay < 0) {
                        setVisibility(GONE);
                        setRun(false);
                        onTimeStop();
                    }
                    tvDay.setText(mDay < 10 ? ("0" + mDay) : (mDay + ""));
                    tvHour.setText(mHour < 10 ? ("0" + mHour) : (mHour + ""));
                    tvMin.setText(mMin < 10 ? ("0" + mMin) : (mMin + ""));
                    tvSeconds.setText(mSecond < 10 ? ("0" + mSecond) : (mSecond + ""));

                }
            });

        }
    }

    //设置时间
    public void setTimes(long mDay, long mHour, long mMin, long mSecond) {
        this.mDay = mDay;
        this.mHour = mHour;
        this.mMin = mMin;
        this.mSecond = mSecond;
    }

    public void setSecondTimes(long remainTime) {

        // For 90061 seconds there is 1 day (86400 s), leaving 3661 s; that gives 1 hour, which
        // leaves 61 s, giving 1 minute and 1 second.
        this.mDay = remainTime / 60 / 60 / 24;
        this.mHour = (remainTime - mDay * 24 * 60 * 60) / 60 / 60;
        this.mMin = (remainTime - mDay * 24 * 60 * 60 - mHour * 60 * 60) / 60;
        this.mSecond = remainTime - mDay * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60;

    }

    //计算时间
    private void ComputeTime() {
        // The borrow cascades, so 1d 0h 0m 0s becomes 0d 23h 59m 59s. From 0d 0h 0m 0s the day
        // becomes -1, which the tick treats as the end.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;

            if (mMin < 0) {
                mMin = 59;
                mHour--;

                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }

        }

    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * view, normally the main thread, and posted ticks run there.
     */
    private Handler mHandler = new Handler() {
    };

}
