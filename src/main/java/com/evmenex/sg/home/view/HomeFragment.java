/*
 * Hosts the home screen's tab strip and the pager of per-tab pages. getData fetches the tab list
 * through NetworkUtils, and only inside that callback builds the HomePageAdapter and links the
 * TabLayout to the ViewPager, so the adapter stays null until the list arrives. The fragment
 * registers on EventBus when its view is created and unregisters in onDestroy. An accepted
 * TabEvent is passed as a position to the page currently shown in the pager.
 */
package com.evmenex.sg.home.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.home.adapter.HomePageAdapter;
import com.evmenex.sg.home.bl.TabEvent;
import com.evmenex.sg.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    private TabLayout mHomeTL;
    private ViewPager mHomeVP;
    private HomePageAdapter mHomePageAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mHomeTL = (TabLayout) mFragmentView.findViewById(R.id.mHomeTL);
        mHomeVP = (ViewPager) mFragmentView.findViewById(R.id.mHomeVP);
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_home,null);
    }

    @Override
    protected void getData() {
        NetworkUtils.getHomeTabs(list -> {
            // The child fragment manager is used because the tab pages are nested inside this
            // fragment.
            mHomePageAdapter = new HomePageAdapter(getChildFragmentManager(), list);
            mHomeVP.setAdapter(mHomePageAdapter);
            // Passing true makes the TabLayout rebuild its tabs when the pager's adapter content
            // changes.
            mHomeTL.setupWithViewPager(mHomeVP, true);
        });
    }

    @Override
    protected void bindEvent() {
        mHomeTL.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 收藏成功  根据 定位更新 fragment 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(TabEvent tabEvent) {
        // Negative positions are dropped, and so are events before the tabs have loaded; only
        // the tab page currently shown is refreshed.
        if (tabEvent.position < 0 || mHomePageAdapter == null) {
            return;
        }
        //更新显示
        ((HomeTabFragment) mHomePageAdapter.getItem(mHomeVP.getCurrentItem())).freshList(tabEvent.position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering TabEvents to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
