/*
 * Serves the consecutive integers from minValue to maxValue to WheelView, each formatted and
 * followed by the label.
 */
package library.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器：min 到 max 的整数，可按格式显示并加后缀
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    // 格式，如 "%02d"
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        // Example: min 1, format "%02d" and label "月" turn index 4 into "05月"; with no format the
        // result is "5月".
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
