/*
 * Fills MyCouponActivity's view fields from the layout and sends its tappable containers to the
 * activity's OnClick, then undoes both in unbind. The two-argument constructor looks up each
 * required view under the given root and assigns the activity's fields. It also keeps its own
 * references to the five clickable containers so that unbind can detach their listeners later.
 * Every click passes through a debouncing listener to the single OnClick method, which switches on
 * the view id.
 */
package phone.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View otherLlView;
  private View returnLlView;
  private View notUsedLlView;
  private View alreadyUsedLlView;
  private View outOfDateLlView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // With no root given, views are searched from the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view is of another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mGetIv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'mGetIv'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", ImageView.class);
    View view;
    // other_ll is both the mGetBtn field and a click target, so it is looked up once, cast to
    // LinearLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'mGetBtn' and method 'OnClick'");
    target.mGetBtn = Utils.castView(view, R.id.other_ll, "field 'mGetBtn'", LinearLayout.class);
    otherLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mNotUsedTv = Utils.findRequiredViewAsType(source, R.id.not_used_tv, "field 'mNotUsedTv'", TextView.class);
    target.mAlreadyUsedTv = Utils.findRequiredViewAsType(source, R.id.already_used_tv, "field 'mAlreadyUsedTv'", TextView.class);
    target.mOutOfDateTv = Utils.findRequiredViewAsType(source, R.id.out_of_data_tv, "field 'mOutOfDateTv'", TextView.class);
    target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    // The next four containers have no field of their own; only their click handling is wired, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_used_ll, "method 'OnClick'");
    notUsedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_used_ll, "method 'OnClick'");
    alreadyUsedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_of_date_ll, "method 'OnClick'");
    outOfDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer points at its views once unbound.
    target.mTitleTv = null;
    target.mGetIv = null;
    target.mOtherBtn = null;
    target.mGetBtn = null;
    target.mNotUsedTv = null;
    target.mAlreadyUsedTv = null;
    target.mOutOfDateTv = null;
    target.mTabLineIv = null;

    // Removing the listeners drops the anonymous listeners that hold the activity through target.
    otherLlView.setOnClickListener(null);
    otherLlView = null;
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    notUsedLlView.setOnClickListener(null);
    notUsedLlView = null;
    alreadyUsedLlView.setOnClickListener(null);
    alreadyUsedLlView = null;
    outOfDateLlView.setOnClickListener(null);
    outOfDateLlView = null;
  }
}
