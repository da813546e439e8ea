/*
 * Lists the shop's delivery addresses from URLS.ADDRESS_MANAGER and lets the user add, edit,
 * delete or, in select mode, pick one. Both requests post through the shared http helper and are
 * told apart in onHttpOk by request code: 0 loads the list and 1 deletes. A delete's success shows
 * the server message and reloads. Adding and editing open DeliveryAdressActivity with EDIT_ADDRESS
 * as the request code, and its result reloads the list. When extra "type" equals
 * Constant.SELECT_ADDRESS, tapping a row returns that address to the caller and closes.
 */
package phone.activity.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AddressBean;
import com.calmemex.cfseller.bean.DeliveryBean;
import com.calmemex.cfseller.common.Constant;
import com.calmemex.cfseller.common.DConfig;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

import phone.adapter.other.AddressManageAdapter;

/**
 * 收货地址管理. Lists the shop's delivery addresses; adding and editing go through
 * DeliveryAdressActivity (type 21 and 20), whose result 101 reloads the list. With type 22
 * (ConfirmOrderActivity) a tapped address goes back as RESULT_OK with "address_info".
 */
public class AddressManageActivity extends BaseActivity implements AddressManageAdapter.ClickCallBack {
    /**
     * These three views are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_address)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;

    /**
     * Request code for both add and edit, so one check in onActivityResult covers both.
     */
    private static final int EDIT_ADDRESS = 101;
    /**
     * Stays 0 when the intent has no extras, which is not SELECT_ADDRESS, so the screen runs in
     * manage mode.
     */
    private int type;
    /**
     * Filled by the reqCode 0 answer; subViewClick reads rows from it by adapter position.
     */
    private List<DeliveryBean> list = new ArrayList<>();
    private AddressManageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_address_manage_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // The title is the only place besides row taps where select mode changes what is shown.
        tvTitle.setText(type == Constant.SELECT_ADDRESS ? "选择收货地址" : "收货地址管理");
        adapter = new AddressManageAdapter(this);
        adapter.setData(list);
        adapter.setCallBack(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParam param = new RequestParam();
        // 0 marks the list load; onHttpOk switches on it.
        param.setReqCode(0);
        param.setUrl(URLS.ADDRESS_MANAGER);
        param.setResultType(new TypeToken<HttpResult<AddressBean>>() {
        }.getType());
        http.post(param, this);
    }

    private void deleteAddress(String addressId) {
        RequestParam param = new RequestParam();
        // 1 marks a delete; its success triggers a reload instead of editing the list locally.
        param.setReqCode(1);
        param.setUrl(URLS.DELETE_ACCEPT_ADRESS);
        param.getPostBody().put("address_id", addressId);
        http.post(param, this);
    }

    @OnClick({R.id.btn_add_address, R.id.return_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增收货地址");
                bundle.putInt("type", Constant.NEW_ADDRESS);
                bundle.putString(DConfig.url, URLS.ADD_ACCEPT_ADRESS);
                // The form gets its title, mode and save URL through the bundle, so the same
                // screen serves both adding and editing.
                pushViewForResult(DeliveryAdressActivity.class, EDIT_ADDRESS, bundle, false);
                break;
            case R.id.return_ll:
                animFinish();
                break;
        }
    }

    @Override
    public void subViewClick(View view, View smallView, int pos) {
        // pos indexes list, which the adapter also shows; bean is final because the delete
        // dialog's listener uses it later.
        final DeliveryBean bean = list.get(pos);
        switch (view.getId()) {
            case R.id.ll_select_address:
                // In manage mode a tap on the row itself does nothing.
                if (type == Constant.SELECT_ADDRESS) {
                    // The row's mark is shown just before the result is set and the screen closes.
                    smallView.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    // The caller reads the chosen address from "address_info", so DeliveryBean has
                    // to travel through an Intent extra.
                    intent.putExtra("address_info", bean);
                    setResult(RESULT_OK, intent);
                    animFinish();
                }
                break;
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑收货地址");
                bundle.putInt("type", Constant.EDIT_ADDRESS);
                bundle.putString(DConfig.url, URLS.UPDATE_ACCEPT_ADRESS);
                // Editing differs from adding only by title, mode, update URL and the address_id
                // of the tapped row.
                bundle.putString("address_id", bean.getId());
                pushViewForResult(DeliveryAdressActivity.class, EDIT_ADDRESS, bundle, false);
                break;
            case R.id.tv_del:
                // Deletion waits for the confirm dialog; the negative button only closes it.
                new MaterialDialog(this).setVisibleTitle(true)
                        .setTitle(getString(R.string.confirm_msg))
                        .setMessage(getString(R.string.confirm_del_address))
                        .setNegativeButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends reqCode 1; nothing leaves the list until the reload that
                                // follows success.
                                deleteAddress(bean.getId());
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        switch (reqCode) {
            case 0:
                AddressBean bean = (AddressBean) result.getInfo();
                // Cleared even when the answer has no info, which then shows the empty view.
                list.clear();
                if (bean != null && bean.address_list != null) {
                    list.addAll(bean.address_list);
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.empty_tv).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // The empty text and the list are shown alternately, never both.
                recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                // show_add_btn 0: the add button only shows next to existing addresses; above 0
                // it always shows.
                boolean showAdd = bean != null && (bean.show_add_btn > 0 || !list.isEmpty());
                btnAddAddress.setVisibility(showAdd ? View.VISIBLE : View.GONE);
                break;
            case 1:
                // After a delete the server's message is shown and the whole list is fetched
                // again.
                DT.showShort(this, result.getMsg());
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DeliveryAdressActivity answers 101 after a save or a delete.
        if (requestCode == EDIT_ADDRESS && resultCode == 101) {
            getData();
        }
    }
}
