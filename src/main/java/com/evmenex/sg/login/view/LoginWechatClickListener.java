package com.evmenex.sg.login.view;

import android.view.View;

final class LoginWechatClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginWechatClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onWechatClick(view);
    }
}
