/*
 * Displays promotional cards as images and turns a tap on a card into a ModuleBean that is handed
 * to a shared sub-click listener. convert sizes each image from the screen width, loads the card
 * picture with a placeholder and attaches a click handler. That handler builds the ModuleBean from
 * the card's fields, calls the listener and logs an analytics event. When no listener is set, taps
 * do nothing.
 */
package phone.adapter.goods;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CardBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.common.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import library.imageload.LoadImage;
import library.utils.DL;
import library.utils.ScreenUtils;

public class CardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {
    private int screenWidth;
    private ModuleActionAndCardAdapter.OnSubClickListener onSubClickListener;

    public void setOnSubClickListener(ModuleActionAndCardAdapter.OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    public CardAdapter(@Nullable List<CardBean> data) {
        super(R.layout.item_card_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean cardBean) {
        // The context and screen width are re-read from the row's own view on every bind, before
        // the height is computed.
        mContext = helper.itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        ImageView cardPicIv = helper.getView(R.id.card_pic_iv);
        DL.e("cardben==" + cardBean.card_img);
        // On a 1080-pixel-wide screen the image height is (1080 - 32) / 3 = 349 pixels, because
        // integer division drops the remainder.
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth - 32) / 3);
        cardPicIv.setLayoutParams(layoutParams);
        if (cardBean != null) {
            LoadImage.displayImage(cardBean.card_img, cardPicIv, R.drawable.normal318);
        }
        cardPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSubClickListener != null) {
                    ModuleBean cardBean2 = new ModuleBean();
                    cardBean2.banner_type = cardBean.type;
                    cardBean2.jump = cardBean.card_name;
                    cardBean2.activity_type = cardBean.activity_type;
                    // Only three jump types set activity_attribute: goods-detail takes
                    // card_common_id, label takes card_label and promotion takes activity_id. Any
                    // other type leaves it unset.
                    if (cardBean.type == Constant.GOODS_DETAIL_JUMP) {
                        cardBean2.activity_attribute = cardBean.card_common_id;
                    } else if (cardBean.type == Constant.LABEL_GOODS_JUMP) {
                        cardBean2.activity_attribute = cardBean.card_label;
                    } else if (cardBean.type == Constant.SALES_PROMOTION_JUMP) {
                        cardBean2.activity_attribute = cardBean.activity_id;
                    }
                    onSubClickListener.onSubViewClick(helper.getView(R.id.card_pic_iv), cardBean2, null);
                    MobclickAgent.onEvent(mContext, "event_7");
                }
            }
        });
    }
}
