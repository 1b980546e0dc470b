package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginLambda145 implements IRequestCompletedListener {
    /**
     * Held as Object, so a wrong type throws ClassCastException only when onSuccess runs.
     */
    private final Object activity;

    public LoginLambda145(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((LoginActivity) activity).handle10((BaseBean) obj);
    }
}
