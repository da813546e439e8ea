/*
 * Collects a shop's certification details (shop type, shop and owner names, up to six photos,
 * region, floor area, address and sub-area) and posts them to the server. A touch on a photo view
 * attaches a click listener that opens the pick-photo dialog. The chosen image is re-encoded,
 * saved, previewed and then uploaded with the photo's SELECT_ code as request code, and onHttpOk
 * records the returned image value in mImages under that photo's key. Request code 1 loads
 * existing data when the intent's type is "1", and code 2 submits the form, storing the returned
 * key before finishing with result code 10. A region, held as the baseUrl preference, must be
 * chosen before the shop type or sub-area can be picked.
 */
package phone.activity.certification;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CertificationResultBean;
import com.calmemex.cfseller.bean.ImageUploadBean;
import com.calmemex.cfseller.bean.ShopTypeBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.popup.PopupPicIntro;
import library.popup.PopupShopTypeDialog;
import library.takephoto.beans.ImgBean;
import library.takephoto.dialog.PickPhotoDialog;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ImageUtils;
import library.utils.ReadOrWriteUtil;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

/**
 * 认证页面
 */
public class CertificationActivity extends BaseActivity implements PopupShopTypeDialog.SelectTypeCallBack, SelectDetailAreaPop.PopSelectAddrCallBack {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.shop_type_tv)
    TextView mShopTypeTv;
    @BindView(R.id.shop_name_et)
    EditText mShopNameEt;
    @BindView(R.id.shop_owner_name_et)
    EditText mShopOwnerNameEt;
    @BindView(R.id.face_pic_iv)
    ImageView mFacePicIv;
    @BindView(R.id.back_pic_iv)
    ImageView mBackPicIv;
    @BindView(R.id.real_pic_iv)
    ImageView mRealPicIv;
    @BindView(R.id.owner_pic_iv)
    ImageView mOwnerPicIv;
    @BindView(R.id.license_pic_iv)
    ImageView mLicensePicIv;
    @BindView(R.id.area_arrow)
    ImageView mLocationArrow;
    @BindView(R.id.location_layout)
    RelativeLayout mLocationLayout;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.store_area_et)
    EditText mStoreAreaEt;
    @BindView(R.id.detail_address_et)
    EditText mDetailAddressEt;
    @BindView(R.id.detail_area_layout)
    RelativeLayout mDetailAreaLayout;
    @BindView(R.id.detail_area_tv)
    TextView mDetailAreaTv;
    @BindView(R.id.face_pic_rm_iv)
    ImageView mFacePicRmIv;
    @BindView(R.id.back_pic_rm_iv)
    ImageView mBackPicRmIv;
    @BindView(R.id.real_pic_rm_iv)
    ImageView mRealPicRmIv;
    @BindView(R.id.license_pic_rm_iv)
    ImageView mLicensePicRmIv;
    @BindView(R.id.door_pic_iv)
    ImageView mDoorPicIv;
    @BindView(R.id.door_pic_rm_iv)
    ImageView mDoorPicRmIv;
    @BindView(R.id.owner_pic_rm_iv)
    ImageView mOwnerPicRmIv;

    /**
     * Keys into mImages, one per photo slot. A slot's key is present only while that photo has a
     * server-side image value.
     */
    private static final String FACE_PIC_KEY = "face";
    private static final String BACK_PIC_KEY = "back";
    private static final String REAL_PIC_KEY = "real";
    private static final String OWNER_PIC_KEY = "owner";
    private static final String LICENSE_PIC_KEY = "license";
    private static final String DOOR_PIC_KEY = "door";
    /**
     * These codes serve as the photo upload request codes and as the slot selectors in removePic.
     * They must stay distinct from 1 and 2, which onHttpOk reserves for loading and submitting.
     */
    private static final int SELECT_FACE_PIC = 100; // 拍摄身份证 照片
    private static final int SELECT_BACK_PIC = 101; // 拍摄店主背面身份证照片
    private static final int SELECT_REAL_PIC = 102; // 拍摄实体照
    private static final int SELECT_LICENSE_PIC = 103; // 拍摄营业执照

    private PickPhotoDialog pickPhotoDialog; // 选取图片窗口
    private static final int SELECT_DOOR_PIC = 104;  // 拍摄门头照
    private static final int SELECT_OWNER_PIC = 105;  // 拍摄店主照片
    private PopupShopTypeDialog popupShopType;
    /**
     * Shop type id set by getSelectType or initData. Submission is refused while it is empty.
     */
    private String shop_type;
    /**
     * Root layout kept so PopupPicIntro has a view to anchor to.
     */
    private View view;
    private SelectDetailAreaPop mSelectPop;

    /**
     * First- and second-level sub-area ids from the area popup or the loaded data. An empty
     * first-level id blocks submission.
     */
    private String mFirLevId = "";
    private String mSecLevId = "";

    // 触摸图片时为其绑定选择图片的点击事件
    private View.OnTouchListener MyTouchLisener = new View.OnTouchListener() {
        // The touch only installs the click listener through selectPic. Returning false leaves the
        // event unconsumed, so the view's normal handling still fires the click listener just set.
        // Each touch replaces that listener again.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.back_pic_iv:
                    selectPic(mBackPicIv, SELECT_BACK_PIC);
                    break;
                case R.id.door_pic_iv:
                    selectPic(mDoorPicIv, SELECT_DOOR_PIC);
                    break;
                case R.id.face_pic_iv:
                    selectPic(mFacePicIv, SELECT_FACE_PIC);
                    break;
                case R.id.license_pic_iv:
                    selectPic(mLicensePicIv, SELECT_LICENSE_PIC);
                    break;
                case R.id.owner_pic_iv:
                    selectPic(mOwnerPicIv, SELECT_OWNER_PIC);
                    break;
                case R.id.real_pic_iv:
                    selectPic(mRealPicIv, SELECT_REAL_PIC);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so the root view can be kept in the view field as a popup anchor.
        view = LayoutInflater.from(this).inflate(R.layout.phone_activity_certification_layout, null);
        setContentView(view);
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.certify_info_setting));

        mFacePicIv.setOnTouchListener(MyTouchLisener);
        mBackPicIv.setOnTouchListener(MyTouchLisener);
        mRealPicIv.setOnTouchListener(MyTouchLisener);
        mOwnerPicIv.setOnTouchListener(MyTouchLisener);
        mLicensePicIv.setOnTouchListener(MyTouchLisener);
        mDoorPicIv.setOnTouchListener(MyTouchLisener);
        // Starts from the stored region name. initData only fills the region when this is still
        // empty.
        mLocationTv.setText((String) SPUtils.get(this, "area_name", ""));
        // 如果是修改认证信息的话，先获取数据
        String type = getIntent().getStringExtra("type");
        // Type "1" means the user is editing an existing certification, so the current data is
        // fetched with request code 1.
        if ("1".equals(type)) {
            getData();
        }

        // 如果还未选择地区，就允许进入选择地区的页面，如果已经选择了地区，就禁止进入选择地区的页面
        String baseUrl = (String) SPUtils.get(this, "baseUrl", "");
        // Without a stored baseUrl no server region is chosen yet, so the region row is made
        // clickable and shows its arrow.
        if (StringUtils.isEmpty(baseUrl)) {
            mLocationLayout.setClickable(true);
            mLocationArrow.setVisibility(View.VISIBLE);
        } else {
            mLocationLayout.setClickable(false);
            mLocationArrow.setVisibility(View.GONE);
        }

        // One dialog instance is shared by all six photo slots. selectPic swaps its result
        // listener for each use.
        pickPhotoDialog = new PickPhotoDialog(CertificationActivity.this);
        pickPhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
        pickPhotoDialog.setSettings(false, 1);
        // The popup uses the shared http client and reports choices back through setResult.
        mSelectPop = new SelectDetailAreaPop(this, http, this);

        mStoreAreaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimal places. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 >
                // 2, so delete(5, 6) removes the "5" and leaves "12.34". Editing the Editable here
                // calls the watcher again, so a pasted "1.23456" loses its third decimal
                // repeatedly until "1.23" remains.
                String temp = s.toString();
                //得到字符串中的"."，用于判断小数点后面的字符数
                int posDot = temp.indexOf(".");
                //字符串中没有"."，直接返回
                if (posDot < 0) return;
                //舍弃多余的小数位
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    // 点击事件
    @OnClick({R.id.submit_btn, R.id.return_ll, R.id.pic_notice_tv, R.id.shop_type_layout,
            R.id.location_layout, R.id.detail_area_layout, R.id.back_pic_rm_iv,
            R.id.face_pic_rm_iv, R.id.real_pic_rm_iv, R.id.door_pic_rm_iv,
            R.id.license_pic_rm_iv, R.id.owner_pic_rm_iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submmitData();
                break;
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.pic_notice_tv:
                new PopupPicIntro(this, 0).show(view);
                break;
            case R.id.shop_type_layout:
                // Shop types depend on the chosen region's server, so the popup is blocked until
                // baseUrl exists.
                if (StringUtils.isEmpty((String) SPUtils.get(this, "baseUrl", ""))) {
                    DT.showShort(this, getString(R.string.please_select_your_area));
                    return;
                }
                // Created once with the shop_type current at that time and then reused, so later
                // shop_type changes are not passed to it again.
                if (popupShopType == null) {
                    popupShopType = new PopupShopTypeDialog(this, shop_type);
                }
                popupShopType.setCallback(this);
                popupShopType.show(findViewById(R.id.parent));
                break;
            case R.id.location_layout: // 地区
                // Request code 100 is matched in onActivityResult to read the chosen region name
                // and server.
                pushViewForResult(LocationCityActivity.class, 100, false);
                break;
            case R.id.detail_area_layout:
                // The sub-area popup also needs the region's server first.
                if (StringUtils.isEmpty((String) SPUtils.get(this, "baseUrl", ""))) {
                    DT.showShort(this, getString(R.string.please_select_your_area));
                    return;
                }
                String fPItemStr = mLocationTv.getText().toString();
                // Pre-selects the previously chosen first- and second-level ids. The region text
                // is passed so the popup can show it.
                mSelectPop.setDefaultValue(mFirLevId, mSecLevId, "");
                mSelectPop.show(findViewById(R.id.parent), fPItemStr);
                break;
            case R.id.face_pic_rm_iv:
                showRemovePicDialog(SELECT_FACE_PIC);
                break;
            case R.id.back_pic_rm_iv:
                showRemovePicDialog(SELECT_BACK_PIC);
                break;
            case R.id.real_pic_rm_iv:
                showRemovePicDialog(SELECT_REAL_PIC);
                break;
            case R.id.owner_pic_rm_iv:
                showRemovePicDialog(SELECT_OWNER_PIC);
                break;
            case R.id.license_pic_rm_iv:
                showRemovePicDialog(SELECT_LICENSE_PIC);
                break;
            case R.id.door_pic_rm_iv:
                showRemovePicDialog(SELECT_DOOR_PIC);
                break;
            default:
                break;
        }
    }

    /**
     * 点击选择图片
     *
     * @param iv
     */
    private void selectPic(final ImageView iv, final int code) {
        // Only sets a click listener. The dialog opens on a later click, and its result listener
        // then captures this slot's code and image view.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the listener on every open routes camera, crop and gallery results to
                // the slot that was clicked last.
                pickPhotoDialog.setOnPhotoResultListener(new PickPhotoDialog.OnPhotoResultListener() {
                    @Override
                    public void onCameraResult(String path) {
                        DL.d("dlb", "CameraResult path === " + path);
                        handPic(path, code, iv);
                    }

                    @Override
                    public void onCutPhotoResult(String path) {
                        DL.d("dlb", "CutPhotoResult path === " + path);
                        handPic(path, code, iv);
                    }

                    @Override
                    public void onPhotoResult(List<ImgBean> mList) {
                        // Only a single picked image is handled. Empty or multi-image lists are
                        // ignored.
                        if (mList != null && mList.size() == 1) {
                            String path = mList.get(0).getPath();
                            DL.d("dlb", "SelectPhotoResult path === " + path);
                            handPic(path, code, iv);
                        }
                    }
                });
                // Replaces any previous dismiss listener with one that does nothing.
                pickPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                pickPhotoDialog.show();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so the dialog can continue a camera or storage request it
        // started.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with data is the region picker. Its server value becomes baseUrl and
        // URLS.setBaseUrl refreshes the request base. All other results go to the photo dialog.
        if (requestCode == 100 && data != null) {
            mLocationTv.setText(data.getStringExtra("name"));
            SPUtils.put(this, "baseUrl", data.getStringExtra("server"));
            URLS.setBaseUrl(this);
        } else if (pickPhotoDialog != null) {
            pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 上传图片到服务器
     *
     * @param path
     * @param reqCode
     */
    private void uploadPic(String path, int reqCode) {
        // Builds the full URL from URLS.mainUrl and disables base-URL prefixing. The request code
        // is the slot's SELECT_ code, which lets onHttpOk and the failure handler know which photo
        // the response belongs to.
        RequestParam param = new RequestParam();
        param.setUrl(URLS.mainUrl + URLS.UP_LOAD_PIC);
        param.setNeedBaseUrl(false);
        param.setReqCode(reqCode);
        Map<String, String> map = param.getPostBody();
        map.put("imgType", "headIco");
        param.setPostBody(map);
        Map<String, File> filesMap = param.getPostFiles();
        // The file is keyed by its own path in the multipart file map.
        filesMap.put(path, new File(path));
        param.setPostFiles(filesMap);
        param.setResultType(new TypeToken<HttpResult<ImageUploadBean>>() {
        }.getType());
        http.post(param, this);
    }

    /***
     * 提交信息到服务器
     */
    private void submmitData() {
        // Checks fields in a fixed order and shows a toast for the first missing one without
        // sending anything. Required are shop type, names, owner, shop and door photos, region,
        // detailed address and first-level sub-area id.
        String shopName = mShopNameEt.getText().toString();
        String shopOwnerName = mShopOwnerNameEt.getText().toString();

        String face = mImages.get(FACE_PIC_KEY);
        String back = mImages.get(BACK_PIC_KEY);
        String real = mImages.get(REAL_PIC_KEY);
        String license = mImages.get(LICENSE_PIC_KEY);
        String door = mImages.get(DOOR_PIC_KEY);
        String owner = mImages.get(OWNER_PIC_KEY);

        String location = mLocationTv.getText().toString();
        String area = mStoreAreaEt.getText().toString();
        String detailLocation = mDetailAddressEt.getText().toString();

        // Stored login credentials from preferences are sent together with the form.
        String username = (String) SPUtils.get(this, "loginusername", "");
        String password = (String) SPUtils.get(this, "pass_word", "");

        if (StringUtils.isEmpty(shop_type)) {
            DT.showShort(this, R.string.please_select_shop_type);
        } else if (StringUtils.isEmpty(shopName)) {
            DT.showShort(this, getString(R.string.please_input_shop_name));
        } else if (StringUtils.isEmpty(shopOwnerName)) {
            DT.showShort(this, getString(R.string.please_input_owner_name));
        } else if (StringUtils.isEmpty(owner)) {
            DT.showShort(this, getString(R.string.please_upload_owner_pic));
        } else if (StringUtils.isEmpty(real)) {
            DT.showShort(this, getString(R.string.please_upload_shop_pic));
        } else if (StringUtils.isEmpty(door)) {
            DT.showShort(this, getString(R.string.please_upload_door_pic));
        } else if (StringUtils.isEmpty(location)) {
            DT.showShort(this, getString(R.string.please_select_your_area));
        } else if (StringUtils.isEmpty(detailLocation)) {
            DT.showShort(this, getString(R.string.please_input_detail_addr));
        } else if (StringUtils.isEmpty(mFirLevId)) {
            DT.showShort(this, getString(R.string.please_input_detail_area));
        } else {
            RequestParam param = new RequestParam();
            param.setReqCode(2);
            Map<String, String> map = param.getPostBody();
            map.put("shop_type", shop_type);
            map.put("shop_name", shopName);
            map.put("keeper_name", shopOwnerName);
            // Front and back ID photos, the licence photo and the floor area are optional and are
            // added only when present.
            if (!StringUtils.isEmpty(face)) {
                map.put("id_front", face);
            }
            if (!StringUtils.isEmpty(back)) {
                map.put("id_reverse", back);
            }
            // Photo fields carry the server image values stored in mImages, not local paths or
            // display URLs.
            map.put("id_photo", owner);
            map.put("shop_photo", real);
            map.put("shop_head", door);
            map.put("username", username);
            map.put("password", password);
            if (!StringUtils.isEmpty(license)) {
                map.put("license_photo", license);
            }
            map.put("area", location);
            if (!StringUtils.isEmpty(area)) {
                map.put("acreage", area);
            }
            map.put("area1_id", mFirLevId);
            map.put("area2_id", mSecLevId);
            map.put("shop_address", detailLocation);
            param.setUrl(URLS.MEMBER_CERTIFY);
            param.setResultType(new TypeToken<HttpResult<CertificationResultBean>>() {
            }.getType());
            http.post(param, this);
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        // Errcode "0" is the success case. Any other value is shown to the user as an error
        // message.
        if ("0".equals(result.getErrcode())) {
            if (reqCode == 1) { // 获取信息
                initData((CertificationResultBean) result.getInfo());
            } else if (reqCode == 2) { // 认证
                DT.showShort(this, result.getMsg());
                CertificationResultBean info = (CertificationResultBean) result.getInfo();
                // The key returned after certification is stored in preferences and in
                // BaseApplication for later requests.
                String key = info.key;
                SPUtils.put(this, "key", key);
                BaseApplication.key = key;
                Intent mIntent = new Intent();
                mIntent.putExtra("isSuccess", true);
                // Result code 10 with isSuccess=true tells the caller that certification went
                // through.
                setResult(10, mIntent);
                finish();
            } else { // 上传图片
                // Any request code other than 1 or 2 is taken as a photo upload. The preview is
                // already shown, so this records the returned image value and reveals the slot's
                // remove button.
                ImageUploadBean info = (ImageUploadBean) result.getInfo();
                switch (reqCode) {
                    case SELECT_FACE_PIC:
                        mImages.put(FACE_PIC_KEY, info.files.img);
                        mFacePicRmIv.setVisibility(View.VISIBLE);
                        break;
                    case SELECT_BACK_PIC:
                        mImages.put(BACK_PIC_KEY, info.files.img);
                        mBackPicRmIv.setVisibility(View.VISIBLE);
                        break;
                    case SELECT_REAL_PIC:
                        mImages.put(REAL_PIC_KEY, info.files.img);
                        mRealPicRmIv.setVisibility(View.VISIBLE);
                        break;
                    case SELECT_LICENSE_PIC:
                        mImages.put(LICENSE_PIC_KEY, info.files.img);
                        mLicensePicRmIv.setVisibility(View.VISIBLE);
                        break;
                    case SELECT_DOOR_PIC:
                        mImages.put(DOOR_PIC_KEY, info.files.img);
                        mDoorPicRmIv.setVisibility(View.VISIBLE);
                        break;
                    case SELECT_OWNER_PIC:
                        mImages.put(OWNER_PIC_KEY, info.files.img);
                        mOwnerPicRmIv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            DT.showShort(this, result.getMsg());
            // A rejected upload resets its slot to the placeholder so a photo is never shown
            // without a stored image value.
            if (reqCode != 1 && reqCode != 2) {
                removePic(reqCode);
            }
        }
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        DT.showShort(this, result.getMsg());
        // A failed upload resets its slot to the placeholder. Failed fetches and submits only show
        // the message.
        if (reqCode != 1 && reqCode != 2) {
            removePic(reqCode);
        }
    }

    /**
     * Asks for confirmation before clearing a photo slot. Only the positive button calls
     * removePic.
     */
    private void showRemovePicDialog(final int type) {
        new MaterialDialog(this)
                .setVisibleNegativeButton(true)
                .setTitle(getString(R.string.confirm_msg))
                .setVisibleTitle(true)
                .setMessage(getString(R.string.delete_pic_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removePic(type);
                    }
                })
                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Maps a slot code to its image view, remove button, placeholder and mImages key. The default
     * branch resets the front-ID slot.
     */
    private void removePic(int reqCode) {
        ImageView iv;
        ImageView rm;
        int defaultPic;
        String key;
        switch (reqCode) {
            case SELECT_FACE_PIC: // 身份证正面
                iv = mFacePicIv;
                rm = mFacePicRmIv;
                defaultPic = R.mipmap.upload_photo_face;
                key = FACE_PIC_KEY;
                break;
            case SELECT_BACK_PIC: // 身份证反面
                iv = mBackPicIv;
                rm = mBackPicRmIv;
                defaultPic = R.mipmap.upload_photo_back;
                key = BACK_PIC_KEY;
                break;
            case SELECT_REAL_PIC: // 实体照
                iv = mRealPicIv;
                rm = mRealPicRmIv;
                defaultPic = R.mipmap.upload_photo_real;
                key = REAL_PIC_KEY;
                break;
            case SELECT_LICENSE_PIC: // 营业执照
                iv = mLicensePicIv;
                rm = mLicensePicRmIv;
                defaultPic = R.mipmap.upload_photo_licence;
                key = LICENSE_PIC_KEY;
                break;
            case SELECT_DOOR_PIC:
                iv = mDoorPicIv;
                rm = mDoorPicRmIv;
                defaultPic = R.mipmap.upload_photo_door;
                key = DOOR_PIC_KEY;
                break;
            case SELECT_OWNER_PIC:
                iv = mOwnerPicIv;
                rm = mOwnerPicRmIv;
                defaultPic = R.mipmap.upload_photo_owner;
                key = OWNER_PIC_KEY;
                break;
            default:
                iv = mFacePicIv;
                rm = mFacePicRmIv;
                defaultPic = R.mipmap.upload_photo_face;
                key = FACE_PIC_KEY;
                break;
        }
        // Dropping the key makes submmitData treat the photo as missing, or leave an optional
        // photo out of the request.
        mImages.remove(key);
        rm.setVisibility(View.GONE);
        iv.setImageResource(defaultPic);
    }

    /**
     * 处理拍的照片
     *
     * @param path
     * @param what
     */
    private void handPic(String path, int what, ImageView iv) {
        // An empty path is ignored. Otherwise the loading dialog is shown before the image is
        // re-encoded with ImageUtils.getimage and saved under DConfig.IMAGE_PATH with the original
        // file name.
        if (StringUtils.isEmpty(path)) return;
        http.showLoadingDilog(null);
        String name = new File(path).getName();
        Bitmap bitmap = ImageUtils.getimage(path);
        String path1 = ReadOrWriteUtil.saveBitmap(bitmap, DConfig.IMAGE_PATH, name);
        DL.d("dlb", "final path === " + path1);
        // The preview appears at once, before the upload finishes. A failed upload puts the
        // placeholder back through removePic.
        iv.setImageBitmap(bitmap);
        // The message carries the slot code in what and the saved path in obj, which is all
        // uploadPic needs.
        Message msg = new Message();
        msg.what = what;
        msg.obj = path1;
        mUihandler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity. The upload therefore starts on a later pass of that loop.
     */
    private Handler mUihandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String path = (String) msg.obj;
            uploadPic(path, msg.what);
        }
    };

    /**
     * 获取认证信息
     */
    private void getData() {
        // Request code 1 makes onHttpOk pass the response to initData.
        RequestParam param = new RequestParam();
        param.setUrl(URLS.GET_MEMBER_INFO);
        param.setReqCode(1);
        param.setResultType(new TypeToken<HttpResult<CertificationResultBean>>() {
        }.getType());
        http.post(param, this);
    }

    /**
     * 初始化返回数据
     *
     * @param info
     */
    private void initData(CertificationResultBean info) {
        // Fills the form from the server. A null info leaves the form unchanged.
        if (info == null) return;
        mShopNameEt.setText(info.shop_name);
        mShopOwnerNameEt.setText(info.keeper_name);
        setImage(info.id_front, info.id_front_nopre, mFacePicIv, mFacePicRmIv, FACE_PIC_KEY, R.mipmap.upload_photo_face);
        setImage(info.id_reverse, info.id_reverse_nopre, mBackPicIv, mBackPicRmIv, BACK_PIC_KEY, R.mipmap.upload_photo_back);
        setImage(info.shop_photo, info.shop_photo_nopre, mRealPicIv, mRealPicRmIv, REAL_PIC_KEY, R.mipmap.upload_photo_real);
        setImage(info.license_photo, info.license_photo_nopre, mLicensePicIv, mLicensePicRmIv, LICENSE_PIC_KEY, R.mipmap.upload_photo_licence);
        setImage(info.shop_head, info.shop_head_nopre, mDoorPicIv, mDoorPicRmIv, DOOR_PIC_KEY, R.mipmap.upload_photo_door);
        setImage(info.id_photo, info.id_photo_nopre, mOwnerPicIv, mOwnerPicRmIv, OWNER_PIC_KEY, R.mipmap.upload_photo_owner);
        mStoreAreaEt.setText(info.acreage);
        // A region already shown, from the stored area_name, is kept in place of the server's
        // value.
        if (StringUtils.isEmpty(mLocationTv.getText().toString())) {
            mLocationTv.setText(info.area_name);
        }
        mDetailAddressEt.setText(info.shop_address);
        mShopTypeTv.setText(info.shop_type_name);
        shop_type = info.shop_type;
        // Sub-area names are joined by a single space, and their ids restore the popup defaults
        // and the submit fields.
        mDetailAreaTv.setText(info.area1_name + " " + info.area2_name);
        mFirLevId = info.area1_id;
        mSecLevId = info.area2_id;
    }

    /**
     * 设置图片
     *
     * @param imgUrl
     * @param imgId
     * @param iv
     * @param removePic
     * @param key
     * @param defaultPic
     */
    private void setImage(String imgUrl, String imgId, ImageView iv, ImageView removePic, String key, int defaultPic) {
        // The slot is filled only when the un-prefixed image value is non-empty. That value goes
        // into mImages for submission, and the URL is used only to display the image.
        if (!StringUtils.isEmpty(imgId)) {
            mImages.put(key, imgId);
            LoadImage.displayImage(imgUrl, iv, defaultPic);
            removePic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot key to the server image value. Presence of a key is what submission checks for each
     * photo.
     */
    private Map<String, String> mImages = new HashMap<>();

    /**
     * 选择店铺类型
     *
     * @param type
     */
    @Override
    public void getSelectType(ShopTypeBean type) {
        // A null selection leaves the current type unchanged. Otherwise the shown name and the
        // stored id are both updated.
        if (type == null) return;
        mShopTypeTv.setText(type.type_name);
        shop_type = type.id;
    }

    @Override
    public void setResult(String fStageLev, String fFirLev, String fSecLev, String fFirLevId, String fSecLevId, String fThirLevId) {
        // Builds the sub-area label and skips empty parts. With stage "A", first "B" and second
        // "C", Chinese gives "A B C" and other languages give "C , B , A". The third-level id is
        // not used.
        StringBuffer fAddrBuffer = new StringBuffer();
        if (DUtils.getLanguage(this).equals("zh")) {
            if (!StringUtils.isEmpty(fStageLev)) {
                fAddrBuffer.append(fStageLev + " ");
            }
            if (!StringUtils.isEmpty(fFirLev)) {
                fAddrBuffer.append(fFirLev + " ");
            }
            if (!StringUtils.isEmpty(fSecLev)) {
                fAddrBuffer.append(fSecLev);
            }
        } else {
            if (!StringUtils.isEmpty(fSecLev)) {
                fAddrBuffer.append(fSecLev + " , ");
            }
            if (!StringUtils.isEmpty(fFirLev)) {
                fAddrBuffer.append(fFirLev + " , ");
            }
            if (!StringUtils.isEmpty(fStageLev)) {
                fAddrBuffer.append(fStageLev);
            }
        }
        mDetailAreaTv.setText(fAddrBuffer.toString());
        // These ids are sent as area1_id and area2_id on submit and pre-select the popup the next
        // time it opens.
        this.mFirLevId = fFirLevId;
        this.mSecLevId = fSecLevId;
    }
}
