/*
 * Callback that receives the index of the newly selected item.
 */
package library.popup.widget.wheelview;

public interface OnItemSelectedListener {
    void onItemSelected(int newSelectedIndex);
}
