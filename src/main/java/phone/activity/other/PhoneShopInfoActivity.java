/*
 * Runs the phone seller settings screen. On each resume it fetches the seller profile under
 * request code 2, fills the avatar, phone, login name, title, address and shop phone, and
 * recomputes the cache size and version labels. Row taps go through onClick, which opens other
 * screens, asks before clearing caches, or confirms exit and account cancellation, both sent under
 * code 1. Changing the avatar is a chain: the photo dialog returns a path, handPic compresses and
 * previews it, the handler starts an upload under code 101, and that result triggers a profile
 * update under code 3, whose success refetches the profile. Every request result returns through
 * onHttpOk or onHttpFailed, keyed by these codes.
 */
package phone.activity.other;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.BaseApplication;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.WebActivity;
import com.calmemex.cfseller.bean.ImageUploadBean;
import com.calmemex.cfseller.bean.ShopInfoBean;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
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
import library.utils.DataClearUtil;
import library.utils.ImageUtils;
import library.utils.ReadOrWriteUtil;
import library.utils.SPUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;
import library.view.dialog.MaterialDialog;
import library.view.dialog.SafeSetDialogUtil;

import phone.activity.user.ChangePasswordActivity;
import phone.activity.user.ChangePhoneNumOneActivity;
import phone.activity.user.UnbindWechatActivity;

/**
 * 类说明：卖家设置界面( 仅限手机 )
 */
public class PhoneShopInfoActivity extends BaseActivity {

	@BindView(R.id.title)                    TextView headerTitle;
	/**
	 * Taps on this view are wired by selectPic in onCreate, not by the onClick annotation, so
	 * iv_icon is absent from that id list.
	 */
	@BindView(R.id.iv_icon)                  CircleImageView ivIcon;//卖家头像
	@BindView(R.id.tv_title_shop_name)       TextView tvTitleShopName;//卖家头像下面名字
	@BindView(R.id.tv_shop_addr)   			 TextView tvShopAddr;//商铺地址
	@BindView(R.id.tv_phone_num)             TextView tvPhoneNum;
	@BindView(R.id.tv_login_num)             TextView tvLoginNum;//登入账号
	/**
	 * Its current text is what the shop phone row hands to SetShopCallActivity, so it holds
	 * whatever the last profile fetch wrote.
	 */
	@BindView(R.id.tv_call_num)              TextView tvCallNum;//商铺电话
	/**
	 * Written only when the server count is non-empty; otherwise the layout's text stays.
	 */
	@BindView(R.id.tv_wx_num)				 TextView tvWXNum;//已绑定微信数
	@BindView(R.id.tv_cache)                 TextView tvCache;
	@BindView(R.id.rl_catch)                 RelativeLayout rlCatch;//清除缓存
	@BindView(R.id.tv_versions)              TextView tvVersions;//当前版本
	@BindView(R.id.rl_versions)              RelativeLayout rlVersions;//版本信息

	@BindView(R.id.rl_log_off)               RelativeLayout rlLogoff;//注销
	@BindView(R.id.rl_yinsi)                 RelativeLayout rlYinsi;//隐私权限
    @BindView(R.id.shop_account_layout)	 	 RelativeLayout wechatBind;          //微信绑定
    @BindView(R.id.shop_wx_unbind)	 	     RelativeLayout wxUnbind;          //微信解绑
	/**
	 * Read from preferences in onCreate and shown until a profile fetch overwrites the address
	 * label.
	 */
	private String contact_addr;
	/**
	 * Reassigned by every showSuccessDiaLog call so that dialog's button listener can dismiss it.
	 */
	private Dialog dialog;
	/**
	 * Used here only for its fast double-click check on the cache row.
	 */
	private SafeSetDialogUtil dialogUtil;
	/**
	 * A single instance built in onCreate is reused for every avatar tap, and it also receives
	 * onActivityResult calls.
	 */
	private PickPhotoDialog pickPhotoDialog;

