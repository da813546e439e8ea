/*
 * Pages a ViewPager through the groups in assortBean.data, one page per group. Each page is a
 * RecyclerView grid with assortBean.num columns, filled by a PAssortAdapter for that group. The
 * constructor builds every page view and the row of indicator dots in one pass, so instantiateItem
 * only attaches a prepared view and destroyItem only detaches it. The bean is read only at
 * construction, so showing new data takes a new adapter.
 */
package phone.adapter.classify;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.AssortBean;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    private AssortBean assortBean;
    private LinearLayout dot_layout;
    private List<View> viewList = new ArrayList<>();

    public MyPagerAdapter(Context context, LinearLayout dots_layout, AssortBean bean) {
        mContext = context;
        dot_layout = dots_layout;
        assortBean = bean;
        initView();
    }

    private void initView() {
        initDot();
        // The list ends up empty for null or empty data, which matches the 0 that getCount
        // returns.
        viewList.clear();
        if (assortBean.data == null || assortBean.data.isEmpty()) {
            return;
        }
        for (int i = 0; i < assortBean.data.size(); i++) {
            Log.e("TAG", "i=====================" + i);
            View view;
            view = View.inflate(mContext, R.layout.phone_recycler_assort, null);
            final RecyclerView assortRv = (RecyclerView) view.findViewById(R.id.rv_assort);
            assortRv.setHasFixedSize(true);
            // assortBean.num sets the grid's column count and is also passed to the page's
            // adapter.
            assortRv.setLayoutManager(new GridLayoutManager(mContext, assortBean.num));
            assortRv.setAdapter(new PAssortAdapter(mContext, assortBean.data.get(i), assortBean.num));
            viewList.add(view);
        }
    }

    /**
     * description: 初始化轮播图小圆点
     */
    private void initDot() {
        // With zero or one page there is nothing to switch between, so the dot row is hidden and
        // its children are left as they were.
        if (assortBean.data == null || assortBean.data.size() <= 1) {
            dot_layout.setVisibility(View.GONE);
            return;
        }

        dot_layout.setVisibility(View.VISIBLE);

        if (dot_layout != null)
            dot_layout.removeAllViews();

        // Builds one dot per page, in page order. Margins and padding are plain pixel values. Only
        // the first dot starts with the on image, matching a pager that opens on page 0.
        for (int i = 0; i < assortBean.data.size(); i++) {
            ImageView iv_dot = new ImageView(mContext);

            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotParams.setMargins(15, 0, 15, 0);
            dotParams.gravity = Gravity.CENTER_VERTICAL;
            iv_dot.setLayoutParams(dotParams);
            iv_dot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_dot.setPadding(5, 5, 5, 5);

            if (i == 0)
                iv_dot.setBackgroundResource(R.mipmap.dot_switch_on);
            else
                iv_dot.setBackgroundResource(R.mipmap.dot_switch_nor);

            dot_layout.addView(iv_dot);
        }
    }

    /**
     * 根据条件设定共显示几个条目（必须重写此方法）
     */
    @Override
    public int getCount() {
        if (assortBean == null || assortBean.data == null || assortBean.data.isEmpty()) {
            return 0;
        } else
            return assortBean.data.size();
    }

    /**
     * 使用当前条目时，调用此方法，同时将条目加入到容器中
     * container:容器
     * position:条目在容器中的索引值
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page view built once may still be attached to an earlier container, and addView throws
        // for a view that already has a parent. So that parent is emptied first.
        ViewGroup vp = (ViewGroup) viewList.get(position).getParent();
        if (vp != null)
            vp.removeAllViews();
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    /**
     * 销毁条目，清理资源
     * container 容器
     * position 条目在容器中的索引值
     * object 条目本身
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view: it stays in viewList and is reattached by instantiateItem when
        // the page comes back.
        container.removeView((View) object);
    }

    /**
     * 设置布局与条目的关联关系（必须重写此方法）
     * view 当前页面显示的条目
     * object instantiateItem方法返回的值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
}
