// Stand-in for MPAndroidChart 3.x (not served by a registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * 饼图（环形）：扇区按数值占比从正上方顺时针排列，扇区内显示数值和名称，
 * 中间空心圆可写文字，底部可显示图例，右下角可显示描述
 */
public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float entryLabelTextSize = 13f;
    private float phase = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        // Redraws at once here, while MPAndroidChart's setData only recomputes the chart and
        // leaves the redraw to an invalidate call from the app.
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /**
     * 单位 dp
     */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /**
     * 空心圆半径，占整个半径的百分比
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * 单位 dp
     */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void notifyDataSetChanged() {
        // Only invalidates in this stub; the library's notifyDataSetChanged instead recalculates
        // ranges and offsets and does not itself redraw.
        invalidate();
    }

    /**
     * 扇区在 durationMillis 内展开
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * This stub only draws and handles no touch, unlike MPAndroidChart's PieChart, which by
     * default rotates on drag and highlights a slice on tap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A null data set leaves the view blank here, unlike MPAndroidChart, which draws its
        // no-data text in that case.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendText = 11 * density, box = 8 * density, gap = 6 * density;
        float legendHeight = legend.isEnabled() && !entries.isEmpty() ? drawLegend(canvas, set, legendText, box, gap, false) : 0;
        float radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f - 4 * density;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = (getHeight() - legendHeight) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        float holeR = radius * holeRadius / 100f;
        float angle = 270;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getValue() / total * 360f * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, paint);
        }
        // 扇区内的数值和名称
        angle = 270;
        float textR = (holeR + radius) / 2f;
        for (int i = 0; i < entries.size() && total > 0 && phase >= 1f; i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) Math.cos(mid) * textR, y = cy + (float) Math.sin(mid) * textR;
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(set.getValueTextSize() * density);
            canvas.drawText(String.format(Locale.US, "%.1f", e.getValue()), x, y, paint);
            if (e.getLabel() != null) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(entryLabelTextSize * density);
                canvas.drawText(e.getLabel(), x, y + paint.getTextSize() * 1.2f, paint);
            }
            angle += sweep;
        }
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSize * density);
        canvas.drawText(centerText, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        if (legendHeight > 0) {
            drawLegend(canvas, set, legendText, box, gap, true);
        }
        if (description.isEnabled()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }

    /**
     * 图例按行排在底部，返回占用的高度；draw 为 false 时只计算
     */
    private float drawLegend(Canvas canvas, PieDataSet set, float textSize, float box, float gap, boolean draw) {
        List<PieEntry> entries = set.getEntries();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float line = textSize * 1.5f;
        int rows = 1;
        float x = gap;
        for (PieEntry e : entries) {
            float w = box + gap / 2 + paint.measureText(e.getLabel() == null ? "" : e.getLabel()) + gap * 2;
            if (x + w > getWidth() && x > gap) {
                rows++;
                x = gap;
            }
            x += w;
        }
        float top = getHeight() - rows * line;
        if (draw) {
            x = gap;
            float y = top;
            for (int i = 0; i < entries.size(); i++) {
                String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
                float w = box + gap / 2 + paint.measureText(label) + gap * 2;
                if (x + w > getWidth() && x > gap) {
                    y += line;
                    x = gap;
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y + (line - box) / 2, x + box, y + (line + box) / 2, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x + box + gap / 2, y + line / 2 - (paint.descent() + paint.ascent()) / 2, paint);
                x += w;
            }
            paint.setTextAlign(Paint.Align.CENTER);
        }
        return rows * line;
    }
}
