/*
 * Binds ReplenishmentFragment's shop_car_ll view, attaching a debounced click listener that calls
 * target.onClick(). unbind detaches that listener and drops both references.
 */
package phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class ReplenishmentFragment_ViewBinding implements Unbinder {
    private ReplenishmentFragment target;

    private View shopCarLayout;

    @UiThread
    public ReplenishmentFragment_ViewBinding(final ReplenishmentFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
        shopCarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        shopCarLayout.setOnClickListener(null);
        shopCarLayout = null;
    }
}
