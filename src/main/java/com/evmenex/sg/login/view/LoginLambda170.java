package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginLambda170 implements IRequestErrorListener {
    /**
     * Held as Object, so a wrong type throws ClassCastException only when onError runs.
     */
    private final Object activity;

    public LoginLambda170(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        ((LoginActivity) activity).handle15(baseBean);
    }
}
