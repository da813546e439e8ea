/*
 * Loads shop types from the server and lets the user pick one on a wheel inside a full-screen
 * popup, reporting it through SelectTypeCallBack. Construction builds the popup, wires the buttons
 * and posts the request at once. Only on success does setList fill the wheel labels, find the row
 * whose id matches the given id and add the LoopView. The sure button reports the current pick,
 * falling back to the first type; cancel and taps above root_view just close the popup.
 * setCallback must be called before the user confirms, or the choice is dropped.
 */
package library.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ShopTypeBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.popup.widget.wheelview.LoopView;
import library.popup.widget.wheelview.OnItemSelectedListener;
import library.utils.StringUtils;

/**
 * popupWindow
 */

public class PopupShopTypeDialog implements View.OnClickListener {

    private Context mContext;
    private PopupDialog popupDialog = null;
    private Popup popup;
    private Button btnSure, btnCancel;
    private RelativeLayout shopTypeLayout;
    /**
     * Replaced by the server result; its indexes line up with data and with the wheel rows.
     */
    private List<ShopTypeBean> list = new ArrayList<>();
    private List<String> data = new ArrayList<>();
    private ShopTypeBean selectData;
    /**
     * Row to preselect; stays 0 when id is empty or no type matches it.
     */
    private int initPosition = 0;
    private SelectTypeCallBack callback;
    private DHttp http;
    private String id;

    public PopupShopTypeDialog(Context context, String id) {
        this.mContext = context;
        http = new DHttp(mContext);
        this.id = id;
        init();
    }

    private void init() {
        popup = new Popup();
        popup.setvWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setvHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setClickable(true);
        popup.setAnimFadeInOut(R.style.AnimationFade);
        popup.setContentView(R.layout.popup_shop_type);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above root_view's top closes the popup, for example top 900 and
                // release at y 400, and every touch is consumed by returning true.
                int height = v.findViewById(R.id.root_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        };
        popup.setTouchListener(onTouchListener);

        popupDialog = PopupUtils.createPopupDialog(mContext, popup);

        View scoreLayout = popupDialog.getContentView();
        scoreLayout.findViewById(R.id.flMaskLayer).setAlpha((float) 0.75);
        shopTypeLayout = (RelativeLayout) scoreLayout.findViewById(R.id.shop_type_layout);

        btnSure = (Button) scoreLayout.findViewById(R.id.sure_btn);
        btnSure.setOnClickListener(this);
        btnCancel = (Button) scoreLayout.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn :
                if (callback != null) {
                    // Prefer the wheel's selection. selectData stays null until setLoopView runs,
                    // and with an empty list nothing is reported.
                    if (selectData != null) {
                        callback.getSelectType(selectData);
                    } else if(list != null && list.size() > 0){
                         callback.getSelectType(list.get(0));
                    }
                }
                dismiss();
                break;
            case R.id.cancel_btn :
                dismiss();
                break;
        }
    }


    private void setLoopView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        LoopView loopView = new LoopView(mContext);
        // setNotLoop stops the wheel from wrapping around. onItemSelected indexes list, so data
        // and list must stay the same length.
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectData = list.get(index);
            }
        });
        loopView.setItems(data);
        loopView.setInitPosition(initPosition);
        loopView.setTextSize(14);
        // Each call adds another LoopView to shopTypeLayout, and it runs once per successful
        // response.
        shopTypeLayout.addView(loopView, params);
        // Seeds selectData so confirming without scrolling returns the preselected type: if id
        // matches the third type, initPosition is 2 and list.get(2) is chosen.
        if (list.size() > initPosition) {
            selectData = list.get(initPosition);
        } else if (list.size() > 0) {
            selectData = list.get(0);
        }
    }

    public void show(View parent) {
        popupDialog.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, popup.getxPos(), popup.getyPos());
    }

    private void dismiss() {
        popupDialog.dismiss();
    }

    //请求获取店铺类型数据
    private void getData() {
        RequestParam param = new RequestParam();
        param.setReqCode(1);
        param.setUrl("/api.php?controller=member&action=shopType");
        http.showLoading = false; //显示等待提示
        http.showError = true;  //是否显示提示错误信息
        // The result type handed to DHttp describes info as a List of ShopTypeBean.
        param.setResultType(new TypeToken<HttpResult<List<ShopTypeBean>>>(){}.getType());
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult results) {
                switch (reqCode) {
                    case  1 :
                        // A missing info becomes an empty list, so setList still adds an empty
                        // wheel and selectData stays null.
                        list = (List<ShopTypeBean> ) results.getInfo();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        setList(list);
                        break;
                }
            }
            @Override
            public void onHttpFailed(int reqCode, HttpResult results) {

            }
        });
    }

    private void setList(List<ShopTypeBean> list) {
        // An empty list leaves data and initPosition unchanged before the wheel is added.
        if (list != null && list.size() > 0) {
            data.clear();
            for (int i = 0; i < list.size(); i++) {
                data.add(list.get(i).type_name);
                // If more than one type matches id, the last matching index wins.
                if (!StringUtils.isEmpty(id) && id.equals(list.get(i).id)) {
                    initPosition = i;
                }
            }
        }
        setLoopView();
    }

    public void setCallback(SelectTypeCallBack callback) {
        this.callback = callback;
    }

    public interface SelectTypeCallBack {
        void getSelectType(ShopTypeBean bean);
    }
}
