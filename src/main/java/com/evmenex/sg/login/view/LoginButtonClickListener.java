package com.evmenex.sg.login.view;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onLoginClick(view);
    }
}
