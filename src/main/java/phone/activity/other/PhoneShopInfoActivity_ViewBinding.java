/*
 * Connects the settings activity's annotated fields and click handler to the inflated views. The
 * constructor looks up each id under a root view, stores typed views in the activity's fields, and
 * gives ten clickable views debouncing listeners that all forward to target.onClick, which tells
 * them apart by id. It keeps those ten views in its own fields so that unbind can detach their
 * listeners. unbind then nulls every bound field and can run only once.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.view.CircleImageView;

public class PhoneShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees null and throws.
   */
  private PhoneShopInfoActivity target;

  /**
   * Each of these ten fields keeps one clickable view so unbind can remove its listener; the names
   * carry no other meaning in this code.
   */
  private View view2131297225;

  private View view2131297240;

  private View view2131297231;

  private View view2131297244;

  private View view2131297328;

  private View view2131297210;

  private View view2131297319;

  private View view2131297310;

  private View view2131297154;

  private View view2131296396;

  @UiThread
  public PhoneShopInfoActivity_ViewBinding(PhoneShopInfoActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneShopInfoActivity_ViewBinding(final PhoneShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvTitleShopName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_name, "field 'tvTitleShopName'", TextView.class);
    target.tvShopAddr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tvShopAddr'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvLoginNum = Utils.findRequiredViewAsType(source, R.id.tv_login_num, "field 'tvLoginNum'", TextView.class);
    target.tvCallNum = Utils.findRequiredViewAsType(source, R.id.tv_call_num, "field 'tvCallNum'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Views that are both fields and click targets are looked up once; the raw view is then cast
    // for the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_catch, "field 'rlCatch' and method 'onClick'");
    target.rlCatch = Utils.castView(view, R.id.rl_catch, "field 'rlCatch'", RelativeLayout.class);
    view2131297225 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, and every such
    // listener here forwards to the one onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tvVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_versions, "field 'rlVersions' and method 'onClick'");
    target.rlVersions = Utils.castView(view, R.id.rl_versions, "field 'rlVersions'", RelativeLayout.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_debug is bound as a field only; no click listener is attached to it in this class.
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_log_off, "field 'rlLogoff' and method 'onClick'");
    target.rlLogoff = Utils.castView(view, R.id.rl_log_off, "field 'rlLogoff'", RelativeLayout.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onClick'");
    target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shop account row is bound as a field only and gets no click listener.
    target.wechatBind = Utils.findRequiredViewAsType(source, R.id.shop_account_layout, "field 'wechatBind'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_wx_unbind, "field 'wxUnbind' and method 'onClick'");
    target.wxUnbind = Utils.castView(view, R.id.shop_wx_unbind, "field 'wxUnbind'", RelativeLayout.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWXNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWXNum'", TextView.class);
    // From here on, views get a listener but no activity field; only the kept reference lets
    // unbind detach them.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_keeper_mobile_layout, "method 'onClick'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_call_layout, "method 'onClick'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_set_layout, "method 'onClick'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_login, "method 'onClick'");
    view2131296396 = view;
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
    PhoneShopInfoActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.headerTitle = null;
    target.ivIcon = null;
    target.tvTitleShopName = null;
    target.tvShopAddr = null;
    target.tvPhoneNum = null;
    target.tvLoginNum = null;
    target.tvCallNum = null;
    target.tvCache = null;
    target.rlCatch = null;
    target.tvVersions = null;
    target.rlVersions = null;
    target.tvDebug = null;
    target.rlLogoff = null;
    target.rlYinsi = null;
    target.wechatBind = null;
    target.wxUnbind = null;
    target.tvWXNum = null;

    // Removing each listener drops the view's reference to the activity, since every listener
    // forwards to target.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
