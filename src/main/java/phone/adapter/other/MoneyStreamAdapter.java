/*
 * Shows a money-flow list of payments and refunds in a RecyclerView. onBindViewHolder picks the
 * method label, icon, amount sign and color from api_type. It fills in the pay or refund number,
 * the order number and the create time, and copies the record id onto the holder. A listener given
 * to setOnItemClickLitener is attached during binding and reports the clicked row's layout
 * position and id. Rows bound before a listener is set get no click handler until they are bound
 * again.
 */
package phone.adapter.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MoneyStreamBean;

import java.util.List;

import library.utils.DUtils;

public class MoneyStreamAdapter extends RecyclerView.Adapter<MoneyStreamAdapter.MyViewHolder>
{

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held as given; getItemCount treats null as an empty list.
     */
    private  List<MoneyStreamBean.DataBean> data;

    public MoneyStreamAdapter(Context context, List<MoneyStreamBean.DataBean> data)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.phone_money_stream_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position)
    {
        MoneyStreamBean.DataBean dataBean = data.get(position);

        myViewHolder.itemView.setClickable(true);
        // The pay number label, pay number and amount color are set on every bind, because the
        // refund branch overrides them and a recycled holder would otherwise keep refund styling.
        myViewHolder.tv_pay_number.setText(R.string.pay_order_num);
        Drawable drawable;
        Drawable drawable1;
        Drawable drawable2;
        String api_type = dataBean.getApi_type();
        // Formatted once, then prefixed by the branch: "-" for payments, "+" for refunds.
        String money = DUtils.formatMoney(context, dataBean.getReal_amount());
        myViewHolder.tv_pay_number_detail.setText(dataBean.getPay_sn());
        myViewHolder.tv_money.setTextColor(ContextCompat.getColor(context, R.color.c_7ec966));
        drawable = context.getResources().getDrawable(R.mipmap.cash_payment);
        // Bounds are set to the minimum size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, needs drawables whose bounds are already set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1 = context.getResources().getDrawable(R.mipmap.online_payment);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2 = context.getResources().getDrawable(R.mipmap.refund_payment);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        // api_type "1" to "7" are payments shown with "-". "0" is a refund shown with "+". Any
        // other value clears the method text and icon and shows the amount without a sign.
        if ("1".equals(api_type)) //支付宝APP
        {
            // Every payment type uses the online_payment icon except "4", which uses cash_payment.
            myViewHolder.tv_pay_or_income_detail.setText(R.string.ali_pay);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("2".equals(api_type)) //微信APP
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.wx_pay);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("3".equals(api_type))
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.nation_pay);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("4".equals(api_type)) //货到付款
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.cash_on_delivery);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("5".equals(api_type)) //余额支付
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.balance_pay);//余额支付
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("6".equals(api_type))
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.dlb_ali_pay);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("7".equals(api_type))
        {
            myViewHolder.tv_pay_or_income_detail.setText(R.string.dlb_wx_pay);
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable1, null, null, null);
            myViewHolder.tv_money.setText("-" + money);
        }
        else if ("0".equals(api_type)) // 退款
        {
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(drawable2, null, null, null);

            // is_special "2" selects refund_part, "1" selects refund_all, and any other value,
            // null included, selects the plain refund label.
            if ("2".equals(dataBean.getIs_special()) )
            {
                myViewHolder.tv_pay_or_income_detail.setText(R.string.refund_part);
            }
            else if ("1".equals(dataBean.getIs_special()))
            {
                myViewHolder.tv_pay_or_income_detail.setText(R.string.refund_all);
            }
            else
            {
                myViewHolder.tv_pay_or_income_detail.setText(R.string.refund);
            }
            // Refund rows switch to the refund number label, show refund_number and color the
            // amount c_ff2018.
            myViewHolder.tv_pay_number.setText(R.string.refund_order_num);
            myViewHolder.tv_pay_number_detail.setText(dataBean.getRefund_number());
            myViewHolder.tv_money.setTextColor(ContextCompat.getColor(context, R.color.c_ff2018));
            myViewHolder.tv_money.setText("+" + money);
        }
        else
        {
            // The text and icon are cleared so that no method from a reused row remains; the
            // amount stays green and unsigned.
            myViewHolder.tv_pay_or_income_detail.setText("");
            myViewHolder.tv_pay_or_income_detail.setCompoundDrawables(null, null, null, null);
            myViewHolder.tv_money.setText(money);
        }


        myViewHolder.tv_order_number.setText(R.string.purchase_order_num);
        myViewHolder.tv_order_number_detail.setText(dataBean.getOrder_no());

        // getId must not return null, or length() throws. An empty id hides only the order number
        // label; its detail text has already been set.
        if (dataBean.getId().length() == 0)
        {
            myViewHolder.tv_order_number.setVisibility(View.GONE);

        } else
        {
            myViewHolder.tv_order_number.setVisibility(View.VISIBLE);
        }


        myViewHolder.tv_year.setText(dataBean.getCreate_time());

        // The id is copied to the holder so that the click handler reports the id of the row
        // currently bound to it.
        myViewHolder.id = dataBean.getId();

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time instead of captured, so it follows
                    // inserts and moves made since binding.
                    int pos = myViewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(myViewHolder.itemView, pos, myViewHolder.id);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_pay_or_income_detail;
        TextView tv_pay_number;
        TextView tv_pay_number_detail;
        TextView tv_order_number;
        TextView tv_order_number_detail;
        TextView tv_year;
        TextView tv_money;
        /**
         * Empty until the first bind sets it.
         */
        String id = "";

        public MyViewHolder(View view)
        {
            super(view);
            tv_pay_or_income_detail = (TextView) view.findViewById(R.id.tv_pay_or_income_detail);
            tv_pay_number = (TextView) view.findViewById(R.id.tv_pay_number);
            tv_pay_number_detail = (TextView) view.findViewById(R.id.tv_pay_number_detail);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_order_number_detail = (TextView) view.findViewById(R.id.tv_order_number_detail);
            tv_year = (TextView) view.findViewById(R.id.tv_year);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }


    /**
     * Callback for row taps, receiving the row view, its layout position and the record id.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position, String id);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get the listener. Passing null stops new rows from getting
     * one, while rows already bound keep their old handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
