/*
 * Holds the settings that PopupUtils.createPopupDialog reads: the size, the layout id, the
 * animation style, a focus and outside-touch flag, and a touch listener for the content view. The
 * x and y offsets have getters only.
 */
package library.popup;

import android.view.View;

/**
 * 弹窗配置: 宽高、布局、动画、触摸监听及显示偏移
 */
public class Popup {
    /**
     * Width passed to the PopupDialog constructor.
     */
    private int vWidth;
    /**
     * Height passed to the PopupDialog constructor.
     */
    private int vHeight;
    /**
     * PopupUtils uses this one flag for both setFocusable and setOutsideTouchable.
     */
    private boolean clickable;
    private int contentView;
    private int animFadeInOut;
    /**
     * Attached to the inflated content view, not to the dialog, and only when it is not null.
     */
    private View.OnTouchListener touchListener;
    private int xPos;
    private int yPos;

    public int getvWidth() {
        return vWidth;
    }

    public void setvWidth(int vWidth) {
        this.vWidth = vWidth;
    }

    public int getvHeight() {
        return vHeight;
    }

    public void setvHeight(int vHeight) {
        this.vHeight = vHeight;
    }

    /**
     * 为 true 时弹窗可获得焦点, 点击外部可关闭
     */
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getContentView() {
        return contentView;
    }

    /**
     * @param contentView 布局资源 id
     */
    public void setContentView(int contentView) {
        this.contentView = contentView;
    }

    public int getAnimFadeInOut() {
        return animFadeInOut;
    }

    /**
     * @param animFadeInOut 动画样式资源 id, 0 为默认
     */
    public void setAnimFadeInOut(int animFadeInOut) {
        this.animFadeInOut = animFadeInOut;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }
}
