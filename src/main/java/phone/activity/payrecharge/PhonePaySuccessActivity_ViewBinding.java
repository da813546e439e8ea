/*
 * Connects PhonePaySuccessActivity's annotated fields to its layout views and sends clicks on the
 * lottery button, return row, view-orders button and recharge button to its Onclick. The
 * one-argument constructor binds against the window's decor view. unbind releases the fields and
 * listeners once and throws if it is called again.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhonePaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null here means the bindings were already cleared.
     */
    private PhonePaySuccessActivity target;

    /**
     * The four clickable views, kept so unbind can detach their listeners.
     */
    private View view2131297728;
    private View view2131297210;
    private View view2131296268;
    private View view2131296985;

    @UiThread
    public PhonePaySuccessActivity_ViewBinding(PhonePaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhonePaySuccessActivity_ViewBinding(final PhonePaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field name in its message when the id is missing
        // from the layout or the view has another type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
        target.mCurrentAmountTv = Utils.findRequiredViewAsType(source, R.id.current_amount_tv, "field 'mCurrentAmountTv'", TextView.class);
        target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'mBalanceLayout'", LinearLayout.class);
        // The lottery button is both a bound field and a click source, so one lookup is cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.lottery_btn, "field 'mLotteryBtn' and method 'Onclick'");
        target.mLotteryBtn = Utils.castView(view, R.id.lottery_btn, "field 'mLotteryBtn'", TextView.class);
        view2131296985 = view;
        // Debounced like the others: a rapid second tap is dropped until the listener re-enables,
        // so one quick double tap does not run Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'Onclick'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_orders_btn, "method 'Onclick'");
        view2131297728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_recharge_btn, "method 'Onclick'");
        view2131296268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhonePaySuccessActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mOrderNumTv = null;
        target.mCurrentAmountTv = null;
        target.mBalanceLayout = null;
        target.mLotteryBtn = null;

        // Detaching the listeners stops the views from referencing the activity after unbind.
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297728.setOnClickListener(null);
        view2131297728 = null;
        view2131296268.setOnClickListener(null);
        view2131296268 = null;
    }
}
