/*
 * Binds PNoticeDetailActivity's views from a root view: each required view is found by id and cast
 * into the matching activity field, and the back row also gets a debounced click listener that
 * calls the activity's onClick. unbind undoes this by nulling the fields and detaching the
 * listener, and can run only once.
 */
package phone.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PNoticeDetailActivity_ViewBinding implements Unbinder {
  private PNoticeDetailActivity target;

  private View view7f0903ba;

  @UiThread
  public PNoticeDetailActivity_ViewBinding(PNoticeDetailActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PNoticeDetailActivity_ViewBinding(final PNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if return_ll is absent; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onClick'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PNoticeDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    // Detaching the listener drops its reference to the activity.
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
  }
}
