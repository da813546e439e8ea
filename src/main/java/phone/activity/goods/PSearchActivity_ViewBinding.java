/*
 * Binds view fields of PSearchActivity to views found under a root view, and routes clicks on
 * thirteen of those views to the activity's single onClick(View) method. The constructor fills 34
 * activity fields and installs one debouncing listener per clickable view, keeping each clickable
 * view in a field of its own. unbind later nulls the same 34 fields and detaches those listeners.
 * Both run on the UI thread, in that order and at most once per binding, after the activity's
 * layout is set so that every looked-up id exists.
 */
package phone.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

import library.refresh.CanRefreshLayout;
import library.view.voice.VoiceLine;

/**
 * Implements Unbinder so the owner can keep one handle and release every bound view and listener
 * through unbind().
 */
public class PSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, where a null
   * value marks the bindings as already released.
   */
  private PSearchActivity target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor, only so unbind
   * can remove its click listener afterwards.
   */
  private View view2131297284;

  private View view2131297288;

  private View view2131296759;

  private View view2131297210;

  private View view2131297312;

  private View view2131297182;

  private View view2131297027;

  private View view2131297136;

  private View view2131297259;

  private View view2131297497;

  private View view2131297456;

  private View view2131297347;

  private View view2131296368;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content.
   * setContentView must already have run, or the required lookups fail.
   */
  @UiThread
  public PSearchActivity_ViewBinding(PSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each field, the view is found by id under source and cast to the field's declared type.
   * The quoted text only labels the field or method in the exception thrown when the id is missing
   * or the view has another type, so one absent view aborts the whole binding.
   */
  @UiThread
  public PSearchActivity_ViewBinding(final PSearchActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings use findRequiredViewAsType, which does the lookup and the type-checked
    // cast in one call.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.search_content_et, "field 'searchContentEt' and method 'onClick'");
    target.searchContentEt = Utils.castView(view, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    view2131297284 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, across all such listeners. A surviving click is forwarded to
    // target.onClick with the clicked view, which the activity tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopCarNumTv = Utils.findRequiredViewAsType(source, R.id.shop_car_num_tv, "field 'shopCarNumTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.newProductTv = Utils.findRequiredViewAsType(source, R.id.new_product_tv, "field 'newProductTv'", TextView.class);
    target.priceRankingIv = Utils.findRequiredViewAsType(source, R.id.price_ranking_iv, "field 'priceRankingIv'", ImageView.class);
    target.priceRankingTv = Utils.findRequiredViewAsType(source, R.id.price_ranking_tv, "field 'priceRankingTv'", TextView.class);
    target.saleVolumeTv = Utils.findRequiredViewAsType(source, R.id.sale_volume_tv, "field 'saleVolumeTv'", TextView.class);
    target.transStyleIv = Utils.findRequiredViewAsType(source, R.id.trans_style_iv, "field 'transStyleIv'", ImageView.class);
    target.sortElementLl = Utils.findRequiredViewAsType(source, R.id.sort_element_ll, "field 'sortElementLl'", LinearLayout.class);
    target.recyclerLl = Utils.findRequiredViewAsType(source, R.id.recycler_ll, "field 'recyclerLl'", LinearLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    // The search_ll layout becomes the mSearchBtn field and is also clickable. The field name
    // differs from the id, so match them by the id argument when editing.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_ll, "field 'mSearchBtn'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'llListView'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'llHistoryTitle'", LinearLayout.class);
    target.llClearLayout = Utils.findRequiredViewAsType(source, R.id.clear_layout, "field 'llClearLayout'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'mVoiceLayout'", LinearLayout.class);
    target.mVoiceErrorTv = Utils.findRequiredViewAsType(source, R.id.voice_error_tv, "field 'mVoiceErrorTv'", TextView.class);
    target.mSayExampleLayout = Utils.findRequiredViewAsType(source, R.id.say_example_layout, "field 'mSayExampleLayout'", LinearLayout.class);
    target.mVoiceTipWordsTv = Utils.findRequiredViewAsType(source, R.id.voice_tip_words_tv, "field 'mVoiceTipWordsTv'", TextView.class);
    target.mVoiceSearchingLayout = Utils.findRequiredViewAsType(source, R.id.voice_searching_layout, "field 'mVoiceSearchingLayout'", LinearLayout.class);
    target.mVoiceLine = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'mVoiceLine'", VoiceLine.class);
    target.mVoiceBtn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'mVoiceBtn'", LinearLayout.class);
    target.mVoiceTooShortLayout = Utils.findRequiredViewAsType(source, R.id.voice_too_short_layout, "field 'mVoiceTooShortLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_searchtext, "field 'ivDeleteText' and method 'onClick'");
    target.ivDeleteText = Utils.castView(view, R.id.iv_delete_searchtext, "field 'ivDeleteText'", ImageView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views only receive clicks and have no field on the activity. They are kept
    // solely in this class's own fields so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "method 'onClick'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'onClick'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_product_ll, "method 'onClick'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_ranking_ll, "method 'onClick'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_volume_ll, "method 'onClick'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_style_ll, "method 'onClick'");
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_record, "method 'onClick'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_ll, "method 'onClick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_ll, "method 'onClick'");
    view2131296368 = view;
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
    PSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Activity code that
    // touches these fields after unbinding sees null.
    target.mRootLayout = null;
    target.searchContentEt = null;
    target.shopCarNumTv = null;
    target.recommendTv = null;
    target.newProductTv = null;
    target.priceRankingIv = null;
    target.priceRankingTv = null;
    target.saleVolumeTv = null;
    target.transStyleIv = null;
    target.sortElementLl = null;
    target.recyclerLl = null;
    target.canContentView = null;
    target.refresh = null;
    target.emptyLl = null;
    target.mSearchBtn = null;
    target.lvSearch = null;
    target.llListView = null;
    target.llHistory = null;
    target.llHistoryTitle = null;
    target.llClearLayout = null;
    target.llSearch = null;
    target.mContentLayout = null;
    target.mVoiceLayout = null;
    target.mVoiceErrorTv = null;
    target.mSayExampleLayout = null;
    target.mVoiceTipWordsTv = null;
    target.mVoiceSearchingLayout = null;
    target.mVoiceLine = null;
    target.mVoiceBtn = null;
    target.mVoiceTooShortLayout = null;
    target.titleLayout = null;
    target.sortTv = null;
    target.brandTv = null;
    target.ivDeleteText = null;

    // Each anonymous listener captured target, so removing the listeners breaks the path from the
    // views back to the activity. Each stored field is then nulled as well.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
