/*
 * Feeds a view pager one HomeTabFragment per HomeTabBean, titled by the bean's showName and given
 * its id as the "id" argument. Each fragment is created once per position and cached in
 * fragmentMap. instantiateItem shows the fragment the base class returns, and destroyItem hides
 * the cached fragment instead of calling the base detach, so pages leaving the pager stay in the
 * FragmentManager. The tab list is never null: the constructors swap null for an empty list, and
 * setData ignores null.
 */
package com.evmenex.sg.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evmenex.sg.home.bean.HomeTabBean;
import com.evmenex.sg.home.view.HomeTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageAdapter extends FragmentPagerAdapter {
    public FragmentManager fm;
    private List<HomeTabBean> tabs;
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        tabs = new ArrayList<>();
    }

    public HomePageAdapter(FragmentManager fm, List<HomeTabBean> tabs) {
        this(fm);
        if (tabs != null) {
            this.tabs = tabs;
        } else {
            this.tabs = new ArrayList<>();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragmentMap.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already cached for this position, so the tab id is read only when
        // that position is first created.
        if (fragmentMap.get(position) == null) {
            HomeTabFragment fragment = new HomeTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", tabs.get(position).id);
            fragment.setArguments(bundle);
            fragmentMap.put(position, fragment);
        }
        return fragmentMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).showName;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment =  (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    public void setData(List<HomeTabBean> tabs) {
        if (tabs != null) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }
    }
}
