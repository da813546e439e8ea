/*
 * Connects the activity's annotated view fields and click handler to the inflated layout. The
 * constructor looks up every required view by id, stores it in the activity's field, and attaches
 * a debounced click listener to four ids, each calling target.onClick. unbind nulls those fields,
 * removes the listeners and drops the target, so a second call throws.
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

/**
 * Keeps the clickable views in its own fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
public class BuyMoreRepurchaseActivity_ViewBinding implements Unbinder {
  private BuyMoreRepurchaseActivity target;

  private View nsActionIvView;

  private View confirmTvView;

  private View returnLlView;

  private View shopCarLlView;

  @UiThread
  public BuyMoreRepurchaseActivity_ViewBinding(BuyMoreRepurchaseActivity target) {
    // Uses the window's decor view as the root, so every id must be in the layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMoreRepurchaseActivity_ViewBinding(final BuyMoreRepurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.llMsgTip = Utils.findRequiredViewAsType(source, R.id.ll_msg_tip, "field 'llMsgTip'", RelativeLayout.class);
    // This view is both a field and a click source, so it is looked up untyped, kept for unbind,
    // then cast.
    view = Utils.findRequiredView(source, R.id.ns_action_iv, "field 'nsActionIv' and method 'onClick'");
    target.nsActionIv = Utils.castView(view, R.id.ns_action_iv, "field 'nsActionIv'", ImageView.class);
    nsActionIvView = view;
    // DebouncingOnClickListener drops repeated taps that arrive very quickly, so onClick does not
    // run twice for a double tap, for example on confirm.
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
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mMsgLayout = Utils.findRequiredViewAsType(source, R.id.activity_msg_layout, "field 'mMsgLayout'", LinearLayout.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.activity_msg_tv, "field 'mMsgTv'", TextView.class);
    target.mMsgFlag = Utils.findRequiredViewAsType(source, R.id.activity_msg_flag, "field 'mMsgFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onClick'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_ll and shop_car_ll have no fields; they are bound only so onClick receives their
    // taps.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    shopCarLlView = view;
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
    BuyMoreRepurchaseActivity target = this.target;
    // The target is set to null below, so this check makes a second unbind fail instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mNumTv = null;
    target.mMsgLayout = null;
    target.mMsgTv = null;
    target.mMsgFlag = null;
    target.mConfirmTv = null;

    // Removes the listeners so the views stop calling into the activity after unbind.
    nsActionIvView.setOnClickListener(null);
    nsActionIvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    shopCarLlView.setOnClickListener(null);
    shopCarLlView = null;
  }
}
