package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

/**
 * Loads the next page of total income.
 */
final class TotalIncomeLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final TotalIncomeActivity activity;

    public TotalIncomeLoadMoreListener(TotalIncomeActivity activity) { this.activity = activity; }

    @Override
    public final void loadMore() {
        activity.onLoadMore();
    }

}
