/*
 * Holds a message string and a double amount, set once in the constructor and read through two
 * getters.
 */
package phone.activity.shoppingcart;

public class PayForTotalMoney {
  private String mMsg ;
  private double temp = 0.00;

  public PayForTotalMoney(String mMsg, double temp) {
    this.mMsg = mMsg;
    this.temp = temp;
  }

  public String getMsg() {
    return mMsg;
  }

  public double getTemp() {
    return temp;
  }
}
