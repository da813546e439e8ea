/*
 * Shows a dropdown list of FullGiftSuitBean entries in a PopupWindow, hands the tapped entry to
 * CommTextCallback and then closes. The constructor inflates the layout and binds mTextRv before
 * it builds the adapter. updateData refills the list the adapter shares and passes the name to
 * highlight. Showing through showAsDropDown dims the activity to half alpha, and the dismiss
 * override restores full alpha.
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
import com.calmemex.cfseller.bean.FullGiftSuitBean;

import java.util.ArrayList;
import java.util.List;

import library.utils.DUtils;

public class FullGiftSelectPop extends PopupWindow  {

    /**
     * The adapter is given this same list instance, so updateData must change it in place rather
     * than reassign it.
     */
    private List<FullGiftSuitBean> mData = new ArrayList<>();
    private CommTextCallback callback;
    private Activity mContext;
    private View view;
    private FullGiftSelectPopAdapter mAdapter;
    @BindView(R.id.text_rv)
    RecyclerView mTextRv;

    public FullGiftSelectPop(Activity mContext, CommTextCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.common_text_pop_layout, null);
        // Must run before mTextRv is used below, since it fills that field through the binding
        // class, which throws if text_rv is not in the layout.
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

        mAdapter = new FullGiftSelectPopAdapter(R.layout.comm_text_pop_item, mData);
        mTextRv.setLayoutManager(new LinearLayoutManager(mContext));
        mTextRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for clicks on the row view the adapter registers as a child click target;
                // position indexes the shared mData.
                callback.textSelect(mData.get(position));
                FullGiftSelectPop.this.dismiss();
            }
        });
    }

    public void updateData(List<FullGiftSuitBean> list, String data) {
        // Null or empty input is ignored, so the previous items and highlight stay on screen.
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
        super.showAsDropDown(anchor);
        DUtils.setBackgroundAlpha(mContext, 0.5F);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        DUtils.setBackgroundAlpha(mContext, 1.0F);
    }


    public interface CommTextCallback {
        void textSelect(FullGiftSuitBean object);
    }

}
