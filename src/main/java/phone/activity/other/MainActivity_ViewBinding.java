/*
 * Connects a MainActivity to its views: the constructor looks up the ViewPager and every
 * bottom-menu icon, label, badge and container by resource id and writes each into an activity
 * field. It then gives five tappable areas click listeners that all forward to the activity's
 * single onClick. Those five views are also kept in private fields so that unbind can detach their
 * listeners. unbind clears every bound field, and a second call throws. Both constructors are
 * marked @UiThread because they touch views.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set for the whole time the binding is live and null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove their listeners; ll_home and rl_msg have no activity field, so
   * these are the only references to those two views here.
   */
  private View llReplenishmentView;
  private View llPersonalCenterView;
  private View rlShopCarView;
  private View llHomeView;
  private View rlMsgView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change fails at bind time instead of as a
    // later NullPointerException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivReplenishment = Utils.findRequiredViewAsType(source, R.id.iv_replenishment, "field 'ivReplenishment'", ImageView.class);
    target.tvReplenishment = Utils.findRequiredViewAsType(source, R.id.tv_replenishment, "field 'tvReplenishment'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.shopCarIv = Utils.findRequiredViewAsType(source, R.id.shop_car_iv, "field 'shopCarIv'", ImageView.class);
    target.tvShopCar = Utils.findRequiredViewAsType(source, R.id.tv_shop_car, "field 'tvShopCar'", TextView.class);
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'msgNumTv'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivPersonalCenter = Utils.findRequiredViewAsType(source, R.id.iv_personal_center, "field 'ivPersonalCenter'", ImageView.class);
    target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to the field's type,
    // remembered, and then given a listener; the description string names both uses so a lookup
    // error points at each.
    view = Utils.findRequiredView(source, R.id.ll_replenishment, "field 'llReplenishment' and method 'onClick'");
    target.llReplenishment = Utils.castView(view, R.id.ll_replenishment, "field 'llReplenishment'", LinearLayout.class);
    llReplenishmentView = view;
    // Each listener is ButterKnife's debouncing wrapper, so a repeat tap arriving before it
    // re-enables itself is dropped; all five route to target.onClick, which must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShopCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'llShopCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_center, "field 'llPersonalCenter' and method 'onClick'");
    target.llPersonalCenter = Utils.castView(view, R.id.ll_personal_center, "field 'llPersonalCenter'", LinearLayout.class);
    llPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'rlShopCar' and method 'onClick'");
    target.rlShopCar = Utils.castView(view, R.id.rl_shop_car, "field 'rlShopCar'", RelativeLayout.class);
    rlShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_home and rl_msg are click-only: they are found and listened to but not written into any
    // activity field.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    rlMsgView = view;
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
    MainActivity target = this.target;
    // The target is copied to a local and the field is nulled straight away, so a second call
    // fails at this check instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivReplenishment = null;
    target.tvReplenishment = null;
    target.shopCarNumTv = null;
    target.shopCarIv = null;
    target.tvShopCar = null;
    target.msgNumTv = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.ivPersonalCenter = null;
    target.tvPersonalCenter = null;
    target.llMenu = null;
    target.llReplenishment = null;
    target.llShopCar = null;
    target.llPersonalCenter = null;
    target.rlShopCar = null;

    // Removing the listeners drops their references to the activity before each remembered view is
    // released.
    llReplenishmentView.setOnClickListener(null);
    llReplenishmentView = null;
    llPersonalCenterView.setOnClickListener(null);
    llPersonalCenterView = null;
    rlShopCarView.setOnClickListener(null);
    rlShopCarView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
  }
}
