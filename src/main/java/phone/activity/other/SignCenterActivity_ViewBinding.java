/*
 * Connects SignCenterActivity's annotated fields to the views in its layout and routes the sign
 * and return clicks to its onClick method. Required lookups fail at bind time, with the field name
 * in the message, if an id is missing or has the wrong type. unbind() clears the fields and
 * listeners and may be called only once.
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

public class SignCenterActivity_ViewBinding implements Unbinder {
  private SignCenterActivity target;

  /**
   * Holds the sign button and return area so unbind() can take off the listeners it set.
   */
  private View viewSign;
  private View viewReturn;

  @UiThread
  public SignCenterActivity_ViewBinding(SignCenterActivity target) {
    // Binding against the decor view lets ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCenterActivity_ViewBinding(final SignCenterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'recyclerView'", RecyclerView.class);
    target.tvCumulativeSignDay = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_sign_day, "field 'tvCumulativeSignDay'", TextView.class);
    View view;
    // The sign button is looked up once and then used both as the btnSign field and as a click
    // source, hence the separate cast.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    viewSign = view;
    // Debouncing stops a fast double tap from sending two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'tvSignRule'", TextView.class);
    // The return area is only a click source; no field holds it, so only viewReturn keeps it.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCenterActivity target = this.target;
    // Throwing here makes a repeated unbind an error instead of a silent no-op on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.tvCumulativeSignDay = null;
    target.btnSign = null;
    target.tvSignRule = null;

    // Listeners are removed as well as fields nulled, so the views stop calling back into the
    // activity.
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
