/*
 * Finds the progress bar and the pay WebView in the activity's view tree and stores them in its
 * fields; unbind clears them once and throws if it is called again.
 */
package phone.activity.payrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

/**
 * Binds the progress bar and the pay page's WebView into HXWebPayActivity's fields.
 */
public class HXWebPayActivity_ViewBinding implements Unbinder {
  private HXWebPayActivity target;

  @UiThread
  public HXWebPayActivity_ViewBinding(HXWebPayActivity target) {
    // Without a given root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HXWebPayActivity_ViewBinding(HXWebPayActivity target, View source) {
    this.target = target;

    // A missing id fails here, with the field named in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_pay_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HXWebPayActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.webView = null;
  }
}
