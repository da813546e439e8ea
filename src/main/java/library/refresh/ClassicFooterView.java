/*
 * A ClassicRefreshView that switches to the footer texts when it is constructed.
 */
package library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 经典加载更多底部：上拉加载更多、释放加载更多、正在加载、加载完成
 */
public class ClassicFooterView extends ClassicRefreshView {

    public ClassicFooterView(Context context) {
        this(context, null);
    }

    public ClassicFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsHeaderOrFooter(false);
    }
}
