/*
 * Builds a full-screen picture notice overlay from a Popup description through PopupUtils and
 * shows it at the bottom centre of a parent view. The touch listener consumes every touch and
 * closes the overlay when a finger is released above the llPicIntro panel. Type 0 sets the notice
 * text; other types keep the layout's own text.
 */
package library.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.R;

public class PopupPicIntro {

    private Context mContext;
    private PopupDialog popupDialog = null;
    private Popup popup;
    private TextView tvPicIntro;

    public PopupPicIntro(Context context, int type) {
        this.mContext = context;
        init(type);
    }

    private void init(int type) {
        popup = new Popup();
        popup.setvWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setvHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setClickable(true);
        popup.setContentView(R.layout.popup_pic_intro);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release point with the panel's top: with a top of 600, a release at
                // y 250 dismisses and one at y 700 does not.
                int height = v.findViewById(R.id.llPicIntro).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true swallows every touch, so nothing under the overlay receives it.
                return true;
            }
        };
        popup.setTouchListener(onTouchListener);

        popupDialog = PopupUtils.createPopupDialog(mContext, popup);

        View scoreLayout = popupDialog.getContentView();
        // The mask layer is drawn at 0.75 alpha, so the screen behind shows through faintly.
        scoreLayout.findViewById(R.id.flMaskLayer).setAlpha((float) 0.75);

        tvPicIntro = (TextView) scoreLayout.findViewById(R.id.pic_intro_tv);
        if (type == 0) {
            tvPicIntro.setText(R.string.pic_notice_content);
        }
    }

    public PopupDialog getPopupDialog() {
        return popupDialog;
    }

    public void show(View parent) {
        popupDialog.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, popup.getxPos(), popup.getyPos());
    }

    public void dismiss() {
        popupDialog.dismiss();
    }


}
