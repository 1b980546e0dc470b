package com.evmenex.sg.login.view;

import android.view.View;

final class LoginQqClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginQqClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onQqClick(view);
    }
}
