/*
 * Connects a SalesPromotionListActivity's view fields to views found under a source view, and
 * sends clicks on three of those views to the activity's onClick. The one-argument constructor
 * uses the activity window's decor view as the source. The two-argument constructor does every
 * lookup. unbind reverses the binding; it works once, and a second call throws.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import library.refresh.CanRefreshLayout;
import library.view.PhoneTimeTextView;

public class SalesPromotionListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared, which is how unbind detects a
     * repeated call.
     */
    private SalesPromotionListActivity target;

    /**
     * These three fields keep the click-bound views so unbind can remove their listeners; for
     * return_ll and shop_car_ll they are the only references, since the activity has no field for
     * them.
     */
    private View view7f090311;
    private View view7f0903ba;
    private View view7f090420;

    @UiThread
    public SalesPromotionListActivity_ViewBinding(SalesPromotionListActivity target) {
        // Delegates with the whole window decor view as the lookup root, so every id used below
        // must exist somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesPromotionListActivity_ViewBinding(final SalesPromotionListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
        target.llMsgTip = Utils.findRequiredViewAsType(source, R.id.ll_msg_tip, "field 'llMsgTip'", RelativeLayout.class);
        // ns_action_iv is both a field and a click target, so it is fetched once as a plain View,
        // cast for the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ns_action_iv, "field 'nsActionIv' and method 'onClick'");
        target.nsActionIv = Utils.castView(view, R.id.ns_action_iv, "field 'nsActionIv'", ImageView.class);
        view7f090311 = view;
        // DebouncingOnClickListener drops rapid repeated clicks; all three listeners pass the
        // clicked view to the same onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nsActionNameTv = Utils.findRequiredViewAsType(source, R.id.ns_action_name_tv, "field 'nsActionNameTv'", TextView.class);
        target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tvMsgTip'", TextView.class);
        target.nsTimeTv = Utils.findRequiredViewAsType(source, R.id.ns_time_tv, "field 'nsTimeTv'", PhoneTimeTextView.class);
        target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
        // return_ll has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
        view7f090420 = view;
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
        SalesPromotionListActivity target = this.target;
        // Copying target to a local lets the field be nulled at once, so the binding reads as
        // cleared while the activity's fields are still being reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.shopCarNumTv = null;
        target.llMsgTip = null;
        target.nsActionIv = null;
        target.nsActionNameTv = null;
        target.tvMsgTip = null;
        target.nsTimeTv = null;
        target.ruleTv = null;
        target.canContentView = null;
        target.refresh = null;
        target.emptyLl = null;

        // Removing the listeners stops the views from holding anonymous classes that capture the
        // activity.
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f090420.setOnClickListener(null);
        view7f090420 = null;
    }
}
