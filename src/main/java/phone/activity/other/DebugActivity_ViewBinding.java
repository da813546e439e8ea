/*
 * Looks up the debug screen's eleven views and assigns each one to the matching field on the
 * activity. A missing id or a wrong view type throws during construction. No click listeners are
 * attached here; the return row gets its listener in DebugActivity.onCreate. unbind sets all
 * eleven fields back to null and fails if it is called twice.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // With the decor view as the root, ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // These fields must be set before onCreate writes the server addresses, which is why
    // ButterKnife.bind comes before those calls.
    target.returnLl = Utils.findRequiredViewAsType(source, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTv'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", ImageView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", LinearLayout.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.tvUrl1 = Utils.findRequiredViewAsType(source, R.id.tv_url_1, "field 'tvUrl1'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.tvUrl2 = Utils.findRequiredViewAsType(source, R.id.tv_url_2, "field 'tvUrl2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once they are nulled, any later use of these fields in DebugActivity would throw a
    // NullPointerException.
    target.returnLl = null;
    target.title = null;
    target.otherTv = null;
    target.otherBtn = null;
    target.otherLl = null;
    target.titleLayout = null;
    target.commonTitleLayout = null;
    target.ivRight1 = null;
    target.tvUrl1 = null;
    target.ivRight2 = null;
    target.tvUrl2 = null;
  }
}
