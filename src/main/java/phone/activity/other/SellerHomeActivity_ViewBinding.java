/*
 * Ties SellerHomeActivity's annotated view fields to views found under a root view, and forwards
 * clicks on eleven views to its onClick. The constructor needs the activity's layout to be in
 * place already, because each required lookup fails when the id isn't found. Every clickable view
 * is kept in its own field so unbind can detach its listener. unbind nulls the target reference
 * first, so a second call throws instead of clearing twice.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.refresh.ClassicFooterView;
import library.view.CircleImageView;

public class SellerHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, and unbind uses that null to tell that
     * the bindings are already cleared.
     */
    private SellerHomeActivity target;

    /**
     * Each of these fields holds one view whose click listener was set here, kept only so unbind
     * can remove that listener.
     */
    private View view2131297071;
    private View view2131296756;
    private View view2131297210;
    private View view2131297182;
    private View view2131297027;
    private View view2131297136;
    private View view2131297259;
    private View view2131297456;
    private View view2131297377;
    private View view2131297347;
    private View view2131296368;

    /**
     * Searches the window's decor view, so the whole activity layout is in reach; like the other
     * constructor, it is meant for the UI thread.
     */
    @UiThread
    public SellerHomeActivity_ViewBinding(SellerHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerHomeActivity_ViewBinding(final SellerHomeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent; the quoted text only serves to name the
        // field or method in that failure's message.
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mSearchIv'", ImageView.class);
        // This view is both a field and a click target: it is found once, cast to LinearLayout for
        // the field, and the same instance is stored and given the listener.
        view = Utils.findRequiredView(source, R.id.other_ll, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.other_ll, "field 'mSearchBtn'", LinearLayout.class);
        view2131297071 = view;
        // The debouncing listener ignores further clicks until the main thread posts back after
        // the first one, so a quick double tap can't, for example, open the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'mRecommendTv'", TextView.class);
        target.mNewProductTv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'mNewProductTv'", TextView.class);
        target.mPriceRankingIv = Utils.findRequiredViewAsType(source, R.id.price_ranking_iv, "field 'mPriceRankingIv'", ImageView.class);
        target.mPriceRankingTv = Utils.findRequiredViewAsType(source, R.id.price_ranking_tv, "field 'mPriceRankingTv'", TextView.class);
        target.mSaleVolumeTv = Utils.findRequiredViewAsType(source, R.id.sale_volume_tv, "field 'mSaleVolumeTv'", TextView.class);
        target.mTransStyleIv = Utils.findRequiredViewAsType(source, R.id.trans_style_iv, "field 'mTransStyleIv'", ImageView.class);
        target.mCanRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'mCanRefreshFooter'", ClassicFooterView.class);
        target.mCanContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mCanContentView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
        // The contact icon follows the same pattern: one lookup serves both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_contact_service, "field 'mContactSerIv' and method 'onClick'");
        target.mContactSerIv = Utils.castView(view, R.id.iv_contact_service, "field 'mContactSerIv'", ImageView.class);
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
        target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
        target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
        // The views from here down are bound only for clicks and have no activity field; each is
        // kept just so its listener can be cleared later.
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_product_ll, "method 'onClick'");
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_ranking_ll, "method 'onClick'");
        view2131297136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
        view2131297259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
        view2131297456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplier_msg_layout, "method 'onClick'");
        view2131297377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_ll, "method 'onClick'");
        view2131297347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_ll, "method 'onClick'");
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor: it nulls every bound field so the activity no longer holds its
     * views, and it removes each listener so the views no longer hold the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local before the field is cleared, so the fields below can
        // still be nulled through it.
        SellerHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.mTitleLayout = null;
        target.mTitleTv = null;
        target.mSearchIv = null;
        target.mSearchBtn = null;
        target.mIconIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
        target.mRecommendTv = null;
        target.mNewProductTv = null;
        target.mPriceRankingIv = null;
        target.mPriceRankingTv = null;
        target.mSaleVolumeTv = null;
        target.mTransStyleIv = null;
        target.mCanRefreshFooter = null;
        target.mCanContentView = null;
        target.mRefresh = null;
        target.mEmptyLl = null;
        target.mContactSerIv = null;
        target.sortTv = null;
        target.brandTv = null;
        target.sortElementLl = null;

        // Each anonymous listener captured target, so it must be detached as well as the stored
        // view being dropped; otherwise the view would keep the activity reachable.
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297136.setOnClickListener(null);
        view2131297136 = null;
        view2131297259.setOnClickListener(null);
        view2131297259 = null;
        view2131297456.setOnClickListener(null);
        view2131297456 = null;
        view2131297377.setOnClickListener(null);
        view2131297377 = null;
        view2131297347.setOnClickListener(null);
        view2131297347 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
    }
}
