package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginThirdUserInfoErrorListener implements IRequestErrorListener {
    private final LoginActivity activity;

    public LoginThirdUserInfoErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        activity.onThirdUserInfoError(baseBean);
    }
}
