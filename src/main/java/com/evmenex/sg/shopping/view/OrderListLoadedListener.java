package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

import java.util.List;

/**
 * refresh is captured per request, so a reload and a next-page load need separate instances.
 */
final class OrderListLoadedListener implements IRequestCompletedListener<List<OrderDetailBean>> {
  private final boolean refresh;
  private final OrderListFragment fragment;

  public OrderListLoadedListener(boolean refresh, OrderListFragment fragment) {
    this.refresh = refresh;
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(List<OrderDetailBean> orders) {
    fragment.onOrderListLoaded(refresh, orders);
  }
}
