/*
 * Supplies fragments from a list to a ViewPager, with zero pages for a null or empty list.
 * getItemPosition always answers POSITION_NONE, so notifyDataSetChanged makes the pager treat
 * every current page as gone and rebuild its pages.
 */
package phone.adapter.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragment;

    public MyFragmentPagerAdapter(FragmentManager fm,List<Fragment> data) {
        super(fm);
        fragment = data;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);
    }

    @Override
    public int getCount() {
        if(fragment == null ||fragment.size() <= 0 ) {
            return 0;
        }else{
            return fragment.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
