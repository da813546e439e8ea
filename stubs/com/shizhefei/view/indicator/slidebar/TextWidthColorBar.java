// Stand-in for shizhefei ViewPagerIndicator (not served by a registry): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 选中标签下方与文字等宽的色条
 */
public class TextWidthColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /**
     * This stub ignores context and indicatorView, which the library's bar uses to reach its tabs;
     * here draw receives the tab.
     */
    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /**
     * 在 tab（坐标相对 canvas）底部画色条
     */
    public void draw(Canvas canvas, View tab) {
        TextView text = OnTransitionTextListener.findText(tab);
        float width = text == null ? tab.getWidth() : Math.min(tab.getWidth(), text.getPaint().measureText(text.getText().toString()));
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, tab.getBottom() - height, left + width, tab.getBottom(), paint);
    }
}
