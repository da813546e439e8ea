/*
 * Base for WheelView data: subclasses supply the count and the text, while WheelView reads the
 * colour and sp size set here when it measures and draws.
 */
package library.wheelview.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 滚轮文字适配器：条目数、条目文字、文字颜色和大小
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private int textColor = 0xff333333;
    // 文字大小，单位 sp
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * @param colorRes 颜色资源 id
     */
    public void setTextColor(int colorRes) {
        // The resource is resolved to a colour value at call time, and that value is what is
        // stored.
        textColor = ContextCompat.getColor(context, colorRes);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
