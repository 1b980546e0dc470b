package com.evmenex.sg.login.view;

import android.view.View;

final class LoginSendCodeClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginSendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSendCodeClick(view);
    }
}
