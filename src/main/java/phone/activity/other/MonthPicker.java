/*
 * A date picker that keeps only its month-related spinners visible by hiding columns inside the
 * DatePicker's own spinner row.
 */
package phone.activity.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Locale;

public final class MonthPicker extends DatePicker {
    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Relies on the picker's layout, where the first child's first child holds the field
        // columns.
        ViewGroup mSpinners = (ViewGroup) ((ViewGroup) this.getChildAt(0)).getChildAt(0);
        int i = mSpinners.getChildCount();
        // Hide the spinner columns that follow the month, depending on the locale's field order
        switch (Locale.getDefault().getLanguage()) {
            case "en":
                if (i == 3) {
                    mSpinners.getChildAt(1).setVisibility(View.GONE);
                } else if (i == 5) {
                    mSpinners.getChildAt(2).setVisibility(View.GONE);
                    mSpinners.getChildAt(3).setVisibility(View.GONE);
                }
                break;
            case "zh":
                if (i == 3) {
                    mSpinners.getChildAt(2).setVisibility(View.GONE);
                } else if (i == 5) {
                    mSpinners.getChildAt(3).setVisibility(View.GONE);
                    mSpinners.getChildAt(4).setVisibility(View.GONE);
                }
                break;
        }

    }
}
