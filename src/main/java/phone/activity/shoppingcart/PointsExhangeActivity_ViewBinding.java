/*
 * Binds PointsExhangeActivity's four view fields from its layout and routes clicks on return_ll
 * and confirm_btn to its onClick. unbind clears the fields and listeners. ButterKnife.bind(this)
 * in the activity creates this binding after setContentView.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PointsExhangeActivity_ViewBinding implements Unbinder {
    private PointsExhangeActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View view2131297210;
    private View view2131296485;

    @UiThread
    public PointsExhangeActivity_ViewBinding(PointsExhangeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsExhangeActivity_ViewBinding(final PointsExhangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.points_goods_rv, "field 'mGoodsRv'", RecyclerView.class);
        target.mPointsNoticeTv = Utils.findRequiredViewAsType(source, R.id.point_notice_tv, "field 'mPointsNoticeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view2131297210 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on confirm calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
        view2131296485 = view;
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
        PointsExhangeActivity target = this.target;
        // unbind may run only once; a second call throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mNoticeTv = null;
        target.mGoodsRv = null;
        target.mPointsNoticeTv = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
    }
}
