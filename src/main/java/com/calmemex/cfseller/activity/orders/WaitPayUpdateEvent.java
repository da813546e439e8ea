/*
 * Carries no data; its only member is an empty no-argument constructor.
 */
package com.calmemex.cfseller.activity.orders;

public class WaitPayUpdateEvent {
    public WaitPayUpdateEvent() {
    }
}
