/*
 * Lists payment methods in a ListView. Each row has an icon chosen by its pay_type, its name and a
 * checkbox for the current choice, and the balance method also gets a notice comparing the balance
 * with the amount due. getView fills the rows and records each row's holder by pay_type in
 * mViewList, and setValues later updates the balance row through that map. Tapping a row refuses
 * the balance method when it cannot cover the amount and moves the check mark. It then either
 * returns the choice to the calling activity (type 0) or stores it as the new default (any other
 * type).
 */
package phone.adapter.other;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.PayTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.ReChargeAlertDialogUtil;
import library.utils.StringUtils;

import phone.activity.payrecharge.RechargeActivity;

public class GetTypeListAdapter extends BaseAdapter {

	/**
	 * A BaseActivity rather than a plain Context, because the row handlers call its result, finish
	 * and navigation methods.
	 */
	private BaseActivity mContext;
	private List<PayTypeBean.PayTypeInfo> mList;
	private LayoutInflater mInflater;
	private String mBalance;
	private String mAmount;
	/**
	 * Holders keyed by pay_type, so setValues and the row click can reach another row's checkbox
	 * directly. An entry is replaced each time a row of that type is bound.
	 */
	private Map<String, ViewHolder> mViewList = new HashMap<String, ViewHolder>();
	private String mDefaultType;
    /**
     * With 0, a row tap ends the activity with the chosen method. Any other value keeps the screen
     * open and only updates mDefaultType.
     */
    private int mType = 0;

	public GetTypeListAdapter(BaseActivity context, List<PayTypeBean.PayTypeInfo> list) {
		mList = list;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

    public GetTypeListAdapter(BaseActivity context, List<PayTypeBean.PayTypeInfo> list, int type) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mType = type;
    }

	public String getPayType() {
		return mDefaultType;
	}
	
