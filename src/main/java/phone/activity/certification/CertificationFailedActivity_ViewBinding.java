/*
 * Wires CertificationFailedActivity's three text fields and its three click targets to the layout
 * through Butter Knife. Every click goes to the activity's OnClick, which tells the views apart by
 * id. The click-only views are kept here so unbind can detach their listeners and clear the
 * activity's fields, and a second unbind call throws.
 */
package phone.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class CertificationFailedActivity_ViewBinding implements Unbinder {
  private CertificationFailedActivity target;

  private View returnLlView;
  private View reCertifyBtnView;
  private View contactServiceBtnView;

  @UiThread
  public CertificationFailedActivity_ViewBinding(CertificationFailedActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationFailedActivity_ViewBinding(final CertificationFailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRefusedReasonTv = Utils.findRequiredViewAsType(source, R.id.refused_reason_tv, "field 'mRefusedReasonTv'", TextView.class);
    target.mRefusedTitleTv = Utils.findRequiredViewAsType(source, R.id.refused_title_tv, "field 'mRefusedTitleTv'", TextView.class);
    // The return, retry and support views have no field on the activity; these references exist
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnLlView = view;
    // The listener captures the activity, so leaving it attached would keep the activity reachable
    // from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_certify_btn, "method 'OnClick'");
    reCertifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_service_btn, "method 'OnClick'");
    contactServiceBtnView = view;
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
    CertificationFailedActivity target = this.target;
    // Target is cleared first so a second call throws here instead of failing on the nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRefusedReasonTv = null;
    target.mRefusedTitleTv = null;

    returnLlView.setOnClickListener(null);
    returnLlView = null;
    reCertifyBtnView.setOnClickListener(null);
    reCertifyBtnView = null;
    contactServiceBtnView.setOnClickListener(null);
    contactServiceBtnView = null;
  }
}
