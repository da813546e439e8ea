/*
 * Connects MyCollectionSearchActivity's annotated fields and its click handler to views in the
 * layout, and undoes both on unbind. Clicks on the return and search views both go to the
 * activity's OnClick, which tells them apart by view id.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class MyCollectionSearchActivity_ViewBinding implements Unbinder {
  private MyCollectionSearchActivity target;

  private View view2131297210;

  private View view2131297288;

  @UiThread
  public MyCollectionSearchActivity_ViewBinding(MyCollectionSearchActivity target) {
    // With no explicit root view, the lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionSearchActivity_ViewBinding(MyCollectionSearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or has the wrong type, so a layout
    // change that drops these views fails at bind time.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'mSearchEt'", EditText.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    view2131297288 = view;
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
    MyCollectionSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchRv = null;

    // These views are held only so their listeners can be detached here.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
