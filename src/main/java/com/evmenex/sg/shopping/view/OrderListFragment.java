/*
 * Loads the orders for one status tab, page by page, into a pull-to-refresh list. The "index"
 * argument chooses the status, pull-to-refresh and refresh reload from page 1, and load-more asks
 * for pageNum. Network callbacks return to onOrderListLoaded or onOrderListError with the refresh
 * flag, which decides whether data is replaced or appended. Both callbacks end the refresh and
 * load-more indicators.
 */
package com.evmenex.sg.shopping.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.shopping.adapter.OrderItemAdapter;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.utils.OrderStatus;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 订单列表
 */

public class OrderListFragment extends BaseFragment {
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;

    private OrderItemAdapter mAdapter;

    /**
     * The next page to fetch when loading more. After a refresh it is 2, and each successful
     * load-more raises it by one, so the sequence goes refresh to page 1, then page 2, then page
     * 3.
     */
    private int pageNum = 1;
    // 订单状态
    private String orderStatus;
    private boolean isFirst = true;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_order,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPtrFL = (PtrFrameLayout) mFragmentView.findViewById(R.id.mPtrFL);
        mLoadMoreRV = (LoadMoreRecyclerView) mFragmentView.findViewById(R.id.mLoadMoreRV);

        mLoadMoreRV.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new OrderItemAdapter(mContext);
        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(0xfff3f3f3).sizeResId(R.dimen.margin_m).build());
        mLoadMoreRV.setAdapter(mAdapter);

        SGHeaderView sgHeaderView = new SGHeaderView(mContext);
        mPtrFL.setHeaderView(sgHeaderView);
        mPtrFL.addPtrUIHandler(sgHeaderView);
    }

    @Override
    protected void getData() {
        // 根据fragment的不同传入的状态不同
        switch (getArguments().getInt("index")){
            case OrderListActivity.POSITION_ALL:
                // The all-orders tab sends an empty status string instead of a status name.
                this.orderStatus = "";
                break;
            case OrderListActivity.POSITION_PAY:
                this.orderStatus = OrderStatus.CREATED.name();
                break;
            case OrderListActivity.POSITION_DONE:
                this.orderStatus = OrderStatus.COMPLETED.name();
                break;
            case OrderListActivity.POSITION_SEND:
                this.orderStatus = OrderStatus.PAID.name();
                break;
            case OrderListActivity.POSITION_RECEIVE:
                this.orderStatus = OrderStatus.SHIPPED.name();
                break;
            default:
                this.orderStatus = OrderStatus.REFUND_COMPLETE.name();
                break;

        }
        getDateFromNet(true);
    }

    private void getDateFromNet(final boolean refresh){
        // A refresh always asks for page 1 and leaves pageNum to be reset by the success callback,
        // so a failed refresh does not change paging.
        final int tempPageNum = refresh ? 1 : pageNum;
        NetworkUtils.getOrderList(tempPageNum, orderStatus, new OrderListLoadedListener(refresh, this), new OrderListErrorListener(refresh, this));
    }

    void onOrderListLoaded(boolean refresh, List<OrderDetailBean> result) {
            if(refresh){
                // Page 1 has just loaded, so the next load-more request is for page 2.
                pageNum = 2;
                if(EmptyUtils.listIsEmpty(result)){
                    mAdapter.setEmpty(R.mipmap.pic_order, R.string.empty_without_order, R.string.empty_btn_go_to_see);

                }else {
                    mAdapter.setData(result);
                }
            }else {
                // Appended and counted even when the page is empty; errors do not change pageNum,
                // so a retry asks for the same page.
                mAdapter.addData(result);
                pageNum ++;
            }

            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    void onOrderListError(boolean refresh, BaseBean baseBean) {
            // A failed first page shows the error page; a failed next page keeps the loaded orders.
            if (refresh) {
                mAdapter.setEmpty(R.mipmap.pic_load,R.string.empty_without_service,R.string.empty_btn_reload);
                // The reload button retries from page 1.
                setOnEmptyBtnClickListener(new OrderListEmptyBtnListener(this));
            }
            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    void onEmptyBtnClick() {
                    getDateFromNet(true);
    }



    @Override
    protected void bindEvent() {
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDateFromNet(true);
            }
        });

        // The listener calls loadMoreData, which fetches page pageNum without resetting the list.
        mLoadMoreRV.setLoadMoreDataListener(new OrderListLoadMoreListener(this));
    }

    void loadMoreData() {
                getDateFromNet(false);
    }

    /**
     * 重新刷新数据
     */
    public void refresh(){
        getDateFromNet(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && !isFirst){
            isFirst = false;
            ((BaseActivity) mContext).hideEmptyPage();
        }
    }
}
