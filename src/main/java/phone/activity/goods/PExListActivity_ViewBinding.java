/*
 * Connects PExListActivity's view fields to views found under a source view and sends clicks on
 * ten views to the activity's onViewClicked. unbind reverses all of it. The constructor looks up
 * each view by id and casts it to the field's type. The quoted message names the field or method
 * for the error raised when a lookup fails. Each clickable view is also kept in a private field,
 * so unbind can detach its listener. Build one instance after the layout is in place, and call
 * unbind at most once.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class PExListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private PExListActivity target;

    /**
     * This field and the nine below each hold a view that received a click listener. They are kept
     * only so unbind can remove that listener and drop the reference.
     */
    private View view2131755182;
    private View view2131755191;
    private View view2131755194;
    private View view2131755198;
    private View view2131755354;
    private View view2131755357;
    private View view2131755361;
    private View view2131755364;
    private View view2131755367;
    private View view2131756182;

    /**
     * Uses the activity window's decor view as the search root, so the activity's content view
     * must already be set or the required lookups fail.
     */
    @UiThread
    public PExListActivity_ViewBinding(PExListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills every field first, then attaches the click listeners; a missing or mistyped view stops
     * binding at that point with an exception.
     */
    @UiThread
    public PExListActivity_ViewBinding(final PExListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails immediately if the id is absent or the view has another
        // type, so layout mismatches surface at bind time, not at first use.
        target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // viewTitle is a plain View, so it is bound without a type cast.
        target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.exLv = Utils.findRequiredViewAsType(source, R.id.ex_lv, "field 'exLv'", ExpandableListView.class);
        target.level3Rv = Utils.findRequiredViewAsType(source, R.id.level_3_rv, "field 'level3Rv'", RecyclerView.class);
        target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
        target.newProductTv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'newProductTv'", TextView.class);
        target.priceRankingTv = Utils.findRequiredViewAsType(source, R.id.price_ranking_tv, "field 'priceRankingTv'", TextView.class);
        target.priceRankingIv = Utils.findRequiredViewAsType(source, R.id.price_ranking_iv, "field 'priceRankingIv'", ImageView.class);
        target.saleVolumeTv = Utils.findRequiredViewAsType(source, R.id.sale_volume_tv, "field 'saleVolumeTv'", TextView.class);
        target.transStyleIv = Utils.findRequiredViewAsType(source, R.id.trans_style_iv, "field 'transStyleIv'", ImageView.class);
        target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
        // hidden_iv is both a field and a click target: it is looked up once as a View, then cast
        // to ImageView, so the field and the listener share the same object.
        view = Utils.findRequiredView(source, R.id.hidden_iv, "field 'hiddenIv' and method 'onViewClicked'");
        target.hiddenIv = Utils.castView(view, R.id.hidden_iv, "field 'hiddenIv'", ImageView.class);
        view2131756182 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself by
        // posting to the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same onViewClicked with the clicked view, so the
                // activity must tell them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        // This view and the eight that follow have no field on the activity; they are found only
        // to attach a click listener, and the view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onViewClicked'");
        view2131755182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
        view2131755191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_code_ll, "method 'onViewClicked'");
        view2131755194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onViewClicked'");
        view2131755198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'onViewClicked'");
        view2131755354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_product_ll, "method 'onViewClicked'");
        view2131755357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_ranking_ll, "method 'onViewClicked'");
        view2131755361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_volume_ll, "method 'onViewClicked'");
        view2131755364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.trans_style_ll, "method 'onViewClicked'");
        view2131755367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Takes the target, fails if it is already null, then nulls it before any other work, so a
     * second call throws instead of clearing twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        PExListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's bound fields are null, so any of its code that runs
        // after unbind must not touch them.
        target.shopCarNumTv = null;
        target.llTitle = null;
        target.viewTitle = null;
        target.exLv = null;
        target.level3Rv = null;
        target.recommendTv = null;
        target.newProductTv = null;
        target.priceRankingTv = null;
        target.priceRankingIv = null;
        target.saleVolumeTv = null;
        target.transStyleIv = null;
        target.sortElementLl = null;
        target.recyclerView = null;
        target.refresh = null;
        target.emptyLl = null;
        target.hiddenIv = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // keeping the activity reachable after unbind.
        view2131756182.setOnClickListener(null);
        view2131756182 = null;
        view2131755182.setOnClickListener(null);
        view2131755182 = null;
        view2131755191.setOnClickListener(null);
        view2131755191 = null;
        view2131755194.setOnClickListener(null);
        view2131755194 = null;
        view2131755198.setOnClickListener(null);
        view2131755198 = null;
        view2131755354.setOnClickListener(null);
        view2131755354 = null;
        view2131755357.setOnClickListener(null);
        view2131755357 = null;
        view2131755361.setOnClickListener(null);
        view2131755361 = null;
        view2131755364.setOnClickListener(null);
        view2131755364 = null;
        view2131755367.setOnClickListener(null);
        view2131755367 = null;
    }
}
