/*
 * Shows a list of sort option strings. The row whose layout position equals selectId gets a
 * visible check mark and red text, and the other rows get a hidden check and dark text.
 */
package phone.adapter.classify;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;

import java.util.List;

public class PSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no position, so no option is marked until setSelectId is called.
     */
    int selectId = -1;

    public PSortAdapter(@Nullable List<String> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv, item);
        if (helper.getLayoutPosition() == selectId) {
            helper.setGone(R.id.checked_iv,true);
            helper.setTextColor(R.id.name_tv,mContext.getResources().getColor(R.color.c_ff2018));
        } else {
            helper.setGone(R.id.checked_iv,false);
            helper.setTextColor(R.id.name_tv,mContext.getResources().getColor(R.color.c_333333));
        }
    }

    /**
     * Redraws all rows, so both the old choice and the new one are restyled.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }
}
