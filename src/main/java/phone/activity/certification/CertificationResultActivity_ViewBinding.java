/*
 * Wires the views of a certification result screen into the fields of a
 * CertificationResultActivity and routes clicks on seven views to its OnClick method, under the
 * butterknife Unbinder contract. The constructor looks up each view by resource id and stores it
 * on the activity. For each clickable view it also keeps the view in a private field so that
 * unbind can later detach the listener. unbind runs once after construction: it nulls the
 * activity's fields and clears every listener that was set.
 */
package phone.activity.certification;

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

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared.
 */
public class CertificationResultActivity_ViewBinding implements Unbinder {
  private CertificationResultActivity target;

  /**
   * Each of these View fields keeps one view that was given a click listener, so unbind can remove
   * the listener without looking the view up again.
   */
  private View view2131296611;

  private View view2131296344;

  private View view2131297169;

  private View view2131297076;

  private View view2131296844;

  private View view2131296572;

  private View view2131297210;

  @UiThread
  public CertificationResultActivity_ViewBinding(CertificationResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationResultActivity_ViewBinding(final CertificationResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not a TextView, so a layout change fails here at bind time rather
    // than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCertifyStatusTv = Utils.findRequiredViewAsType(source, R.id.certify_status_tv, "field 'mCertifyStatusTv'", TextView.class);
    target.mShopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'mShopNameEt'", TextView.class);
    target.mShopOwnerNameEt = Utils.findRequiredViewAsType(source, R.id.shop_owner_name_et, "field 'mShopOwnerNameEt'", TextView.class);
    // The view is looked up untyped first so the same instance can be cast into the field and also
    // given a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.face_pic_iv, "field 'mFacePicIv' and method 'OnClick'");
    target.mFacePicIv = Utils.castView(view, R.id.face_pic_iv, "field 'mFacePicIv'", ImageView.class);
    view2131296611 = view;
    // The debouncing listener drops rapid repeated clicks and passes along the tapped view, so
    // OnClick can tell the six images and the return row apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_pic_iv, "field 'mBackPicIv' and method 'OnClick'");
    target.mBackPicIv = Utils.castView(view, R.id.back_pic_iv, "field 'mBackPicIv'", ImageView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_pic_iv, "field 'mRealPicIv' and method 'OnClick'");
    target.mRealPicIv = Utils.castView(view, R.id.real_pic_iv, "field 'mRealPicIv'", ImageView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_pic_iv, "field 'mOwnerPicIv' and method 'OnClick'");
    target.mOwnerPicIv = Utils.castView(view, R.id.owner_pic_iv, "field 'mOwnerPicIv'", ImageView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The license layout only gets a field and no listener, so unbind has nothing to detach for
    // it.
    target.mLicenseLayout = Utils.findRequiredViewAsType(source, R.id.license_layout, "field 'mLicenseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.license_pic_iv, "field 'mLicensePicIv' and method 'OnClick'");
    target.mLicensePicIv = Utils.castView(view, R.id.license_pic_iv, "field 'mLicensePicIv'", ImageView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_pic_iv, "field 'mDoorPicIv' and method 'OnClick'");
    target.mDoorPicIv = Utils.castView(view, R.id.door_pic_iv, "field 'mDoorPicIv'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mStoreAreaTv = Utils.findRequiredViewAsType(source, R.id.store_area_tv, "field 'mStoreAreaTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mDetailAreaTv = Utils.findRequiredViewAsType(source, R.id.detail_area_tv, "field 'mDetailAreaTv'", TextView.class);
    target.mDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'mDetailAddressEt'", TextView.class);
    target.mShopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'mShopTypeTv'", TextView.class);
    // The return row only gets a listener and no activity field, so it is tracked here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationResultActivity target = this.target;
    // A second unbind call fails at once instead of writing into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so any later unbind call hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mCertifyStatusTv = null;
    target.mShopNameEt = null;
    target.mShopOwnerNameEt = null;
    target.mFacePicIv = null;
    target.mBackPicIv = null;
    target.mRealPicIv = null;
    target.mOwnerPicIv = null;
    target.mLicenseLayout = null;
    target.mLicensePicIv = null;
    target.mDoorPicIv = null;
    target.mStoreAreaTv = null;
    target.mLocationTv = null;
    target.mDetailAreaTv = null;
    target.mDetailAddressEt = null;
    target.mShopTypeTv = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which in turn
    // hold the activity.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
