/*
 * Binds every kind of message into one multi-layout list built on BaseMultiItemQuickAdapter. The
 * constructor maps each type code to a layout. convert then fills that layout's views from the
 * MessageBean, branching on the holder's view type. Each branch also records its title view in
 * tvNew, and the shared tail styles that view by read_status so unread titles stand out.
 */
package phone.adapter.msg;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.MessageBean;
import com.calmemex.cfseller.common.URLS;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.StringUtils;

public class PMsgListAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    public PMsgListAdapter(List data) {
        super(data);
        // 订单消息多布局
        addItemType(1, R.layout.phone_item_order_msg);
        // 公告多布局
        addItemType(2, R.layout.phone_item_notice_msg);
        // 财务消息多布局
        addItemType(3, R.layout.phone_item_financial_msg);
        // 优惠促销多布局
        addItemType(4, R.layout.item_promotion_msg);
        // Type 5 has its own layout but is filled with the tv_notice ids, so that layout must
        // contain them.
        addItemType(5, R.layout.phone_item_mmsx_msg);
        // 补货提醒多布局
        addItemType(11, R.layout.phone_buhuo_notice_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Stays null for any view type no case handles, which skips the read-status styling below.
        TextView tvNew = null;
        switch (helper.getItemViewType()) {
            case 1://订单
                helper.setText(R.id.tv_order_msg_time, item.time);
                helper.setText(R.id.tv_order_msg_title, item.push_title);
                tvNew = helper.getView(R.id.tv_order_msg_title);

                // The image path is appended to URLS.baseUrl, and normal318 is the placeholder
                // passed to LoadImage.
                LoadImage.displayImage(URLS.baseUrl + item.img, (ImageView) helper.getView(R.id.iv_order_msg), R.drawable.normal318);
                // push_type 69 blanks the delivery number. Otherwise the delivery_no_1 text is put
                // in front of delivery_code, and string concatenation would print a null code as
                // the word null.
                if (item.push_type == 69) {
                    helper.setText(R.id.tv_order_content_msg, item.push_content);
                    helper.setText(R.id.tv_order_number_msg, "");
                } else {
                    helper.setText(R.id.tv_order_content_msg, item.push_content);
                    helper.setText(R.id.tv_order_number_msg, mContext.getString(R.string.delivery_no_1)+item.delivery_code);
                }
                break;

            case 2://公告
            // Type 11 reuses the notice binding, so its layout must provide the same tv_notice and
            // iv_notice_img ids.
            case 11:
                helper.setText(R.id.tv_notice_time, item.time);
                helper.setText(R.id.tv_notice_title, item.push_title);
                tvNew = helper.getView(R.id.tv_notice_title);

                helper.setText(R.id.tv_notice_content, item.push_content);
                if (StringUtils.isEmpty(item.img)) {
                    // In this library setGone takes a visible flag: false hides the image with
                    // GONE, and true shows it.
                    helper.setGone(R.id.iv_notice_img, false);
                } else {
                    helper.setGone(R.id.iv_notice_img, true);
                    LoadImage.displayImage(URLS.baseUrl + item.img, (ImageView) helper.getView(R.id.iv_notice_img), R.drawable.normal318);
                }

                break;
            case 5:
                helper.setText(R.id.tv_notice_time, item.time);
                helper.setText(R.id.tv_notice_title, item.push_title);
                tvNew = helper.getView(R.id.tv_notice_title);
                helper.setText(R.id.tv_notice_content, item.push_content);
                break;

            case 4://优惠促销
                // push_type 9 shows goods_price_drop; every other promotion push_type shows
                // notice_coupon_message.
                if (item.push_type == 9) {
                    helper.setImageResource(R.id.iv_promotion_msg, R.mipmap.goods_price_drop);
                } else {
                    helper.setImageResource(R.id.iv_promotion_msg, R.mipmap.notice_coupon_message);
                }
                helper.setText(R.id.tv_promotion_msg_time, item.time);
                helper.setText(R.id.tv_promotion_msg_title, item.push_title);
                tvNew = helper.getView(R.id.tv_promotion_msg_title);
                helper.setText(R.id.tv_promotion_content_msg, item.push_content);
                break;

            case 3://财务消息
                helper.setText(R.id.tv_financial_msg_time, item.time);
                helper.setText(R.id.tv_financial_msg_title, item.push_title);
                tvNew = helper.getView(R.id.tv_financial_msg_title);
                helper.setText(R.id.tv_financial_content_msg, item.push_content);
                // The icon choice matches PFinancialMsgListAdapter: 51 is chong, 52 is tui, and
                // anything else is fu.
                if (item.push_type == 51) {
                    helper.setImageResource(R.id.iv_financial_msg, R.mipmap.chong);
                } else if (item.push_type == 52) {
                    helper.setImageResource(R.id.iv_financial_msg, R.mipmap.tui);
                } else {
                    helper.setImageResource(R.id.iv_financial_msg, R.mipmap.fu);

                }
                break;
        }

        //消息是否已读
        if (tvNew != null) {
            // Comparing from the literal keeps a null read_status from throwing. Only "2" gets the
            // lighter c_666666 color and normal weight; any other value, null included, is drawn
            // in c_333333 and fake bold.
            if ("2".equals(item.read_status)) {
                tvNew.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvNew.getPaint().setFakeBoldText(false);
            } else {
                tvNew.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                tvNew.getPaint().setFakeBoldText(true);
            }
        }

    }

}
