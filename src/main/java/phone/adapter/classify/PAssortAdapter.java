package phone.adapter.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ClassificationBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.URLS;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import library.imageload.LoadImage;

/**
 * One page of the home category grid: icon and name per category, num to a row. A tap switches to
 * the categories tab (UpdateEvent 13, tab 1) for the entry's seller; the entry itself goes along as
 * the category to open there, except for the "all" entry (is_all 1), which opens the tab as it is.
 */
public class PAssortAdapter extends RecyclerView.Adapter<PAssortAdapter.AssortHolder> {
    private Context mContext;
    private List<ClassificationBean> list;

    /**
     * num, the cells per row, is already the span count of the caller's GridLayoutManager.
     */
    public PAssortAdapter(Context context, List<ClassificationBean> list, int num) {
        mContext = context;
        this.list = list;
    }

    @Override
    public AssortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.phone_item_assort, parent, false);
        // A row is a fifth of the screen width high, the row height HomeFragment sizes the pager by.
        view.getLayoutParams().height = mContext.getResources().getDisplayMetrics().widthPixels / 5;
        return new AssortHolder(view);
    }

    @Override
    public void onBindViewHolder(AssortHolder holder, int position) {
        final ClassificationBean bean = list.get(position);
        // category_img is a path relative to URLS.baseUrl.
        LoadImage.displayImage(URLS.baseUrl + bean.category_img, holder.imageView, R.drawable.sortlogo);
        holder.textView.setText(bean.category_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UpdateEvent(13, 1, "", "", bean.seller_id,
                        bean.is_all == 1 ? null : bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AssortHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        AssortHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_assort);
            textView = (TextView) view.findViewById(R.id.tv_assort);
        }
    }
}
