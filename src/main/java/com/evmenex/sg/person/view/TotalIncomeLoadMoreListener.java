/*
 * Answers the recycler view's load-more request by calling onLoadMore on the target, cast to
 * TotalIncomeActivity each time more data is requested.
 */
package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

final class TotalIncomeLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final Object target;

    public TotalIncomeLoadMoreListener(Object target) { this.target = target; }

    @Override
    public final void loadMore() {
        ((TotalIncomeActivity) target).onLoadMore();
    }

}
