/*
 * Binds UnbindWechatActivity's eight annotated view fields from a root view and sends clicks on
 * the return area to onViewClicked. unbind clears all eight fields and detaches that one listener.
 * The return area is the only view given a click listener here, so it is the only view this
 * binding keeps for unbind.
 */
package phone.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class UnbindWechatActivity_ViewBinding implements Unbinder {
  private UnbindWechatActivity target;

  private View view2131297210;

  @UiThread
  public UnbindWechatActivity_ViewBinding(UnbindWechatActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindWechatActivity_ViewBinding(final UnbindWechatActivity target, View source) {
    this.target = target;

    View view;
    // The return area is both assigned to returnLl and given the click listener. The description
    // string names both uses, so a missing view is reported for either.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'returnLl' and method 'onViewClicked'");
    target.returnLl = Utils.castView(view, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    view2131297210 = view;
    // The debouncing listener drops clicks that come in rapid succession, so onViewClicked cannot
    // run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain every one of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTv'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", ImageView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", LinearLayout.class);
    target.rvWechatList = Utils.findRequiredViewAsType(source, R.id.rv_wechat_list, "field 'rvWechatList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindWechatActivity target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields so the binding cannot
    // touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnLl = null;
    target.title = null;
    target.otherTv = null;
    target.otherBtn = null;
    target.otherLl = null;
    target.titleLayout = null;
    target.commonTitleLayout = null;
    target.rvWechatList = null;

    // Detaching the listener stops the return view from keeping a reference to the activity.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
