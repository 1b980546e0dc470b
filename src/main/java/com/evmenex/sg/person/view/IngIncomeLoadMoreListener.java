/*
 * Answers the recycler view's load-more request by calling getDataFromNet with a fixed false
 * argument on the target, cast to IngIncomeActivity.
 */
package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

final class IngIncomeLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final Object target;

    public IngIncomeLoadMoreListener(Object target) { this.target = target; }

    @Override
    public final void loadMore() {
        ((IngIncomeActivity) target).getDataFromNet(false);
    }

}
