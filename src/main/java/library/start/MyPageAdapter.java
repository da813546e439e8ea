/*
 * Feeds a ViewPager from a list of prebuilt page views and uses each View itself as its page key.
 * instantiateItem adds the view at that position to the container, and destroyItem removes it
 * again.
 */
package library.start;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页 ViewPager 适配器, 每页一个 View
 */
public class MyPageAdapter extends PagerAdapter {
    private List<View> list = new ArrayList<>();

    public void setList(List<View> list) {
        // A null list shows zero pages; notifyDataSetChanged makes the pager read getCount again.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can be in only one parent at a time, so the pager must destroy a page before it
        // instantiates the same position again.
        View view = list.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
