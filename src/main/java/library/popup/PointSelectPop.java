/*
 * Same dropdown selector as FullGiftSelectPop but for GoodsPointBean items, using
 * PointSelectPopAdapter over the shared mData list. Binding happens in init before the
 * RecyclerView is configured, and item child clicks pass the chosen bean to CommTextCallback and
 * dismiss. showAsDropDown dims the activity to 0.5 alpha and the dismiss override puts it back to
 * 1.0, so closing by an outside touch also restores the background.
 */
package library.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsPointBean;

import java.util.ArrayList;
import java.util.List;

import library.utils.DUtils;

import phone.adapter.PointSelectPopAdapter;

public class PointSelectPop extends PopupWindow  {

    /**
     * The adapter holds this exact list, so keep changing it in place rather than replacing it.
     */
    private List<GoodsPointBean> mData = new ArrayList<>();
    private CommTextCallback callback;
    private Activity mContext;
    private View view;
    private PointSelectPopAdapter mAdapter;
    @BindView(R.id.text_rv)
    RecyclerView mTextRv;

    public PointSelectPop(Activity mContext, CommTextCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.common_text_pop_layout, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Fully transparent background; on older platform versions PopupWindow needs a background
        // before outside touches will close it.
        this.setBackgroundDrawable(new ColorDrawable(0));

        mAdapter = new PointSelectPopAdapter(R.layout.comm_text_pop_item, mData);
        mTextRv.setLayoutManager(new LinearLayoutManager(mContext));
        mTextRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                callback.textSelect(mData.get(position));
                PointSelectPop.this.dismiss();
            }
        });
    }

    public void updateData(List<GoodsPointBean> list, String data) {
        // Null or empty lists leave the current rows and default untouched.
        if (list != null && list.size() > 0){
            mData.clear();
            mData.addAll(list);

            mAdapter.setDefault(data);
            mAdapter.notifyDataSetChanged();
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this one-argument overload dims the activity; other PopupWindow show methods do
        // not, though dismiss still resets alpha to 1.0.
        super.showAsDropDown(anchor);
        DUtils.setBackgroundAlpha(mContext, 0.5F);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        DUtils.setBackgroundAlpha(mContext, 1.0F);
    }


    public interface CommTextCallback {
        void textSelect(GoodsPointBean object);
    }

}
