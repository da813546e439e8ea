/*
 * Lists collection categories with their counts through BaseQuickAdapter. The entry whose name
 * equals mDefaultItem is painted in the c_ff2018 color and every other entry in c_333333. Taps on
 * the content view are exposed as child clicks for the owner to handle. After setDefaultItem the
 * owner must refresh the list for the color change to show.
 */
package phone.adapter.other;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CollectionCategory;

import java.util.List;

import library.utils.StringUtils;

public class CollectCategoryPopAdapter extends BaseQuickAdapter<CollectionCategory, BaseViewHolder> {


    public String mDefaultItem;

    public CollectCategoryPopAdapter(int layoutResId, @Nullable List<CollectionCategory> data) {
        super(layoutResId, data);

    }

    public void setDefaultItem(String mDefaultItem){
        this.mDefaultItem = mDefaultItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionCategory category) {
        holder.setText(R.id.name_tv, category.name)
        .setText(R.id.num_tv, category.count);
        holder.addOnClickListener(R.id.content);
        // Both branches set both colors, so a reused row never keeps the highlight of its previous
        // category. An empty or null default highlights nothing.
        if(!StringUtils.isEmpty(mDefaultItem) && mDefaultItem.equals(category.name)) {
            holder.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.c_ff2018))
                    .setTextColor(R.id.num_tv, mContext.getResources().getColor(R.color.c_ff2018));
        } else {
            holder.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.c_333333))
                    .setTextColor(R.id.num_tv, mContext.getResources().getColor(R.color.c_333333));
        }
    }
}
