/*
 * Binds PBrowserRecordActivity's four view fields to its layout and routes clicks on the clear and
 * return views to onViewClicked, which tells them apart by view id. unbind reverses both the
 * fields and the listeners.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class PBrowserRecordActivity_ViewBinding implements Unbinder {
  private PBrowserRecordActivity target;

  private View view2131296471;

  private View view2131297210;

  @UiThread
  public PBrowserRecordActivity_ViewBinding(PBrowserRecordActivity target) {
    // With no explicit root view, the lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PBrowserRecordActivity_ViewBinding(PBrowserRecordActivity target, View source) {
    this.target = target;

    View view;
    // clear_ll is both a field and a click target, so it is looked up once, stored in the field
    // and given the listener. The lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.clear_ll, "field 'clearLl' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.clearLl = Utils.castView(view, R.id.clear_ll, "field 'clearLl'", LinearLayout.class);
    view2131296471 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onViewClicked'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PBrowserRecordActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearLl = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyLl = null;

    // These views are kept only so their listeners can be detached. Nulling the fields drops this
    // object's references to the activity's views.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
