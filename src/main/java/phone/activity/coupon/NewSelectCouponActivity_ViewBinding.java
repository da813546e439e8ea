/*
 * Connects NewSelectCouponActivity to its layout and its click handler. The constructor looks up
 * ten views by id and stores them in the activity's fields. It then attaches listeners to four
 * clickable views and keeps each view in a field so the listener can be detached later. unbind
 * clears the activity fields, removes the four listeners and drops the views, and it can run only
 * once.
 */
package phone.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

//选择优惠券
public class NewSelectCouponActivity_ViewBinding implements Unbinder {
    private NewSelectCouponActivity target;

    /**
     * These four fields hold the return row, the available row, the unavailable row and the
     * confirm button, in the order they are bound below, so unbind can remove their listeners.
     */
    private View view2131297274;
    private View view2131296340;
    private View view2131297078;
    private View view2131296488;

    public NewSelectCouponActivity_ViewBinding(NewSelectCouponActivity target) {
        // Uses the window's decor view, so ids are searched for across the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public NewSelectCouponActivity_ViewBinding(final NewSelectCouponActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mAvailableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
        target.mNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.not_available_tv, "field 'mNotAvailableTv'", TextView.class);
        target.mBottmLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottmLayout'", LinearLayout.class);
        target.tabLineIvCanUse = Utils.findRequiredViewAsType(source, R.id.tab_line_iv_can_use, "field 'tabLineIvCanUse'", ImageView.class);
        target.tabLineIvCanNotUse = Utils.findRequiredViewAsType(source, R.id.tab_line_iv_can_not_use, "field 'tabLineIvCanNotUse'", ImageView.class);
        target.rvCanUse = Utils.findRequiredViewAsType(source, R.id.rv_can_use, "field 'rvCanUse'", RecyclerView.class);
        target.rlCanUse = Utils.findRequiredViewAsType(source, R.id.rl_can_use, "field 'rlCanUse'", RelativeLayout.class);
        target.rvCanNotUse = Utils.findRequiredViewAsType(source, R.id.rv_can_not_use, "field 'rvCanNotUse'", RecyclerView.class);
        target.rlCanNotUse = Utils.findRequiredViewAsType(source, R.id.rl_can_not_use, "field 'rlCanNotUse'", RelativeLayout.class);
        // One local view variable is reused for each lookup, and each clickable view is saved to
        // its field before its listener is set.
        View view;
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
        view2131297274 = view;
        // Every listener forwards to the single target.OnClick, which tells the views apart by id.
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.available_ll, "method 'OnClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_available_ll, "method 'OnClick'");
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSelectCouponActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mAvailableTv = null;
        target.mNotAvailableTv = null;
        target.mBottmLayout = null;
        target.tabLineIvCanUse = null;
        target.tabLineIvCanNotUse = null;
        target.rvCanUse = null;
        target.rlCanUse = null;
        target.rvCanNotUse = null;
        target.rlCanNotUse = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks that point back to the activity.
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
    }
}
