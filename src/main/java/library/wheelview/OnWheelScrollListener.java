/*
 * Callbacks that WheelView fires when a drag starts and again once the wheel has settled.
 */
package library.wheelview;

/**
 * 滚轮滚动开始、结束的监听
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
