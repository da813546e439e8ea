/*
 * A full-screen popup that shows a lottery image with a text button. loadData stores a LotteryBean
 * and shows its lottery_button text. A tap on the image passes the stored bean to the registered
 * callback and then dismisses. The close image only dismisses. Call loadData before showing the
 * popup, or the callback receives null.
 */
package phone.activity.payrecharge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.LotteryBean;

public class LotteryWindow extends PopupWindow {

    private Activity mContext;
    /**
     * adImage triggers the callback, close only dismisses, and tv_pop shows the button text from
     * the bean.
     */
    ImageView adImage, close;
    private View view;
    LotteryBean lotteryInfo;
    private PopCallback callback;
    TextView tv_pop;

    public LotteryWindow(Activity context) {
        this.mContext = context;
        init();
    }

    public void setCallback(PopCallback callback) {
        this.callback = callback;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the popup's own MATCH_PARENT size decides the layout.
        view = inflater.inflate(R.layout.lottery_pop, null);
        adImage = (ImageView) view.findViewById(R.id.ad_image);
        close = (ImageView) view.findViewById(R.id.ad_close);
        tv_pop = (TextView) view.findViewById(R.id.tv_pop);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; with none set, the tap only dismisses.
                if (callback != null)
                    callback.popCallback(lotteryInfo);
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off, the popup may extend past the screen edges, for example under the
        // status bar.
        this.setClippingEnabled(false);
        // Not focusable and not outside-touchable, so the popup closes only through its two images
        // or a dismiss() call.
        this.setFocusable(false);
        this.setOutsideTouchable(false);

    }

    public void loadData(LotteryBean data) {
        lotteryInfo = data;
        // Calling this before the popup is created for display is fine, because every view already
        // exists after the constructor runs.
        tv_pop.setText((lotteryInfo.lottery_button));
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Receives the bean from the most recent loadData call, which is null if none was made.
     */
    public interface PopCallback {
        void popCallback(LotteryBean data);
    }
}
