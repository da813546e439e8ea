/*
 * Lists payment methods as rows with a name, an optional message, an icon picked from pay_type and
 * a checkbox. setValues stores the id of the selected method, and each bind checks only the row
 * whose id equals it.
 */
package phone.adapter.shopcart;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.NewPayActivityDataBean;

import java.util.List;

import library.utils.StringUtils;

public class NewPaysListAdapter extends BaseQuickAdapter<NewPayActivityDataBean.PayTypeListBean, BaseViewHolder> {
    /**
     * Holds a payment id that is compared with each item's id, not its pay_type; it stays null
     * until setValues runs.
     */
    private String mDefaultType;

    public NewPaysListAdapter(List<NewPayActivityDataBean.PayTypeListBean> payTypeList) {
        super(R.layout.phone_pay_type_list_item, payTypeList);
    }

    /**
     * This only stores the value; rows change only when the caller refreshes the list afterwards.
     */
    public void setValues(String selectType) {
        mDefaultType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewPayActivityDataBean.PayTypeListBean bean) {
        // On every bind, each row hides the balance notice and recharge button and shows the
        // checkbox.
        holder.setVisible(R.id.balance_pay_notice, false);
        holder.setVisible(R.id.recharge_btn, false);
        holder.setVisible(R.id.pay_cb, true);

        // The balance icon is the default, so any pay_type not matched below keeps it.
        holder.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_balance);
        holder.setText(R.id.balance_pay_name, bean.pay_name);
        if (bean.payMsg != null && !StringUtils.isEmpty(bean.payMsg)) {
            holder.setText(R.id.pay_msg, bean.payMsg);
            holder.getView(R.id.pay_msg).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.pay_msg).setVisibility(View.GONE);
        }

        // The five alipay variants share one icon and the five wxpay variants share another, so
        // "wxpay_LKL" gets the wx icon.
        if (bean.pay_type.equals("alipay") || bean.pay_type.equals("alipay_DLB") || bean.pay_type.equals("alipay_HX") || bean.pay_type.equals("alipay_LL") || bean.pay_type.equals("alipay_LKL")) {
            holder.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_ali);
        } else if (bean.pay_type.equals("wxpay") || bean.pay_type.equals("wxpay_DLB") || bean.pay_type.equals("wxpay_HX") || bean.pay_type.equals("wxpay_LL") || bean.pay_type.equals("wxpay_LKL")) {
            holder.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_wx);
        } else if (bean.pay_type.equals("COD")) {
            holder.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_cod);
        } else if (bean.pay_type.equals("zq")) {
            holder.setImageResource(R.id.icon_iv, R.mipmap.payment_pay_icon);
        }

        // 设置选中状态
        if (!StringUtils.isEmpty(mDefaultType) && mDefaultType.equals(bean.id)) {
            // The checked state is set in both branches so a recycled row does not keep an old
            // check; an empty selection leaves every row unchecked.
            holder.setChecked(R.id.pay_cb, true);
        } else {
            holder.setChecked(R.id.pay_cb, false);
        }
    }
}
