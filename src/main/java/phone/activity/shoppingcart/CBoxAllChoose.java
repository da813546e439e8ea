package phone.activity.shoppingcart;

/**
 * 购物车全选状态事件
 */
public class CBoxAllChoose {
    private boolean b;
    /**
     * 可用优惠金额
     */
    private String value;

    public CBoxAllChoose(boolean b, String value) {
        this.b = b;
        this.value = value;
    }

    public boolean isB() {
        return b;
    }

    public String getValue() {
        return value;
    }
}
