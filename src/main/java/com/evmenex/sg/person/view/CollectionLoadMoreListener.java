/*
 * Bridges the recycler view's load-more request to onLoadMore on the CollectionActivity target,
 * which is cast each time more data is requested.
 */
package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

final class CollectionLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final Object target;

    public CollectionLoadMoreListener(Object target) { this.target = target; }

    @Override
    public final void loadMore() {
        ((CollectionActivity) target).onLoadMore();
    }

}
