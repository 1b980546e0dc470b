/*
 * Relays each error BaseBean it receives to the static LoginActivity.onSendCodeError, and keeps no
 * state of its own.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginCodeErrorListener implements IRequestErrorListener {
    public LoginCodeErrorListener() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        LoginActivity.onSendCodeError(baseBean);
    }
}
