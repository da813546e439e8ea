/*
 * Keeps a row of page-indicator dots in step with a ViewPager. On each page selection, the dot at
 * the selected index gets the "on" background and every other child of the dot layout gets the
 * normal one. Scroll callbacks are ignored.
 */
package phone.adapter.classify;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calmemex.cfseller.R;

public class PageChanged implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout dot_layout;

    public PageChanged(ViewPager viewPager, LinearLayout dot_layout) {
        this.viewPager = viewPager;
        this.dot_layout = dot_layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
        // Dot i stands for page i. If the selected page has no matching child, no dot is lit.
        for (int i = 0; i < dot_layout.getChildCount(); i++) {
            if (i == position) {
                dot_layout.getChildAt(i).setBackgroundResource(R.mipmap.dot_switch_on);
            } else {
                dot_layout.getChildAt(i).setBackgroundResource(R.mipmap.dot_switch_nor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
