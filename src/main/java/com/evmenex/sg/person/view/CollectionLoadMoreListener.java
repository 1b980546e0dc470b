package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

/**
 * Loads the next page of favourites.
 */
final class CollectionLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final CollectionActivity activity;

    public CollectionLoadMoreListener(CollectionActivity activity) { this.activity = activity; }

    @Override
    public final void loadMore() {
        activity.onLoadMore();
    }

}
