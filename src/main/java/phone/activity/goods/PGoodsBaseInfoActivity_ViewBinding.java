/*
 * Connects PGoodsBaseInfoActivity's seventeen view fields to views found under a source view and
 * routes btn_sure clicks to the activity's onClick. unbind clears those fields and detaches the
 * listener. Each lookup fails with an error naming the field or method if the id is missing or the
 * view has the wrong type. Build one instance after the content view is set, and unbind at most
 * once.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PGoodsBaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private PGoodsBaseInfoActivity target;

    /**
     * The btn_sure view, kept only so unbind can remove its click listener.
     */
    private View view2131755193;

    /**
     * Searches the activity window's decor view, so the layout must already be set by
     * setContentView.
     */
    @UiThread
    public PGoodsBaseInfoActivity_ViewBinding(PGoodsBaseInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PGoodsBaseInfoActivity_ViewBinding(final PGoodsBaseInfoActivity target, View source) {
        this.target = target;

        View view;
        // A failed lookup here stops binding, leaving the rest of the fields unset.
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvActionMarketPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_action_market_price_symbol, "field 'tvActionMarketPriceSymbol'", TextView.class);
        target.tvActionMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_action_market_price, "field 'tvActionMarketPrice'", TextView.class);
        target.llActionMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_action_market_price, "field 'llActionMarketPrice'", LinearLayout.class);
        target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
        target.llRetailPrice = Utils.findRequiredViewAsType(source, R.id.ll_retail_price, "field 'llRetailPrice'", LinearLayout.class);
        target.tvDateManufacture = Utils.findRequiredViewAsType(source, R.id.tv_date_manufacture, "field 'tvDateManufacture'", TextView.class);
        target.llDateManufacture = Utils.findRequiredViewAsType(source, R.id.ll_date_manufacture, "field 'llDateManufacture'", LinearLayout.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
        target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
        target.tvCarton = Utils.findRequiredViewAsType(source, R.id.tv_carton, "field 'tvCarton'", TextView.class);
        target.llCarton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'llCarton'", LinearLayout.class);
        target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'tvPackageType'", TextView.class);
        target.llPackageType = Utils.findRequiredViewAsType(source, R.id.ll_package_type, "field 'llPackageType'", LinearLayout.class);
        target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_validity, "field 'tvTermValidity'", TextView.class);
        target.llTermValidity = Utils.findRequiredViewAsType(source, R.id.ll_term_validity, "field 'llTermValidity'", LinearLayout.class);
        // btn_sure has no field on the activity; it is found only to attach the listener, and the
        // message names the method for errors.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view2131755193 = view;
        // Debouncing drops a second tap that arrives before the listener re-enables itself, so
        // finish is not triggered twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the target first, then clears each bound field and finally removes the button's
     * listener.
     */
    @CallSuper
    @Override
    public void unbind() {
        PGoodsBaseInfoActivity target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnit = null;
        target.tvStock = null;
        target.tvActionMarketPriceSymbol = null;
        target.tvActionMarketPrice = null;
        target.llActionMarketPrice = null;
        target.tvRetailPrice = null;
        target.llRetailPrice = null;
        target.tvDateManufacture = null;
        target.llDateManufacture = null;
        target.tvSupplier = null;
        target.llSupplier = null;
        target.tvCarton = null;
        target.llCarton = null;
        target.tvPackageType = null;
        target.llPackageType = null;
        target.tvTermValidity = null;
        target.llTermValidity = null;

        // The listener captures the activity, so removing it keeps the button from holding the
        // activity after unbind.
        view2131755193.setOnClickListener(null);
        view2131755193 = null;
    }
}
