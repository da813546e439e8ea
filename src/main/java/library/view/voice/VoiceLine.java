/*
 * Draws three sine waves across the view's width and animates them by shifting each wave's phase
 * by pi/4 every 150 ms. Attributes give the amplitudes and period, which onSizeChanged and
 * setAmplitude clip to the view height. onDraw samples the curves into paths and posts one delayed
 * task that clears them, advances the phases and requests a redraw, so drawing and ticking keep
 * driving each other.
 */
package library.view.voice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calmemex.cfseller.R;

public class VoiceLine extends View {
    private int height;
    private int width;
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Path path1;
    private Path path2;
    private Path path3;
    /**
     * Period in pixels along x: one full sine cycle every frequency pixels.
     */
    private float frequency;
    private float amplitude_big;
    private float default_amplitude_big;
    private float amplitude_small;
    private float frequency_small;
    /**
     * Distinct starting phases keep the three waves offset; each grows by pi/4 per tick.
     */
    private float startAngle1 = (float) Math.PI / 4;
    private float startAngle2 = 3 * (float) Math.PI / 4;
    private float startAngle3 = (float) Math.PI;
    private int index = 0;
    private float waveHeight_big;
    private float waveHeight_small;
    /**
     * True while a tick task is posted, so repeated onDraw calls queue at most one.
     */
    private boolean tickPending;

    public VoiceLine(Context context) {
        this(context, null);
    }

    public VoiceLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceLine);
        // Read by styleable index: dimensions 0 and 1 give the large and small amplitudes, float 3
        // the period, with defaults when unset.
        default_amplitude_big = typedArray.getDimension(0, 100f);
        amplitude_big = default_amplitude_big;
        amplitude_small = typedArray.getDimension(1, 50f);
        frequency = typedArray.getFloat(3, 100f);
        paint1 = getPaint(context.getResources().getColor(R.color.c_97a2ae));
        paint2 = getPaint(context.getResources().getColor(R.color.c_cbcfd3));
        paint3 = getPaint(context.getResources().getColor(R.color.c_e6e5eb));
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        typedArray.recycle();
    }

    private Paint getPaint(int color) {
        Paint paint1 = new Paint();
        paint1.setColor(color);
        paint1.setStrokeWidth(2f);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);
        return paint1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height and width are captured only while still zero; setAmplitude re-reads height later.
        if (height == 0) {
            height = getMeasuredHeight();
            // The -20 pairs with the +10 in onDraw: height 120, amplitude 100 gives an 80 px wave
            // from y=10 to y=90.
            waveHeight_big = Math.min(height, amplitude_big)-20;
            waveHeight_small = Math.min(height, amplitude_small)-20;
        }
        if (width == 0) {
            width = getMeasuredWidth();
        }
        Log.e("KFJKFJ", "高度" + waveHeight_big + "getMeasuredHeight()" + getMeasuredHeight() + "amplitude_big" + amplitude_big);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Samples every 5 px; with frequency 100 that is 20 points per cycle, and index 0 starts
        // each path.
        for (index = 0; index < width; index += 5) {
            // y swings between 10 and waveHeight+10; the third wave uses the small height with the
            // same period.
            float y1 = (float) (waveHeight_big / 2 + waveHeight_big / 2 * Math.sin(
                    2 * Math.PI / frequency * index + startAngle1))+10;
            if (index == 0) {
                path1.moveTo(0, y1);
            } else {
                path1.lineTo(index, y1);
            }
            float y2 = (float) (waveHeight_big / 2 + waveHeight_big / 2 * Math.sin(
                    2 * Math.PI / frequency * index + startAngle2))+10;
            if (index == 0) {
                path2.moveTo(0, y2);
            } else {
                path2.lineTo(index, y2);
            }
            float y3 = (float) (waveHeight_small / 2 + waveHeight_small / 2 * Math.sin(
                    2 * Math.PI / frequency * index + startAngle3))+10;
            if (index == 0) {
                path3.moveTo(0, y3);
            } else {
                path3.lineTo(index, y3);
            }
        }
        // The task resets the paths before the next onDraw rebuilds them; at pi/4 per tick the
        // phase cycle repeats after 8 ticks, about 1.2 s.
        if (!tickPending) {
            tickPending = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickPending = false;
                    index = 0;
                    path1.reset();
                    startAngle1 += Math.PI / 4;
                    path2.reset();
                    startAngle2 += Math.PI / 4;
                    path3.reset();
                    startAngle3 += Math.PI / 4;
                    postInvalidate();
                }
            }, 150);
        }
        // Drawn in order, so the third path paints over the others where they cross.
        canvas.drawPath(path1, paint1);
        canvas.drawPath(path2, paint2);
        canvas.drawPath(path3, paint3);
    }

    /**
     * Adds to the attribute default, not the current value: default 100, input 50, height 120
     * gives min(120,150)-20 = 100. No redraw is requested here; the running tick's redraw shows
     * it.
     */
    public void setAmplitude(float newAmplitude) {
        amplitude_big = default_amplitude_big + newAmplitude;
        height = getMeasuredHeight();
        waveHeight_big = Math.min(height, amplitude_big) - 20;
        waveHeight_small = Math.min(height, amplitude_small) - 20;
        Log.e("KFJKFJ", "waveHeight_big" + waveHeight_big + "\nwaveHeight_small" + waveHeight_small);
    }

}
