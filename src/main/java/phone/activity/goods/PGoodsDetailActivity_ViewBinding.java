/*
 * Looks up the views of the goods detail activity's layout and stores them in the activity's
 * fields, failing at once if any required view is missing or has the wrong type. It also attaches
 * a debouncing click listener to fourteen views, and every one of them forwards to the single
 * target.onClick. The constructor must run on the UI thread after the activity's content view is
 * set. unbind then runs once to clear the activity's view fields and detach each listener, and a
 * second call throws.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.custom.MyScrollView;
import library.refresh.CanRefreshLayout;
import library.view.PhoneTimeTextView;
import library.view.flowlayout.FlowTagLayout;

/**
 * Holds the activity being bound plus one field per clickable view, so that unbind can find those
 * views again after the activity's own fields are cleared.
 */
public class PGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private PGoodsDetailActivity target;

  /**
   * Each view-typed field below keeps one clicked view purely so unbind can remove its listener.
   * Seven of these views (header_left_icon, ll_shop_car, ll_suppliers, ll_evaluate,
   * ll_goods_guige, ll_goods_info, header_home_icon) have no field on the activity, so these are
   * their only references here.
   */
  private View view2131297208;

  private View view2131297207;

  private View view2131296650;

  private View view2131296871;

  private View view2131296892;

  private View view2131296891;

  private View view2131296879;

  private View view2131296705;

  private View view2131296951;

  private View view2131296961;

  private View view2131296900;

  private View view2131296906;

  private View view2131296907;

  private View view2131296703;

  /**
   * Binds against the window's decor view, so setContentView must already have been called;
   * otherwise the first required lookup fails.
   */
  @UiThread
  public PGoodsDetailActivity_ViewBinding(PGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; target fields are assigned in this order, and the
   * first missing id aborts the constructor, leaving earlier fields set and later ones untouched.
   */
  @UiThread
  public PGoodsDetailActivity_ViewBinding(final PGoodsDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a click listener, or just
    // a listener.
    View view;
    // The quoted description is only used in the exception message when the id is absent under
    // source, naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.return_icon, "field 'returnIcon' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field description if
    // the layout declares another type.
    target.returnIcon = Utils.castView(view, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    view2131297208 = view;
    // DebouncingOnClickListener ignores further clicks from any view it wraps until its re-enable
    // has been posted back to the main thread, so a fast double tap reaches onClick once. The
    // anonymous class captures the final target, so the view holds the activity until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same method; the activity must branch on p0's id to tell
        // the fourteen views apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_home_icon, "field 'returnHomeIcon' and method 'onClick'");
    target.returnHomeIcon = Utils.castView(view, R.id.return_home_icon, "field 'returnHomeIcon'", ImageView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check of the two-step pattern above,
    // for views that need a field but no listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", LinearLayout.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.thumbnail_iv, "field 'thumbnailIv'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    // The field name does not follow the id here (can_content_view becomes mScrollView), so search
    // by id when matching against the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mScrollView'", MyScrollView.class);
    target.idGuideViewpager = Utils.findRequiredViewAsType(source, R.id.id_guide_viewpager, "field 'idGuideViewpager'", ViewPager.class);
    target.idGuide = Utils.findRequiredViewAsType(source, R.id.id_guide, "field 'idGuide'", RelativeLayout.class);
    target.llFlashSale = Utils.findRequiredViewAsType(source, R.id.ll_flash_sale, "field 'llFlashSale'", LinearLayout.class);
    target.tvPanicBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_buying_price, "field 'tvPanicBuyingPrice'", TextView.class);
    target.tvQuotaDiscount = Utils.findRequiredViewAsType(source, R.id.tv_quota_discount, "field 'tvQuotaDiscount'", TextView.class);
    target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tvMsgTip'", TextView.class);
    target.timeBeginView = Utils.findRequiredViewAsType(source, R.id.time_begin_view, "field 'timeBeginView'", PhoneTimeTextView.class);
    target.tvSellOutTip = Utils.findRequiredViewAsType(source, R.id.tv_sell_out_tip, "field 'tvSellOutTip'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.tvActionPrice = Utils.findRequiredViewAsType(source, R.id.tv_action_price, "field 'tvActionPrice'", TextView.class);
    target.tvActionDiscount = Utils.findRequiredViewAsType(source, R.id.tv_action_discount, "field 'tvActionDiscount'", TextView.class);
    target.tvPlatformPrice = Utils.findRequiredViewAsType(source, R.id.tv_platform_price, "field 'tvPlatformPrice'", TextView.class);
    // llAmp, tvAmp and tvAsv are bound to the ll_action_market_price, tv_action_market_price and
    // tv_action_sale_volume ids; the short field names are what the activity uses.
    target.llAmp = Utils.findRequiredViewAsType(source, R.id.ll_action_market_price, "field 'llAmp'", LinearLayout.class);
    target.tvAmp = Utils.findRequiredViewAsType(source, R.id.tv_action_market_price, "field 'tvAmp'", TextView.class);
    target.tvAsv = Utils.findRequiredViewAsType(source, R.id.tv_action_sale_volume, "field 'tvAsv'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", PhoneTimeTextView.class);
    target.noReturnLl = Utils.findRequiredViewAsType(source, R.id.no_return_ll, "field 'noReturnLl'", LinearLayout.class);
    target.tvNoReturn = Utils.findRequiredViewAsType(source, R.id.tv_no_return, "field 'tvNoReturn'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvLsj = Utils.findRequiredViewAsType(source, R.id.tv_lsj, "field 'tvLsj'", TextView.class);
    target.llLsj = Utils.findRequiredViewAsType(source, R.id.ll_lsj, "field 'llLsj'", LinearLayout.class);
    target.llRetailPrice = Utils.findRequiredViewAsType(source, R.id.ll_retail_price, "field 'llRetailPrice'", LinearLayout.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.llDateManufacture = Utils.findRequiredViewAsType(source, R.id.ll_date_manufacture, "field 'llDateManufacture'", LinearLayout.class);
    target.tvDateManufacture = Utils.findRequiredViewAsType(source, R.id.tv_date_manufacture, "field 'tvDateManufacture'", TextView.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llCarton = Utils.findRequiredViewAsType(source, R.id.ll_carton, "field 'llCarton'", LinearLayout.class);
    target.tvCarton = Utils.findRequiredViewAsType(source, R.id.tv_carton, "field 'tvCarton'", TextView.class);
    target.llPackageType = Utils.findRequiredViewAsType(source, R.id.ll_package_type, "field 'llPackageType'", LinearLayout.class);
    target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'tvPackageType'", TextView.class);
    target.llTermValidity = Utils.findRequiredViewAsType(source, R.id.ll_term_validity, "field 'llTermValidity'", LinearLayout.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.llPromotional = Utils.findRequiredViewAsType(source, R.id.ll_promotional, "field 'llPromotional'", LinearLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.llPresent = Utils.findRequiredViewAsType(source, R.id.ll_present, "field 'llPresent'", LinearLayout.class);
    target.tvPresentDesc = Utils.findRequiredViewAsType(source, R.id.tv_present_desc, "field 'tvPresentDesc'", TextView.class);
    // Bound to id iv_arrows while the field is singular ivArrow.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrow'", ImageView.class);
    // The coupon layout is typed as RelativeLayout; changing the layout element's type requires
    // changing this class argument too, or castView fails at bind time.
    view = Utils.findRequiredView(source, R.id.get_coupon_layout, "field 'rlGetCoupon' and method 'onClick'");
    target.rlGetCoupon = Utils.castView(view, R.id.get_coupon_layout, "field 'rlGetCoupon'", RelativeLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tagLay = Utils.findRequiredViewAsType(source, R.id.tagLay, "field 'tagLay'", FlowTagLayout.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.goodsPingjia = Utils.findRequiredViewAsType(source, R.id.goods_pingjia, "field 'goodsPingjia'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShoppingCartNum'", TextView.class);
    // The add-to-cart, contact-service, collect and buhuo rows below are each both stored on the
    // activity and routed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_add_shopping_cart, "field 'llAddShoppingCart' and method 'onClick'");
    target.llAddShoppingCart = Utils.castView(view, R.id.ll_add_shopping_cart, "field 'llAddShoppingCart'", LinearLayout.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_service, "field 'llContactService' and method 'onClick'");
    target.llContactService = Utils.castView(view, R.id.ll_contact_service, "field 'llContactService'", LinearLayout.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buhuo, "field 'llBuhuo' and method 'onClick'");
    target.llBuhuo = Utils.castView(view, R.id.ll_buhuo, "field 'llBuhuo'", LinearLayout.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These icon and text views sit inside the collect and buhuo rows bound above; they receive no
    // listener of their own, so taps on them reach onClick only through the row's listener.
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.buhuoIv = Utils.findRequiredViewAsType(source, R.id.buhuo_iv, "field 'buhuoIv'", ImageView.class);
    target.buhuoTv = Utils.findRequiredViewAsType(source, R.id.buhuo_tv, "field 'buhuoTv'", TextView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'pointsTv'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // From here on the views only route clicks; the description string names no field because the
    // activity has none for them.
    view = Utils.findRequiredView(source, R.id.header_left_icon, "method 'onClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shopping-cart row is clickable, while its count badge tvShoppingCartNum was bound
    // earlier as a plain field.
    view = Utils.findRequiredView(source, R.id.ll_shop_car, "method 'onClick'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suppliers, "method 'onClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_guige, "method 'onClick'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_info, "method 'onClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_home_icon is distinct from return_home_icon bound first; both forward to the same
    // onClick and must be told apart by id there.
    view = Utils.findRequiredView(source, R.id.header_home_icon, "method 'onClick'");
    view2131296703 = view;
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
    // Reads target into a local first so the field can be nulled before the clearing work, making
    // any later call fail the check below.
    PGoodsDetailActivity target = this.target;
    // Guards against a second unbind; without it the listener-removal lines below would throw a
    // NullPointerException on the already-nulled view fields instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order; activity code that touches
    // these after unbind will see null, so view access must stop before this runs.
    target.returnIcon = null;
    target.returnHomeIcon = null;
    target.headerTitle = null;
    target.thumbnailIv = null;
    target.refresh = null;
    target.mScrollView = null;
    target.idGuideViewpager = null;
    target.idGuide = null;
    target.llFlashSale = null;
    target.tvPanicBuyingPrice = null;
    target.tvQuotaDiscount = null;
    target.tvMsgTip = null;
    target.timeBeginView = null;
    target.tvSellOutTip = null;
    target.tvGoodsName = null;
    target.tvSubtitle = null;
    target.tvSellOut = null;
    target.llNormal = null;
    target.tvSellPrice = null;
    target.tvMarketPrice = null;
    target.tvSaleVolume = null;
    target.llAction = null;
    target.tvActionPrice = null;
    target.tvActionDiscount = null;
    target.tvPlatformPrice = null;
    target.llAmp = null;
    target.tvAmp = null;
    target.tvAsv = null;
    target.timeTextView = null;
    target.noReturnLl = null;
    target.tvNoReturn = null;
    target.tvUnit = null;
    target.tvStock = null;
    target.tvLsj = null;
    target.llLsj = null;
    target.llRetailPrice = null;
    target.tvRetailPrice = null;
    target.llDateManufacture = null;
    target.tvDateManufacture = null;
    target.llSupplier = null;
    target.tvSupplier = null;
    target.llCarton = null;
    target.tvCarton = null;
    target.llPackageType = null;
    target.tvPackageType = null;
    target.llTermValidity = null;
    target.tvTermValidity = null;
    target.llPromotional = null;
    target.llPromotion = null;
    target.llPresent = null;
    target.tvPresentDesc = null;
    target.ivArrow = null;
    // rlGetCoupon is nulled here, but its click listener is removed separately below through the
    // stored coupon view field.
    target.rlGetCoupon = null;
    target.llTag = null;
    target.tagLay = null;
    target.llSpec = null;
    target.webView = null;
    target.goodsPingjia = null;
    target.tvEvaluate = null;
    target.tvShoppingCartNum = null;
    target.llAddShoppingCart = null;
    target.llContactService = null;
    target.llCollect = null;
    target.llBuhuo = null;
    target.collectIv = null;
    target.collectTv = null;
    target.buhuoIv = null;
    target.buhuoTv = null;
    target.llSub = null;
    target.pointsTv = null;
    target.llPoints = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener,
    // which captured target; nulling the field alone would leave that chain in place.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    // The remaining seven views were never stored on the activity, so these lines are the only
    // place their listeners get detached.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    // After this last pair every stored reference is null, and the object cannot be rebound;
    // binding again requires a new instance.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
