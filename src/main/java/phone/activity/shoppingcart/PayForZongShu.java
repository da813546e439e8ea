/*
 * Immutable cart totals event whose count, sum and usable discount stay the strings received;
 * AllSelectCheckBox posts it after a select-all succeeds.
 */
package phone.activity.shoppingcart;

/**
 * 购物车合计事件(件数,总价,可用优惠金额)
 */
public class PayForZongShu {
    private String count;
    private String sum;
    private String value;

    public PayForZongShu(String count, String sum, String value) {
        this.count = count;
        this.sum = sum;
        this.value = value;
    }

    public String getCount() {
        return count;
    }

    public String getSum() {
        return sum;
    }

    public String getValue() {
        return value;
    }
}
