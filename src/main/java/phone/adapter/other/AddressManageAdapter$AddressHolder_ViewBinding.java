/*
 * Connects each address row's views to the AddressHolder fields through ButterKnife lookups, and
 * routes clicks on the row container, the edit label and the delete label into the holder's single
 * onClick. The constructor fills every field and keeps the three clickable views in its own
 * fields. unbind later nulls the holder fields and detaches those listeners, so it must run after
 * the constructor and only once.
 */
package phone.adapter.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class AddressManageAdapter$AddressHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddressManageAdapter.AddressHolder target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was attached to;
   * the same holds for the two fields below.
   */
  private View llSelectAddressView;

  private View tvEditView;

  private View tvDelView;

  @UiThread
  public AddressManageAdapter$AddressHolder_ViewBinding(
      final AddressManageAdapter.AddressHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id. The text names both
    // the field and the method because this view feeds both.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onClick'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    llSelectAddressView = view;
    // The debouncing listener forwards to doClick, which hands the clicked view to the holder's
    // onClick switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill fields and get no listener, so no reference to them is kept here.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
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
    AddressManageAdapter.AddressHolder target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectAddress = null;
    target.ivSelected = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.tvDel = null;

    // Removing the listeners drops the anonymous classes that still capture the old target.
    llSelectAddressView.setOnClickListener(null);
    llSelectAddressView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
