package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ignores a failed withdrawal; the form stays open.
 */
final class WithdrawCommitErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WithdrawActivity.onWithdrawError(bean);
    }
}
