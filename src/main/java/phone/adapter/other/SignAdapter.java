package phone.adapter.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.SignBean;

import java.util.List;

/**
 * Sign-in calendar: one cell per SignDate, seven to a row. A signed day is a filled red circle, the
 * day that can be signed now a red ring, and days outside the current month are grey.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.DayHolder> {
    private Context mContext;
    private List<SignBean.SignDate> data;
    private int size;

    public SignAdapter(Context context) {
        mContext = context;
        size = (int) (36 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps the list reference; the screen refills it and calls notifyDataSetChanged.
     */
    public void setData(List<SignBean.SignDate> data) {
        this.data = data;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The day sits centred in its cell at a fixed size, so its background stays a circle.
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + size / 3));
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.addView(textView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return new DayHolder(cell, textView);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        SignBean.SignDate date = data.get(position);
        TextView textView = holder.textView;
        // time is a date such as "2019-06-05"; the cell shows the day of the month.
        String day = date.time == null ? "" : date.time.substring(date.time.lastIndexOf('-') + 1);
        textView.setText(day.startsWith("0") ? day.substring(1) : day);
        int red = ContextCompat.getColor(mContext, R.color.c_ff2018);
        GradientDrawable circle = null;
        if (date.is_sign == 1) {
            circle = new GradientDrawable();
            circle.setColor(red);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            if (date.is_able_sign == 1) {
                circle = new GradientDrawable();
                circle.setStroke(2, red);
            }
            textView.setTextColor(ContextCompat.getColor(mContext,
                    date.is_month_day == 1 ? R.color.c_333333 : R.color.c_cccccc));
        }
        if (circle != null) {
            circle.setShape(GradientDrawable.OVAL);
        }
        textView.setBackground(circle);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        TextView textView;

        DayHolder(FrameLayout cell, TextView textView) {
            super(cell);
            this.textView = textView;
        }
    }
}
