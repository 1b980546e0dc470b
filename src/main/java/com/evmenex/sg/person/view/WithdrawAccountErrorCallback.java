/*
 * Error callback that forwards the error BaseBean unchanged to onAccountLoadFailed of the
 * WithdrawActivity captured at construction, cast only when the error arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WithdrawAccountErrorCallback implements IRequestErrorListener {
    private final Object target;

    public WithdrawAccountErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((WithdrawActivity) target).onAccountLoadFailed(bean);
    }

}