	/**
	 * Only the balance row is refreshed here. If that row has not been bound yet, the stored
	 * values take effect at its next getView. The new default type changes the checkboxes only
	 * when rows are bound again.
	 */
	public void setValues(String defaultType, String balance, String amount){
		mBalance = balance;
		mAmount =  amount;
		mDefaultType = defaultType;
		ViewHolder holder = mViewList.get("balance");
		if(holder!=null){
			if(DUtils.parseDouble(mBalance) - DUtils.parseDouble(mAmount)<0){	//余额小于支付金额，余额不足付款
				// When the balance is insufficient, the notice turns red and the checkbox is
				// hidden so that balance cannot look selectable. For example, a balance of 50 and
				// an amount of 80 give -30 and take this branch.
				holder.payNoticeTv.setText(mContext.getString(R.string.balance_not_enough_notice_head)+DUtils.formatMoney(mContext, mBalance)+mContext.getString(R.string.balance_not_enough_notice_footer));
                holder.payNoticeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                holder.rechargeBtn.setVisibility(View.GONE);
                holder.payCb.setVisibility(View.GONE);
			}else{
				holder.payNoticeTv.setText(mContext.getString(R.string.available_balance)+DUtils.formatMoney(mContext, mBalance)+mContext.getString(R.string.yuan));
                holder.payNoticeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666));
                holder.rechargeBtn.setVisibility(View.GONE);
                holder.payCb.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Each row is inflated once and later reused with the holder stored in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.phone_select_type_list_item, null);
			holder.iconIv = (ImageView) convertView.findViewById(R.id.icon_iv);
			holder.payNameTv = (TextView) convertView
					.findViewById(R.id.balance_pay_name);
			holder.payNoticeTv = (TextView) convertView
					.findViewById(R.id.balance_pay_notice);
			holder.rechargeBtn = (TextView) convertView
					.findViewById(R.id.recharge_btn);
			holder.payCb = (CheckBox) convertView.findViewById(R.id.pay_cb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final PayTypeBean.PayTypeInfo item = mList.get(position);
        // The balance icon is the fallback. A pay_type matching no branch keeps it and keeps the
        // notice, recharge and checkbox visibility of the reused row.
        int resId = R.mipmap.payment_icon_balance;
        // Each group of pay_type strings maps to one icon. The four variants here share the first
        // icon.
        if(item.pay_type.equals("alipay") || item.pay_type.equals("alipay_DLB") || item.pay_type.equals("alipay_HX") || item.pay_type.equals("alipay_LL")) {
            resId = R.mipmap.payment_icon_ali;
            holder.payNoticeTv.setVisibility(View.GONE);
            holder.rechargeBtn.setVisibility(View.GONE);
            holder.payCb.setVisibility(View.VISIBLE);
        } else if(item.pay_type.equals("wxpay") || item.pay_type.equals("wxpay_DLB") || item.pay_type.equals("wxpay_HX") || item.pay_type.equals("wxpay_LL")) {
            resId = R.mipmap.payment_icon_wx;
            holder.payNoticeTv.setVisibility(View.GONE);
            holder.rechargeBtn.setVisibility(View.GONE);
            holder.payCb.setVisibility(View.VISIBLE);
        } else if(item.pay_type.equals("COD")){
            resId = R.mipmap.payment_icon_cod;
            holder.payNoticeTv.setVisibility(View.GONE);
            holder.rechargeBtn.setVisibility(View.GONE);
            holder.payCb.setVisibility(View.VISIBLE);
        } else if(item.pay_type.equals("zq")) {
            resId = R.mipmap.payment_pay_icon;
            holder.payNoticeTv.setVisibility(View.GONE);
            holder.rechargeBtn.setVisibility(View.GONE);
            holder.payCb.setVisibility(View.VISIBLE);
        } else if(item.pay_type.equals("balance")) {
            // Same check as in setValues, so binding and later updates show the same notice.
            holder.payNoticeTv.setVisibility(View.VISIBLE);
            if(DUtils.parseDouble(mBalance) - DUtils.parseDouble(mAmount)<0){   //余额小于支付金额，余额不足付款
                holder.payNoticeTv.setText(mContext.getString(R.string.balance_not_enough_notice_head)+DUtils.formatMoney(mContext, mBalance)+mContext.getString(R.string.balance_not_enough_notice_footer));
                holder.payNoticeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff2018));
                holder.rechargeBtn.setVisibility(View.GONE);
                holder.payCb.setVisibility(View.GONE);
            }else{
                holder.payNoticeTv.setText(mContext.getString(R.string.available_balance)+DUtils.formatMoney(mContext, mBalance)+mContext.getString(R.string.yuan));
                holder.payNoticeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666));
                holder.rechargeBtn.setVisibility(View.GONE);
                holder.payCb.setVisibility(View.VISIBLE);
            }
        }

		holder.iconIv.setImageResource(resId);
		holder.payNameTv.setText(item.pay_name);

		// With language "zh" this opens RechargeActivity for a result with request code 100.
		// Otherwise it shows the recharge dialog.
		holder.rechargeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if (DUtils.getLanguage(mContext).equals("zh")) {
                    mContext.pushViewForResult(RechargeActivity.class, 100, false);
                }else{
                    new ReChargeAlertDialogUtil(mContext).show();
                }

			}
		});
		// Checked exactly when this row's pay_type equals the stored default. A null or empty
		// default leaves every row unchecked.
		if (!StringUtils.isEmpty(mDefaultType)
				&& mDefaultType.equals(item.pay_type)) {
			holder.payCb.setChecked(true);
		} else {
			holder.payCb.setChecked(false);
		}
		// Registered after binding so that taps on other rows can uncheck this holder.
		mViewList.put(item.pay_type, holder);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This guard repeats the balance check with a toast, so an insufficient balance
				// cannot be chosen even though its checkbox is hidden.
				if("balance".equals(item.pay_type)){
					if(DUtils.parseDouble(mBalance) - DUtils.parseDouble(mAmount)<0){
						DT.showShort(mContext, mContext.getString(R.string.balance_not_enough_notice));
						return;
					}
				}

				// The previous default is unchecked before the tapped row is checked. A null or
				// unregistered default skips the first step.
				if (mViewList.get(mDefaultType) != null) {
					mViewList.get(mDefaultType).payCb.setChecked(false);
				}
				if (mViewList.get(item.pay_type) != null) {
					mViewList.get(item.pay_type).payCb.setChecked(true);
				}
				if(mType == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", item.pay_name);
                    intent.putExtra("type", item.pay_type);
                    // Result code 102, with extras "name" and "type", hands the choice back before
                    // the activity closes.
                    mContext.setResult(102, intent);
                    mContext.animFinish();
                } else {
                    // Only this mode changes mDefaultType, so the next tap on another row unchecks
                    // this one.
                    mDefaultType = item.pay_type;
                }
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public ImageView iconIv;
		public TextView payNameTv;
		public TextView payNoticeTv;
		public TextView rechargeBtn;
		public CheckBox payCb;
	}

}
