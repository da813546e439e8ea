/*
 * Binds each FullGiftSuitBean row: it shows suit_name and registers the content view for child
 * clicks. The row whose name equals the stored default gets a visible select icon and the c_ff2018
 * color, and every other row gets c_666666.
 */
package library.popup;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FullGiftSuitBean;

import java.util.List;

import library.utils.StringUtils;

public class FullGiftSelectPopAdapter extends BaseQuickAdapter<FullGiftSuitBean,BaseViewHolder> {
    private String mDefaultSuit ;

    public FullGiftSelectPopAdapter(int layoutResId, @Nullable List<FullGiftSuitBean> data) {
        super(layoutResId, data);
    }


    public void setDefault(String data) {
        mDefaultSuit = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGiftSuitBean item) {
        helper.setText(R.id.text, item.suit_name)
                .addOnClickListener(R.id.content);

        // A null or empty default highlights no row, and if several items share the default name,
        // each of them is highlighted.
        if (!StringUtils.isEmpty(mDefaultSuit) && mDefaultSuit.equals(item.suit_name)) {
            helper.setVisible(R.id.select_icon, true);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.c_ff2018));
        } else {
            helper.setVisible(R.id.select_icon, false);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.c_666666));
        }

    }
}
