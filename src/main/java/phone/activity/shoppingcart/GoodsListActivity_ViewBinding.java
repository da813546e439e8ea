/*
 * Connects GoodsListActivity to its layout using ButterKnife. It looks up the title text and the
 * goods list in the source view and assigns them to the activity's fields. It routes taps on
 * return_ll to the activity's onClick through a debouncing listener. unbind clears the fields and
 * detaches that listener. Each lookup is a required one, so construction fails if the layout lacks
 * any of the ids.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View view2131297210;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mGoodsListLv = Utils.findRequiredViewAsType(source, R.id.goods_list_lv, "field 'mGoodsListLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
        view2131297210 = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to the
        // activity.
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
        GoodsListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mGoodsListLv = null;

        view2131297210.setOnClickListener(null);
        view2131297210 = null;
    }
}
