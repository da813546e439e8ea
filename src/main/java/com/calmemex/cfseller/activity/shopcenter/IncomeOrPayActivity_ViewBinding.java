/*
 * Stores the ten views IncomeOrPayActivity uses into its fields. Clicks on return_ll and other_tv
 * go to target.onClick through debouncing listeners, which are kept so that unbind can detach
 * them. unbind clears all of this and may run only once.
 */
package com.calmemex.cfseller.activity.shopcenter;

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

public class IncomeOrPayActivity_ViewBinding implements Unbinder {
  private IncomeOrPayActivity target;

  private View mReturnView;
  private View mOtherTextView;

  @UiThread
  public IncomeOrPayActivity_ViewBinding(IncomeOrPayActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeOrPayActivity_ViewBinding(final IncomeOrPayActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    // The quoted description appears in the exception thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = Utils.castView(view, R.id.return_ll, "field 'headerLeftIcon'", LinearLayout.class);
    mReturnView = view;
    // Debouncing drops a click that follows another too quickly, so one tap cannot open two filter
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_tv, "field 'headerRigntText' and method 'onClick'");
    target.headerRigntText = Utils.castView(view, R.id.other_tv, "field 'headerRigntText'", TextView.class);
    mOtherTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only, so they get no listeners and no saved reference.
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.rlRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rlRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'ivBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeOrPayActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.headerRigntText = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvAllIncome = null;
    target.tvAllPay = null;
    target.rlRecyclerView = null;
    target.refresh = null;
    target.ivBg = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    mReturnView.setOnClickListener(null);
    mReturnView = null;
    mOtherTextView.setOnClickListener(null);
    mOtherTextView = null;
  }
}
