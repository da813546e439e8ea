/*
 * Binds SelectCouponActivity's title, both tab labels, the underline image and the bottom bar, and
 * sends clicks on return_ll, available_ll, not_available_ll and confirm_btn to its OnClick. The
 * four clickable views are kept only here, not on the activity, so unbind can later remove their
 * listeners. Every lookup is required, so a layout missing any of these ids fails when this object
 * is built, and unbind may run only once.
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

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  private View view2131297210;

  private View view2131296340;

  private View view2131297033;

  private View view2131296485;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // Searches the window's decor view, which contains every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mAvailableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
    target.mNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.not_available_tv, "field 'mNotAvailableTv'", TextView.class);
    target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    target.mBottmLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottmLayout'", LinearLayout.class);
    // The click-only views go through findRequiredView without a cast, because no field on the
    // activity has to match their type.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // The debouncing listener turns a rapid double tap into a single OnClick call, so a tab or the
    // confirm button is not handled twice.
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
    SelectCouponActivity target = this.target;
    // target is cleared before anything is released, so a second unbind fails fast here instead of
    // touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAvailableTv = null;
    target.mNotAvailableTv = null;
    target.mTabLineIv = null;
    target.mBottmLayout = null;

    // Detaching each listener drops the views' hold on this binding and, through it, on the
    // activity.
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
