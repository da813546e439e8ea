/*
 * Binds the address list screen's title, list and add button to fields on the activity. Taps on
 * the add button and on the return row both go to the activity's onClick. Every lookup throws if
 * the id is missing or the view has the wrong type. unbind clears the fields, detaches both
 * listeners and throws if called a second time.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Holds the add button so unbind can remove its click listener.
   */
  private View view2131296374;

  /**
   * Holds the return row so unbind can remove its click listener.
   */
  private View view2131297210;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onClick'");
    // One lookup serves both the field and the listener. The cast throws if the view in the layout
    // is not a Button.
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    view2131296374 = view;
    // The debouncing listener drops a tap that follows right after another, so a quick double tap
    // on add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // target is cleared before anything else, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.btnAddAddress = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
