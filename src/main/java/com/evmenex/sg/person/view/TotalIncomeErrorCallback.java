package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ends the refresh and load-more when an income page fails.
 */
final class TotalIncomeErrorCallback implements IRequestErrorListener {
    private final TotalIncomeActivity activity;

    public TotalIncomeErrorCallback(TotalIncomeActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onIncomeError(bean);
    }

}
