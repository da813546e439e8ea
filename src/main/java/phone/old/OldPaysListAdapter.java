/*
 * Fills each phone_pay_type_list_item row from one pay-type entry. Every row shows pay_name, an
 * icon chosen by matching the pay_type string, and a checkbox. That checkbox is checked only when
 * pay_type equals the default type given to setValues.
 */
package phone.old;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PayTypeBean;

import java.util.List;

import library.utils.StringUtils;

public class OldPaysListAdapter extends BaseQuickAdapter<PayTypeBean.PayTypeInfo, BaseViewHolder> {

    private String mDefaultType;

    public OldPaysListAdapter(List<PayTypeBean.PayTypeInfo> userBeans) {
        super(R.layout.phone_pay_type_list_item, userBeans);
    }

    /**
     * Only stores the value; rows already bound keep their checkbox state until they are bound
     * again.
     */
    public void setValues(String defaultType) {
        this.mDefaultType = defaultType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.PayTypeInfo item) {
        // Each row is reset to a fixed state first because rows are reused. A pay_type that
        // matches no branch below, such as "unionpay", keeps the balance icon set here.
        helper.setVisible(R.id.balance_pay_notice, false);
        helper.setVisible(R.id.recharge_btn, false);
        helper.setVisible(R.id.pay_cb, true);
        helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_balance);
        helper.setText(R.id.balance_pay_name, item.pay_name);
        /**设置图标:微信或支付宝或其他**/
        if (item.pay_type.equals("alipay") || item.pay_type.equals("alipay_DLB") || item.pay_type.equals("alipay_HX") || item.pay_type.equals("alipay_LL") || item.pay_type.equals("alipay_LKL")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_ali);
        } else if (item.pay_type.equals("wxpay") || item.pay_type.equals("wxpay_DLB") || item.pay_type.equals("wxpay_HX") || item.pay_type.equals("wxpay_LL") || item.pay_type.equals("wxpay_LKL")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_wx);
        }else if (item.pay_type.equals("COD")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_icon_cod);
        } else if (item.pay_type.equals("zq")) {
            helper.setImageResource(R.id.icon_iv, R.mipmap.payment_pay_icon);
        }
        /**设置默认选中**/
        if (!StringUtils.isEmpty(mDefaultType) && mDefaultType.equals(item.pay_type)) {
            helper.setChecked(R.id.pay_cb, true);
        } else {
            helper.setChecked(R.id.pay_cb, false);
        }
    }
}
