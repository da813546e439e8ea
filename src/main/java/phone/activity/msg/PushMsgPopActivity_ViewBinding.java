/*
 * Wires PushMsgPopActivity's view fields and click handling to its layout, and can later undo that
 * wiring. The constructor looks up each required view in the source tree, stores it on the target,
 * and hooks the close icon and view button to the target's onViewClicked. unbind clears the target
 * fields and detaches both listeners, and it may run only once per binding.
 */
package phone.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PushMsgPopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private PushMsgPopActivity target;

    /**
     * These two fields keep the view button and close icon so unbind can remove their click
     * listeners.
     */
    private View view2131296386;
    private View view2131296791;

    @UiThread
    public PushMsgPopActivity_ViewBinding(PushMsgPopActivity target) {
        // An activity binds against its window's decor view, so every id in the activity layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMsgPopActivity_ViewBinding(final PushMsgPopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type, so a layout
        // without these views fails at bind time rather than at first use.
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", Button.class);
        view2131296386 = view;
        // The debouncing listener drops a click that arrives right after another, then forwards to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pop_close, "field 'ivPopClose' and method 'onViewClicked'");
        target.ivPopClose = Utils.castView(view, R.id.iv_pop_close, "field 'ivPopClose'", ImageView.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMsgPopActivity target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReadNum = null;
        target.llMsg = null;
        target.btnLook = null;
        target.ivPopClose = null;

        // Listeners are removed before the references drop so the views no longer call into the
        // released activity.
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
