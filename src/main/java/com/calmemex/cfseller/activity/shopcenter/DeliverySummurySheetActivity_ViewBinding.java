/*
 * Looks up each view DeliverySummurySheetActivity uses under source and stores it in the
 * activity's fields. Clicks on five views (search, start time, end time, return and filter) are
 * routed to target.OnClick through debouncing listeners. The clickable views are kept so that
 * unbind can detach their listeners. unbind clears all of this and may run only once.
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class DeliverySummurySheetActivity_ViewBinding implements Unbinder {
  private DeliverySummurySheetActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; return_ll and
   * filter_btn have no activity field of their own.
   */
  private View mSearchBtnView;
  private View mStartTimeView;
  private View mEndTimeView;
  private View mReturnView;
  private View FilterView;

  @UiThread
  public DeliverySummurySheetActivity_ViewBinding(DeliverySummurySheetActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverySummurySheetActivity_ViewBinding(final DeliverySummurySheetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mSearchIv'", ImageView.class);
    // other_ll is both a field and a click target, so it is found once, cast for the field and
    // kept in mSearchBtnView.
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'mSearchBtn' and method 'OnClick'");
    target.mSearchBtn = Utils.castView(view, R.id.other_ll, "field 'mSearchBtn'", LinearLayout.class);
    mSearchBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which guards
    // against double taps starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTv' and method 'OnClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
    mStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv' and method 'OnClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mAllRd = Utils.findRequiredViewAsType(source, R.id.all_rd, "field 'mAllRd'", RadioButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mOrderListEl = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mOrderListEl'", ExpandableListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLayout'", LinearLayout.class);
    // return_ll and filter_btn only trigger OnClick, so no cast or field assignment happens for
    // them.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    mReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'OnClick'");
    FilterView = view;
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
    DeliverySummurySheetActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use after unbind hits
    // null.
    target.mTitleTv = null;
    target.mSearchIv = null;
    target.mSearchBtn = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mAllRd = null;
    target.mRefreshLayout = null;
    target.mOrderListEl = null;
    target.mEmptyLayout = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    mReturnView.setOnClickListener(null);
    mReturnView = null;
    FilterView.setOnClickListener(null);
    FilterView = null;
  }
}
