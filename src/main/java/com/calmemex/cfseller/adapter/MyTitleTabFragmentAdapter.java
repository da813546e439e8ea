package com.calmemex.cfseller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for the title tab screens (orders, coupons, full gift suits): one page per fragment of the
 * list given to setFragmentList, in list order.
 */
public class MyTitleTabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public MyTitleTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the list reference; call before the adapter is set on the pager.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
