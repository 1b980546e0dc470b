package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

/**
 * Loads the next page of in-progress income.
 */
final class IngIncomeLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final IngIncomeActivity activity;

    public IngIncomeLoadMoreListener(IngIncomeActivity activity) { this.activity = activity; }

    @Override
    public final void loadMore() {
        activity.getDataFromNet(false);
    }

}
