// Stand-in for MPAndroidChart 3.x (not served by a registry): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * 饼图的一组扇区及其颜色、数值文字设置
 */
public class PieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 13f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * 颜色不够时从头循环
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * 数值总画在扇区内，不用引线
     */
    public void setValueLineColor(int color) {
    }

    /**
     * 单位 dp
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Ignored in this stub; in MPAndroidChart OUTSIDE_SLICE moves the values outside the slice,
     * joined to it by value lines.
     */
    public void setYValuePosition(ValuePosition position) {
    }
}
