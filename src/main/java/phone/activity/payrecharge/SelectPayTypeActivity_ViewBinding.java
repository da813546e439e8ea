/*
 * Binds the title and pay list into SelectPayTypeActivity and gives the return and confirm views
 * click handlers that both call its single OnClick, which must tell them apart by the view it
 * receives. The two clicked views are kept so unbind can detach their listeners, and unbind nulls
 * the target first, so a second call throws.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

/**
 * Binds the title and the pay type list, and sends clicks on return_ll and confirm_tv to OnClick.
 */
public class SelectPayTypeActivity_ViewBinding implements Unbinder {
  private SelectPayTypeActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View returnLlView;

  private View confirmTvView;

  @UiThread
  public SelectPayTypeActivity_ViewBinding(SelectPayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPayLv = Utils.findRequiredViewAsType(source, R.id.pay_lv, "field 'mPayLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnLlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'OnClick'");
    confirmTvView = view;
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
    SelectPayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPayLv = null;

    // Clearing the listeners stops these views calling into the activity after unbinding.
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
