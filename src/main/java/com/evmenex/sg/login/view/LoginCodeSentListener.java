/*
 * Completion callback that casts the request result to BaseBean and hands it to onSendCodeSuccess
 * of the LoginActivity captured at construction; a result of another type fails the cast.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginCodeSentListener implements IRequestCompletedListener {
    private final Object activity;

    public LoginCodeSentListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((LoginActivity) activity).onSendCodeSuccess((BaseBean) obj);
    }
}
