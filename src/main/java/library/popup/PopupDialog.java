/*
 * Thin PopupWindow subclass that exposes only the content view, width and height constructor.
 */
package library.popup;

import android.view.View;
import android.widget.PopupWindow;

/**
 * popupWindow
 */

public class PopupDialog extends PopupWindow{

    public PopupDialog(View contentView, int width, int height) {
        super(contentView, width, height);
    }


}
