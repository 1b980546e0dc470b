/*
 * Passes a failed request's BaseBean to onIncomeError on the target, cast to IngIncomeActivity at
 * the moment the error is delivered.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class IngIncomeErrorCallback implements IRequestErrorListener {
    private final Object target;

    public IngIncomeErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((IngIncomeActivity) target).onIncomeError(bean);
    }

}
