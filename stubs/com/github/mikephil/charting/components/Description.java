// Stand-in for MPAndroidChart 3.x (not served by a registry): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * 图表右下角的描述文字
 */
public class Description {
    boolean enabled = true;
    String text = "Description Label";
    float textSize = 8f;
    int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * 单位 dp
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
