package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.IncomeResultBean;

/**
 * Shows a loaded page of in-progress income; isRefresh says whether it replaces the list.
 */
final class IngIncomeSuccessCallback implements IRequestCompletedListener<IncomeResultBean.IncomeInfoBean> {
    private final boolean isRefresh;
    private final IngIncomeActivity activity;

    public IngIncomeSuccessCallback(boolean isRefresh, IngIncomeActivity activity) { this.isRefresh = isRefresh;
        this.activity = activity; }

    @Override
    public final void onSuccess(IncomeResultBean.IncomeInfoBean incomeInfo) {
        activity.onIncomeLoaded(isRefresh, incomeInfo);
    }

}
