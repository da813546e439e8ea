/*
 * Connects a MoneyStreamActivity to its views by id, writing ten activity fields, and routes
 * clicks on the back area and the filter text to the activity's onClick through debouncing
 * listeners. Those two views are remembered so that unbind can remove their listeners. unbind
 * nulls every bound field and throws if it is called a second time.
 */
package phone.activity.other;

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

public class MoneyStreamActivity_ViewBinding implements Unbinder {
  private MoneyStreamActivity target;

  private View returnLlView;
  private View otherTvView;

  @UiThread
  public MoneyStreamActivity_ViewBinding(MoneyStreamActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyStreamActivity_ViewBinding(final MoneyStreamActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    // return_ll and other_tv are each found once, cast to the field's type, and given a listener;
    // these match the activity's @OnClick ids, which is why its onClick switches on R.id.return_ll
    // and R.id.other_tv.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'headerLeftIcon' and method 'onClick'");
    target.headerLeftIcon = Utils.castView(view, R.id.return_ll, "field 'headerLeftIcon'", LinearLayout.class);
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_tv, "field 'headerRigntText' and method 'onClick'");
    target.headerRigntText = Utils.castView(view, R.id.other_tv, "field 'headerRigntText'", TextView.class);
    otherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a view of the wrong type throws IllegalStateException at bind time, naming
    // the quoted field.
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.tvAllRefund = Utils.findRequiredViewAsType(source, R.id.tv_all_refund, "field 'tvAllRefund'", TextView.class);
    target.rlRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rlRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'ivBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyStreamActivity target = this.target;
    // The target is copied to a local and then nulled, so a second unbind throws here instead of
    // clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerLeftIcon = null;
    target.headerRigntText = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvAllPay = null;
    target.tvAllRefund = null;
    target.rlRecyclerView = null;
    target.refresh = null;
    target.ivBg = null;

    // Detaching both listeners drops their references to the activity before the remembered views
    // are released.
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    otherTvView.setOnClickListener(null);
    otherTvView = null;
  }
}
