/*
 * Holds a message string and a double, set only through the constructor and read back through two
 * getters.
 */
package com.calmemex.cfseller.activity.shoppingcart;

/**
 * 合计金额
 */
public class PayForTotalMoney {

    private String mMsg;
    private double temp;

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
