/*
 * Binds the confirm icon and the ll_father layout of a PhoneConfirmJumpActivity and sends
 * debounced clicks on the icon to its no-argument onClick. The icon view is also kept in a private
 * field so unbind can drop its listener. unbind nulls both activity fields and throws
 * IllegalStateException if it is called a second time.
 */
package phone.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class PhoneConfirmJumpActivity_ViewBinding implements Unbinder {
  private PhoneConfirmJumpActivity target;

  private View view2131296755;

  @UiThread
  public PhoneConfirmJumpActivity_ViewBinding(PhoneConfirmJumpActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConfirmJumpActivity_ViewBinding(final PhoneConfirmJumpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_confirm_icon, "field 'ivConfirmIcon' and method 'onClick'");
    target.ivConfirmIcon = Utils.castView(view, R.id.iv_confirm_icon, "field 'ivConfirmIcon'", ImageView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llFather = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'llFather'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConfirmJumpActivity target = this.target;
    // Once target has been cleared, a repeated unbind fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConfirmIcon = null;
    target.llFather = null;

    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
