package com.evmenex.sg.login.view;

import android.view.View;

final class LoginOverlayClickListener implements View.OnClickListener {
    public LoginOverlayClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.onOverlayClick(view);
    }
}
