/*
 * Lists the WeChat accounts bound to the member and lets the user unbind one. onCreate posts to
 * the binding-list endpoint, and the first successful response creates the adapter, layout manager
 * and item click listener. Tapping an item, after a double-click guard, stores that entry's
 * unionid and opens a confirm dialog. Confirming posts the unionid to the unbind endpoint; on
 * success, updateUI fetches the list again and pushes it into the existing adapter. Each response
 * replaces the list field, and the click listener reads that field at click time, so positions
 * index the latest data.
 */
package phone.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.WechatListBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.view.dialog.MaterialDialog;
import library.view.dialog.SafeSetDialogUtil;

import phone.adapter.other.WechatUnbindAdapter;

/**
 * 微信解绑
 */
public class UnbindWechatActivity extends BaseActivity {
    @BindView(R.id.return_ll)
    LinearLayout returnLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.other_tv)
    TextView otherTv;
    @BindView(R.id.other_btn)
    ImageView otherBtn;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.common_title_layout)
    LinearLayout commonTitleLayout;
    @BindView(R.id.rv_wechat_list)
    RecyclerView rvWechatList;
    /**
     * Created only by the first successful list load and null until then. updateUI calls into it
     * without a check.
     */
    WechatUnbindAdapter wechatUnbindAdapter;
    /**
     * Replaced rather than mutated by each list response. The initial empty list is only in place
     * until the first response arrives.
     */
    List<WechatListBean> wechatListBeanList = new ArrayList<>();
    private SafeSetDialogUtil dialogUtil;//防止多次点击工具类
    /**
     * Holds the unionid of the most recently tapped item. The confirm callback reads this field
     * when OK is pressed, not a value captured at tap time.
     */
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_wechat_unbind);
        ButterKnife.bind(this);

        title.setText("微信解绑");
        dialogUtil = new SafeSetDialogUtil(this);
        getWechtListData();
    }

    //访问网络获取已绑定微信列表
    private void getWechtListData() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=member&action=wxBindingList");
        // The TypeToken makes the parser build an HttpResult whose info is a List<WechatListBean>,
        // which is what the cast in onHttpOk expects.
        Type type = new TypeToken<HttpResult<List<WechatListBean>>>() {
        }.getType();
        requestParam.setResultType(type);
        // Only the loading indicator is turned off here; this callback's onHttpFailed is empty, so
        // a failed load shows nothing and leaves the list empty.
        http.showLoading = false;
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult info) {
                wechatListBeanList = (List<WechatListBean>) info.getInfo();
                Log.e("TAG", "wechatListBeanList==============" + wechatListBeanList);
                // Only the first successful response builds the adapter and click listener; later
                // refreshes go through updateUI and setNewData.
                if (wechatUnbindAdapter == null) {
                    wechatUnbindAdapter = new WechatUnbindAdapter(wechatListBeanList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UnbindWechatActivity.this);
                    rvWechatList.setLayoutManager(layoutManager);
                    rvWechatList.setAdapter(wechatUnbindAdapter);
                    wechatUnbindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                            // A second quick tap returns here, so only one confirm dialog opens.
                            if (dialogUtil.isFastDoubleClick())
                                return;

                            // The position indexes the current list field, which matches the
                            // adapter's data because both are replaced together.
                            unionId = wechatListBeanList.get(position).unionid;
                            //解绑提示窗
                            new MaterialDialog(UnbindWechatActivity.this)
                                    .setMessage("确定解绑？")
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //确定就去请求解绑接口
                                            Log.e("TAG", "openId==============" + unionId);
                                            RequestParam requestParam = new RequestParam();
                                            requestParam.setUrl("/api.php?controller=member&action=wxUnbound");
                                            requestParam.getPostBody().put("unionid", unionId);
                                            // A raw HttpResult type is enough, because only
                                            // success or failure and the message are used.
                                            Type type = new TypeToken<HttpResult>() {
                                            }.getType();
                                            requestParam.setResultType(type);
                                            http.showLoading = false;
                                            http.post(requestParam, new DHttp.DHttpCallBack() {
                                                @Override
                                                public void onHttpOk(int reqCode, HttpResult info) {
                                                    DT.showShort(UnbindWechatActivity.this, "解绑成功！");
                                                    // On success the list is fetched again from the
                                                    // server rather than the tapped item being removed
                                                    // locally.
                                                    updateUI();
                                                }

                                                @Override
                                                public void onHttpFailed(int reqCode, HttpResult info) {
                                                    // Shows the server's message; the list is left as it
                                                    // was.
                                                    DT.showShort(UnbindWechatActivity.this, info.getMsg());
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton(0, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        }
                    });
                }
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult info) {

            }
        });
    }

    /**
     * Repeats the list request from getWechtListData but only refreshes data. It is reached only
     * from an unbind success, which needs the adapter to exist already.
     */
    private void updateUI() {
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("/api.php?controller=member&action=wxBindingList");
        Type type = new TypeToken<HttpResult<List<WechatListBean>>>() {
        }.getType();
        requestParam.setResultType(type);
        http.showLoading = false;
        http.post(requestParam, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult info) {
                wechatListBeanList = (List<WechatListBean>) info.getInfo();
                // BaseQuickAdapter's setNewData replaces the adapter's contents with the new list
                // and redraws it.
                wechatUnbindAdapter.setNewData(wechatListBeanList);
            }

            @Override
            public void onHttpFailed(int reqCode, HttpResult info) {

            }
        });
    }

    @OnClick(R.id.return_ll)
    public void onViewClicked() {
        animFinish();
    }
}
