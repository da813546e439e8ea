/*
 * Connects VersionInfoActivity's annotated fields to views in its layout and attaches a click
 * listener on the return area that calls the activity's no-argument onClick. Each lookup is
 * required, so a missing id or wrong view type fails at bind time with the field name in the
 * message. unbind() nulls every field and removes the listener, and a second call throws.
 */
package phone.activity.other;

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

public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  /**
   * Only the return area takes clicks, so it is the only view kept for detaching in unbind().
   */
  private View viewReturn;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
    this.target = target;

    View view;
    // The return area is both a field and a click source, so it is fetched raw first and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'returnLl' and method 'onClick'");
    target.returnLl = Utils.castView(view, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is ignored, because the activity's handler takes no arguments and serves
        // only this one view.
        target.onClick();
      }
    });
    // The remaining views are display-only and get no listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoActivity target = this.target;
    // Clearing the target first and throwing on null makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnLl = null;
    target.title = null;
    target.ivLogo = null;
    target.tvVersionCode = null;
    target.tvVersionDesc = null;
    target.tvCompany = null;

    // Removing the listener stops the return area from calling back into a closed activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
