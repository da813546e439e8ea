/*
 * Connects the cancel-order screen's activity to its views. The two-argument constructor looks up
 * eight views in the given root and stores them in the activity's fields. It then attaches
 * debounced click listeners to three more views, and each listener forwards to the activity's
 * OnClick. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package phone.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneOrderCancelActivity_ViewBinding implements Unbinder {
  private PhoneOrderCancelActivity target;

  /**
   * Kept so that unbind can detach this view's listener. The next two fields do the same for the
   * un_cancel_tv and confirm_cancel_tv views.
   */
  private View view2131297210;

  private View view2131297711;

  private View view2131296486;

  @UiThread
  public PhoneOrderCancelActivity_ViewBinding(PhoneOrderCancelActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole window. The
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderCancelActivity_ViewBinding(final PhoneOrderCancelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted string names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mRefunderTv = Utils.findRequiredViewAsType(source, R.id.refunder_tv, "field 'mRefunderTv'", TextView.class);
    target.mCallTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'mCallTv'", TextView.class);
    target.mCancelReasonEt = Utils.findRequiredViewAsType(source, R.id.cancel_reason_et, "field 'mCancelReasonEt'", EditText.class);
    target.mCancelReasonRg = Utils.findRequiredViewAsType(source, R.id.cancel_reason_rg, "field 'mCancelReasonRg'", RadioGroup.class);
    target.mReason1Rb = Utils.findRequiredViewAsType(source, R.id.reason_1_rb, "field 'mReason1Rb'", RadioButton.class);
    target.mReason2Rb = Utils.findRequiredViewAsType(source, R.id.reason_2_rb, "field 'mReason2Rb'", RadioButton.class);
    target.mReason3Rb = Utils.findRequiredViewAsType(source, R.id.reason_3_rb, "field 'mReason3Rb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // Repeated taps are debounced, so a quick double tap on this view reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_cancel_tv, "method 'OnClick'");
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_cancel_tv, "method 'OnClick'");
    view2131296486 = view;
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
    PhoneOrderCancelActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRefunderTv = null;
    target.mCallTv = null;
    target.mCancelReasonEt = null;
    target.mCancelReasonRg = null;
    target.mReason1Rb = null;
    target.mReason2Rb = null;
    target.mReason3Rb = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
