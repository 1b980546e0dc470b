package com.evmenex.sg.login.view;

import android.view.View;

final class LoginClearPhoneClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginClearPhoneClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClearPhoneClick(view);
    }
}
