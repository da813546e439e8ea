/*
 * Makes a single-line text view scroll its text as an endless marquee when the text does not fit,
 * even without focus.
 */
package library.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯文字：单行，文字超出时一直滚动
 */
public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end; selecting the view starts it.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    // 不需要焦点也滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
