package com.evmenex.sg.login.view;

import android.view.View;

final class LoginCloseClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginCloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseClick(view);
    }
}
