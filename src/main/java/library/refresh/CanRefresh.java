package library.refresh;

/**
 * Callbacks a header or footer view receives as a pull-to-refresh gesture progresses.
 */
public interface CanRefresh {
    //初始化
    void onReset();

    //松开可以刷新
    void onPrepare();

    //完成刷新
    void onComplete();

    //滑动距离变化，offset:当前距离
    void onPositionChange(float offset);

    //松开时释放
    void onRelease();

    //是否顶部刷新
    void setIsHeaderOrFooter(boolean isHeaderOrFooter);

}
