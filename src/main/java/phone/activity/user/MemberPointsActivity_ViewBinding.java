/*
 * Connects MemberPointsActivity's twelve annotated view fields and sends clicks on four views to
 * its OnClick: back, the points tab, the rules tab and the exchange entry. The one-argument
 * constructor uses the window's decor view as the lookup root. The clickable views are kept only
 * in this binding, because the activity has no fields for them, so that unbind can detach their
 * listeners. unbind nulls the activity's fields and throws if called a second time.
 */
package phone.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

public class MemberPointsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private MemberPointsActivity target;

  /**
   * These four views are kept only for listener removal in unbind.
   */
  private View view2131297210;

  private View view2131297021;

  private View view2131297122;

  private View view2131296655;

  @UiThread
  public MemberPointsActivity_ViewBinding(MemberPointsActivity target) {
    // The activity's content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPointsActivity_ViewBinding(final MemberPointsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMyPointsTv = Utils.findRequiredViewAsType(source, R.id.my_points_tv, "field 'mMyPointsTv'", TextView.class);
    target.mRulesTv = Utils.findRequiredViewAsType(source, R.id.points_rules_tv, "field 'mRulesTv'", TextView.class);
    target.mAllOrderIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv1, "field 'mAllOrderIv'", ImageView.class);
    target.mWaitPayIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv2, "field 'mWaitPayIv'", ImageView.class);
    target.mMyPointsLayout = Utils.findRequiredViewAsType(source, R.id.my_points_content_layout, "field 'mMyPointsLayout'", RelativeLayout.class);
    // The lookup is typed as CanRefreshLayout, so the layout's refresh view must be that class or
    // binding fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLayout'", LinearLayout.class);
    target.mPointsRulesLayout = Utils.findRequiredViewAsType(source, R.id.points_rules_content_layout, "field 'mPointsRulesLayout'", LinearLayout.class);
    target.mPointsRulesWv = Utils.findRequiredViewAsType(source, R.id.points_rules_content_wv, "field 'mPointsRulesWv'", WebView.class);
    // The list sits under the can_content_view id, which the refresh layout's content is looked up
    // by.
    target.mPointsLv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mPointsLv'", ListView.class);
    target.mMonthPointsTv = Utils.findRequiredViewAsType(source, R.id.month_points_tv, "field 'mMonthPointsTv'", TextView.class);
    // Click-only views are found as required but are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    // Every listener forwards to the same OnClick, which switches on the view's id; rapid repeat
    // taps are debounced first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_points_ll, "method 'OnClick'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points_rules_ll, "method 'OnClick'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_change, "method 'OnClick'");
    view2131296655 = view;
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
    MemberPointsActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding is marked cleared even if a later line throws.
    this.target = null;

    target.mTitle = null;
    target.mMyPointsTv = null;
    target.mRulesTv = null;
    target.mAllOrderIv = null;
    target.mWaitPayIv = null;
    target.mMyPointsLayout = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mPointsRulesLayout = null;
    target.mPointsRulesWv = null;
    target.mPointsLv = null;
    target.mMonthPointsTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
