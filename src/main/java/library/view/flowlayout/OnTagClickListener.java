/*
 * Callback for a tap on a tag in FlowTagLayout.
 */
package library.view.flowlayout;

import android.view.View;

/**
 * 标签点击事件
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
