/*
 * Shows an order's payment-confirmation details as one multi-type list. A header holds the order
 * number, shop name and logo. A signed-goods section follows, with a title, goods rows and a
 * footer with count, discount and total. A refunded-goods section has a title, goods rows and a
 * footer with count and refund amount. Each OrderGroupGoodsBean's item type picks the layout
 * registered in the constructor, and convert fills it; header and footer text comes from fields
 * set by setHeader and setParams, not from the items, so those calls must come before the rows
 * bind.
 */
package phone.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.OrderGroupGoodsBean;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

/**
 * 功能描述:订单详情
 */
public class ConfirmPayInfoListAdapter extends BaseMultiItemQuickAdapter<OrderGroupGoodsBean, BaseViewHolder> {

    /**
     * Header values set by setHeader and shown only by the type 1 row.
     */
    private String order_no;
    private String shop_name;
    private String img;
    /**
     * Footer values set by setParams; the sign fields and discount fill the type 4 footer, the
     * refund fields fill the type 7 footer.
     */
    private String signNum;
    private String signAmount;
    private String discount;
    private String refundNum;
    private String refundAmount;

    public ConfirmPayInfoListAdapter(List<OrderGroupGoodsBean> data) {
        super(data);
        // 1-4: 签收部分（头部、标题、商品、底部），5-7: 退货部分（标题、商品、底部）
        addItemType(1, R.layout.confirm_pay_info_header_layout);
        // The title, goods and footer layouts are shared by both sections; convert tells them
        // apart by type and sets text and colors to match.
        addItemType(2, R.layout.confirm_pay_info_title_layout);
        addItemType(3, R.layout.confirm_pay_info_goods_layout);
        addItemType(4, R.layout.confirm_pay_info_footer_layout);
        addItemType(5, R.layout.confirm_pay_info_title_layout);
        addItemType(6, R.layout.confirm_pay_info_goods_layout);
        addItemType(7, R.layout.confirm_pay_info_footer_layout);
    }

    /**
     * Argument order is signNum, discount, signAmount, refundNum, refundAmount; values are read on
     * the next bind, so rows already shown keep the old text until rebound.
     */
    public void setParams(String signNum,String discount, String signAmount, String refundNum, String refundAmount) {
        this.signNum = signNum;
        this.signAmount = signAmount;
        this.discount = discount;
        this.refundNum = refundNum;
        this.refundAmount = refundAmount;
    }

    public void setHeader(String order_no,String shop_name, String img) {
        this.order_no = order_no;
        this.shop_name = shop_name;
        this.img = img;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGroupGoodsBean item) {
        // Dispatches on the holder's view type, which is the bound item's type.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.order_num_tv, order_no)
                        .setText(R.id.shop_name_tv, shop_name);
                TextView copyBtn = helper.getView(R.id.copy_order_no_btn);
                // Copies order_no as it stands at click time, through DUtils.copyStr with the copy
                // notice string.
                copyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DUtils.copyStr(mContext, order_no, mContext.getString(R.string.copy_order_no_notice));
                    }
                });
                CircleImageView shopIcon = helper.getView(R.id.shop_icon);
                LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(img, 160, 160), shopIcon, R.drawable.sortlogo);

                break;
            case 2:
                helper.setText(R.id.title_tv, mContext.getString(R.string.order_goods))
                        .setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.black));
                break;
            case 4:
                // setGone here shows the discount line when given true, so it appears only for a
                // non-empty discount other than "0" or "0.00"; the amount is shown with a leading
                // minus sign.
                helper.setGone(R.id.discount_layout, !StringUtils.isEmpty(discount) && !"0".equals(discount) && !"0.00".equals(discount))
                        .setText(R.id.num_tv, signNum)
                        .setText(R.id.discount_tv, "-" + DUtils.setMoneyFlag(mContext, discount))
                        .setText(R.id.amount_title, mContext.getString(R.string.total_amount))
                        .setText(R.id.amount_tv, DUtils.setMoneyFlag(mContext, signAmount))
                        .setTextColor(R.id.amount_tv, mContext.getResources().getColor(R.color.black));
                break;
            case 5:
                helper.setText(R.id.title_tv, mContext.getString(R.string.refund_goods))
                        .setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.c_ff2018));

                break;
            case 7:
                // The refund footer never shows a discount line.
                helper.setGone(R.id.discount_layout, false)
                        .setText(R.id.num_tv, refundNum)
                        .setText(R.id.amount_title, mContext.getString(R.string.refund_amount_1))
                        .setText(R.id.amount_tv, DUtils.setMoneyFlag(mContext, refundAmount))
                        .setTextColor(R.id.amount_tv, mContext.getResources().getColor(R.color.c_ff2018));
                break;
            case 3:
            case 6:
                ImageView goodsIcon = helper.getView(R.id.good_icon_iv);
                LoadImage.displayImage(StringUtils.splitDiffSizeImageUrl(item.thumb, 160, 160), goodsIcon, R.drawable.normal318);
                helper.setText(R.id.goods_name_tv, item.name)
                        .setText(R.id.spec_tv,item.spec);
                // Signed rows show the unit price and an "x n" quantity; refund rows show the
                // refunded count and refunded amount through format strings, in the refund color.
                if (helper.getItemViewType() == 3) {
                    helper.setText(R.id.price_or_num_tv, DUtils.setMoneyFlag(mContext, item.real_price))//签收单价
                            .setText(R.id.num_or_amount_tv, "x " + item.goods_nums)//签收数量
                            .setTextColor(R.id.num_or_amount_tv, mContext.getResources().getColor(R.color.black));
                } else {
                    // refund_nums must parse as an int; Integer.valueOf throws
                    // NumberFormatException on null or non-numeric text.
                    helper.setText(R.id.price_or_num_tv, String.format(mContext.getString(R.string.num), Integer.valueOf(item.refund_nums)))//退货数量
                            .setText(R.id.num_or_amount_tv, String.format(mContext.getString(R.string.refund_goods_amount), DUtils.setMoneyFlag(mContext, item.amount)))
                            .setTextColor(R.id.num_or_amount_tv, mContext.getResources().getColor(R.color.c_ff2018));
                }
                break;
            // Any other type binds nothing.
            default:
                break;
        }
    }
}
