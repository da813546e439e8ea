/*
 * Each row's holder owns a rating bar and a comment field whose listeners are attached once, at
 * inflation, and write into the holder's current bean. getView only repoints that bean and
 * refreshes the views. getResult returns the very list passed in, so the edits show up there.
 */
package phone.adapter.other;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.EvaluateBean;

import java.util.List;

import library.imageload.LoadImage;

/**
 * Rating rows of an order's goods: stars and a comment per goods, written straight into the
 * EvaluateBean of the row. getResult hands the list back for sending.
 */
public class GoodsRateAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluateBean> list;

    public GoodsRateAdapter(Context context, List<EvaluateBean> list) {
        mContext = context;
        this.list = list;
    }

    public List<EvaluateBean> getResult() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since rows have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise its holder comes back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_item_goods_rate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners write to the bean the row shows now, so a recycled row does not change the
        // goods it showed before.
        holder.bean = list.get(position);
        LoadImage.displayImage(holder.bean.thumb, holder.ivGoods, R.drawable.normal318);
        holder.tvName.setText(holder.bean.name);
        // setRating and setText here fire the listeners too, but bean is already set, so they
        // write the shown values back into the same bean; a null content becomes an empty string
        // this way.
        holder.rbPoint.setRating(holder.bean.point);
        holder.etContent.setText(holder.bean.content);
        return convertView;
    }

    static class ViewHolder {
        EvaluateBean bean;
        ImageView ivGoods;
        TextView tvName;
        RatingBar rbPoint;
        EditText etContent;

        /**
         * bean stays null until getView first sets it, and the listeners read it only when they
         * fire.
         */
        ViewHolder(View view) {
            ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            tvName = (TextView) view.findViewById(R.id.tv_goods_name);
            rbPoint = (RatingBar) view.findViewById(R.id.rb_point);
            etContent = (EditText) view.findViewById(R.id.et_content);
            rbPoint.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Stores the bar's value whether the user or getView set it, since fromUser is
                    // not checked.
                    bean.point = rating;
                }
            });
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int before, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces content with the whole current text.
                    bean.content = s.toString();
                }
            });
        }
    }
}
