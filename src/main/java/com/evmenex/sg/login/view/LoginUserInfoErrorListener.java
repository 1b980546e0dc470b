/*
 * Error callback that forwards the error BaseBean unchanged to onUserInfoError of the
 * LoginActivity captured at construction.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginUserInfoErrorListener implements IRequestErrorListener {
    private final Object activity;

    public LoginUserInfoErrorListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        ((LoginActivity) activity).onUserInfoError(baseBean);
    }
}
