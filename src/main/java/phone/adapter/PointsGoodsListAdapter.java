/*
 * Shows goods bought with points plus money, each with a check box and a chosen points option.
 * Tapping the row toggles point_is_select. Tapping the points text opens a PointSelectPop that
 * lists goods_integral_arr with the current choice marked, and picking an entry stores it in
 * selectedPoint. Both paths then call refreshUi on the hosting PointsExhangeActivity, so the
 * adapter must be shown inside that activity.
 */
package phone.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsPointBean;
import com.calmemex.cfseller.bean.PointExchangeGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.popup.PointSelectPop;
import library.utils.DUtils;
import library.utils.StringUtils;

import phone.activity.shoppingcart.PointsExhangeActivity;

public class PointsGoodsListAdapter extends BaseQuickAdapter<PointExchangeGoodsBean, BaseViewHolder> {

    public PointsGoodsListAdapter(int layoutResId, @Nullable List<PointExchangeGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, final PointExchangeGoodsBean item) {
        LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.thumb,
            160, 160), (ImageView) helper.getView(R.id.pic_iv), R.drawable.normal318);

        // The first entry of goods_integral_arr is the fallback point until the user picks one, so
        // each item needs a non-empty list or get(0) throws.
        final String defaultPoint = item.goods_integral_arr.get(0).point;
        String currentPoint = item.selectedPoint != null ? item.selectedPoint.point : defaultPoint;

        // The price line joins the item's points, a plus sign and the money amount formatted by
        // setMoneyFlag.
        helper.setChecked(R.id.points_cb, item.point_is_select)
            .setText(R.id.name_tv, item.name)
            .setText(R.id.price_tv, item.points + " + " + DUtils.setMoneyFlag(mContext, item.point_price))
            .setText(R.id.spec_tv, item.spec_value)
            .setText(R.id.points_select_tv, currentPoint
                + mContext.getString(R.string.points));

        final LinearLayout contentLayout = helper.getView(R.id.content_layout);
        final TextView selectTv = helper.getView(R.id.points_select_tv);

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only this item's flag changes, but the whole list is redrawn so that the check
                // box follows the new state.
                item.point_is_select = !item.point_is_select;

                notifyDataSetChanged();
                ((PointsExhangeActivity) mContext).refreshUi();
            }
        });

        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                PointSelectPop pop = new PointSelectPop((Activity) mContext, new PointSelectPop.CommTextCallback() {
                    @Override public void textSelect(GoodsPointBean bean) {
                        // The text view is updated directly as well as selectedPoint, so the row
                        // shows the choice before any redraw.
                        selectTv.setText(bean.point + mContext.getString(R.string.points));
                        item.selectedPoint = bean;
                        ((PointsExhangeActivity) mContext).refreshUi();
                    }
                });
                // Recomputed at click time so the popup marks the latest selection rather than the
                // one present when the row was bound.
                String currentPoint = item.selectedPoint != null ? item.selectedPoint.point : defaultPoint;
                pop.showAsDropDown(selectTv);
                pop.updateData(item.goods_integral_arr, currentPoint);
            }
        });
    }
}
