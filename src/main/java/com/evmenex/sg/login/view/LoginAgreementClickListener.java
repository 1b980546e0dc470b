package com.evmenex.sg.login.view;

import android.view.View;

final class LoginAgreementClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginAgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDealClick(view);
    }
}
