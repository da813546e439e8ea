/*
 * Connects SetShopCallActivity's annotated fields to the views in its layout and routes both the
 * commit and return clicks to its OnClick method. Lookups go through Utils so a missing or wrongly
 * typed view fails at bind time with the field name in the message. unbind() later reverses
 * everything, once only.
 */
package phone.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class SetShopCallActivity_ViewBinding implements Unbinder {
  private SetShopCallActivity target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewCommit;
  private View viewReturn;

  @UiThread
  public SetShopCallActivity_ViewBinding(SetShopCallActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetShopCallActivity_ViewBinding(final SetShopCallActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mShopCallEt = Utils.findRequiredViewAsType(source, R.id.shop_call_et, "field 'mShopCallEt'", EditText.class);
    View view;
    // The commit button needs two steps, a raw lookup then a cast, because the same view serves
    // both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mCommitBtn' and method 'OnClick'");
    target.mCommitBtn = Utils.castView(view, R.id.btn_commit, "field 'mCommitBtn'", Button.class);
    viewCommit = view;
    // The debouncing listener drops rapid repeat taps, so commit() is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    viewReturn = view;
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
    SetShopCallActivity target = this.target;
    // A second unbind() fails loudly instead of silently nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mShopCallEt = null;
    target.mCommitBtn = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
