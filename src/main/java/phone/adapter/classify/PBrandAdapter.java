/*
 * Shows each BrandBean as an image loaded from URLS.baseUrl plus its brand_img path. The brand
 * whose brand_id equals selectId is marked by setting its image view's selected state.
 */
package phone.adapter.classify;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BrandBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;

public class PBrandAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    /**
     * Empty until setSelectId is called. Calling equals on this string rather than on brand_id
     * means a null brand_id leaves that row unselected instead of throwing.
     */
    String selectId = "";

    public PBrandAdapter(@Nullable List<BrandBean> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        ImageView brandIv = (ImageView) helper.getView(R.id.brand_iv);
        LoadImage.displayImage(URLS.baseUrl + item.brand_img, brandIv, R.drawable.normal318);
        if ((selectId).equals(item.brand_id))
            brandIv.setSelected(true);
        else
            brandIv.setSelected(false);

    }

    /**
     * Redraws every row, so the old brand loses its selected state and the new one gains it.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }
}
