/*
 * A ScrollView that, after its own scroll handling, passes the new vertical offset to each
 * registered listener in the order the listeners were added.
 */
package library.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可监听纵向滚动距离的ScrollView
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int y);
    }

    /**
     * A listener added twice is called twice, and the list has no way to remove one.
     */
    private final List<OnScrollChangedListener> mListeners = new ArrayList<>();

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : mListeners) {
            // Only the new top offset t is passed on; the horizontal and old offsets are dropped.
            listener.onScrollChanged(t);
        }
    }
}
