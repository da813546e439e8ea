/*
 * Lists balance records in a RecyclerView and styles each row by its status string: "10" as an
 * expense, "20" as a recharge and anything else as a refund. Each branch picks the label texts,
 * colour, icon, the sign in front of the formatted money and whether the row is clickable. Expense
 * and refund rows report taps to a registered OnItemClickLitener with the row's position and
 * from_id. The listener has to be set before rows are bound, because binding attaches the click
 * handler only when one is present.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.IncomeOrPayBean;

import java.util.List;

import library.utils.DUtils;

public class IncomeOrPayAdapter extends RecyclerView.Adapter<IncomeOrPayAdapter.MyViewHolder> {


    private LayoutInflater mInflater;
    private Context context;
    private List<IncomeOrPayBean.DataBean> data;
    /**
     * Set through setOnItemClickLitener; while it is null, expense and refund binds attach no
     * click handler and also skip the text, colour, icon and amount settings placed inside that
     * check.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }


    public IncomeOrPayAdapter(Context context, List<IncomeOrPayBean.DataBean> data) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the root's layout params,
        // while RecyclerView does the attaching itself.
        return new MyViewHolder(mInflater.inflate(R.layout.phone_income_or_pay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        myViewHolder.iv_item_icon.setVisibility(View.GONE);
        IncomeOrPayBean.DataBean mDataBean = data.get(position);
        String status = mDataBean.getStatus();
        //10-支出 20-充值
        if ("10".equals(status)) {
            // Expense rows restore the pay-number label captured when the holder was created,
            // since a refund bind may have replaced it on this recycled holder.
            myViewHolder.itemView.setClickable(true);
            myViewHolder.ll_pay_number.setVisibility(View.VISIBLE);
            myViewHolder.tv_pay_number.setText(myViewHolder.pay_number_label);
            myViewHolder.tv_pay_number_detail.setText(mDataBean.getPay_sn());
            if (mOnItemClickLitener != null) {
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it matches the row's current place
                        // after inserts or removals; from_id comes from the holder field, which
                        // holds the value of the latest bind.
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(myViewHolder.itemView, pos, myViewHolder.from_id);
                    }
                });
                myViewHolder.tv_pay_or_income_detail.setText(context.getString(R.string.balance_pay)) ;
                myViewHolder.tv_order_number.setText(R.string.purchase_order_num);
                myViewHolder.tv_pay_or_income_detail.setTextColor(ContextCompat.getColor(context, R.color.c_7ec966));
                myViewHolder.iv_item_icon.setImageResource(R.drawable.payment_);
                myViewHolder.iv_jump_icon.setVisibility(View.VISIBLE);
                String money = DUtils.formatMoney(context, mDataBean.getMoney());
                // Expense amounts always get a leading minus, e.g. a formatted value X shows as
                // -X.
                myViewHolder.tv_money.setText("-" + money);
            }

        } else if ("20".equals(status)) {
            // Recharge rows hide the pay-number line and are marked not clickable.
            myViewHolder.ll_pay_number.setVisibility(View.GONE);
            myViewHolder.itemView.setClickable(false);
            myViewHolder.iv_item_icon.setImageResource(R.drawable.top_up);
            //0-线下充值 1-支付宝充值 2-微信充值 3-银联充值
            String recharge_type = mDataBean.getRecharge_type();
            // Types 0 to 3 each pick their own label; any other value sets no label here.
            if ("0".equals(recharge_type))
                myViewHolder.tv_pay_or_income_detail.setText(R.string.recharge_offline);
            else if ("1".equals(recharge_type))
                myViewHolder.tv_pay_or_income_detail.setText(R.string.recharge_ali);
            else if ("2".equals(recharge_type))
                myViewHolder.tv_pay_or_income_detail.setText(R.string.recharge_wx);
            else if ("3".equals(recharge_type))
                myViewHolder.tv_pay_or_income_detail.setText(R.string.recharge_unionpay);
            myViewHolder.tv_pay_or_income_detail.setTextColor(ContextCompat.getColor(context, R.color.c_88b4e5));
            myViewHolder.tv_order_number.setText(R.string.recharge_order_num);
            myViewHolder.iv_jump_icon.setVisibility(View.GONE);
            String money = DUtils.formatMoney(context, mDataBean.getMoney());
            // A formatted amount that already starts with a minus is shown as it is; otherwise a
            // plus is prepended, e.g. -5 stays -5 and 5 becomes +5.
            if ("-".equals(money.substring(0, 1))) {
                myViewHolder.tv_money.setText(money);
            } else {
                myViewHolder.tv_money.setText("+" + money);
            }
        } else {
            // Any status other than 10 or 20, null included, is treated as a refund, with the
            // refund number in the pay-number line.
            myViewHolder.itemView.setClickable(true);
            myViewHolder.ll_pay_number.setVisibility(View.VISIBLE);
            myViewHolder.tv_pay_number.setText(R.string.refund_order_num);
            myViewHolder.tv_pay_number_detail.setText(mDataBean.getRefund_number());
            if (mOnItemClickLitener != null) {
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(myViewHolder.itemView, pos, myViewHolder.from_id);
                    }
                });
                // is_special 2 picks the refund_part text, 1 the refund_all text, and any other
                // value the plain refund text.
                String is_special = mDataBean.getIs_special();
                if ("2".equals(is_special))
                     myViewHolder.tv_pay_or_income_detail.setText(R.string.refund_part);
               else if ("1".equals(is_special))
                    myViewHolder.tv_pay_or_income_detail.setText(R.string.refund_all);
                else
                    myViewHolder.tv_pay_or_income_detail.setText(R.string.refund);
                myViewHolder.tv_pay_or_income_detail.setTextColor(ContextCompat.getColor(context, R.color.c_ff2018));
                myViewHolder.iv_item_icon.setImageResource(R.drawable.refund);
                myViewHolder.iv_jump_icon.setVisibility(View.VISIBLE);
                String money = DUtils.formatMoney(context, mDataBean.getMoney());
                // Refund amounts always get a leading plus.
                myViewHolder.tv_money.setText("+" + money);
            }

        }

        myViewHolder.tv_order_number_detail.setText(mDataBean.getNo());
        // An empty order number hides its label, while the detail view still gets the empty text.
        if (mDataBean.getNo().length() == 0) {
            myViewHolder.tv_order_number.setVisibility(View.GONE);
        }else {
            myViewHolder.tv_order_number.setVisibility(View.VISIBLE);
        }
        myViewHolder.tv_year.setText(mDataBean.getCreate_time());
        // Stored on the holder so the click handler, which reads it at tap time, reports the
        // from_id of the record currently bound.
        myViewHolder.from_id = mDataBean.getFrom_id();

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_icon;
        TextView tv_pay_number, tv_pay_number_detail, tv_pay_or_income_detail, tv_order_number,
                tv_order_number_detail, tv_year, tv_money;
        ImageView iv_jump_icon;
        LinearLayout ll_pay_number;
        String from_id;
        /**
         * The pay-number label text from the freshly inflated layout, kept so expense rows can put
         * it back after a refund bind replaced it.
         */
        CharSequence pay_number_label;

        public MyViewHolder(View view) {
            super(view);
            iv_item_icon = view.findViewById(R.id.iv_item_icon);
            tv_pay_number = view.findViewById(R.id.tv_pay_number);
            pay_number_label = tv_pay_number.getText();
            tv_pay_number_detail = view.findViewById(R.id.tv_pay_number_detail);
            ll_pay_number = view.findViewById(R.id.ll_pay_number);
            tv_pay_or_income_detail = view.findViewById(R.id.tv_pay_or_income_detail);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_order_number_detail = view.findViewById(R.id.tv_order_number_detail);
            tv_year = view.findViewById(R.id.tv_year);
            tv_money = view.findViewById(R.id.tv_money);
            iv_jump_icon = view.findViewById(R.id.iv_jump_icon);
        }
    }


    /**
     * Receives the tapped row's view, its layout position and the from_id of its record.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String from_id);
    }

}
