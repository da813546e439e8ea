/*
 * Renders the point options of a selection popup and highlights the option whose point text equals
 * the default given to setDefault. Each row shows the points value with a points suffix and
 * registers its content view for item-child clicks.
 */
package phone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsPointBean;

import java.util.List;

import library.utils.StringUtils;

public class PointSelectPopAdapter extends BaseQuickAdapter<GoodsPointBean, BaseViewHolder> {

    private String mDefaultSuit;

    public PointSelectPopAdapter(int layoutResId, @Nullable List<GoodsPointBean> data) {
        super(layoutResId, data);
    }

    public void setDefault(String suit) {
        mDefaultSuit = suit;
    }

    @Override protected void convert(BaseViewHolder helper, GoodsPointBean item) {
        helper.setText(R.id.text, item.point + mContext.getString(R.string.points)).addOnClickListener(R.id.content);
        // With no default, or a different point, the check icon is hidden and the text uses
        // c_666666; a matching row shows the icon and uses c_ff2018.
        if (StringUtils.isEmpty(mDefaultSuit) || !mDefaultSuit.equals(item.point)) {
            helper.setVisible(R.id.select_icon, false);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.c_666666));
        } else {
            helper.setVisible(R.id.select_icon, true);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.c_ff2018));
        }
    }
}
