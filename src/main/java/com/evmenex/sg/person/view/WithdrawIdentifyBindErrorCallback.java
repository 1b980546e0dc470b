/*
 * Error callback that forwards the error BaseBean unchanged to onBindError of the
 * WithdrawIdentifyActivity captured at construction, cast only when the error arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WithdrawIdentifyBindErrorCallback implements IRequestErrorListener {
    private final Object target;

    public WithdrawIdentifyBindErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((WithdrawIdentifyActivity) target).onBindError(bean);
    }

}
