/*
 * Binds PortfolioGoodsListActivity's six view fields and sends clicks on goods_car_iv and
 * return_ll to its onClick. unbind nulls the fields and detaches both listeners. The one-argument
 * constructor takes the window's decor view as the root, so it must run after setContentView.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PortfolioGoodsListActivity_ViewBinding implements Unbinder {
    private PortfolioGoodsListActivity target;

    /**
     * goods_car_iv is both a bound field and a click target, so it is stored here and also
     * assigned to mCarIv.
     */
    private View view2131296671;
    private View view2131297210;

    @UiThread
    public PortfolioGoodsListActivity_ViewBinding(PortfolioGoodsListActivity target) {
        // The decor view is the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PortfolioGoodsListActivity_ViewBinding(final PortfolioGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has the wrong type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mGoodsListLv = Utils.findRequiredViewAsType(source, R.id.goods_list_lv, "field 'mGoodsListLv'", ListView.class);
        target.mPortfolioLayout = Utils.findRequiredViewAsType(source, R.id.portfolio_layout, "field 'mPortfolioLayout'", RelativeLayout.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
        // One lookup serves both the mCarIv field and the click handler. castView then checks that
        // it is an ImageView.
        view = Utils.findRequiredView(source, R.id.goods_car_iv, "field 'mCarIv' and method 'onClick'");
        target.mCarIv = Utils.castView(view, R.id.goods_car_iv, "field 'mCarIv'", ImageView.class);
        view2131296671 = view;
        // Debounced, so quick repeated taps on the cart button call onClick once, not once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view2131297210 = view;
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
        PortfolioGoodsListActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mGoodsListLv = null;
        target.mPortfolioLayout = null;
        target.mPriceTv = null;
        target.mNumTv = null;
        // After this, the activity's view fields are null, so its code must not touch them once
        // unbound.
        target.mCarIv = null;

        // Detaching the listeners ends the hold the anonymous listeners have on the activity.
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
    }
}
