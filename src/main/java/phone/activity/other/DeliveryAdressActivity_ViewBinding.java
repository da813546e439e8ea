/*
 * Binds the views of DeliveryAdressActivity's layout to its fields and routes clicks on five of
 * those views to the activity's onClick handlers. The constructor looks up each required view in
 * the source tree, casts it into the target's field, and keeps each clickable view in a private
 * field. unbind later clears the target's fields and detaches the click listeners from those kept
 * views. Binding must happen after the activity's layout is set, and unbind may run only once per
 * binding.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class DeliveryAdressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected and rejected.
   */
  private DeliveryAdressActivity target;

  /**
   * This and the four fields below keep each view that got a click listener, so unbind can remove
   * that listener and the reference to the activity it holds.
   */
  private View view2131297071;

  private View view2131297638;

  private View view2131296800;

  private View view2131296396;

  private View view2131297210;

  @UiThread
  public DeliveryAdressActivity_ViewBinding(DeliveryAdressActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAdressActivity_ViewBinding(final DeliveryAdressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and its message names the
    // field and methods in the description string. castView throws in the same way when the view
    // is not of the expected class.
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'otherLl', method 'onClick', and method 'onClick'");
    target.otherLl = Utils.castView(view, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    view2131297071 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run on each click: the one taking the view first, then the no-argument
        // one.
        target.onClick(v);
        target.onClick();
      }
    });
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'deleteBtn'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'deleteTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onClick'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", EditText.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", RelativeLayout.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_set_default, "field 'ivSetDefault' and method 'onClick'");
    target.ivSetDefault = Utils.castView(view, R.id.iv_set_default, "field 'ivSetDefault'", ImageView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_login, "field 'btnReturnLogin' and method 'onClick'");
    target.btnReturnLogin = Utils.castView(view, R.id.btn_return_login, "field 'btnReturnLogin'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // return_ll is bound only for clicks. The activity has no field for it, and unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherLl = null;
    target.deleteBtn = null;
    target.deleteTv = null;
    target.tvTitle = null;
    target.etReceiverName = null;
    target.etPhoneNumber = null;
    target.tvSelectCity = null;
    target.tvAdress = null;
    target.llDeliveryAddress = null;
    target.tvPostcode = null;
    target.ivSetDefault = null;
    target.btnReturnLogin = null;

    // Each anonymous listener captured target. Removing the listeners cuts the path from these
    // views back to the activity.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
