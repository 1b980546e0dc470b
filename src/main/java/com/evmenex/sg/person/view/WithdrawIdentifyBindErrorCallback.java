package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Hides the overlay when binding the WeChat account fails.
 */
final class WithdrawIdentifyBindErrorCallback implements IRequestErrorListener {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifyBindErrorCallback(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onBindError(bean);
    }

}
