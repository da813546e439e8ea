/*
 * Connects a PhoneOrderActivity to its views. The constructor looks up each required view under
 * the given root and stores it in the activity's fields. For the search button, the six
 * order-status tabs and the return button, it also installs a debounced click listener that
 * forwards to the activity's OnClick. Those eight clickable views are kept in this object's own
 * fields so unbind can detach their listeners. Build it on the UI thread after the content view
 * exists; unbind clears everything once and rejects a second call.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: set by the constructor and nulled by unbind, so null means the
   * bindings are already cleared.
   */
  private PhoneOrderActivity target;

  /**
   * Each viewNNN field keeps one clickable view so unbind can still remove its listener after the
   * activity's own field has been nulled.
   */
  private View view2131297071;

  private View view2131296313;

  private View view2131297749;

  private View view2131297753;

  private View view2131297751;

  private View view2131296320;

  private View view2131297210;

  private View view2131296318;

  @UiThread
  public PhoneOrderActivity_ViewBinding(PhoneOrderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderActivity_ViewBinding(final PhoneOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent,
    // so a layout edit that drops one of these ids fails at bind time instead of leaving a null
    // field.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mSearchIv'", ImageView.class);
    // Looked up as a plain View first so one reference serves both the field, after castView
    // checks it is a LinearLayout, and the click listener.
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'mSearchBtn' and method 'OnClick'");
    target.mSearchBtn = Utils.castView(view, R.id.other_ll, "field 'mSearchBtn'", LinearLayout.class);
    view2131297071 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches OnClick once; OnClick gets the clicked view and must tell the
    // sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The six tab containers follow the same pattern, and each tab's text and indicator image are
    // bound further down without listeners.
    view = Utils.findRequiredView(source, R.id.all_order_ll, "field 'mAllOrderLl' and method 'OnClick'");
    target.mAllOrderLl = Utils.castView(view, R.id.all_order_ll, "field 'mAllOrderLl'", LinearLayout.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay_ll, "field 'mWaitPayLl' and method 'OnClick'");
    target.mWaitPayLl = Utils.castView(view, R.id.wait_pay_ll, "field 'mWaitPayLl'", LinearLayout.class);
    view2131297749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send_ll, "field 'mWaitSendLl' and method 'OnClick'");
    target.mWaitSendLl = Utils.castView(view, R.id.wait_send_ll, "field 'mWaitSendLl'", LinearLayout.class);
    view2131297753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive_ll, "field 'mWaitReceiveLl' and method 'OnClick'");
    target.mWaitReceiveLl = Utils.castView(view, R.id.wait_receive_ll, "field 'mWaitReceiveLl'", LinearLayout.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_complete_ll, "field 'mCompleteLl' and method 'OnClick'");
    target.mCompleteLl = Utils.castView(view, R.id.already_complete_ll, "field 'mCompleteLl'", LinearLayout.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_cancel_ll, "field 'mCancelLl' and method 'OnClick'");
    target.mCancelLl = Utils.castView(view, R.id.already_cancel_ll, "field 'mCancelLl'", LinearLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Text and indicator views take no clicks here, so they get no listener and no entry in the
    // view fields.
    target.mAllOrderTv = Utils.findRequiredViewAsType(source, R.id.all_order_tv, "field 'mAllOrderTv'", TextView.class);
    target.mWaitPayTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'mWaitPayTv'", TextView.class);
    target.mWaitSendTv = Utils.findRequiredViewAsType(source, R.id.wait_send_tv, "field 'mWaitSendTv'", TextView.class);
    target.mWaitReceiveTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_tv, "field 'mWaitReceiveTv'", TextView.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.already_complete_tv, "field 'mCompleteTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.already_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mAllOrderIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv1, "field 'mAllOrderIv'", ImageView.class);
    target.mWaitPayIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv2, "field 'mWaitPayIv'", ImageView.class);
    target.mWaitSendIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv3, "field 'mWaitSendIv'", ImageView.class);
    target.mWaitReceiveIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv4, "field 'mWaitReceiveIv'", ImageView.class);
    target.mCompleteIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv5, "field 'mCompleteIv'", ImageView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv6, "field 'mCancelIv'", ImageView.class);
    target.mTabHs = Utils.findRequiredViewAsType(source, R.id.order_tab_hs, "field 'mTabHs'", HorizontalScrollView.class);
    // The return button has no field in the activity; it is bound only for its click handler, so
    // only view2131297210 holds it.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Call once, on the UI thread; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Dropping every view reference from the activity lets the old hierarchy be collected;
    // activity code that touches these fields afterwards gets a NullPointerException.
    target.statusView = null;
    target.mTitleLayout = null;
    target.mTitleTv = null;
    target.mSearchIv = null;
    target.mSearchBtn = null;
    target.mAllOrderLl = null;
    target.mWaitPayLl = null;
    target.mWaitSendLl = null;
    target.mWaitReceiveLl = null;
    target.mCompleteLl = null;
    target.mCancelLl = null;
    target.mAllOrderTv = null;
    target.mWaitPayTv = null;
    target.mWaitSendTv = null;
    target.mWaitReceiveTv = null;
    target.mCompleteTv = null;
    target.mCancelTv = null;
    target.mAllOrderIv = null;
    target.mWaitPayIv = null;
    target.mWaitSendIv = null;
    target.mWaitReceiveIv = null;
    target.mCompleteIv = null;
    target.mCancelIv = null;
    target.mTabHs = null;

    // Removing each listener breaks the chain from the view back to the activity through the
    // captured target.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
    view2131297753.setOnClickListener(null);
    view2131297753 = null;
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
