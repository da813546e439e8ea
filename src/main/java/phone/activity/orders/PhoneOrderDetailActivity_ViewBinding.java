/*
 * Binds the order-detail activity's views to its fields and routes clicks from the cancel, rate
 * and back views to its single OnClick method. The constructor looks up each view under the given
 * root, assigns it, and keeps the three clickable views in fields so unbind can detach their
 * listeners. unbind may run only once: it clears the target first, then nulls every bound field
 * and removes each listener it added.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneOrderDetailActivity_ViewBinding implements Unbinder {
  private PhoneOrderDetailActivity target;

  private View view2131296428;

  private View view2131296660;

  private View view2131297210;

  /**
   * Uses the activity window's decor view as the lookup root, so every id is searched across the
   * whole window.
   */
  @UiThread
  public PhoneOrderDetailActivity_ViewBinding(PhoneOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderDetailActivity_ViewBinding(final PhoneOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent from the layout or the view is not of
    // the expected type; the quoted text names the field in that failure message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGoodsListEl = Utils.findRequiredViewAsType(source, R.id.goods_list_el, "field 'mGoodsListEl'", ExpandableListView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.afterGuideBtn = Utils.findRequiredViewAsType(source, R.id.after_guide, "field 'afterGuideBtn'", TextView.class);
    // cancel_order is both a field and a click source, so the view is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrderBtn' and method 'OnClick'");
    target.cancelOrderBtn = Utils.castView(view, R.id.cancel_order, "field 'cancelOrderBtn'", TextView.class);
    view2131296428 = view;
    // The debouncing listener collapses rapid repeat clicks into one call; the clicked view is
    // passed through so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.goToPayBtn = Utils.findRequiredViewAsType(source, R.id.go_to_pay, "field 'goToPayBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_rate, "field 'goToRateBtn' and method 'OnClick'");
    target.goToRateBtn = Utils.castView(view, R.id.go_to_rate, "field 'goToRateBtn'", TextView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.orderAgainBtn = Utils.findRequiredViewAsType(source, R.id.order_again, "field 'orderAgainBtn'", TextView.class);
    // return_ll is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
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
    PhoneOrderDetailActivity target = this.target;
    // A second call finds the target already cleared and throws, rather than detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsListEl = null;
    target.mBottomLayout = null;
    target.afterGuideBtn = null;
    target.cancelOrderBtn = null;
    target.goToPayBtn = null;
    target.goToRateBtn = null;
    target.orderAgainBtn = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
