/*
 * Routes a click to onLoginClick of the LoginActivity captured at construction, passing the
 * clicked view along unchanged.
 */
package com.evmenex.sg.login.view;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    private final Object activity;

    public LoginButtonClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((LoginActivity) activity).onLoginClick(view);
    }
}
