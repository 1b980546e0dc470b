/*
 * Asks the held OrderListFragment to load more data each time the LoadMoreRecyclerView triggers
 * loadMore, casting the stored Object.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

final class OrderListLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
  private final Object fragment;

  public OrderListLoadMoreListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void loadMore() {
    ((OrderListFragment) fragment).loadMoreData();
  }
}
