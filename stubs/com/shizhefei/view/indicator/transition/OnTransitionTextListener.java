// Stand-in for shizhefei ViewPagerIndicator (not served by a registry): only the members this app calls.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 选中/未选中标签的文字颜色和大小（sp）
 */
public class OnTransitionTextListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Sets the selected or unselected colour and size at once, only when a tab is selected; the
     * library's listener instead blends colour and size with the swipe offset while the page
     * scrolls.
     */
    public void onTransition(View tab, boolean selected) {
        TextView text = findText(tab);
        if (text == null) {
            return;
        }
        if (selectColor != 0 || unSelectColor != 0) {
            text.setTextColor(selected ? selectColor : unSelectColor);
        }
        if (selectSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
        }
    }

    public static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
