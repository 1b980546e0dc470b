/*
 * Supplies one OrderListFragment per title for a pager. Each fragment gets its tab position under
 * the "index" argument, and the title array fixes both the page count and each tab's label.
 */
package com.evmenex.sg.shopping.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmenex.sg.shopping.view.OrderListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * desc ： 订单分页Adapter
 */

public class OrderPageAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    /**
     * Caches the fragments by position so getItem returns the same instance for a page each time
     * it is asked.
     */
    private Map<Integer,OrderListFragment> fragmentMap = new HashMap<Integer, OrderListFragment>();
    public OrderPageAdapter(FragmentManager fm,String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public OrderListFragment getItem(int position) {
        // On the first request for a position, a fragment is created, tagged with that position
        // and cached, and later requests get the cached one.
        if (fragmentMap.get(position) == null) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index",position);
            fragment.setArguments(bundle);
            fragmentMap.put(position,fragment);
            return fragment;
        }else {
            return fragmentMap.get(position);
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the titles array throw ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
