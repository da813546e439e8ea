/*
 * Shows each SupplierBean as its shop image, loaded from URLS.baseUrl plus shop_img, together with
 * its shop name. The supplier whose seller_id equals selectId gets a visible check mark and red
 * name text.
 */
package phone.adapter.classify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.SupplierBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;

public class PSupplierAdapter extends BaseQuickAdapter<SupplierBean, BaseViewHolder> {
    /**
     * Starts empty, so no supplier is marked until setSelectId stores a seller id.
     */
    String selectId = "";

    public PSupplierAdapter(@Nullable List<SupplierBean> data) {
        super(R.layout.item_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean item) {
        LoadImage.displayImage(URLS.baseUrl + item.shop_img, (ImageView) helper.getView(R.id.icon_iv), R.drawable.normal318);
        helper.setText(R.id.name_tv, item.shop_name);
        // The match uses the seller id rather than the position, so the mark follows the supplier
        // if the list is reordered. Each branch sets both the check mark and the colour, so a
        // reused row drops an old mark.
        if (item.seller_id.equals(selectId)) {
            helper.setGone(R.id.checked_iv, true);
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.c_ff2018));
        } else {
            helper.setGone(R.id.checked_iv, false);
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.c_333333));
        }
    }

    /**
     * Redraws every row, so the previous supplier is unmarked in the same pass.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }
}
