/*
 * Private fields with getters and setters for a contact number, three order counts and a balance.
 * The counts are int and read 0 until set. tel and balance stay null until set, and balance is a
 * String, so any arithmetic on it needs parsing first.
 */
package com.calmemex.cfseller.bean;

public class ShopCenterBean {
    private String tel;
    private int unSent;
    private int unPay;
    private int unGet;
    private String balance;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getUnSent() {
        return unSent;
    }

    public void setUnSent(int unSent) {
        this.unSent = unSent;
    }

    public int getUnPay() {
        return unPay;
    }

    public void setUnPay(int unPay) {
        this.unPay = unPay;
    }

    public int getUnGet() {
        return unGet;
    }

    public void setUnGet(int unGet) {
        this.unGet = unGet;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
