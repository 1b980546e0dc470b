package com.evmenex.sg.login.view;

import android.view.View;

final class LoginSinaClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginSinaClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSinaClick(view);
    }
}
