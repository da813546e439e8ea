/*
 * Binds the search screen's input field, refresh layout and expandable list into
 * DeliverySheetSearchActivity. Clicks on the return and search buttons go to its OnClick method
 * through debouncing listeners. The two button views have no activity fields and are kept here
 * only so unbind can detach their listeners. unbind may run only once; it nulls the three fields
 * and removes both listeners.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class DeliverySheetSearchActivity_ViewBinding implements Unbinder {
  private DeliverySheetSearchActivity target;

  private View returnLlView;

  private View searchLlView;

  @UiThread
  public DeliverySheetSearchActivity_ViewBinding(DeliverySheetSearchActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverySheetSearchActivity_ViewBinding(final DeliverySheetSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if its id is missing from the layout or the view has another
    // type.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'mSearchEt'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mOrderListEl = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mOrderListEl'", ExpandableListView.class);
    // Both buttons route to the same OnClick method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    searchLlView = view;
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
    DeliverySheetSearchActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mRefreshLayout = null;
    target.mOrderListEl = null;

    returnLlView.setOnClickListener(null);
    returnLlView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}
