/*
 * Binds PFinancialMsgListActivity's views from a root view: each required view is found by id and
 * cast into the matching activity field, and the back row also gets a debounced click listener
 * that calls the activity's onClick. unbind undoes this by nulling those fields and detaching the
 * listener, and can run only once.
 */
package phone.activity.msg;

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

import library.refresh.CanRefreshLayout;

public class PFinancialMsgListActivity_ViewBinding implements Unbinder {
  private PFinancialMsgListActivity target;

  private View view7f0903ba;

  @UiThread
  public PFinancialMsgListActivity_ViewBinding(PFinancialMsgListActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PFinancialMsgListActivity_ViewBinding(final PFinancialMsgListActivity target,
      View source) {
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
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PFinancialMsgListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;

    // Detaching the listener drops the listener's reference to the activity.
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
  }
}
