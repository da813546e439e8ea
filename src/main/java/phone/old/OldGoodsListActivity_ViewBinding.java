/*
 * Connects OldGoodsListActivity's annotated fields and click handler to its layout: the
 * constructor looks up the title and list views by id and routes clicks on return_ll to
 * target.onClick through a debouncing listener. unbind reverses this and can run only once.
 */
package phone.old;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class OldGoodsListActivity_ViewBinding implements Unbinder {
  private OldGoodsListActivity target;

  private View view2131297274;

  public OldGoodsListActivity_ViewBinding(OldGoodsListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OldGoodsListActivity_ViewBinding(final OldGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGoodsListLv = Utils.findRequiredViewAsType(source, R.id.goods_list_lv, "field 'mGoodsListLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'onClick'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldGoodsListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsListLv = null;

    // The return view is kept in this field so its listener can be removed here.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
