/*
 * Connects PhonePayActivity's annotated fields to the views in its layout and forwards clicks on
 * the return row, pay button and find-password link to its onClick. The one-argument constructor
 * looks views up from the window's decor view. unbind clears the fields and listeners and may be
 * called only once.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhonePayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private PhonePayActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296618;
    private View view2131297210;
    private View view2131297090;

    @UiThread
    public PhonePayActivity_ViewBinding(PhonePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhonePayActivity_ViewBinding(final PhonePayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the view is missing or has the wrong
        // type, so the layout must contain every one of these ids.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mTimeLineTv = Utils.findRequiredViewAsType(source, R.id.time_line_tv, "field 'mTimeLineTv'", TextView.class);
        target.mOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'mOrderAmountTv'", TextView.class);
        target.mPayStyleTv = Utils.findRequiredViewAsType(source, R.id.pay_style_tv, "field 'mPayStyleTv'", TextView.class);
        target.mAccountAmountTv = Utils.findRequiredViewAsType(source, R.id.account_amount_tv, "field 'mAccountAmountTv'", TextView.class);
        target.mPayPwdEt = Utils.findRequiredViewAsType(source, R.id.pay_pwd_et, "field 'mPayPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view2131297210 = view;
        // The debouncing listener drops further clicks until it re-enables itself, which keeps a
        // quick double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onClick'");
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_pwd_tv, "method 'onClick'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhonePayActivity target = this.target;
        // A second call throws here instead of failing on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTimeLineTv = null;
        target.mOrderAmountTv = null;
        target.mPayStyleTv = null;
        target.mAccountAmountTv = null;
        target.mPayPwdEt = null;

        // Removing the listeners breaks the reference from each view back to the activity.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
    }
}
