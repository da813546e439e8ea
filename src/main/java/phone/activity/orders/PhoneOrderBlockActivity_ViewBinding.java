/*
 * Connects a PhoneOrderBlockActivity to its views. The constructor finds each required view under
 * the given root, writes it into the activity's fields, and wires the return button to the
 * activity's OnClick through a debounced listener. The return button is held only here, so unbind
 * can detach its listener. Build it on the UI thread once the content view is set; unbind releases
 * everything and throws if called again.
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

public class PhoneOrderBlockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a repeated call.
   */
  private PhoneOrderBlockActivity target;

  /**
   * The return button, kept so unbind can remove its click listener, since the activity has no
   * field for it.
   */
  private View view2131297210;

  @UiThread
  public PhoneOrderBlockActivity_ViewBinding(PhoneOrderBlockActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderBlockActivity_ViewBinding(final PhoneOrderBlockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not of the given class, so a mismatched layout fails here rather than at first use.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
    target.mBlockTypeLayout = Utils.findRequiredViewAsType(source, R.id.block_type_layout, "field 'mBlockTypeLayout'", LinearLayout.class);
    target.mBlockTypeTv = Utils.findRequiredViewAsType(source, R.id.block_type_tv, "field 'mBlockTypeTv'", TextView.class);
    target.mBlockReasonTv = Utils.findRequiredViewAsType(source, R.id.block_reason_tv, "field 'mBlockReasonTv'", TextView.class);
    target.mBlockStatusTv = Utils.findRequiredViewAsType(source, R.id.block_status_tv, "field 'mBlockStatusTv'", TextView.class);
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'mRefundLayout'", LinearLayout.class);
    target.mPayAmountTitle = Utils.findRequiredViewAsType(source, R.id.pay_amount_title, "field 'mPayAmountTitle'", TextView.class);
    target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'mPayAmountTv'", TextView.class);
    target.mRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'mRefundAmountTv'", TextView.class);
    target.mOrderBlockRv = Utils.findRequiredViewAsType(source, R.id.order_block_rv, "field 'mOrderBlockRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // Debounced, so a quick double tap on return calls OnClick once.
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
    PhoneOrderBlockActivity target = this.target;
    // A second call fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mOrderNumTv = null;
    target.mBlockTypeLayout = null;
    target.mBlockTypeTv = null;
    target.mBlockReasonTv = null;
    target.mBlockStatusTv = null;
    target.mRefundLayout = null;
    target.mPayAmountTitle = null;
    target.mPayAmountTv = null;
    target.mRefundAmountTv = null;
    target.mOrderBlockRv = null;

    // Detaching the listener removes the reference from the view back to the activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
