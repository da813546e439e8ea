// Stand-in for binioter GuideView (not served by a registry): only the members this app calls.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上放在高亮目标旁边的视图
 */
public interface Component {
    /** getAnchor：放在目标的哪一边 */
    int ANCHOR_LEFT = 1, ANCHOR_TOP = 2, ANCHOR_RIGHT = 3, ANCHOR_BOTTOM = 4, ANCHOR_OVER = 5;
    /** getFitPosition：与目标的哪一端对齐 */
    int FIT_START = 16, FIT_CENTER = 32, FIT_END = 48;
    /** GuideBuilder.setHighTargetGraphStyle */
    int ROUNDRECT = 0, CIRCLE = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** 横向偏移，dp */
    int getXOffset();

    /** 纵向偏移，dp */
    int getYOffset();
}
