/*
 * Carries one update notice: an event type code plus, depending on the constructor, a count, goods
 * and cart ids, a seller id and a ClassificationBean. Each constructor sets eventType and a
 * growing subset of the other fields. Fields a constructor leaves out stay 0 or null, so a
 * consumer should read only the fields filled for that event type. Setters allow the fields to
 * change after construction.
 */
package com.calmemex.cfseller.bean;

public class UpdateEvent {
    private int eventType;  //更新类型 1.更新数据 2.更新购物车数量
    private int number;  //用于更新购物车数量
    private ClassificationBean bean; //用于加入购物车后的动画操作
    private String goods_id; //商品ID用于购物车操作
    private String cart_id; //购物车id用于购物车操作
    private String seller_id; //供应商id

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Only the type is set; number stays 0 and every reference field stays null.
     */
    public UpdateEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Sets the count only, for example (2, 5) for a cart-count update of 5; the ids and bean stay
     * null.
     */
    public UpdateEvent(int eventType, int number) {
        this.eventType = eventType;
        this.number = number;
    }

    /**
     * Leaves seller_id and bean null.
     */
    public UpdateEvent(int eventType, int number, String goods_id, String cart_id) {
        this.eventType = eventType;
        this.number = number;
        this.goods_id = goods_id;
        this.cart_id = cart_id;
    }

    /**
     * Sets the bean for the animation but not the ids, which stay null.
     */
    public UpdateEvent(int eventType, int number, ClassificationBean bean) {
        this.eventType = eventType;
        this.number = number;
        this.bean = bean;
    }

    /**
     * Leaves only bean null.
     */
    public UpdateEvent(int eventType, int number, String goods_id, String cart_id,String seller_id) {
        this.eventType = eventType;
        this.number = number;
        this.goods_id = goods_id;
        this.cart_id = cart_id;
        this.seller_id = seller_id;
    }

    /**
     * Sets all six fields at once.
     */
    public UpdateEvent(int eventType, int number, String goods_id, String cart_id, String seller_id, ClassificationBean
            bean) {
        this.eventType = eventType;
        this.number = number;
        this.goods_id = goods_id;
        this.cart_id = cart_id;
        this.seller_id = seller_id;
        this.bean = bean;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ClassificationBean getBean() {
        return bean;
    }

    public void setBean(ClassificationBean bean) {
        this.bean = bean;
    }
}
