package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginCodeSentListener implements IRequestCompletedListener<BaseBean> {
    private final LoginActivity activity;

    public LoginCodeSentListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseBean data) {
        activity.onSendCodeSuccess(data);
    }
}
