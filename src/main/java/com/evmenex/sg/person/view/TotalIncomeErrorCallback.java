/*
 * Passes a failed request's BaseBean to onIncomeError on the target, cast to TotalIncomeActivity
 * at the moment the error is delivered.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class TotalIncomeErrorCallback implements IRequestErrorListener {
    private final Object target;

    public TotalIncomeErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((TotalIncomeActivity) target).onIncomeError(bean);
    }

}
