/*
 * Connects CertificationActivity's view fields and click handling to its layout through Butter
 * Knife. The constructor looks up each view by id and casts it into the activity's field. It also
 * attaches a debouncing listener to every clickable view, and each listener forwards to the
 * activity's single OnClick method. The clickable views are kept in this object's own fields so
 * unbind can later clear the activity's fields and detach each listener. Construction needs the
 * activity's content view to be in place, and unbind can be called only once.
 */
package phone.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmemex.cfseller.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CertificationActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. Four of them (return, shop
   * type, submit, picture notice) have no matching field on the activity and are reachable only
   * through these references.
   */
  private View doorPicRmView;
  private View realPicRmView;
  private View ownerPicRmView;
  private View licensePicRmView;
  private View facePicRmView;
  private View backPicRmView;
  private View detailAreaLayoutView;
  private View locationLayoutView;
  private View returnLlView;
  private View shopTypeLayoutView;
  private View submitBtnView;
  private View picNoticeTvView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'mShopTypeTv'", TextView.class);
    target.mShopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'mShopNameEt'", EditText.class);
    target.mShopOwnerNameEt = Utils.findRequiredViewAsType(source, R.id.shop_owner_name_et, "field 'mShopOwnerNameEt'", EditText.class);
    target.mDoorPicIv = Utils.findRequiredViewAsType(source, R.id.door_pic_iv, "field 'mDoorPicIv'", ImageView.class);
    // For views that are both fields and click targets, the view is found once as a plain View,
    // then cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.door_pic_rm_iv, "field 'mDoorPicRmIv' and method 'OnClick'");
    target.mDoorPicRmIv = Utils.castView(view, R.id.door_pic_rm_iv, "field 'mDoorPicRmIv'", ImageView.class);
    doorPicRmView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on so
    // OnClick can branch on its id. The anonymous class keeps a reference to target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRealPicIv = Utils.findRequiredViewAsType(source, R.id.real_pic_iv, "field 'mRealPicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_pic_rm_iv, "field 'mRealPicRmIv' and method 'OnClick'");
    target.mRealPicRmIv = Utils.castView(view, R.id.real_pic_rm_iv, "field 'mRealPicRmIv'", ImageView.class);
    realPicRmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mOwnerPicIv = Utils.findRequiredViewAsType(source, R.id.owner_pic_iv, "field 'mOwnerPicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.owner_pic_rm_iv, "field 'mOwnerPicRmIv' and method 'OnClick'");
    target.mOwnerPicRmIv = Utils.castView(view, R.id.owner_pic_rm_iv, "field 'mOwnerPicRmIv'", ImageView.class);
    ownerPicRmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLicensePicIv = Utils.findRequiredViewAsType(source, R.id.license_pic_iv, "field 'mLicensePicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.license_pic_rm_iv, "field 'mLicensePicRmIv' and method 'OnClick'");
    target.mLicensePicRmIv = Utils.castView(view, R.id.license_pic_rm_iv, "field 'mLicensePicRmIv'", ImageView.class);
    licensePicRmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mFacePicIv = Utils.findRequiredViewAsType(source, R.id.face_pic_iv, "field 'mFacePicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.face_pic_rm_iv, "field 'mFacePicRmIv' and method 'OnClick'");
    target.mFacePicRmIv = Utils.castView(view, R.id.face_pic_rm_iv, "field 'mFacePicRmIv'", ImageView.class);
    facePicRmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mBackPicIv = Utils.findRequiredViewAsType(source, R.id.back_pic_iv, "field 'mBackPicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_pic_rm_iv, "field 'mBackPicRmIv' and method 'OnClick'");
    target.mBackPicRmIv = Utils.castView(view, R.id.back_pic_rm_iv, "field 'mBackPicRmIv'", ImageView.class);
    backPicRmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The detail-area and location rows are bound as RelativeLayout, so the layout must declare
    // them with that type or the cast throws.
    view = Utils.findRequiredView(source, R.id.detail_area_layout, "field 'mDetailAreaLayout' and method 'OnClick'");
    target.mDetailAreaLayout = Utils.castView(view, R.id.detail_area_layout, "field 'mDetailAreaLayout'", RelativeLayout.class);
    detailAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mDetailAreaTv = Utils.findRequiredViewAsType(source, R.id.detail_area_tv, "field 'mDetailAreaTv'", TextView.class);
    target.mDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'mDetailAddressEt'", EditText.class);
    target.mStoreAreaEt = Utils.findRequiredViewAsType(source, R.id.store_area_et, "field 'mStoreAreaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'mLocationLayout' and method 'OnClick'");
    target.mLocationLayout = Utils.castView(view, R.id.location_layout, "field 'mLocationLayout'", RelativeLayout.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mLocationArrow = Utils.findRequiredViewAsType(source, R.id.area_arrow, "field 'mLocationArrow'", ImageView.class);
    // From here on, views are bound only for their clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.return_ll, "method 'OnClick'");
    returnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_type_layout, "method 'OnClick'");
    shopTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_notice_tv, "method 'OnClick'");
    picNoticeTvView = view;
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
    // Reads and clears target before anything else, so a repeated unbind fails at once with the
    // exception instead of dereferencing the already-nulled view fields below.
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means code that touches them after unbinding sees null
    // rather than a view from the discarded layout.
    target.mTitle = null;
    target.mShopTypeTv = null;
    target.mShopNameEt = null;
    target.mShopOwnerNameEt = null;
    target.mDoorPicIv = null;
    target.mDoorPicRmIv = null;
    target.mRealPicIv = null;
    target.mRealPicRmIv = null;
    target.mOwnerPicIv = null;
    target.mOwnerPicRmIv = null;
    target.mLicensePicIv = null;
    target.mLicensePicRmIv = null;
    target.mFacePicIv = null;
    target.mFacePicRmIv = null;
    target.mBackPicIv = null;
    target.mBackPicRmIv = null;
    target.mDetailAreaLayout = null;
    target.mDetailAreaTv = null;
    target.mDetailAddressEt = null;
    target.mStoreAreaEt = null;
    target.mLocationLayout = null;
    target.mLocationTv = null;
    target.mLocationArrow = null;

    // Removing each listener breaks the reference from the view to the anonymous listener and,
    // through it, to the activity; the field is then nulled so this object holds no views.
    doorPicRmView.setOnClickListener(null);
    doorPicRmView = null;
    realPicRmView.setOnClickListener(null);
    realPicRmView = null;
    ownerPicRmView.setOnClickListener(null);
    ownerPicRmView = null;
    licensePicRmView.setOnClickListener(null);
    licensePicRmView = null;
    facePicRmView.setOnClickListener(null);
    facePicRmView = null;
    backPicRmView.setOnClickListener(null);
    backPicRmView = null;
    detailAreaLayoutView.setOnClickListener(null);
    detailAreaLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    returnLlView.setOnClickListener(null);
    returnLlView = null;
    shopTypeLayoutView.setOnClickListener(null);
    shopTypeLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    picNoticeTvView.setOnClickListener(null);
    picNoticeTvView = null;
  }
}
