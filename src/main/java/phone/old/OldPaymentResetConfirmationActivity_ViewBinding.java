/*
 * Wires OldPaymentResetConfirmationActivity to its layout. It looks up the title and amount text
 * views and stores them in the activity's fields. Then it routes clicks on tv_no_do, tv_yes_do and
 * return_ll to onViewClicked. Each clickable view is kept in a field so unbind can detach its
 * listener later.
 */
package phone.old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class OldPaymentResetConfirmationActivity_ViewBinding implements Unbinder {
  private OldPaymentResetConfirmationActivity target;

  private View view2131297697;

  private View view2131297835;

  private View view2131297274;

  public OldPaymentResetConfirmationActivity_ViewBinding(
      OldPaymentResetConfirmationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OldPaymentResetConfirmationActivity_ViewBinding(
      final OldPaymentResetConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_do, "method 'onViewClicked'");
    view2131297697 = view;
    // The debouncing listener filters repeated clicks that arrive close together, which prevents
    // duplicate status requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_do, "method 'onViewClicked'");
    view2131297835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onViewClicked'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OldPaymentResetConfirmationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvAmountMoney = null;

    // Removing the listeners drops their references to the activity through the captured target.
    view2131297697.setOnClickListener(null);
    view2131297697 = null;
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
