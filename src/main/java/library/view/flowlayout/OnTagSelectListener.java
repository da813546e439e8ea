/*
 * Callback reporting the positions currently selected in FlowTagLayout.
 */
package library.view.flowlayout;

import java.util.List;

/**
 * 标签选择事件
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
