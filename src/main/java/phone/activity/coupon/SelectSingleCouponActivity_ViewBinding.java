/*
 * Connects SelectSingleCouponActivity's bound fields to views in a source view and routes clicks
 * on the return row, both tab rows and the confirm button to the activity's OnClick. Each view is
 * looked up by id and checked against the expected type, so a missing or mismatched view makes
 * construction fail. The four click views are kept so that unbind can remove their listeners and
 * drop every reference to the activity and its views.
 */
package phone.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SelectSingleCouponActivity_ViewBinding implements Unbinder {
  private SelectSingleCouponActivity target;

  private View view2131297210;

  private View view2131296340;

  private View view2131297033;

  private View view2131296485;

  @UiThread
  public SelectSingleCouponActivity_ViewBinding(SelectSingleCouponActivity target) {
    // With no source given, lookups run over the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSingleCouponActivity_ViewBinding(final SelectSingleCouponActivity target,
      View source) {
    this.target = target;

    View view;
    // The text is only used to name the field when the lookup fails.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mAvailableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
    target.mNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.not_available_tv, "field 'mNotAvailableTv'", TextView.class);
    target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    target.mBottmLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // The debouncing listener ignores a click that arrives before the one being handled has been
    // released, so repeated taps do not call OnClick twice.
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
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
    view2131296485 = view;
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
    SelectSingleCouponActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAvailableTv = null;
    target.mNotAvailableTv = null;
    target.mTabLineIv = null;
    target.mBottmLayout = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the activity is
    // no longer reachable from these views.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
