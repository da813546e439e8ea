/*
 * Binds each brand entry to a row with a circular logo loaded from URLS.baseUrl joined to the
 * entry's logo path, with R.drawable.sortlogo passed as the default image, and with activity_name
 * as the label.
 */
package phone.adapter.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BrandListBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;

public class BrandTopAdapter extends BaseQuickAdapter<BrandListBean.BranditemBean, BaseViewHolder> {
    public BrandTopAdapter(List<BrandListBean.BranditemBean> data) {
        super(R.layout.brand_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean.BranditemBean item) {
        // The logo is appended to the base URL with no separator added, so the logo path has to
        // fit directly onto it.
        LoadImage.loadCirclePic(URLS.baseUrl + item.logo, (ImageView) helper.getView(R.id.iv_brand_icon), R.drawable.sortlogo);
        helper.setText(R.id.tv_brand_name, item.activity_name);
    }


}
