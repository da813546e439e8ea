/*
 * Connects a PNoticeMsgListActivity's view fields to views looked up by resource id, and sends
 * clicks on return_ll to the activity's onClick. The two-argument constructor searches the given
 * root and fails when a required id is absent or has the wrong type. The one-argument form
 * searches the activity window's decor view. unbind clears every field and the click listener, and
 * a second call throws.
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

public class PNoticeMsgListActivity_ViewBinding implements Unbinder {
  private PNoticeMsgListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the return view.
   */
  private View view2131297210;

  @UiThread
  public PNoticeMsgListActivity_ViewBinding(PNoticeMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PNoticeMsgListActivity_ViewBinding(final PNoticeMsgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'llReturn' and method 'onClick'");
    target.llReturn = Utils.castView(view, R.id.return_ll, "field 'llReturn'", LinearLayout.class);
    view2131297210 = view;
    // DebouncingOnClickListener filters out clicks that come in quick succession, so a fast double
    // tap calls onClick once.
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
    PNoticeMsgListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llReturn = null;
    target.titleTv = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
