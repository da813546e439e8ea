/*
 * Connects eleven views of FullGiftPromotionListActivity to its fields by id. Taps on three
 * controls (banner image, return and cart) go to its single onClick, each through a debouncing
 * listener. unbind clears all fields and listeners once, and a second call throws.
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

import library.refresh.CanRefreshLayout;
import library.view.PhoneTimeTextView;

public class FullGiftPromotionListActivity_ViewBinding implements Unbinder {
  private FullGiftPromotionListActivity target;

  private View view2131297041;

  private View view2131297210;

  private View view2131297312;

  @UiThread
  public FullGiftPromotionListActivity_ViewBinding(FullGiftPromotionListActivity target) {
    // The decor view is the lookup root, so setContentView must come first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiftPromotionListActivity_ViewBinding(final FullGiftPromotionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.llMsgTip = Utils.findRequiredViewAsType(source, R.id.ll_msg_tip, "field 'llMsgTip'", RelativeLayout.class);
    // Looked up once and used both as the nsActionIv field and as a click source. castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ns_action_iv, "field 'nsActionIv' and method 'onClick'");
    target.nsActionIv = Utils.castView(view, R.id.ns_action_iv, "field 'nsActionIv'", ImageView.class);
    // Each clicked view is kept in its own field so unbind can remove its listener.
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsActionNameTv = Utils.findRequiredViewAsType(source, R.id.ns_action_name_tv, "field 'nsActionNameTv'", TextView.class);
    target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tvMsgTip'", TextView.class);
    target.nsTimeTv = Utils.findRequiredViewAsType(source, R.id.ns_time_tv, "field 'nsTimeTv'", PhoneTimeTextView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cart control has no field in the activity and is bound here only as a click source.
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view2131297312 = view;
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
    FullGiftPromotionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws above instead of touching the views again.
    this.target = null;

    target.titleTv = null;
    target.shopCarNumTv = null;
    target.llMsgTip = null;
    target.nsActionIv = null;
    target.nsActionNameTv = null;
    target.tvMsgTip = null;
    target.nsTimeTv = null;
    target.ruleTv = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;

    // Removing the listeners drops their references to the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
  }
}
