package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Hides the overlay when the code check fails.
 */
final class WithdrawIdentifyCodeErrorCallback implements IRequestErrorListener {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifyCodeErrorCallback(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onBindError(bean);
    }

}
