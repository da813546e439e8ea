/*
 * Lists payment methods and marks one as selected. The owner passes the selected method's id
 * through setValues, and on each bind the row whose id equals it is checked. This adapter neither
 * changes the selection on tap nor refreshes rows when setValues is called. The owner must
 * therefore redraw the list to show a new check.
 */
package phone.adapter.shopcart;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.ConfirmCartDataBean;

import java.util.List;

import library.utils.StringUtils;

/**
 * 支付方式适配器
 */
public class PaysListAdapter extends BaseQuickAdapter<ConfirmCartDataBean.PayTypeListBean, BaseViewHolder> {

    /**
     * Id of the selected payment method, compared with item.id and not with pay_type. When it is
     * null or empty, no row is checked.
     */
    private String mDefaultType;

    public PaysListAdapter(List<ConfirmCartDataBean.PayTypeListBean> listBeans) {
        super(R.layout.phone_pay_type_list_item, listBeans);
    }

    public void setValues(String pay) {
        mDefaultType = pay;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmCartDataBean.PayTypeListBean item) {
        // Every bind resets the balance notice and recharge button to hidden and the checkbox to
        // visible, so a recycled row never shows a previous item's state.
        helper.setVisible(R.id.balance_pay_notice, false);
        helper.setVisible(R.id.recharge_btn, false);
        helper.setVisible(R.id.pay_cb, true);
        // The balance icon is the default. The pay_type checks below replace it for the "alipay",
        // "wxpay", "COD" and "zq" families, and any other type keeps it.
        helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_balance);
        helper.setText(R.id.balance_pay_name, item.pay_name);
        if (item.payMsg != null && !StringUtils.isEmpty(item.payMsg)) {
            helper.setText(R.id.pay_msg, item.payMsg);
            helper.getView(R.id.pay_msg).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.pay_msg).setVisibility(View.GONE);
        }

        // Matching is exact and case-sensitive, so a pay_type outside these listed strings falls
        // through to the default icon.
        if (item.pay_type.equals("alipay") || item.pay_type.equals("alipay_DLB") || item.pay_type.equals("alipay_HX") || item.pay_type.equals("alipay_LL") || item.pay_type.equals("alipay_LKL")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_ali);
        } else if (item.pay_type.equals("wxpay") || item.pay_type.equals("wxpay_DLB") || item.pay_type.equals("wxpay_HX") || item.pay_type.equals("wxpay_LL") || item.pay_type.equals("wxpay_LKL")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_wx);
        } else if (item.pay_type.equals("COD")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_cod);
        } else if (item.pay_type.equals("zq")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_pay_icon);
        }
        // Both branches set the check state, since a recycled row would otherwise keep the
        // previous item's check.
        if (!StringUtils.isEmpty(mDefaultType) && mDefaultType.equals(item.id)) {
            helper.setChecked(R.id.pay_cb, true);
        } else {
            helper.setChecked(R.id.pay_cb, false);
        }
    }
}
