/*
 * Lists points-mall goods, with each row showing an image, a name, a point cost and a redeem
 * button. The button is enabled only when convert_type is "1". Tapping it opens a confirmation
 * dialog. Confirming posts the item's id to a fixed exchange endpoint and shows the notice from
 * the response in a long toast.
 */
package phone.adapter.goods;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CheckNoticeBean;
import com.calmemex.cfseller.bean.PointMallDataBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DT;
import library.view.dialog.MaterialDialog;

public class PointsGoodsListAdapter extends BaseQuickAdapter<PointMallDataBean.PointList.PointListItem, BaseViewHolder> {

    /**
     * Only goPointExchange assigns this field, and it replaces it with a new DHttp on each
     * exchange request.
     */
    protected DHttp http;

    public PointsGoodsListAdapter(List<PointMallDataBean.PointList.PointListItem> data) {
        super(R.layout.point_mall_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointMallDataBean.PointList.PointListItem item) {
        LoadImage.displayImage(item.img_url, (ImageView) helper.getView(R.id.point_goods_icon), R.drawable.normal318);
        helper.setText(R.id.point_goods_name, item.name)
                .setText(R.id.point_goods_detail, item.point+"积分");


        Button btn = helper.getView(R.id.btn);


        // "1" is the only redeemable value, and any other convert_type gets the disabled label and
        // style. Both branches reset the text, the enabled state and the background, so a recycled
        // button does not keep the previous row's state.
        if (item.convert_type.equals("1")) {
            btn.setText("去兑换");
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.btn_red_border_big);
        } else {
            btn.setText("不可兑换");
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.btn_red_border_big_no);
        }
        // The listener is attached whatever convert_type is. A disabled button delivers no clicks,
        // so the dialog opens only for redeemable items.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog(mContext).setMessage("确认兑换："+item.name).setTitle("温馨提示！").setVisibleTitle(true)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is sent until the positive button is pressed. The
                                // negative button's listener takes no action of its own.
                                goPointExchange(item.id); //兑换积分商品
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();

            }
        });
    }

    private void goPointExchange(String  id) {
        http = new DHttp(mContext);
        RequestParam param = new RequestParam();
        param.setUrl("https://api.shop.example/api/mobile/home/getPointExchange");
        param.setNeedBaseUrl(false);    //免带上baseurl
        // The response is parsed as an HttpResult wrapping a CheckNoticeBean, which is why
        // onHttpOk can cast getInfo() to that type.
        param.setResultType(new TypeToken<HttpResult<CheckNoticeBean>>() {
        }.getType());
        http.showLoading = false;    //不显示加载框
        param.getPostBody().put("id", id);
        http.post(param, new DHttp.DHttpCallBack() {
            @Override
            public void onHttpOk(int reqCode, HttpResult result) {
                CheckNoticeBean dataBean = (CheckNoticeBean) result.getInfo();
                DT.showLong(mContext, dataBean.getNotice());
            }

            // onHttpFailed takes no action here, so only a successful exchange shows a message
            // from this adapter.
            @Override
            public void onHttpFailed(int reqCode, HttpResult result) {

            }
        });
    }
}
