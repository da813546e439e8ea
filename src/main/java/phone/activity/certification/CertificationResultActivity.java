/*
 * Displays the seller's submitted certification data read-only, with a colored status line.
 * onCreate binds the views and posts one member-info request; a successful reply is stored in
 * mCertificationResult and drawn by initData. Tapping any of the six photos opens
 * ScanBigImageActivity on that one image using the stored result, so taps before a successful
 * reply do nothing. The license block and its three photos are shown or hidden depending on which
 * image URLs are present.
 */
package phone.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.ScanBigImageActivity;
import com.calmemex.cfseller.bean.CertificationResultBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.view.banner.BannerImgInfo;

public class CertificationResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.certify_status_tv)
    TextView mCertifyStatusTv;
    @BindView(R.id.door_pic_iv)
    ImageView mDoorPicIv;
    @BindView(R.id.real_pic_iv)
    ImageView mRealPicIv;
    @BindView(R.id.shop_type_tv)
    TextView mShopTypeTv;
    @BindView(R.id.shop_name_et)
    TextView mShopNameEt;
    @BindView(R.id.shop_owner_name_et)
    TextView mShopOwnerNameEt;
    @BindView(R.id.owner_pic_iv)
    ImageView mOwnerPicIv;
    @BindView(R.id.license_pic_iv)
    ImageView mLicensePicIv;
    @BindView(R.id.face_pic_iv)
    ImageView mFacePicIv;
    @BindView(R.id.back_pic_iv)
    ImageView mBackPicIv;
    @BindView(R.id.detail_area_tv)
    TextView mDetailAreaTv;
    @BindView(R.id.detail_address_et)
    TextView mDetailAddressEt;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    /**
     * Holds the license photo and both ID-card photos; initData hides it when all three URLs are
     * empty.
     */
    @BindView(R.id.license_layout)
    LinearLayout mLicenseLayout;
    @BindView(R.id.store_area_tv)
    TextView mStoreAreaTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_certification_result_layout);
        ButterKnife.bind(this);
        mTitle.setText(this.getString(R.string.certify_result));
        getData();
    }


    @OnClick({R.id.return_ll, R.id.face_pic_iv, R.id.owner_pic_iv, R.id.back_pic_iv, R.id.door_pic_iv, R.id.license_pic_iv, R.id.real_pic_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            // Each image view opens the same URL field that initData loaded into it; for example,
            // the face view uses id_front and the back view uses id_reverse.
            case R.id.face_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.id_front);
                }
                break;
            case R.id.back_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.id_reverse);
                }
                break;
            case R.id.owner_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.id_photo);
                }
                break;
            case R.id.license_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.license_photo);
                }
                break;
            case R.id.door_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.shop_head);
                }
                break;
            case R.id.real_pic_iv:
                if (mCertificationResult != null) {
                    scanBigImag(mCertificationResult.shop_photo);
                }
                break;
        }
    }

    /**
     * Wraps the one URL as the thumb of a single banner entry and starts the viewer at position 0,
     * so only that picture is in the list the viewer receives.
     */
    private void scanBigImag(String url) {
        ArrayList<BannerImgInfo> bannerImgInfos = new ArrayList<>();
        BannerImgInfo bannerImgInfo = new BannerImgInfo();
        bannerImgInfo.setThumb(url);
        bannerImgInfos.add(bannerImgInfo);
        Intent intent = new Intent(CertificationResultActivity.this, ScanBigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", bannerImgInfos);
        // putSerializable boxes 0 as an Integer, so the position travels as a Serializable extra
        // rather than an int extra.
        bundle.putSerializable("position", 0);
        bundle.putString("type", "obj");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void getData() {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.GET_MEMBER_INFO);
        // The reply's info is parsed as a single bean here, unlike the list expected by the status
        // request in CertificationFailedActivity.
        param.setResultType(new TypeToken<HttpResult<CertificationResultBean>>() {
        }.getType());
        http.post(param, this);
    }

    @Override
    public void onHttpFailed(int tag, HttpResult http) {
        super.onHttpFailed(tag, http);
    }

    private CertificationResultBean mCertificationResult;

    @Override
    public void onHttpOk(int tag, HttpResult http) {
        super.onHttpOk(tag, http);
        if ("0".equals(http.getErrcode())) {
            // Kept in a field because OnClick reads the image URLs from it later.
            mCertificationResult = (CertificationResultBean) http.getInfo();
            initData();
        }
    }

    private void initData() {
        // Status "1" means under review, "3" certified and "2" refused; any other value leaves the
        // status text and color as the layout sets them.
        if ("1".equals(mCertificationResult.shop_status)) {
            mCertifyStatusTv.setText(getString(R.string.under_review));
            mCertifyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.c_4aaaf4));
        } else if ("3".equals(mCertificationResult.shop_status)) {
            mCertifyStatusTv.setText(getString(R.string.certified));
            mCertifyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.c_8dcd48));
        } else if ("2".equals(mCertificationResult.shop_status)) {
            mCertifyStatusTv.setText(getString(R.string.refused));
            mCertifyStatusTv.setTextColor(ContextCompat.getColor(this, R.color.c_ff2018));
        }
        mShopNameEt.setText(mCertificationResult.shop_name);
        mShopOwnerNameEt.setText(mCertificationResult.keeper_name);
        LoadImage.displayImage(mCertificationResult.shop_photo, mRealPicIv, R.drawable.normal318);
        LoadImage.displayImage(mCertificationResult.id_photo, mOwnerPicIv, R.drawable.normal318);
        LoadImage.displayImage(mCertificationResult.shop_head, mDoorPicIv, R.drawable.normal318);
        // The block is shown when at least one of the three URLs is non-null and non-empty, and
        // within it each missing photo is hidden on its own. For example, with only id_front set,
        // the layout stays visible and the face photo loads, while the license and back views are
        // gone.
        if ((mCertificationResult.license_photo != null && !"".equals(mCertificationResult.license_photo))
                || (mCertificationResult.id_front != null && !"".equals(mCertificationResult.id_front))
                || (mCertificationResult.id_reverse != null && !"".equals(mCertificationResult.id_reverse))) {
            mLicenseLayout.setVisibility(View.VISIBLE);

            if (mCertificationResult.license_photo != null && !"".equals(mCertificationResult.license_photo)) {
                LoadImage.displayImage(mCertificationResult.license_photo, mLicensePicIv, R.drawable.normal318);
            } else {
                mLicensePicIv.setVisibility(View.GONE);
            }

            if (mCertificationResult.id_front != null && !"".equals(mCertificationResult.id_front)) {
                LoadImage.displayImage(mCertificationResult.id_front, mFacePicIv, R.drawable.normal318);
            } else {
                mFacePicIv.setVisibility(View.GONE);
            }

            if (mCertificationResult.id_reverse != null && !"".equals(mCertificationResult.id_reverse)) {
                LoadImage.displayImage(mCertificationResult.id_reverse, mBackPicIv, R.drawable.normal318);
            } else {
                mBackPicIv.setVisibility(View.GONE);
            }
        } else {

            // With all three URLs empty the whole block is hidden, and its photo views are left as
            // they were.
            mLicenseLayout.setVisibility(View.GONE);
        }

        mLocationTv.setText(mCertificationResult.area);
        mDetailAddressEt.setText(mCertificationResult.shop_address);
        mShopTypeTv.setText(mCertificationResult.shop_type_name);
        mStoreAreaTv.setText(mCertificationResult.acreage);
        // The two area names are joined with a single space between them.
        mDetailAreaTv.setText(mCertificationResult.area1_name + " " + mCertificationResult.area2_name);
    }
}
