/*
 * Error callback that forwards the error BaseBean to onBindError of the WithdrawIdentifyActivity
 * captured at construction, the same handler the bind error callback reaches.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WithdrawIdentifyCodeErrorCallback implements IRequestErrorListener {
    private final Object target;

    public WithdrawIdentifyCodeErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((WithdrawIdentifyActivity) target).onBindError(bean);
    }

}
