/*
 * Creates, edits or deletes one delivery address. The launching Intent supplies the title, the
 * save URL, address_id and a type: edit mode shows a delete action, new mode hides it. A non-empty
 * address_id triggers a details request whose reply fills the form. The area popup reports its
 * choice back through setResult with six strings. All three requests share onHttpOk and are told
 * apart by reqCode: 0 for details, 1 for save and 2 for delete. Save and delete both finish the
 * screen with result code 101.
 */
package phone.activity.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.DeliveryBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.DConfig;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.popup.selectaddress.PopupSelectAddress;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.RegexUtils;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

public class DeliveryAdressActivity extends BaseActivity implements PopupSelectAddress.PopSelectAddrCallBack {
    @BindView(R.id.other_btn)
    ImageView deleteBtn;
    @BindView(R.id.other_tv)
    TextView deleteTv;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.tv_adress)
    EditText tvAdress;
    @BindView(R.id.tv_postcode)
    EditText tvPostcode;
    @BindView(R.id.btn_return_login)
    Button btnReturnLogin;
    @BindView(R.id.iv_set_default)
    ImageView ivSetDefault;

    @BindView(R.id.ll_delivery_address)
    RelativeLayout llDeliveryAddress;
    /**
     * Comes from the Intent. It identifies the address for the details and delete requests, and
     * for an edit save until the details arrive.
     */
    private String address_id;

    /**
     * Either Constant.EDIT_ADDRESS or Constant.NEW_ADDRESS. It stays 0 when the Intent has no
     * extras.
     */
    private int type;
    /**
     * The save endpoint comes from the Intent, so one saveData serves both create and edit.
     */
    private String url;
    private PopupSelectAddress mSelectPop;

    /**
     * The names are shown and returned to the caller, while the *_id fields are what the save
     * request sends. All start empty until an area is chosen or loaded.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String province_id = "";
    private String city_id = "";
    private String area_id = "";
    private DeliveryBean info;
    //默认地址：1默认，0非默认，默认值为0
    private int is_default = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_delivery_address_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, title, url, type and address_id keep their defaults, and no details
        // request is made.
        if (bundle != null) {
            String title = bundle.getString("title");
            url = bundle.getString(DConfig.url);
            address_id = bundle.getString("address_id");
            type = bundle.getInt("type");
            tvTitle.setText(title);
            if (type == Constant.EDIT_ADDRESS) {
                otherLl.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
                deleteTv.setVisibility(View.VISIBLE);
                deleteTv.setText(getString(R.string.delete));
            } else if (type == Constant.NEW_ADDRESS) {
                otherLl.setVisibility(View.GONE);
            }
        }

        // Built before any details reply, so the area picker works in both modes.
        mSelectPop = new PopupSelectAddress(this, http, this);
        // With an address id, the form is filled from the server; otherwise it starts blank.
        if (!StringUtils.isEmpty(address_id)) {
            getDataFromNet();
        }

        //限制不能输入emoji
        InputFilter[] filters = {RegexUtils.emojiFilter};
        // Only the receiver name is filtered; the other fields accept any text.
        etReceiverName.setFilters(filters);
    }

    private void getDataFromNet() {

        RequestParam requestParam = new RequestParam();
        // reqCode 0 sends the reply to the details branch of onHttpOk.
        requestParam.setReqCode(0);
        requestParam.setUrl("/api.php?controller=address&action=findAddressById");
        Map<String, String> postBody = new HashMap<>();
        postBody.put("address_id", address_id);
        requestParam.setPostBody(postBody);

        // These flags are set on the shared http object rather than on this request.
        http.showLoading = false;
        http.showError = true;
        // The TypeToken keeps the full generic type HttpResult<DeliveryBean>, so the reply's info
        // is parsed as a DeliveryBean, which the details branch then casts.
        Type type1 = new TypeToken<HttpResult<DeliveryBean>>() {
        }.getType();
        requestParam.setResultType(type1);
        http.post(requestParam, this);


    }


    @OnClick({R.id.return_ll, R.id.tv_select_city, R.id.btn_return_login, R.id.other_ll, R.id.iv_set_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_ll:
                animFinish();
                break;
            case R.id.tv_select_city:
                // Passes the current ids so the popup opens at the stored area. The ids are empty
                // strings before any choice.
                mSelectPop.setDefaultValue(province_id, city_id, area_id);
                mSelectPop.show(findViewById(R.id.parent));
                break;
            case R.id.btn_return_login:
                int phoneNumberLength = etPhoneNumber.getText().toString().trim().length();
                // Fields are checked in form order and only the first empty one is reported. The
                // postcode is not required.
                if (etReceiverName.getText() == null || etReceiverName.getText().toString().length() <= 0) {
                    DT.showShort(this, getString(R.string.please_input_receiver_name));
                } else if (etPhoneNumber.getText() == null || etPhoneNumber.getText().toString().length() <= 0) {
                    DT.showShort(this, getString(R.string.please_input_contact_phone));
                } else if (tvSelectCity.getText() == null || tvSelectCity.getText().toString().length() <= 0) {
                    DT.showShort(this, getString(R.string.please_choose_city));
                } else if (tvAdress.getText() == null || tvAdress.getText().toString().length() <= 0) {
                    DT.showShort(this, getString(R.string.please_input_detail_addr));
                } else {
                    saveData();
                }
                break;

            case R.id.other_ll:
                // Deletion needs confirmation; only the positive button sends the request.
                new MaterialDialog(this).setVisibleTitle(true)
                        .setTitle(getString(R.string.confirm_msg))
                        .setMessage(getString(R.string.confirm_del_address))
                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(0, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                deleteAddress();
                            }
                        })
                        .show();

                break;
            case R.id.iv_set_default:  //默认地址
                // Switches between 1 and 0 and swaps the switch icon to match. The value is sent
                // with the next save.
                if (is_default == 1) {
                    ivSetDefault.setImageResource(R.mipmap.button_off);
                    is_default = 0;
                } else if (is_default == 0) {
                    ivSetDefault.setImageResource(R.mipmap.button_on);
                    is_default = 1;

                }
                break;

        }
    }

    private void deleteAddress() {
        RequestParam requestParam = new RequestParam();
        // reqCode 2 leads to the delete branch, which finishes with code 101.
        requestParam.setReqCode(2);
        requestParam.setUrl("/api.php?controller=address&action=delAddress");

        Map<String, String> postBody = new HashMap<>();
        postBody.put("address_id", address_id);
        requestParam.setPostBody(postBody);
        http.post(requestParam, this);
    }

    private void saveData() {

        RequestParam requestParam = new RequestParam();
        requestParam.setReqCode(1);
        requestParam.setUrl(url);
        http.showLoading = false;
        http.showError = true;
        // This request fills the body map it already holds, while the other two requests set a new
        // one.
        Map<String, String> postBody = requestParam.getPostBody();
        postBody.put("accept_name", etReceiverName.getText().toString());
        postBody.put("accept_mobile", etPhoneNumber.getText().toString());
        postBody.put("province", province_id);
        postBody.put("city", city_id);
        postBody.put("area", area_id);
        postBody.put("accept_address", tvAdress.getText().toString());
        postBody.put("accept_zip", tvPostcode.getText().toString());
        // Sent as the string "1" or "0".
        postBody.put("is_default", is_default + "");
        // New addresses send no address_id.
        if (type == Constant.EDIT_ADDRESS) {
            // info is set only by the details reply; until it arrives, the id passed in is used.
            postBody.put("address_id", info != null ? info.getId() : address_id);
        }
        http.post(requestParam, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult ret) {
        super.onHttpOk(reqCode, ret);
        switch (reqCode) {
            case 0:  //获取地址详情
                // info is stored before the checks below, so a later edit save uses its id even if
                // the form stays unfilled.
                info = (DeliveryBean) ret.getInfo();
                if (info == null) return;
                // A reply without a receiver name leaves the form untouched.
                if (info.getAccept_name() == null) return;
                etReceiverName.setText(info.getAccept_name());
                etPhoneNumber.setText(info.getMobile());
                tvAdress.setText(info.getAddress());
                tvPostcode.setText(info.getZip());
                // A value other than 0 or 1 leaves is_default and the icon unchanged.
                if (info.getIs_default() == 1) {
                    ivSetDefault.setImageResource(R.mipmap.button_on);
                    is_default = 1;

                } else if (info.getIs_default() == 0) {
                    is_default = 0; //非默认地址
                    ivSetDefault.setImageResource(R.mipmap.button_off);
                }

                //所在地区
                province = info.getProvince_name(); //省
                city = info.getCity_name(); //市
                area = info.getArea_name(); //区
                province_id = info.getProvince(); //省id
                city_id = info.getCity();  //市id
                area_id = info.getArea();  //区id
                // Builds the area label from the loaded names.
                setLocation();

                break;
            case 1:
                // The saved fields, including the area names but not the postcode, go back to the
                // caller with result code 101.
                DT.showShort(this, ret.getMsg());
                Intent intent = new Intent();
                intent.putExtra("accept_name", etReceiverName.getText().toString());
                intent.putExtra("accept_mobile", etPhoneNumber.getText().toString());
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                intent.putExtra("accept_address", tvAdress.getText().toString());
                setResult(101, intent);
                finish();
                break;
            case 2: //删除地址
                // Uses the same code 101 as a save, but the Intent carries no address data.
                setResult(101);
                animFinish();
                break;
        }
    }

    @Override
    public void setResult(String province, String city, String area, String province_id, String city_id, String area_id) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        setLocation();
    }

    /**
     * Example: for province P, city C and area A, a Chinese locale shows "P C A" and any other
     * locale shows "A,C,P". A null name prints as "null".
     */
    private void setLocation() {
        String location = "";
        if (DUtils.getLanguage(this).equals("zh"))
            location = province + " " + city + " " + area;
        else
            location = area + "," + city + "," + province;
        tvSelectCity.setText(location);
    }

    @OnClick(R.id.other_ll)
    public void onClick() {
    }

}
