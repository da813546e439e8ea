/*
 * Immutable event telling subscribers whether every cart line is checked, together with the usable
 * discount amount as a string.
 */
package phone.activity.shoppingcart;

/**
 * 购物车全选状态事件
 */
public class CBoxAllChoose {
    private boolean allChecked;
    /**
     * 可用优惠金额
     */
    private String value;

    public CBoxAllChoose(boolean allChecked, String value) {
        this.allChecked = allChecked;
        this.value = value;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public String getValue() {
        return value;
    }
}