	@BindView(R.id.tv_debug) TextView tvDebug;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_shop_info_activity);

		ButterKnife.bind(this);
		// Falls back to an empty string when nothing is stored yet.
		contact_addr = (String) SPUtils.get(this, "contact_addr", "");

		headerTitle.setText(R.string.settings);
		tvShopAddr.setText(contact_addr);

		dialogUtil = new SafeSetDialogUtil(this);
		pickPhotoDialog = new PickPhotoDialog(this);
		pickPhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
		pickPhotoDialog.setSettings(false,1);//裁剪(图片保存地址，图片最小尺寸)
		// 101 travels through handPic and the handler as the upload request code, so it must match
		// case 101 in onHttpOk.
		selectPic(ivIcon, 101);//卖家头像

	}
	@Override
	protected void onResume() {
		super.onResume();
         // Refetching on every resume means that returning from screens such as the shop phone
         // editor shows server data again.
         getInfoFromNet();
		
		initData();
	}
	/**
	 * Any exception from the size or version lookup is printed and leaves both labels as they
	 * were.
	 */
	private void initData() {
		try {
			String cache = DataClearUtil.getTotalCacheSize(this,DConfig.FILE_PATH);
		    if(cache != null){
		    	tvCache.setText(cache);
		    }else{
		    	tvCache.setText("0k");
		    }
		    String version = DUtils.getVersionName(this);
		    int versionCode=DUtils.getAppVersionCode(this);
			// With name "2.3.1" and code 45 the label becomes "2.3.1(45)"; an empty name uses the
			// fixed fallback.
			if(version.length()>0){
				tvVersions.setText(version+"("+versionCode+")");
			}else{
				tvVersions.setText("1.0.0(1)");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
   	}

	/**
	 * The result type is built with a Gson TypeToken because the generic HttpResult<ShopInfoBean>
	 * cannot be named as a plain class at runtime.
	 */
	private void getInfoFromNet() {
		RequestParam param = new RequestParam();
		param.setReqCode(2);
        param.setUrl(URLS.GetVIPInfo);
		// http's loading and error flags are shared and stay set between calls, so each request
		// method sets them again before posting.
		http.showLoading = true;
		http.showError = true;
		Type type = new TypeToken<HttpResult<ShopInfoBean>>(){}.getType();
		param.setResultType(type);
		http.post(param,this);
	}

	/**
	 * Every id here must also get a listener in the binding class; the handler switches on the
	 * clicked view's id.
	 */
	@OnClick({R.id.return_ll, R.id.shop_keeper_mobile_layout,R.id.shop_call_layout,R.id.pwd_set_layout,R.id.btn_return_login,
		      R.id.rl_catch,R.id.rl_versions,R.id.rl_log_off,R.id.rl_yinsi, R.id.shop_wx_unbind})
    public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btn_return_login: //退出系统
				showAlertDialog();
				break;
			case R.id.pwd_set_layout: //密码设置
                MobclickAgent.onEvent(this, "event_30");
                Intent intent = new Intent(this,ChangePasswordActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("isLogin","true");
                startActivity(intent);
				break;
			case R.id.return_ll://返回
				animFinish();
				break;
			case R.id.rl_catch://是否清除缓存
                // Drops a rapid second tap so two confirmation dialogs do not stack.
                if (dialogUtil.isFastDoubleClick()) {
                    return;
                }
                clearDate();
				break;
			case R.id.rl_log_off://是否进行注销
				showLogOffAlertDialog();
				break;
			case R.id.rl_versions://进入到版本页面
				pushView(VersionInfoActivity.class, false);
				break;
			case R.id.rl_yinsi://隐私权限
				// Reuses the intent variable declared in the password case, because all cases of a
				// switch share one scope.
				intent = new Intent(this, WebActivity.class);
				intent.putExtra("webTitle", getString(R.string.yinsi_agreement));
				intent.putExtra("webUrl", URLS.mainUrl + URLS.YINSI_QUANXIAN);
				startActivity(intent);
				break;
			case R.id.shop_call_layout: //设置卖家电话
				Bundle bundle = new Bundle();
				// Passes the shop phone as currently displayed, not a stored value.
				bundle.putString("call", tvCallNum.getText().toString());
				pushView(SetShopCallActivity.class, bundle, false);
				break;
			case R.id.shop_keeper_mobile_layout://绑定新手机号
				pushView(ChangePhoneNumOneActivity.class, false);
				break;
			case R.id.shop_wx_unbind: //微信解绑
				pushView(UnbindWechatActivity.class, false);
				break;
		}
	}

	/**
	 * 功能描述：是否退出系统
	 */
	private void showAlertDialog() {
		// The positive button calls exitApp; the negative button's listener does nothing, so the
		// dialog only closes.
		new MaterialDialog(this)
                .setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                })
                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
	}

	/**
	 * 功能描述：注销
	 */
	private void showLogOffAlertDialog() {
		new MaterialDialog(this)
				.setMessage(getString(R.string.confirm_logoff))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						logOffApp();
					}
				})
				.setNegativeButton(0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.show();
	}

    /**
     * 功能描述：退出系统的接口
     */
    private void exitApp() {
		// Shares request code 1 with logOffApp. onHttpOk and onHttpFailed clear local state
		// identically for code 1, so the local logout happens even when the server call fails.
		RequestParam param = new RequestParam();
		param.setReqCode(1);
        param.setUrl(URLS.userExit);
		http.showLoading = false;
		http.showError = false;
        http.post(param,this);
    }

	/**
	 * 功能描述：注销账号的接口
	 */
	private void logOffApp() {
		RequestParam param = new RequestParam();
		param.setReqCode(1);
		param.setUrl(URLS.userLogOff);
		http.showLoading = false;
		http.showError = false;
		http.post(param,this);
	}

    /**
     * Each tap registers a fresh result listener that captures imageView and requestCode, then
     * shows the dialog. All three callbacks (picked, cropped, camera) feed the same handPic path.
     */
    private void selectPic(final ImageView imageView, final int requestCode) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhotoDialog.setOnPhotoResultListener(new PickPhotoDialog.OnPhotoResultListener() {
                    @Override
                    public void onPhotoResult(List<ImgBean> imgBeanList) {
                        // A null list or one with zero or several images is ignored.
                        if(imgBeanList != null && imgBeanList.size() == 1 ){
                            String path = imgBeanList.get(0).getPath();
                            DL.d("dlb", "SelectPhotoResult path === " + path);
                            handPic(path,requestCode,imageView);
                        }
                    }

                    @Override
                    public void onCutPhotoResult(String path) {
                        DL.e("dlb", "CutPhotoResult path === " + path);
                        handPic(path, requestCode,imageView);
                    }

                    @Override
                    public void onCameraResult(String path) {
                        DL.e("dlb", "CameraResult path === " + path);
                        handPic(path, requestCode,imageView);
                    }
                });

                //销毁事件
                pickPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                pickPhotoDialog.show();
            }
        });
    }

 	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DL.d("pickPhotoDialog === " + pickPhotoDialog);

		// Forwarded so the dialog can read the camera or gallery results it started; the null
		// check covers results arriving before onCreate has set it.
		if(pickPhotoDialog != null){

			pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
		}


	}


    //图片处理上传
    private void handPic(String path, int requestCode,ImageView imageView) {
        // Compresses the file with ImageUtils.getimage and saves a copy under DConfig.IMAGE_PATH
        // with the original file name. The bitmap is previewed at once, before the upload
        // succeeds, and the saved path, with requestCode as what, is posted to mUihandler.
        http.showLoadingDilog(null);//加载动画
        File file = new File(path);
        String picName = file.getName();
        Bitmap bmp = ImageUtils.getimage(path);
        String finalPath = ReadOrWriteUtil.saveBitmap(bmp, DConfig.IMAGE_PATH, picName);
        DL.d("dlb","final path === " + finalPath);
        imageView.setImageBitmap(bmp);

        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = finalPath;

        mUihandler.sendMessage(msg);

    }

	/**
	 * A Handler built with no Looper binds to the creating thread's looper, so the upload starts
	 * on a later turn of the main loop, after handPic returns.
	 */
	private Handler mUihandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String path = (String) msg.obj;
			uploadPic(path,msg.what);

		}
	};

    //上传图片
    private void uploadPic(String path, final int requestCode) {
        // The full URL is built here and setNeedBaseUrl(false) keeps the base from being prefixed
        // again. The file is keyed by its own path in the post-file map, and the request code (101
        // for the avatar) selects the onHttpOk branch.
        RequestParam param = new RequestParam();
        param.setUrl(URLS.mainUrl + URLS.UP_LOAD_PIC);
        param.setNeedBaseUrl(false);
        param.setReqCode(requestCode);
        Map<String,File> postFiles = param.getPostFiles();

        postFiles.put(path, new File(path));
        param.setPostFiles(postFiles);
        Type type = new TypeToken<HttpResult<ImageUploadBean>>(){}.getType();
        param.setResultType(type);
        http.showLoading = true;
        http.post(param,this);
    }

	@Override
	public void onHttpOk(int reqCode, HttpResult result) {
		// Code 1 clears stored data and the global key and id, code 2 fills the profile, code 3
		// refetches after an avatar update, and code 101 continues the upload chain.
		super.onHttpOk(reqCode, result);
		switch (reqCode) {
			case 1: // 退出登陆
				DUtils.clear(this);
				SPUtils.clear(this);
				BaseApplication.key = "";
				BaseApplication.mBdId = "";
				break;
			case 2:
				ShopInfoBean info = (ShopInfoBean) result.getInfo();
				// A missing info object leaves every label unchanged.
				if (info == null) return;

				String head_ico = info.getHead_ico();
				if(head_ico != null && head_ico.length() > 0){
					LoadImage.displayImage(head_ico, ivIcon,R.drawable.sortlogo);
				}
				// Only the displayed number is masked; the unmasked mobile is stored in
				// preferences below.
				String phonenumber = StringUtils.hideString(info.getMobile());
				tvPhoneNum.setText(phonenumber);
				tvLoginNum.setText(info.getUsername());
				String verify_status = DUtils.getVerifyStatus(this);
				// Any status other than "3" shows just the username; "3" shows name and true name,
				// e.g. "N ( T )".
				if(!"3".equals(verify_status)){
					tvTitleShopName.setText(info.getUsername());
				}else{
					tvTitleShopName.setText(info.getName() + " ( "+ info.getTrue_name() +" )");
				}
				String address = "";
				// With area "A" and shop address "B", "zh" yields "AB", and any other language
				// yields "B, A".
				String area = info.getArea() + info.getShop_address();
				String language = DUtils.getLanguage(this);
				if(language.equals("zh")){
					address = area;
				}else{
					address = info.getShop_address() + ", " + info.getArea();
				}
				tvShopAddr.setText(address);
				tvCallNum.setText(info.getShop_telephone());
				// Stored even when empty or null.
				SPUtils.put(this, "head_ico", head_ico);
				SPUtils.put(this, "phone_number", info.getMobile());
				SPUtils.put(this, "name", info.getName());
				if(!TextUtils.isEmpty(info.getUser_wx_count())){
					tvWXNum.setText("已绑定微信数："+info.getUser_wx_count());
				}

				break;
			case 3:
				// Success of the avatar update (UpdatePic): refetch the profile so the server
				// image replaces the local preview, then show the server message.
				getInfoFromNet();
				DT.showShort(this,result.getMsg());
				break;
			case 101:
				// The server path of the uploaded image, bean.files.img, is sent on through
				// UpdatePic.
				ImageUploadBean bean = (ImageUploadBean) result.getInfo();
				if(bean == null) return;
				String path = bean.files.img;
				UpdatePic(path);
             break;
		}
	}
	/**
	 * Sends the uploaded image path as head_icon under code 3. Client error display is off, so
	 * onHttpFailed case 3 shows the message itself.
	 */
	private void UpdatePic(String path) {
		RequestParam param = new RequestParam();
		param.setReqCode(3);
		param.setUrl(URLS.UPDATE_PIC);
		http.showLoading = true;
		http.showError = false;
		param.getPostBody().put("head_icon", path);
		http.post(param, this);
	}
	@Override
	public void onHttpFailed(int reqCode, HttpResult result) {
		super.onHttpFailed(reqCode, result);
		switch (reqCode) {
			case 1: // 退出登陆
				DUtils.clear(this);
				SPUtils.clear(this);
				BaseApplication.key = "";
				BaseApplication.mBdId = "";
				break;
			case 2:
				break;
			case 3:
				// Reverts the preview set by handPic to the default image.
				ivIcon.setImageResource(R.drawable.sortlogo);
				DT.showShort(this,result.getMsg());
				break;
		}
	}
