/*
 * Callback handed each child view with its position.
 */
package library.view.flowlayout;

import android.view.View;

public interface TagChildrenViewListener {
    void tagChilderView(View child,int position);
}
