/*
 * Connects ConfirmPayInfoActivity's title, list and total views and its two clickable areas to the
 * activity's layout, and can later undo that. The constructor finds the required views in the
 * source, stores three of them on the activity, and routes the back row and pay button to OnClick.
 * unbind clears the fields and both listeners.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class ConfirmPayInfoActivity_ViewBinding implements Unbinder {
    private ConfirmPayInfoActivity target;

    private View view2131297090;
    private View view2131297210;

    @UiThread
    public ConfirmPayInfoActivity_ViewBinding(ConfirmPayInfoActivity target) {
        // The window's decor view is the search root, so any id in the activity layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmPayInfoActivity_ViewBinding(final ConfirmPayInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RecyclerView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalTv'", TextView.class);
        // The back row and pay button are only routed to OnClick, not stored on the activity;
        // these fields hold them so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
        view2131297210 = view;
        // Debounced clicks forward to OnClick, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'OnClick'");
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmPayInfoActivity target = this.target;
        // Calling unbind a second time throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mContentLayout = null;
        target.mTotalTv = null;

        // Listeners are detached before the references drop, so neither view calls into the
        // released activity.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
    }
}
