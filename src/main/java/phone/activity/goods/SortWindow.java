/*
 * A dropdown popup that reuses one RecyclerView to show a sort-option list, a four-column brand
 * grid or a supplier list, each sized to the anchor's width. Each show method swaps the layout
 * manager, divider and adapter before showing. A tap reports through PopCallback for sort and
 * brand, or through SupplierCallback for supplier, and then dismisses; with no matching callback
 * set, a tap does nothing. Showing dims the activity background and dismiss restores it, while
 * getIndexByOrder and getSortOrder translate between list rows and the order codes callers use.
 */
package phone.activity.goods;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.BrandBean;
import com.calmemex.cfseller.bean.SupplierBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Arrays;
import java.util.List;

import library.utils.DUtils;
import library.utils.ScreenUtils;

import phone.adapter.classify.PBrandAdapter;
import phone.adapter.classify.PSortAdapter;
import phone.adapter.classify.PSupplierAdapter;

/**
 * 排序下拉框
 */
public class SortWindow extends PopupWindow {
    /**
     * This Activity is used for inflation, resource arrays, dp conversion and background dimming.
     */
    private Activity mContext;

    private PopCallback callback;
    private View view;
    private RecyclerView recyclerView;
    /**
     * There is only one instance; it is removed before being added so repeated shows do not stack
     * decorations, and the brand grid removes it without adding it back.
     */
    private RecyclerView.ItemDecoration divider;
    private PSortAdapter sortAdapter;
    private PBrandAdapter brandAdapter;
    private PSupplierAdapter supplierAdapter;
    private SupplierCallback supplierCallback;

    public interface PopCallback {

        /**
         * order is a code from getSortOrder, and sortName comes from the sort_array_name array.
         */
        void sortCallback(int order, String sortName);

        void brandCallback(BrandBean bean);
    }

    public void setCallback(PopCallback callback) {
        this.callback = callback;
    }

    public void setSupplierCallback(SupplierCallback supplierCallback) {
        this.supplierCallback = supplierCallback;
    }

    /**
     * 选择供应商的下拉框
     */
    public interface SupplierCallback {
        void supCallback(SupplierBean bean);
    }

    public SortWindow(Activity mContext) {
        super();
        this.mContext = mContext;
        // init must run after mContext is assigned, because it inflates and reads resources
        // through it.
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.common_recyclerview, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.sort_rv);
        divider = new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.c_cbcfd3).sizeResId(R.dimen._1px).build();
        String[] strings_name = mContext.getResources().getStringArray(R.array.sort_array);
        // sort_array supplies the displayed labels; their positions are what getSortOrder maps to
        // order codes.
        sortAdapter = new PSortAdapter(Arrays.asList(strings_name));
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    // For example, tapping row 0 sends order 5, and the name is sort_array_name at
                    // getIndexByOrder(5) = 0, so that array must share indices with sort_array.
                    callback.sortCallback(getSortOrder(position), sortNameByOrder(getSortOrder(position)));
                    dismiss();
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//获取焦点
        //点击外部的时候退出
        setOutsideTouchable(true);
        // A color value of 0 gives a fully transparent background, so only the content view is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));

        // The cast works only if sort_rv's parent in common_recyclerview is a LinearLayout; a 48dp
        // bottom margin is reserved below the list.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, ScreenUtils.dip2px(mContext, 48.0f));
        recyclerView.setLayoutParams(params);
    }

    /**
     * Orders outside 1–5 map to index -1, so get throws for them.
     */
    public String sortNameByOrder(int order) {
        String[] strings_name = mContext.getResources().getStringArray(R.array.sort_array_name);
        List<String> sortList = Arrays.asList(strings_name);
        return sortList.get(getIndexByOrder(order));
    }

    /**
     * getIndexByOrder turns currentOrder into the row to highlight, e.g. order 3 highlights row 3
     * and order 5 highlights row 0.
     */
    public void showSortAsDwon(View view, int currentOrder) {
        setWidth(view.getWidth());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setSelectId(getIndexByOrder(currentOrder));

        showAsDropDown(view);
    }

    public void showBrandAsDown(View view, String brandId, List<BrandBean> beans) {
        setWidth(view.getWidth());
        // A new adapter is built on each call; the listener reads the brandAdapter field, which by
        // then is this call's adapter.
        brandAdapter = new PBrandAdapter(beans);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    callback.brandCallback(brandAdapter.getItem(position));
                    dismiss();
                }
            }
        });
        recyclerView.removeItemDecoration(divider);
        // Four columns and no divider, unlike the two list modes.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setSelectId(brandId);

        showAsDropDown(view);
    }

    public void showSupplierAsDown(View view, String supplierId, List<SupplierBean> beans) {
        setWidth(view.getWidth());
        supplierAdapter = new PSupplierAdapter(beans);
        supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supplierCallback != null) {
                    supplierCallback.supCallback(supplierAdapter.getItem(position));
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(supplierAdapter);
        supplierAdapter.setSelectId(supplierId);

        showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        // Dims the activity to 0.9 while the dropdown is open; showAtLocation below dims to 0.7.
        backgroundAlpha(0.9f);
    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        backgroundAlpha(0.7f);
    }

    private void backgroundAlpha(float bgAlpha) {
        DUtils.setBackgroundAlpha(mContext, bgAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity; since item taps call dismiss, picking an item also undims the
        // activity.
        backgroundAlpha(1f);
    }

    /**
     * Orders 1–4 keep their value as the row index, order 5 goes to row 0, and any other order
     * gives -1.
     */
    private int getIndexByOrder(int sortOrder) {
        int index = -1;
        switch (sortOrder) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            case 4:
                index = 4;
                break;
            case 5:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * This is the inverse of getIndexByOrder: row 0 gives order 5, rows 1–4 give the same number,
     * and other rows give -1, so a value mapped one way and back returns unchanged.
     */
    private int getSortOrder(int mSortIndex) {
        int order = -1;
        switch (mSortIndex) {
            case 0:
                order = 5;
                break;
            case 1:
                order = 1;
                break;
            case 2:
                order = 2;
                break;
            case 3:
                order = 3;
                break;
            case 4:
                order = 4;
                break;
        }
        return order;
    }
}
