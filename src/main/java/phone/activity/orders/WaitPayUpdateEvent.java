/*
 * Has no fields, so an instance signals by its type alone.
 */
package phone.activity.orders;

public class WaitPayUpdateEvent {
}
