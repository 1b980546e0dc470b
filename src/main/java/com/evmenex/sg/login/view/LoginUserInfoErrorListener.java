package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginUserInfoErrorListener implements IRequestErrorListener {
    private final LoginActivity activity;

    public LoginUserInfoErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        activity.onUserInfoError(baseBean);
    }
}
