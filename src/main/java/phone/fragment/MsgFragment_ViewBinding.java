/*
 * Binds MsgFragment's title, tip-dot and layout fields from a source view, and routes taps on six
 * category and return rows to the fragment's onViewClicked(View), each through its own debouncing
 * listener. The clicked view is passed through, so the fragment's switch on its id picks the
 * action. unbind clears every bound field, removes the six listeners and drops the views it kept,
 * and it can run only once per binding.
 */
package phone.fragment;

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

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * The six row views below are kept only so unbind can remove their click listeners.
   */
  private View llMmsxView;

  private View llMsgView;

  private View llNoticeView;

  private View llCaiwuView;

  private View llCuxiaoView;

  private View llReturnView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description, which ButterKnife uses in its error message
    // when the id is missing or the view has the wrong type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.ivTipCircle = Utils.findRequiredViewAsType(source, R.id.iv_tip_circle, "field 'ivTipCircle'", ImageView.class);
    target.ivTipNotice = Utils.findRequiredViewAsType(source, R.id.iv_tip_notice, "field 'ivTipNotice'", ImageView.class);
    target.ivTipFinance = Utils.findRequiredViewAsType(source, R.id.iv_tip_finance, "field 'ivTipFinance'", ImageView.class);
    target.ivTipCuxiao = Utils.findRequiredViewAsType(source, R.id.iv_tip_cuxiao, "field 'ivTipCuxiao'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title_layout, "field 'activityTitle'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivTipMmsx = Utils.findRequiredViewAsType(source, R.id.iv_tip_mmsx, "field 'ivTipMmsx'", ImageView.class);
    View view;
    // ll_mmsx is both a bound field and a click target, so it is looked up once, cast for the
    // field and given a listener; the other five rows get only listeners.
    view = Utils.findRequiredView(source, R.id.ll_mmsx, "field 'llMmsx' and method 'onViewClicked'");
    target.llMmsx = Utils.castView(view, R.id.ll_mmsx, "field 'llMmsx'", LinearLayout.class);
    llMmsxView = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id; all six rows share that
        // one handler.
        target.onViewClicked(p0);
      }
    });
    // ll_msg, ll_notice, ll_caiwu, ll_cuxiao and ll_return are wired the same way but not stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_caiwu, "method 'onViewClicked'");
    llCaiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cuxiao, "method 'onViewClicked'");
    llCuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'onViewClicked'");
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final MsgFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.ivTipCircle = null;
    target.ivTipNotice = null;
    target.ivTipFinance = null;
    target.ivTipCuxiao = null;
    target.activityTitle = null;
    target.titleLayout = null;
    target.ivTipMmsx = null;
    // llMmsx is cleared with the other fields; its listener is removed below through llMmsxView.
    target.llMmsx = null;

    // Listeners are removed through the retained views, because five of the six rows have no field
    // on the fragment.
    llMmsxView.setOnClickListener(null);
    llMmsxView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    llCaiwuView.setOnClickListener(null);
    llCaiwuView = null;
    llCuxiaoView.setOnClickListener(null);
    llCuxiaoView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
  }
}
