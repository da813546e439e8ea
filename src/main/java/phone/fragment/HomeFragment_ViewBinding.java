/*
 * Binds HomeFragment's search hint, float button and search icon from a source view, and routes
 * float-button taps to onViewClicked through a debouncing listener. unbind undoes this once: it
 * clears the fragment's fields and the listener, and a second call throws IllegalStateException.
 */
package phone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View floatButtonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.searchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", TextView.class);
    // The button is kept in this field so unbind can remove its listener after the fragment's own
    // field has been cleared.
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.souIv = Utils.findRequiredViewAsType(source, R.id.sou_iv, "field 'souIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    // Nulling target before the cleanup makes any repeat call fail at the check above.
    this.target = null;

    target.searchHint = null;
    target.floatButton = null;
    target.souIv = null;

    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
  }
}
