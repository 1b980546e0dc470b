package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.IncomeResultBean;

/**
 * Shows a loaded page of total income; isReset says whether it replaces the list.
 */
final class TotalIncomeSuccessCallback implements IRequestCompletedListener<IncomeResultBean.IncomeInfoBean> {
    private final boolean isReset;
    private final TotalIncomeActivity activity;

    public TotalIncomeSuccessCallback(boolean isReset, TotalIncomeActivity activity) { this.isReset = isReset;
        this.activity = activity; }

    @Override
    public final void onSuccess(IncomeResultBean.IncomeInfoBean incomeInfo) {
        activity.onIncomeLoaded(isReset, incomeInfo);
    }

}
