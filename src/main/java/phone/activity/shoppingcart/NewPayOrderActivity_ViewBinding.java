/*
 * Connects NewPayOrderActivity's view fields and click handler to the views of its layout. The
 * two-argument constructor finds each required view by id, casts it to the field's type and
 * assigns it. For return_ll and confirm_btn it also sets a debouncing listener that forwards the
 * click to onViewClicked, and it keeps those two views so they can be detached later. unbind
 * clears every field and both listeners, and it throws on a second call.
 */
package phone.activity.shoppingcart;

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

public class NewPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewPayOrderActivity target;

  /**
   * Holds the return_ll view so unbind can remove its listener.
   */
  private View view2131297274;

  /**
   * Holds the confirm_btn view so unbind can remove its listener.
   */
  private View view2131296488;

  @UiThread
  public NewPayOrderActivity_ViewBinding(NewPayOrderActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPayOrderActivity_ViewBinding(final NewPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.return_ll, "field 'returnLl' and method 'onViewClicked'");
    target.returnLl = Utils.castView(view, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    view2131297274 = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTv'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", ImageView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", LinearLayout.class);
    target.rvpaylist = Utils.findRequiredViewAsType(source, R.id.rv_paylist, "field 'rvpaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    view2131296488 = view;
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
    NewPayOrderActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnLl = null;
    target.title = null;
    target.otherTv = null;
    target.otherBtn = null;
    target.otherLl = null;
    target.titleLayout = null;
    target.commonTitleLayout = null;
    target.rvpaylist = null;
    target.confirmBtn = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
