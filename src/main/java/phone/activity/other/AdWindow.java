/*
 * Shows a full-screen popup with one banner image and a close button. The layout is inflated once
 * in the constructor, so loadData can be called on a built window before it is shown. loadData
 * stores the banner and loads its picture into the image view. A tap on the image passes that
 * stored banner to the registered callback, if there is one, and then dismisses. The close button
 * only dismisses.
 */
package phone.activity.other;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calmemex.cfseller.R;

import library.imageload.LoadImage;
import library.view.banner.BannerImgInfo;

/**
 * 广告弹窗
 */
public class AdWindow extends PopupWindow {
    ImageView adImage;
    ImageView close;
    private View view;
    private Activity mContext;
    private PopCallback callback;
    /**
     * Set by loadData and null until then, so an image tap before loadData passes null to the
     * callback.
     */
    BannerImgInfo bannerImgInfo;

    public AdWindow(Activity context) {
        this.mContext = context;
        init();
    }


    public void setCallback(PopCallback callback) {
        this.callback = callback;
    }

    private void init() {


        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
        adImage = (ImageView) view.findViewById(R.id.ad_image);
        close = (ImageView) view.findViewById(R.id.ad_close);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one, the tap just closes the popup.
                if (callback != null) {
                    callback.popCallback(bannerImgInfo);
                }
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off and both sizes matching the parent, the popup may extend beyond the
        // screen's normal bounds.
        setClippingEnabled(false);
        setFocusable(false);
        // Touches outside do not dismiss it, which leaves the two buttons as the popup's own ways
        // to close.
        setOutsideTouchable(false);


    }


    /**
     * bannerImgInfo must not be null, because its image address is read at once.
     */
    public void loadData(BannerImgInfo bannerImgInfo) {
        this.bannerImgInfo = bannerImgInfo;
        LoadImage.displayImage(bannerImgInfo.getImg(), adImage, R.drawable.normal318);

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
     * Receives the banner that was showing when the image was tapped.
     */
    public interface PopCallback {

        void popCallback(BannerImgInfo bannerImgInfo);
    }
}
