package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Offers binding when the withdrawal account fails to load.
 */
final class WithdrawAccountErrorCallback implements IRequestErrorListener {
    private final WithdrawActivity activity;

    public WithdrawAccountErrorCallback(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onAccountLoadFailed(bean);
    }

}
