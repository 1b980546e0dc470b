package com.evmenex.sg.person.view;

import com.evmenex.api.view.LoadMoreRecyclerView;

/**
 * Target must be an IngIncomeActivity; a wrong type throws ClassCastException on loadMore.
 */
final class IngIncomeLoadMoreListener implements LoadMoreRecyclerView.LoadMoreDataListener {
    private final Object target;

    public IngIncomeLoadMoreListener(Object target) { this.target = target; }

    @Override
    public final void loadMore() {
        ((IngIncomeActivity) target)._lambda$_com_evmenex_sg_person_view_IngIncomeActivity_lambda$3();
    }

}
