/*
 * Immutable event holding one pay outcome code, read with getEventType.
 */
package phone.activity.payrecharge;

/**
 * 支付结果事件: 100 已下单(关闭支付页), 101 支付成功, 102 支付失败
 */
public class PaySuccessEvent {
    private int eventType;

    public PaySuccessEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
