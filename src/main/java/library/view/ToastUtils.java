/*
 * Shows a toast-like text by adding an inflated view straight to the WindowManager as a TYPE_TOAST
 * window, centred with a y offset of 150. The showShort and showLong overloads set the duration
 * flag and the text, and show() adds the view and schedules its removal on a Timer after 2 or 3.5
 * seconds. mIsShow links these steps: it blocks a second add while the view is attached and is
 * cleared by the scheduled removal or by cancel().
 */
package library.view;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.calmemex.cfseller.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 介绍：重写toast
 */
public class ToastUtils {

    /**
     * Show the view or text notification for a short period of time.
     */
    public static final boolean LENGTH_SHORT = false;

    /**
     * Show the view or text notification for a long period of time.
     */
    public static final boolean LENGTH_LONG = true;

    private WindowManager mWdm;
    private LayoutParams mParams;
    private View mToastView;
    private TextView mTextView;

    /**
     * True from addView until the removal runs; show() checks it so the same view is never added
     * twice, which WindowManager rejects.
     */
    private boolean mIsShow;

    private Timer mTimer;

    /**
     * Holds LENGTH_SHORT or LENGTH_LONG; show() maps true to 3500 ms and false to 2000 ms.
     */
    private boolean mShowTime;

    Context mContext;
    public ToastUtils(Context context){
        mContext = context;
        mIsShow = false;
        // Both services come from the application context; mContext is kept for resolving string
        // ids in the int overloads.
        mWdm = (WindowManager) context.getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        mToastView = inflater.inflate(R.layout.common_toast, null);
        mTextView = (TextView) mToastView.findViewById(R.id.toast_text);
        // One timer per instance; cancel() ends it for good, and a cancelled Timer refuses new
        // tasks, so this instance cannot be shown again after cancel().
        mTimer = new Timer();
        setParams();
    }

    public void showShort(String text){
        mShowTime = LENGTH_SHORT;
        mTextView.setText(text);
        show();
    }

    public void showShort(int message){
        mShowTime = LENGTH_SHORT;
        mTextView.setText(mContext.getString(message));
        show();
    }

    public void showLong(String text){
        mShowTime = LENGTH_LONG;
        mTextView.setText(text);
        show();
    }

    public void showLong(int message){
        mShowTime = LENGTH_LONG;
        mTextView.setText(mContext.getString(message));
        show();
    }

    private void setParams(){
        mParams = new WindowManager.LayoutParams();
        mParams.height = LayoutParams.WRAP_CONTENT;
        mParams.width = LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.style.anim_view;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Not focusable and not touchable, so input goes to the window underneath; the screen also
        // stays on while the toast shows.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.gravity = Gravity.CENTER;
        mParams.y = 150;
    }

    /**
     * Each call builds a new instance with its own view, flag and timer, so toasts from separate
     * instances can appear together.
     */
    public static ToastUtils MakeText(Context context){
        ToastUtils result = new ToastUtils(context);
        return result;
    }

    /**
     * The removal task runs on the Timer thread after the chosen delay and hands the removal to
     * the toast view's UI thread. While the toast shows, a new text replaces the old one.
     */
    private void show() {
        // A repeat call while shown does not restart the delay, so the toast still disappears on
        // the first schedule.
        if (!mIsShow) {
            mIsShow = true;
            mWdm.addView(mToastView, mParams);
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // mIsShow is reset on the same thread right after the view is removed, so the
                    // next show() adds the view anew.
                    mToastView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWdm.removeView(mToastView);
                            mIsShow = false;
                        }
                    });
                }
            }, mShowTime == LENGTH_LONG ? 3500 : 2000);
        }
    }

    public void cancel(){
        if(mTimer != null){
            // The view is removed only while attached, since removing a view the WindowManager
            // does not hold throws; cancelling the timer also drops the pending removal task.
            if (mIsShow) {
                mWdm.removeView(mToastView);
            }
            mTimer.cancel();
        }
        mIsShow = false;
    }
}
