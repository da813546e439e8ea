/*
 * Connects BuyMoreRepurchaseGoodsListActivity to its layout. The constructor looks up the title
 * and list views and stores them in the activity's fields, then routes taps on the return button
 * to the activity's onClick. unbind undoes all of this and may run only once.
 */
package phone.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class BuyMoreRepurchaseGoodsListActivity_ViewBinding implements Unbinder {
  private BuyMoreRepurchaseGoodsListActivity target;

  private View view2131297210;

  @UiThread
  public BuyMoreRepurchaseGoodsListActivity_ViewBinding(BuyMoreRepurchaseGoodsListActivity target) {
    // With no view given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMoreRepurchaseGoodsListActivity_ViewBinding(
      final BuyMoreRepurchaseGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGoodsListLv = Utils.findRequiredViewAsType(source, R.id.goods_list_lv, "field 'mGoodsListLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297210 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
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
    BuyMoreRepurchaseGoodsListActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsListLv = null;

    // The clicked view is kept in a field so its listener can be removed here.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
