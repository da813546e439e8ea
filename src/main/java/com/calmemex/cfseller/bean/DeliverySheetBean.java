/*
 * Empty bean class that declares no fields or methods.
 */
package com.calmemex.cfseller.bean;

public class DeliverySheetBean {
}
