/*
 * Shows a cancelable home menu whose six tappable areas each open a screen of the app and then
 * close the menu, along with a cart count badge and a message dot that callers refresh through
 * setData. The first constructor inflates the layout and binds the views, and it is the only one
 * that sets the views and context that setData and onClick use.
 */
package library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.BrowserRecordActivity;
import com.calmemex.cfseller.activity.goods.ReplenishmentActivity;
import com.calmemex.cfseller.activity.goods.SearchActivity;
import com.calmemex.cfseller.activity.msg.MsgCenterListActivity;
import com.calmemex.cfseller.activity.shopcenter.ShopCenterActivity;
import com.calmemex.cfseller.activity.shoppingcart.ShoppingCartListActivity;

public class BPHomeDialog extends Dialog {
    /**
     * Set only by the first constructor; every branch of onClick starts its activity from it.
     */
    private Context mContext;
    @Bind(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    @Bind(R.id.msg_circle_iv)
    ImageView msgCircleIv;

    public BPHomeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_CustomDialog);
        mContext = context;
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_home_dialog_big_pad);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Hands the theme to Dialog without setting a layout, mContext or the bound fields.
     */
    public BPHomeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BPHomeDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setData(int num, int msgPoint) {
        // Visible is set first so that a badge hidden by an earlier zero count reappears once the
        // count becomes nonzero; for example, num 3 shows the text 3 and num 0 hides the badge.
        tvShopCarNum.setVisibility(View.VISIBLE);
        if (num == 0) {
            tvShopCarNum.setVisibility(View.GONE);
        } else {
            tvShopCarNum.setText(num + "");
        }

        // Only zero hides the dot; any other value, negative included, shows it.
        if (msgPoint == 0) {
            msgCircleIv.setVisibility(View.GONE);
        } else {
            msgCircleIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.msg_ll, R.id.browser_record_ll, R.id.ll_search, R.id.ll_replenishment, R.id.ll_shop_car, R.id.ll_person_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.ll_shop_car:
                mContext.startActivity(new Intent(mContext, ShoppingCartListActivity.class));
                break;
            case R.id.ll_person_center:
                mContext.startActivity(new Intent(mContext, ShopCenterActivity.class));
                break;
            case R.id.ll_replenishment:
                // The replenishment screen gets its title as a string extra under the key title,
                // taken from the replenishment string resource.
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.replenishment));
                mContext.startActivity(new Intent(mContext, ReplenishmentActivity.class).putExtras(bundle));
                break;
            case R.id.msg_ll:
                mContext.startActivity(new Intent(mContext, MsgCenterListActivity.class));
                break;
            case R.id.browser_record_ll:
                mContext.startActivity(new Intent(mContext, BrowserRecordActivity.class));
                break;
        }
        // Runs after every click, including an id no case matches, so the dialog closes once the
        // chosen screen is started.
        dismiss();
    }
}
