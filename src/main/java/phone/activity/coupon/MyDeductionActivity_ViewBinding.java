/*
 * Connects MyDeductionActivity to its layout. The constructors look up each view by id in the
 * source view, or in the window's decor view, and store it in the matching activity field. A
 * lookup throws if a required view is missing or has the wrong type. unbind clears those fields,
 * and it can do so only once.
 */
package phone.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

//抵扣券
public class MyDeductionActivity_ViewBinding implements Unbinder {
    private MyDeductionActivity target;

    public MyDeductionActivity_ViewBinding(MyDeductionActivity target) {
        // The decor view holds the whole window, so every id is searched for across the activity's
        // full layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyDeductionActivity_ViewBinding(MyDeductionActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        // mGetIv is a TextView bound to other_tv, and mGetBtn is the other_ll row; these are the
        // header views that initView shows.
        target.mGetIv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'mGetIv'", TextView.class);
        target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", ImageView.class);
        target.mGetBtn = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'mGetBtn'", LinearLayout.class);
        target.mNotUsedTv = Utils.findRequiredViewAsType(source, R.id.not_used_tv, "field 'mNotUsedTv'", TextView.class);
        target.mAlreadyUsedTv = Utils.findRequiredViewAsType(source, R.id.already_used_tv, "field 'mAlreadyUsedTv'", TextView.class);
        target.mOutOfDateTv = Utils.findRequiredViewAsType(source, R.id.out_of_data_tv, "field 'mOutOfDateTv'", TextView.class);
        target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyDeductionActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mGetIv = null;
        target.mOtherBtn = null;
        target.mGetBtn = null;
        target.mNotUsedTv = null;
        target.mAlreadyUsedTv = null;
        target.mOutOfDateTv = null;
        target.mTabLineIv = null;
    }
}
