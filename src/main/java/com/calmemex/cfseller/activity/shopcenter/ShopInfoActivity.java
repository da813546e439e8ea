/*
 * Shows a seller's shop profile and lets the user change the avatar and the bound phone number.
 * Every request goes through the inherited http.post with a request code, and replies arrive in
 * onHttpOk or onHttpFailed, which branch on that code: 0 confirm code, 1 phone update, 2 profile
 * load, 3 avatar save, 101 image upload. The phone change is driven by dialogUtil's dialogs, whose
 * steps come back here as underscore-separated EventBus strings. An avatar change runs picker,
 * then handPic, then mUihandler, then uploadPic (101), then UpdatePic (3).
 */
package com.calmemex.cfseller.activity.shopcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCodeBean;
import com.calmemex.cfseller.bean.ImageUploadBean;
import com.calmemex.cfseller.bean.ShopInfoBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.takephoto.beans.ImgBean;
import library.takephoto.dialog.PickPhotoDialog;
import library.utils.DL;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ImageUtils;
import library.utils.ReadOrWriteUtil;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;
import library.view.dialog.SafeSetDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:门店信息
 */
public class ShopInfoActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.header_left_icon)
    LinearLayout headerLeftIcon;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.btn_edit_phone)
    TextView btnEditPhone;
    @Bind(R.id.tv_login_num)
    TextView tvLoginNum;
    @Bind(R.id.tv_local)
    TextView tvLocal;
    @Bind(R.id.tv_postcode)
    TextView tvPostcode;
    @Bind(R.id.tv_adress)
    TextView tvAdress;
    @Bind(R.id.tv_bd_name)
    TextView tvBdName;
    @Bind(R.id.tv_bd_mobil)
    TextView tvBdMobil;
    @Bind(R.id.ll_bd_name)
    RelativeLayout llBdName;
    @Bind(R.id.ll_bd_mobile)
    RelativeLayout llBdMobile;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.tv_click_write)
    TextView tvClickWrite;


    /**
     * Shows the change-phone dialogs, receives the server's verify code through setCode, and
     * supplies the double-click check used in onClick.
     */
    private SafeSetDialogUtil dialogUtil;
    private String code = "111";
    /**
     * Set by updatePhone just before posting, so the reqCode 1 success branch can store and
     * display the same number.
     */
    private String mPhone = "";
    private PickPhotoDialog pickPhotoDialog;

    View popupView;
    private PopupWindow popupWindow;
    /**
     * Kept as a field so the tv_know listener in showSuccessDiaLog can dismiss the dialog it
     * belongs to.
     */
    private AlertDialog dialog;

    private Button btn_commit, btn_next;
    private TextView tv_send_code, tv_phone_number;
    private EditText et_phone_number, et_confirm_code, et_new_login_psw, et_confirm_again;
    /**
     * msg.what carries the request code (101 for the avatar) and msg.obj the saved image path.
     * This handler turns both into an uploadPic call. It is created with the activity on the main
     * thread, so it runs there.
     */
    private Handler mUihandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String path = (String) msg.obj;
            uploadPic(path, msg.what);
        }

        ;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any use of headerTitle, tvClickWrite or ivIcon. The
        // EventBus registration must be in place before the phone dialogs post events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_info_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        headerTitle.setText(R.string.shop_info);
        dialogUtil = new SafeSetDialogUtil(this);
        pickPhotoDialog = new PickPhotoDialog(this);
        pickPhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
        pickPhotoDialog.setSettings(false, 1);
        // Only on devices that are not big pads does the avatar become tappable with its hint
        // shown. On big pads the avatar cannot be changed from this screen.
        if (!DUtils.isBigPad(this)) {//选择图片提示文字
            tvClickWrite.setVisibility(View.VISIBLE);
            selectPic(ivIcon, 101);
        }
        getInfoFromNet();
    }

    private void getInfoFromNet() {
        RequestParam request = new RequestParam();
        // reqCode 2 routes the reply to the profile branch of onHttpOk, and the TypeToken makes
        // getInfo() a ShopInfoBean there.
        request.setReqCode(2);
        request.setUrl(URLS.GetVIPInfo);
        // showLoading and showError are shared fields on http. Each request method sets them just
        // before posting, so they apply to the next post.
        http.showLoading = true;
        http.showError = true;
        request.setResultType(new TypeToken<HttpResult<ShopInfoBean>>() {
        }.getType());//<HttpResult<T>>
        http.post(request, this);
    }

    @OnClick({R.id.header_left_icon, R.id.btn_edit_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_icon:
                animFinish();
                break;
            case R.id.btn_edit_phone:
                // Guards against opening the change-phone dialog twice. The root view R.id.father
                // is passed to the dialog.
                if (!dialogUtil.isFastDoubleClick()) {
                    dialogUtil.showChangePhoneDialogOne(findViewById(R.id.father));
                }
                break;
            default:
                break;
        }
    }

    private void selectPic(final ImageView iv, final int code) {
        // The result listener is installed on each tap, so picker results go to this iv and code.
        // The code later becomes the upload request code.
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                    public void onPhotoResult(List<ImgBean> selectedImgs) {
                        // Only a selection of exactly one image is handled. Null, empty or
                        // multiple selections are ignored.
                        if (selectedImgs != null && selectedImgs.size() == 1) {
                            String path = selectedImgs.get(0).getPath();
                            DL.d("dlb", "SelectPhotoResult path === " + path);
                            handPic(path, code, iv);
                        }
                    }
                });
                pickPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                //显示选择照片对话框
                pickPhotoDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DL.d("pickPhotoDialog === " + pickPhotoDialog);
        if (pickPhotoDialog != null) {
            // Camera and gallery results come back to the activity, so they are handed to the
            // picker. It then calls the listener installed in selectPic.
            pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handPic(String path, final int code, ImageView iv) {
        // Opens the loading dialog, shrinks the image with ImageUtils.getimage, and saves it under
        // DConfig.IMAGE_PATH with the original file name. The saved path then goes to mUihandler
        // with the request code, and the upload is posted from the handler.
        http.showLoadingDilog(null);
        File file = new File(path);
        String name = file.getName();
        Bitmap bm = ImageUtils.getimage(path);
        String s = ReadOrWriteUtil.saveBitmap(bm, DConfig.IMAGE_PATH, name);
        DL.d("dlb", "final path === " + s);
        Message msg = new Message();
        msg.what = code;
        msg.obj = s;
        mUihandler.sendMessage(msg);
    }

    /**
     * 上传单张图片
     */
    private void uploadPic(final String path, int code) {
        // The URL already includes URLS.mainUrl, so setNeedBaseUrl(false) stops a second base
        // prefix. The file is keyed by its own path, and reqCode is the code from selectPic (101).
        RequestParam request = new RequestParam();
        request.setUrl(URLS.mainUrl + URLS.UP_LOAD_PIC);
        request.setNeedBaseUrl(false);
        request.setReqCode(code);
        Map<String, File> params = request.getPostFiles();
        params.put(path, new File(path));
        request.setPostFiles(params);
        request.setResultType(new TypeToken<HttpResult<ImageUploadBean>>() {
        }.getType());
        http.post(request, this);
    }


    @Subscribe
    public void onEventMainThread(String event) {
        // The event is split on "_": "code_<phone>_<flag>" asks for a confirm code and
        // "phone_<number>" saves a new number. For example, "code_123_true" calls
        // getCodeFromNet("123", "true"). Other prefixes are ignored, and a "code" event must carry
        // both parts after it.
        String[] split = event.split("_");
        Log.e("TAG", "str==" + split[0]);
        if (split[0].equals("code")) {
            getCodeFromNet(split[1], split[2]);
        } else if (split[0].equals("phone")) {
            updatePhone(split[1]);
        }
    }

    private void updatePhone(String phone) {
        RequestParam request = new RequestParam();
        // reqCode 1 is posted without the loading dialog or automatic error display, because
        // failure is reported by dialogUtil's failure dialog in onHttpFailed. No result type is
        // set, since the success branch reads only mPhone.
        request.setReqCode(1);
        request.setUrl(URLS.UpdateVIPPSw);
        http.showLoading = false;
        http.showError = false;
        Map<String, String> params1 = request.getPostBody();
        params1.put("key", "key");//随机码
        params1.put("mobilenum", phone);
        mPhone = phone;
        http.post(request, this);
    }

    private void getCodeFromNet(String phone, String isRegister) {
        RequestParam request = new RequestParam();
        request.setReqCode(0);
        // Only the exact string "true" selects the register-code URL, and any other value uses the
        // unregister URL. reqCode 0 sends the reply to the code branches.
        if ("true".equals(isRegister)) {
            request.setUrl(URLS.getRegisterConfirmCode);
        } else {
            request.setUrl(URLS.getUnregisterConfirmCode);
        }
        http.showLoading = false;
        http.showError = false;
        Map<String, String> params = request.getPostBody();
        params.put("mobile", phone);
        request.setResultType(new TypeToken<HttpResult<ConfirmCodeBean>>() {
        }.getType());//<HttpResult<T>>
        http.post(request, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        super.onHttpOk(reqCode, obj);
        switch (reqCode) {
            case 0:
                HttpResult<ConfirmCodeBean> codeBean = obj;
                ConfirmCodeBean info = codeBean.getInfo();
                String verifyCode = info.getVerifyCode();
                // Hands the server's code to dialogUtil. A null code becomes the text "null"
                // through the string concatenation.
                dialogUtil.setCode(verifyCode + "");
                break;
            case 1:
                // Saves the new number and drops the stored login username, then shows the number
                // through StringUtils.hideString.
                SPUtils.put(this, "phone_number", mPhone);
                SPUtils.remove(this, "loginusername");//更换账号和手机号，需要重新登录
                String hidePhone = StringUtils.hideString(mPhone);
                tvPhoneNum.setText(hidePhone);
                //弹出提示框
                showSuccessDiaLog(R.layout.layout_change_success_dialog,getString(R.string.phone_num_edit_success));
                break;
            case 2://GetVIPInfo
                HttpResult<ShopInfoBean> bean = obj;
                ShopInfoBean shopInfoBean = bean.getInfo();
                if (shopInfoBean != null) {
                    String head_ico = shopInfoBean.getHead_ico();
                    // The avatar is loaded only when head_ico is non-empty, with
                    // R.drawable.sortlogo as the placeholder.
                    if (head_ico != null && head_ico.length() > 0) {
                        LoadImage.displayImage(URLS.fileUrl + head_ico, ivIcon, R.drawable.sortlogo);
                    }
                    tvPersonName.setText(shopInfoBean.getTrue_name());
                    tvShopName.setText(shopInfoBean.getName());
                    String phone = StringUtils.hideString(shopInfoBean.getMobile());
                    tvPhoneNum.setText(phone);
                    tvLoginNum.setText(shopInfoBean.getUsername());
                    tvLocal.setText(shopInfoBean.getArea());//省市区
                    tvPostcode.setText(shopInfoBean.getZip());
                    tvAdress.setText(shopInfoBean.getShop_address());
                    String bdName = shopInfoBean.getBd_name();
                    String bdMobile = shopInfoBean.getBd_mobile();
                    // bd_name and bd_mobile must be non-null for trim(). A blank value hides its
                    // row together with the divider view above it (viewOne or viewTwo).
                    if (bdName.trim().length() == 0) {
                        viewOne.setVisibility(View.GONE);
                        llBdName.setVisibility(View.GONE);
                    }
                    if (bdMobile.trim().length() == 0) {
                        viewTwo.setVisibility(View.GONE);
                        llBdMobile.setVisibility(View.GONE);
                    }

                    tvBdName.setText(bdName);
                    tvBdMobil.setText(bdMobile);

                    //保存
                    SPUtils.put(this, "head_ico", head_ico);
                    // Stores the full unmasked mobile, the icon path and the shop name in SPUtils
                    // for other screens.
                    SPUtils.put(this, "phone_number", shopInfoBean.getMobile());
                    //保存门店名称
                    SPUtils.put(this, "name", shopInfoBean.getName());
                }
                break;
            case 3:
                DT.showShort(this, obj.getMsg());
                break;
            case 101:
                // Shows the uploaded image at once, then posts UpdatePic (reqCode 3) to record its
                // server path as the head icon.
                ImageUploadBean imgs = (ImageUploadBean) obj.getInfo();
                if (imgs != null) {
                    LoadImage.displayImage(URLS.fileUrl + imgs.files.img, ivIcon, R.drawable.sortlogo);
                    UpdatePic(imgs.files.img);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新头像
     *
     */
    private void UpdatePic(String url) {
        RequestParam request = new RequestParam();
        // reqCode 3 shows the loading dialog but not automatic errors. Success and failure each
        // show the server's message as a short toast.
        request.setReqCode(3);
        request.setUrl(URLS.UPDATE_PIC);
        http.showLoading = true;
        http.showError = false;
        Map<String, String> postBody = request.getPostBody();
        postBody.put("head_icon", url);
        http.post(request, this);
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        super.onHttpFailed(reqCode, obj);
        switch (reqCode) {
            case 0:
                // setFaile is called on dialogUtil before the server message is shown as a toast.
                dialogUtil.setFaile();
                String data = obj.getMsg();
                DT.showShort(this, data);
                break;
            case 1:
                String msg = obj.getMsg();
                // Shows the server's failure message in dialogUtil's failure dialog.
                dialogUtil.showFailureDiaLog(R.layout.layout_change_failure_dialog, msg);
                break;
            case 3:
                // This case has no break and falls into default, which does nothing.
                DT.showShort(this, obj.getMsg());

            default:
                break;
        }
    }

    /**
     * 提示框
     */
    public void showSuccessDiaLog(int view, String name) {
        // The layout passed in must contain tv_know and tv_psw_write_success. The dialog cannot be
        // cancelled, so tapping tv_know is the only way to close it, and that also calls
        // DUtils.clear.
        View dialog_result = View.inflate(this, view, null);
        TextView tv_know = (TextView) dialog_result.findViewById(R.id.tv_know);
        TextView tv_psw_write_success = (TextView) dialog_result.findViewById(R.id.tv_psw_write_success);
        tv_psw_write_success.setText(name);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DUtils.clear(ShopInfoActivity.this);
            }
        });
        dialog = new AlertDialog.Builder(this)
                .setView(dialog_result)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus stops holding and notifying this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
