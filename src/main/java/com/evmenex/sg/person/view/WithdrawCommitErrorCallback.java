/*
 * Stateless error callback passing the error BaseBean to the static
 * WithdrawActivity.onWithdrawError, so no activity is held.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WithdrawCommitErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WithdrawActivity.onWithdrawError(bean);
    }
}
