/*
 * Delivery-address payload: the address list plus a flag, explained below, that governs the add
 * button.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class AddressBean {

    public List<DeliveryBean> address_list;
    /**
     * 标识除了有配送地址之外还有其他情况
     * 0：当没有配送地址时，不显示添加按钮，当有配送地址时，显示添加按钮
     * >0:当没有配送地址或者有配送地址时，显示添加按钮
     *
     */
    public int show_add_btn;
}
