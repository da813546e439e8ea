/*
 * Shows a list of DeliveryBean addresses in a RecyclerView, one p_item_address row each, and
 * reports taps on a row, its edit label or its delete label to an outside ClickCallBack. setData
 * supplies the list and setCallBack supplies the listener. onBindViewHolder fills in the name, the
 * phone, an address line that depends on the language and the default badge. It also records the
 * row position, which the holder's onClick passes on.
 */
package phone.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.DeliveryBean;

import java.util.List;

import library.utils.DUtils;

public class AddressManageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<DeliveryBean> list;

    /**
     * Receives the tapped view, a second view (the selection icon for row taps, null for edit and
     * delete), and the row position recorded at bind time.
     */
    public interface ClickCallBack{
        void subViewClick(View view, View smallView, int pos);
    }

    private ClickCallBack callBack;

    public AddressManageAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference. The caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setData(List<DeliveryBean> list){
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.p_item_address,parent,false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder)holder;
        // A null entry skips binding, so the row keeps whatever an earlier bind put in it.
        if(list.get(position) ==null){
            return;
        }
        addressHolder.clickPos = addressHolder.getLayoutPosition();
        DeliveryBean bean = list.get(position);
        addressHolder.tvName.setText(bean.getAccept_name());
        addressHolder.tvMobile.setText(bean.getMobile());
        String addressStr="";
        // With language "zh" the parts run from province down to street with no separators.
        // Otherwise the street comes first and the parts are comma-separated: address, area, city,
        // province.
        if(DUtils.getLanguage(mContext).equals("zh")) {
            addressStr = bean.getProvince_name() + bean.getCity_name() + bean.getArea_name() +  bean.getAddress();
        } else {
            addressStr = bean.getAddress() + "," + bean.getArea_name() + "," + bean.getCity_name() + "," + bean.getProvince_name();
        }
        addressHolder.tvAddress.setText(addressStr);

        // An is_default value other than 0 or 1 leaves the badge as the reused row had it.
        if(bean.getIs_default()==1) {
            addressHolder.tvDefault.setVisibility(View.VISIBLE);
        }else if(bean.getIs_default()==0){
            addressHolder.tvDefault.setVisibility(View.GONE);
        }

        // The selection icon is hidden on every bind. The callback receives it on row taps and can
        // change it from there.
        addressHolder.ivSelected.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the RecyclerView stays empty before setData.
        return list!=null && list.size()>0?list.size():0;
    }

    class AddressHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_select_address)
        LinearLayout llSelectAddress;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_del)
        TextView tvDel;

        /**
         * Refreshed on each bind and passed to the callback as the position of the tapped row.
         */
        private int clickPos;

        public AddressHolder(View view){
            super(view);
            // Fills the annotated fields and wires onClick through the matching ViewBinding class.
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.ll_select_address,R.id.tv_edit, R.id.tv_del})
        public void onClick(View view){
            // All three ids share this handler. Each case does nothing when no callback is set.
            switch (view.getId()){
                case R.id.ll_select_address:
                    if(callBack!=null){
                        callBack.subViewClick(llSelectAddress, ivSelected, clickPos);
                    }
                    break;
                case R.id.tv_edit:
                    if(callBack!=null){
                        callBack.subViewClick(tvEdit, null, clickPos);
                    }
                    break;
                case R.id.tv_del:
                    if(callBack!=null){
                        callBack.subViewClick(tvDel, null, clickPos);
                    }
                    break;
            }
        }
    }

    public void setCallBack(ClickCallBack callBack){
        this.callBack = callBack;
    }

}
