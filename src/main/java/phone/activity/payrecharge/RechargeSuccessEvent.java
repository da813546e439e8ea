/*
 * Immutable event holding one recharge outcome code, read through getType.
 */
package phone.activity.payrecharge;

/**
 * 充值结果事件: 101 充值成功, 102 充值完成(关闭充值页)
 */
public class RechargeSuccessEvent {
    private int type;

    public RechargeSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
