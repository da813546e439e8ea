/*
 * Butter Knife binding for GetPayTypeActivity. It writes the title and the list view into the
 * activity and makes return_ll forward clicks to OnClick. unbind clears the fields and the
 * listener and throws if it is called a second time.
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

public class GetPayTypeActivity_ViewBinding implements Unbinder {
  private GetPayTypeActivity target;

  private View returnView;

  @UiThread
  public GetPayTypeActivity_ViewBinding(GetPayTypeActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPayTypeActivity_ViewBinding(final GetPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A missing pay_lv id or a non-ListView view makes this lookup throw, with the field name in
    // the message.
    target.mPayLv = Utils.findRequiredViewAsType(source, R.id.pay_lv, "field 'mPayLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnView = view;
    // The debouncing listener drops a click that quickly follows another before it calls OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPayTypeActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPayLv = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
