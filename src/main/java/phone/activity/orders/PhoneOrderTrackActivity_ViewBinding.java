/*
 * Binds the order-tracking screen's views to fields on the activity and sends taps on the return
 * row and on the copy-order-number button to its OnClick method. The one-argument constructor
 * searches the window's decor view, while the two-argument one does the lookups. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind reverses this work and may
 * run only once, because it clears target first and a second call then fails.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneOrderTrackActivity_ViewBinding implements Unbinder {
  private PhoneOrderTrackActivity target;

  /**
   * Holds the return row so unbind can remove its click listener.
   */
  private View view2131297210;

  /**
   * Holds the copy button so unbind can remove its click listener.
   */
  private View view2131296503;

  @UiThread
  public PhoneOrderTrackActivity_ViewBinding(PhoneOrderTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderTrackActivity_ViewBinding(final PhoneOrderTrackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mOrderTrackRv = Utils.findRequiredViewAsType(source, R.id.order_track_rv, "field 'mOrderTrackRv'", RecyclerView.class);
    target.mFreightLayout = Utils.findRequiredViewAsType(source, R.id.freight_layout, "field 'mFreightLayout'", LinearLayout.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
    target.mFreightNameTv = Utils.findRequiredViewAsType(source, R.id.freight_name_tv, "field 'mFreightNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // The debouncing listener drops a tap that comes right after another. Both views share one
    // handler, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_order_no_btn, "method 'OnClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrderTrackActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mOrderTrackRv = null;
    target.mFreightLayout = null;
    target.mOrderNumTv = null;
    target.mFreightNameTv = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
