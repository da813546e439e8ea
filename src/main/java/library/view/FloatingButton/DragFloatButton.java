/*
 * Lets the user drag a text view anywhere on screen by following raw touch coordinates. On release
 * it slides, with a decelerating 500 ms animation, to within 10 px of whichever side the finger
 * was lifted on. Screen width, height and status-bar height are read once by init and clamp every
 * move. onTouchEvent keeps lastX/lastY for the change since the previous event and firstX/firstY
 * for total travel. Total travel decides on release whether the gesture is a tap passed to normal
 * click handling or a drag that is consumed.
 */
package library.view.FloatingButton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

/**
 * 可拖动的按钮，松手后吸附到屏幕左右边缘
 */

public class DragFloatButton extends AppCompatTextView {

    /**
     * lastX/lastY hold the raw pointer position of the previous event, so each move applies only
     * the change since then; firstX/firstY hold the position from the down event.
     */
    private int lastX, lastY;
    private boolean isDrag;
    private int screenWidth, screenHeight;
    private int screenWidthHalf;
    private int statusHeight;  // 状态栏高度
    private  int virtualHeight;  //虚拟按键的高度
    private int firstX, firstY;


    public DragFloatButton(Context context) {
        super(context);
        init();
    }



    public DragFloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init();
    }

    /**
     * Only the constructors call init, so these cached screen metrics stay fixed for the view's
     * lifetime.
     */
    private void init() {
        //获得屏幕的高，宽
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusHeight = ScreenUtils.getStatusHeight(getContext());
        virtualHeight=ScreenUtils.getVirtualBarHeigh(getContext());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                //请求反拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = rawX;
                lastY = rawY;

                //为了做手势判断(长按,双击,滑动等)
                firstX = rawX;
                firstY = rawY;

                Log.e("down---->","getX="+getX()+"；screenWidthHalf="+screenWidthHalf);

                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                // Deltas use raw screen coordinates because the view itself moves between events,
                // which would shift any view-relative coordinates.
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                float x = getX() + dx;  //更新控件的坐标
                float y = getY() + dy;

                //安全校验
                if (x<0) {
                    x = 0;
                } else if (x > screenWidth - getWidth()) {
                    x = screenWidth - getWidth();
                }
                if (y<0)
                    y = 0;
                // The bottom limit also subtracts the status bar, e.g. screenHeight 1920,
                // statusHeight 60 and height 100 give a maximum y of 1760.
                if (y > (screenHeight-statusHeight-getHeight()))
                    y=(screenHeight-statusHeight-getHeight());

                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                Log.e("move---->","getX="+getX()+"；screenWidthHalf="+screenWidthHalf+" "+isDrag+"  statusHeight="+statusHeight+" virtualHeight"+virtualHeight+" screenHeight"+screenHeight+"  getHeight="+getHeight()+" y"+y);

                break;
            case MotionEvent.ACTION_UP:
                int fal_x = rawX-firstX;
                int fal_y=rawY-firstY;
                // Straight-line travel from down to up, truncated to int; an offset of (2,2) gives
                // 2.83, which becomes 2, so it counts as a tap even though move events set isDrag.
                int distance =(int) Math.sqrt(fal_x*fal_x+fal_y*fal_y);
                Log.e("distance---->",""+distance);
             if(distance<3){
                 isDrag=false;
             }else {
                 if (isDrag) {
                     //拖动结束，吸附到较近的一侧
                     setPressed(false);
                     Log.e("ACTION_UP---->","getX="+getX()+"；screenWidthHalf="+screenWidthHalf);
                     // The side follows the finger's raw x: with screenWidth 1080, a release at
                     // rawX 600 snaps right, and with width 100 at getX 400 the view moves by 570,
                     // ending at x 970.
                     if(rawX >= screenWidthHalf){
                         animate().setInterpolator(new DecelerateInterpolator())
                                 .setDuration(500)
                                 .xBy(screenWidth - getWidth() - getX() -10)
                                 .start();


                     }else {

                         ObjectAnimator animator = ObjectAnimator.ofFloat(this,"x",getX(),10);
                         animator.setInterpolator(new DecelerateInterpolator());
                         animator.setDuration(500).start();
                     }
             }
                 Log.e("up---->",""+isDrag);
             }
                break;
        }

        // While dragging, true is returned without calling the superclass, so the release of a
        // drag produces no click; down events and taps fall through to super.
        return isDrag || super.onTouchEvent(event);

    }
}
