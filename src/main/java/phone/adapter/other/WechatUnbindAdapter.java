/*
 * Shows a list of WechatListBean entries, one row per entry from the list given to the
 * constructor; as BaseQuickAdapter binds each row, convert fills in that entry's avatar image and
 * nickname.
 */
package phone.adapter.other;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.WechatListBean;

import java.util.List;

import library.imageload.LoadImage;

public class WechatUnbindAdapter extends BaseQuickAdapter<WechatListBean, BaseViewHolder> {
    public WechatUnbindAdapter(@Nullable List<WechatListBean> data) {
        super(R.layout.wechat_unbind_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatListBean item) {
        // The headimg URL, the row's ImageView and R.drawable.normal318 are handed to LoadImage
        // together.
        LoadImage.displayImage(item.headimg, (ImageView) helper.getView(R.id.iv_wechat_headimg), R.drawable.normal318);
        helper.setText(R.id.tv_wechat_nickname, item.nickname);

    }
}
