package com.evmenex.sg.shopping.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

/**
 * Asks the fragment for the next page of orders.
 */
final class OrderListLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
  private final OrderListFragment fragment;

  public OrderListLoadMoreListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void loadMore() {
    fragment.loadMoreData();
  }
}