//缓存是否清理

	private void clearDate() {
		// On confirm it clears application data, app caches and the image loader's disk cache,
		// then shows the success dialog. The size label is refreshed only when that dialog is
		// dismissed.
		new MaterialDialog(this)
                .setMessage(getString(R.string.clean_notice))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataClearUtil.cleanApplicationData(PhoneShopInfoActivity.this);
                        DataClearUtil.clearAllCache(PhoneShopInfoActivity.this);
                        LoadImage.clearCacheDiskSelf();
                        showSuccessDiaLog(R.layout.phone_layout_change_success_dialog,
                                getString(R.string.clean_success), false);
                    }
                })
                .setNegativeButton(0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
	}

    /**
	 *
	 * 功能描述：显示操作成功的弹窗
	 */
    public void showSuccessDiaLog(int layout, String text,
            boolean icon) {

		// The layout must contain tv_know and tv_psw_write_success, and also iv_icon when icon is
		// true.
		View view = View.inflate(this, layout, null);
		TextView tvKnow = view.findViewById(R.id.tv_know);

		TextView tvChangeTitle = view.findViewById(R.id.tv_psw_write_success);
		tvChangeTitle.setText(text);

		if (icon) {
			ImageView imageView = view.findViewById(R.id.iv_icon);
			imageView.setBackgroundResource(R.drawable.prompt);
		}
		tvKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog held in the field, which is the one shown below because it
				// is assigned before show.
				dialog.dismiss();
				try {
	    			String cache = DataClearUtil.getTotalCacheSize(PhoneShopInfoActivity.this,DConfig.FILE_PATH);
		   			if(cache != null){
		   				tvCache.setText(cache);
		   			}else{
		   				tvCache.setText("0K");
		   			}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Touches outside do not cancel it, so the tv_know button is the way out and the cache
		// label refresh runs.
		dialog = new Dialog(this, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
    }

	public void goDebug(View view){
		// Passes 10001 as the request code for the debug screen.
		DebugActivity.start(this,10001);
	}

}
