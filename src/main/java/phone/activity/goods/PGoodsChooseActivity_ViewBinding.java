/*
 * Connects the choose-goods screen to its layout: the binding constructor looks up each required
 * view by id, stores it in the matching field of the activity, and gives four of them (close,
 * decrease count, increase count and confirm) debounced click listeners that all call the
 * activity's onClick. Those four views are also kept in this object's own fields so that unbind
 * can detach their listeners later. unbind clears every activity field and listener once; a second
 * call fails.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PGoodsChooseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which unbind uses to detect a repeated
   * call.
   */
  private PGoodsChooseActivity target;

  /**
   * This field and the three below keep the clickable views, so unbind can remove their listeners
   * without looking them up again.
   */
  private View view2131296754;

  private View view2131296382;

  private View view2131296375;

  private View view2131296402;

  @UiThread
  public PGoodsChooseActivity_ViewBinding(PGoodsChooseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PGoodsChooseActivity_ViewBinding(final PGoodsChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type, so the layout must contain every id bound here.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.llPlatformPrice = Utils.findRequiredViewAsType(source, R.id.ll_platform_price, "field 'llPlatformPrice'", LinearLayout.class);
    target.tvPlatformPrice = Utils.findRequiredViewAsType(source, R.id.tv_platform_price, "field 'tvPlatformPrice'", TextView.class);
    target.llGoodsRetailPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_retail_price, "field 'llGoodsRetailPrice'", LinearLayout.class);
    target.tvGoodsRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_retail_price, "field 'tvGoodsRetailPrice'", TextView.class);
    target.llGoodsCode = Utils.findRequiredViewAsType(source, R.id.ll_goods_code, "field 'llGoodsCode'", LinearLayout.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
    // Fetched as a plain View first because the same view both fills the field and receives a
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296754 = view;
    // The debouncing listener drops a tap that arrives before the previous tap's handling has been
    // released, so quick repeat taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity tells the four buttons apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    target.llGoodsSpec = Utils.findRequiredViewAsType(source, R.id.ll_goods_spec, "field 'llGoodsSpec'", LinearLayout.class);
    // The decrease and increase buttons around etGoodsCount are wired the same way as the close
    // button and share the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_delete_count, "field 'btnDeleteCount' and method 'onClick'");
    target.btnDeleteCount = Utils.castView(view, R.id.btn_delete_count, "field 'btnDeleteCount'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'etGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_count, "field 'btnAddCount' and method 'onClick'");
    target.btnAddCount = Utils.castView(view, R.id.btn_add_count, "field 'btnAddCount'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvLimitPurchase = Utils.findRequiredViewAsType(source, R.id.tv_limit_purchase, "field 'tvLimitPurchase'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPurchaseTimes = Utils.findRequiredViewAsType(source, R.id.tv_purchase_times, "field 'tvPurchaseTimes'", TextView.class);
    target.llStepped = Utils.findRequiredViewAsType(source, R.id.ll_stepped, "field 'llStepped'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'pointsTv'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.tvQuotaRule = Utils.findRequiredViewAsType(source, R.id.tv_quota_rule, "field 'tvQuotaRule'", TextView.class);
    target.llQuotaRule = Utils.findRequiredViewAsType(source, R.id.ll_quota_rule, "field 'llQuotaRule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PGoodsChooseActivity target = this.target;
    // A second unbind throws instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is not
    // kept alive through them.
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.llPlatformPrice = null;
    target.tvPlatformPrice = null;
    target.llGoodsRetailPrice = null;
    target.tvGoodsRetailPrice = null;
    target.llGoodsCode = null;
    target.tvGoodsCode = null;
    target.ivClose = null;
    target.llGoodsSpec = null;
    target.btnDeleteCount = null;
    target.etGoodsCount = null;
    target.btnAddCount = null;
    target.tvBatch = null;
    target.tvLimitPurchase = null;
    target.tvStock = null;
    target.tvPurchaseTimes = null;
    target.llStepped = null;
    target.btnSure = null;
    target.pointsTv = null;
    target.llPoints = null;
    target.tvQuotaRule = null;
    target.llQuotaRule = null;

    // The anonymous listeners capture the activity, so each is removed before its view reference
    // is dropped; otherwise the views would still point back to the activity.
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
