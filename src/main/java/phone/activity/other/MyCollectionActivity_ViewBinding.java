/*
 * Connects MyCollectionActivity to its layout: the constructor finds each annotated view in the
 * source view, stores it in the activity's field, and for the ten clickable ids attaches a
 * listener that forwards to the activity's OnClick. All lookups use the library's required-view
 * helpers, which throw at bind time when an id is missing or has the wrong type, naming the field
 * or method in the quoted description. unbind reverses the work once, clearing the activity's
 * fields and detaching every listener; a second call throws.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;

/**
 * Holds the bound activity plus every view that got a click listener, so unbind can detach them
 * later.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MyCollectionActivity target;

  /**
   * Kept apart from the activity's own fields so unbind can still reach these views after it nulls
   * those fields.
   */
  private View viewCategoryFloatLayout;

  private View viewCancelCollect;

  private View viewReturnLl;

  private View viewSearchBtn;

  private View viewShopCarLl;

  private View viewAll;

  private View viewReduceLayout;

  private View viewPromotionLayout;

  private View viewCategoryLayout;

  private View viewEdit;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the source, so the whole view tree of the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mShopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'mShopCarNumTv'", TextView.class);
    target.mReduceNumTv = Utils.findRequiredViewAsType(source, R.id.reduce_num, "field 'mReduceNumTv'", TextView.class);
    target.mPromotionNumTv = Utils.findRequiredViewAsType(source, R.id.promotion_num, "field 'mPromotionNumTv'", TextView.class);
    target.mAllTabIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv1, "field 'mAllTabIv'", ImageView.class);
    target.mReduceTabIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv2, "field 'mReduceTabIv'", ImageView.class);
    target.mPromotionTabIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv3, "field 'mPromotionTabIv'", ImageView.class);
    target.mClassifyTabIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv4, "field 'mClassifyTabIv'", ImageView.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mReduceTv = Utils.findRequiredViewAsType(source, R.id.reduce_tv, "field 'mReduceTv'", TextView.class);
    target.mPromotionTv = Utils.findRequiredViewAsType(source, R.id.promotion_tv, "field 'mPromotionTv'", TextView.class);
    target.mClassifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'mClassifyTv'", TextView.class);
    target.mCategoryArrowIv = Utils.findRequiredViewAsType(source, R.id.category_arrow_iv, "field 'mCategoryArrowIv'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mGoodsRv'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast to LinearLayout for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.category_float_layout, "field 'mCategoryLayout' and method 'OnClick'");
    target.mCategoryLayout = Utils.castView(view, R.id.category_float_layout, "field 'mCategoryLayout'", LinearLayout.class);
    viewCategoryFloatLayout = view;
    // The debouncing listener drops a repeat click that comes in while an earlier one is still
    // being handled, so a fast double tap does not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The category grid is only a field, so it gets no listener and is not kept for unbind.
    target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'mCategoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_collect, "field 'mCancelCollectBtn' and method 'OnClick'");
    target.mCancelCollectBtn = Utils.castView(view, R.id.cancel_collect, "field 'mCancelCollectBtn'", TextView.class);
    viewCancelCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Ids that only carry the click method are never cast or stored on the activity; only the
    // listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    viewReturnLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'OnClick'");
    viewShopCarLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'OnClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_layout, "method 'OnClick'");
    viewReduceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_layout, "method 'OnClick'");
    viewPromotionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_layout, "method 'OnClick'");
    viewCategoryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'OnClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears what the constructor set up; it may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // The local copy lets the field be nulled first, so a repeated call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the layout.
    target.mShopCarNumTv = null;
    target.mReduceNumTv = null;
    target.mPromotionNumTv = null;
    target.mAllTabIv = null;
    target.mReduceTabIv = null;
    target.mPromotionTabIv = null;
    target.mClassifyTabIv = null;
    target.mAllTv = null;
    target.mReduceTv = null;
    target.mPromotionTv = null;
    target.mClassifyTv = null;
    target.mCategoryArrowIv = null;
    target.mRefresh = null;
    target.mGoodsRv = null;
    target.mCategoryLayout = null;
    target.mCategoryRv = null;
    target.mCancelCollectBtn = null;

    // Removing each listener breaks the link from the views back to the activity held by the
    // anonymous listeners.
    viewCategoryFloatLayout.setOnClickListener(null);
    viewCategoryFloatLayout = null;
    viewCancelCollect.setOnClickListener(null);
    viewCancelCollect = null;
    viewReturnLl.setOnClickListener(null);
    viewReturnLl = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewShopCarLl.setOnClickListener(null);
    viewShopCarLl = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewReduceLayout.setOnClickListener(null);
    viewReduceLayout = null;
    viewPromotionLayout.setOnClickListener(null);
    viewPromotionLayout = null;
    viewCategoryLayout.setOnClickListener(null);
    viewCategoryLayout = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
