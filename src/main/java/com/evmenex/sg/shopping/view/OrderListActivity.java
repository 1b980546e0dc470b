/*
 * Shows the user's orders in tabs, one ViewPager page per entry of the order_tab array, linked to
 * a TabLayout. The "index" extra chooses the first tab, and the POSITION constants double as the
 * values OrderListFragment uses to choose an order status. The page that is currently shown
 * reloads when an OrderRefreshEvent arrives or when the order detail screen returns RESULT_OK.
 */
package com.evmenex.sg.shopping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.shopping.adapter.OrderPageAdapter;
import com.evmenex.sg.shopping.bl.OrderRefreshEvent;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.widget.SGHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  订单界面
 */

public class OrderListActivity extends BaseActivity {
    /**
     * Tab positions, matched by OrderListFragment to order statuses; POSITION_DONE is the last
     * tab.
     */
    public static final int POSITION_ALL = 0;
    public static final int POSITION_PAY = 1;
    public static final int POSITION_SEND = 2;
    public static final int POSITION_RECEIVE = 3;
    public static final int POSITION_DONE = 4;
    private SGHeader mHeaderView;
    private TabLayout mOrderTL;
    private ViewPager mOrderVP;

    private OrderPageAdapter mAdapter;


    /**
     * 默认打开全部订单
     */
    public static void newActivity(Context context){
        newActivity(context,POSITION_ALL);
    }

    /**
     * 打开订单列表
     */
    public static void newActivity(Context context,int index){
        // The index is read in getData, which defaults to POSITION_ALL when it is missing.
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        // Registered here and unregistered in onDestroy, so refresh events reach only a live
        // activity.
        EventBus.getDefault().register(this);

        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mOrderTL = (TabLayout) findViewById(R.id.mOrderTL);
        mOrderVP = (ViewPager) findViewById(R.id.mOrderVP);

        mAdapter = new OrderPageAdapter(getSupportFragmentManager(),getResources().getStringArray(R.array.order_tab));
        mOrderVP.setAdapter(mAdapter);
        // Ties the tabs to the pager, so the tab titles come from the adapter and selecting a tab
        // changes the page.
        mOrderTL.setupWithViewPager(mOrderVP);
    }

    @Override
    protected void getData() {
        int index = getIntent().getIntExtra("index",POSITION_ALL);
        // Runs after initView has set the adapter, so the requested page exists to be selected.
        mOrderVP.setCurrentItem(index);

    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new OrderListBackListener(this));

        mOrderTL.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    void onBackClick() {
                finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_TO_ORDER_DETAIL with RESULT_OK refreshes the page, and only the page
        // currently shown.
        if(requestCode == RequestCode.REQUEST_TO_ORDER_DETAIL && resultCode == RESULT_OK && mAdapter != null){
            if(mAdapter.getItem(mOrderVP.getCurrentItem()) != null){
                // Only the visible fragment reloads from page 1; the other pages keep their
                // current data.
                mAdapter.getItem(mOrderVP.getCurrentItem()).refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it calls straight into the current fragment's refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshEvent(OrderRefreshEvent event){
        // 收到订单刷新事件时，刷新当前页数据
        mAdapter.getItem(mOrderVP.getCurrentItem()).refresh();
    }
}
