/*
 * An empty interface in the popup package; implementers need no methods.
 */
package library.popup;

public interface PopupView {
}
