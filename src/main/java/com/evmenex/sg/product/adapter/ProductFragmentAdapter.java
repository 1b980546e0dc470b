/*
 * Supplies the pages of a ViewPager. Page 0 is a single cached ProductDetailFragment, every other
 * page is a new ProductDetailSourceFragment, and the titles and page count come from the title
 * list. FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
 * that page. instantiateItem may return an existing fragment, so the result for position 0 is
 * stored to keep mDetailFragment pointing at the live detail fragment.
 */
package com.evmenex.sg.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evmenex.sg.product.view.ProductDetailFragment;
import com.evmenex.sg.product.view.ProductDetailSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductFragmentAdapter extends FragmentPagerAdapter{
    private List<String> mTitleLst = new ArrayList<>();
    private ProductDetailFragment mDetailFragment;

    public ProductFragmentAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mTitleLst = list;
    }

    @Override
    public int getCount() {
        return mTitleLst.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Created once per adapter, so later calls for position 0 return the same instance.
            if (mDetailFragment == null) {
                mDetailFragment = new ProductDetailFragment();
            }
            return mDetailFragment;
        } else {
            return new ProductDetailSourceFragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // A new adapter (after a login) gets back the detail fragment the pager already holds.
        if (position == 0) {
            mDetailFragment = (ProductDetailFragment) fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleLst.get(position);
    }
}
