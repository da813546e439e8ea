/*
 * Cancel-order payload: contact name and mobile plus a list of reason messages.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class CancelOrderBean {
    public List<CancelReason>cancel_list;
    public String name;
    public String mobile;

    public class CancelReason{
        public String message;
    }
}
